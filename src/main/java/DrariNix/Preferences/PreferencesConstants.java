package DrariNix.Preferences;

/**
 * Node paths start with "/" and preference keys do not, so paths join by plain concatenation. For
 * example, REPORT_VIEWER + GUI gives "/Report Viewer/Gui".
 */
public interface PreferencesConstants {

	//Node key constants
	/** Path to the root node */
	public static final String OLD_SYROBEX_REPORT_VIEWER = "/Syrobex Medical Systems/Report Viewer";

	/** Path to the report viewer node */
	public static final String SYROBEX_CLINICAL_VIEWER = "/Syrobex Medical Systems/Clinical Viewer";

	/** Path to the report viewer node */
	public static final String REPORT_VIEWER = "/Report Viewer";

	/** Type of Nodes to manage User preferences */
	public static final String USERS = "/Users";

	/** Type of Nodes to manage Users specific preferences */
	public static final String SITE_USER_DEFAULT = "/Site User Default";

	/** Type of Nodes to manage Gui and Sorting preferences */
	public static final String GUI = "/Gui";

	/** Node for Gui : List of orders table column preferences */
	public static final String ORDERS_TABLE = "/OrdersTable";


	//Preference key constants
	/** Gui : Node Key for Main Window X location */
	public static final String MAIN_WINDOW_X_KEY = "Main Window X";

	/** Gui : Node Key for Main Window Y location */
	public static final String MAIN_WINDOW_Y_KEY = "Main Window Y";

	/** Gui : Node Key for Main Window Width */
	public static final String MAIN_WINDOW_WIDTH_KEY = "Main Window Width";

	/** Gui : Node Key for Main Window Height */
	public static final String MAIN_WINDOW_HEIGHT_KEY = "Main Window Height";

	/** Gui : Node Key for Main Window Always On Top status */
	public static final String ALWAYS_ON_TOP = "Always On Top";

	/** Gui : Node Key for Split View status */
	public static final String SPLIT_VIEW = "Split View";

	/** Gui : Node Key for position of Main Window Divider Location (in split view) */
	public static final String MAIN_WINDOW_DIVIDER_LOCATION = "Divider Location";


	//Version for preferences nodes
	/** Current version for the preferences nodes for the ROBE */
	/** IMPORTANT: Any changes to the PREFERENCE NODES STRUCTURE should be accompanied by an increment in this version number */
	public static final int REPORT_VIEWER_NODE_PREFERENCE_VERSION = 3;

	/**
	 * These key strings are the names that values are stored under, so renaming one leaves
	 * previously saved values under the old name.
	 */
	public static final String PREFERENCES_VERSION_KEY = "Version";
}
