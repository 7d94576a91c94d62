/*
 * Keeps a desktop user's report viewer window settings and orders-table column list in
 * java.util.prefs nodes under a per-user path. The constructor picks the node layout once, by a
 * stored version number, then builds a GUI node and an orders-table node and flushes. Getters read
 * through the GUI node, which falls back to site defaults. Setters pass the current value as the
 * default, so only changes are written.
 */
package Preferences;

import GuiUtilities.Util.PreferenceUtilities;

import DrariNix.Preferences.ReportViewerPreferenceProvider;

import java.util.List;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * This class is the client-side desktop version of the preferences.
 *
 *  The preferences are stored per user name, so that several login accounts on one machine
 *  each keep their own settings.
 *
 */
public class ClientPreferenceProvider implements ReportViewerPreferenceProvider {


	private PreferenceNodeManager mGuiNode ;
	private PreferenceNodeManager mOrdersTableNode ;


	private final void initializeNodes(final String pUsername) {
        // With no stored version the key reads -1; the newer layout is used only when the stored
        // value reaches REPORT_VIEWER_NODE_PREFERENCE_VERSION.
        if (isVersionKeyCompatible(pUsername)) {
            String myBase = SYROBEX_CLINICAL_VIEWER + USERS;
            mGuiNode = new PreferenceNodeManager(pUsername,myBase,REPORT_VIEWER + GUI);
            mOrdersTableNode = new PreferenceNodeManager(pUsername,myBase,REPORT_VIEWER + GUI + ORDERS_TABLE);
        } else {
            String myBase = OLD_SYROBEX_REPORT_VIEWER + USERS;
            mGuiNode = new PreferenceNodeManager(pUsername,myBase,GUI);
            mOrdersTableNode = new PreferenceNodeManager(pUsername,myBase,GUI + ORDERS_TABLE);
        }
	}

    public static boolean isVersionKeyCompatible(final String pUsername) {
        String myRootPreferenceKey = new StringBuffer(SYROBEX_CLINICAL_VIEWER + USERS + "/").append(pUsername).append(REPORT_VIEWER).toString() ;
        // Preferences.node creates the node if absent, so this check alone can add a node for a
        // new user.
        Preferences myPref = Preferences.userRoot().node(myRootPreferenceKey);
        return (myPref.getInt(PREFERENCES_VERSION_KEY, -1) >= REPORT_VIEWER_NODE_PREFERENCE_VERSION);
    }

	/** Flushes the data to disk */
	public void flush() {
		// Only the GUI node is flushed; a BackingStoreException is logged by
		// PreferenceNodeManager, not thrown.
		mGuiNode.flush();
	}


    /**
     * This and limitMainWindowSize return their argument unchanged, so positions and sizes are
     * stored and read back as given.
     */
    private static final double limitMainWindowPosition(double pPosition) {
        return pPosition;
	}

    private static final double limitMainWindowSize(double pSize) {
		return pSize;
	}

	public double  getMainWindowX() {
		return limitMainWindowPosition(mGuiNode.getDouble(MAIN_WINDOW_X_KEY,0.10));
	}

    public void  setMainWindowX(final double pX) {
		mGuiNode.putDouble(MAIN_WINDOW_X_KEY,limitMainWindowPosition(pX),getMainWindowX());
	}

    public double  getMainWindowY() {
		return limitMainWindowPosition(mGuiNode.getDouble(MAIN_WINDOW_Y_KEY,0.10));
	}

    public void  setMainWindowY(final double pY) {
		mGuiNode.putDouble(MAIN_WINDOW_Y_KEY,limitMainWindowPosition(pY),getMainWindowY());
	}

    public double  getMainWindowWidth() {
		return limitMainWindowSize(mGuiNode.getDouble(MAIN_WINDOW_WIDTH_KEY,0.5));
	}

    /**
     * With no stored width and no site default the current value is 0.5, so
     * setMainWindowWidth(0.5) writes nothing and a site default set later still applies.
     */
    public void  setMainWindowWidth(final double pWidth) {
		mGuiNode.putDouble(MAIN_WINDOW_WIDTH_KEY,limitMainWindowSize(pWidth),getMainWindowWidth());
	}

    public double  getMainWindowHeight() {
		return limitMainWindowSize(mGuiNode.getDouble(MAIN_WINDOW_HEIGHT_KEY,0.7));
	}

    public void  setMainWindowHeight(final double pHeight) {
		mGuiNode.putDouble(MAIN_WINDOW_HEIGHT_KEY,limitMainWindowSize(pHeight),getMainWindowHeight());
	}

    public boolean  isAlwaysOnTop() {
		return mGuiNode.getBoolean(ALWAYS_ON_TOP,false);
	}

    public void  setAlwaysOnTop(final boolean pOnTop) {
		mGuiNode.putBoolean(ALWAYS_ON_TOP,pOnTop,isAlwaysOnTop());
	}

    public boolean  isSplitView() {
		return mGuiNode.getBoolean(SPLIT_VIEW,false);
	}

    public void  setSplitView(final boolean pSplitView) {
		mGuiNode.putBoolean(SPLIT_VIEW,pSplitView,isSplitView());
	}

	public double  getReportViewerDividerLocation() {
		// A stored value outside 0.0 to 1.0, such as 1.2, is read back as 0.5.
		double myLocation = mGuiNode.getDouble(MAIN_WINDOW_DIVIDER_LOCATION,.5);
		if (myLocation < 0.0 || myLocation > 1.00) {
			myLocation = .5;
		}
		return myLocation;
	}

    public void  setReportViewerDividerLocation(final double pLocation) {
		// Not checked on write: 1.2 differs from the current 0.5, so it is stored and read back as
		// 0.5.
		mGuiNode.putDouble(MAIN_WINDOW_DIVIDER_LOCATION,pLocation,getReportViewerDividerLocation());
	}



	public void  setListOfOrdersColumnPreferences(final List pList) throws BackingStoreException {
        // Uses the orders-table user node directly, with no site default fallback.
        PreferenceUtilities.setList(pList,mOrdersTableNode.getUserNode());
	}

    public List  getListOfOrdersColumnPreferences() throws BackingStoreException {
        return PreferenceUtilities.getList(mOrdersTableNode.getUserNode());
    }


    private final void initFields() {
        mGuiNode = null ;
        mOrdersTableNode = null ;
    }

    public ClientPreferenceProvider(final String pUsername) {
        super();
        initFields();
		initializeNodes(pUsername);
		// Writes the GUI node just created to the backing store.
		flush();
	}

}
