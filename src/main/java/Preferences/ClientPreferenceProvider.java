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
        if (isVersionKeyCompatible(pUsername)) {
            String myBase = "/Syrobex Medical Systems/Clinical Viewer/Users";
            mGuiNode = new PreferenceNodeManager(pUsername,myBase,"/Report Viewer/Gui");
            mOrdersTableNode = new PreferenceNodeManager(pUsername,myBase,"/Report Viewer/Gui/OrdersTable");
        } else {
            String myBase = "/Syrobex Medical Systems/Report Viewer/Users";
            mGuiNode = new PreferenceNodeManager(pUsername,myBase,"/Gui");
            mOrdersTableNode = new PreferenceNodeManager(pUsername,myBase,"/Gui/OrdersTable");
        }
	}

    public static boolean isVersionKeyCompatible(final String pUsername) {
        String myRootPreferenceKey = new StringBuffer("/Syrobex Medical Systems/Clinical Viewer/Users/").append(pUsername).append("/Report Viewer").toString() ;
        Preferences myPref = Preferences.userRoot().node(myRootPreferenceKey);
        return (myPref.getInt("Version", -1) >= 3);
    }

	/** Flushes the data to disk */
	public void flush() {
		mGuiNode.flush();
	}


    private static final double limitMainWindowPosition(double pPosition) {
        return pPosition;
	}

    private static final double limitMainWindowSize(double pSize) {
		return pSize;
	}

	public double  getMainWindowX() {
		return limitMainWindowPosition(mGuiNode.getDouble("Main Window X",0.10));
	}

    public void  setMainWindowX(final double pX) {
		mGuiNode.putDouble("Main Window X",limitMainWindowPosition(pX),getMainWindowX());
	}

    public double  getMainWindowY() {
		return limitMainWindowPosition(mGuiNode.getDouble("Main Window Y",0.10));
	}

    public void  setMainWindowY(final double pY) {
		mGuiNode.putDouble("Main Window Y",limitMainWindowPosition(pY),getMainWindowY());
	}

    public double  getMainWindowWidth() {
		return limitMainWindowSize(mGuiNode.getDouble("Main Window Width",0.5));
	}

    public void  setMainWindowWidth(final double pWidth) {
		mGuiNode.putDouble("Main Window Width",limitMainWindowSize(pWidth),getMainWindowWidth());
	}

    public double  getMainWindowHeight() {
		return limitMainWindowSize(mGuiNode.getDouble("Main Window Height",0.7));
	}

    public void  setMainWindowHeight(final double pHeight) {
		mGuiNode.putDouble("Main Window Height",limitMainWindowSize(pHeight),getMainWindowHeight());
	}

    public boolean  isAlwaysOnTop() {
		return mGuiNode.getBoolean("Always On Top",false);
	}

    public void  setAlwaysOnTop(final boolean pOnTop) {
		mGuiNode.putBoolean("Always On Top",pOnTop,isAlwaysOnTop());
	}

    public boolean  isSplitView() {
		return mGuiNode.getBoolean("Split View",false);
	}

    public void  setSplitView(final boolean pSplitView) {
		mGuiNode.putBoolean("Split View",pSplitView,isSplitView());
	}

	public double  getReportViewerDividerLocation() {
		double myLocation = mGuiNode.getDouble("Divider Location",.5);
		if (myLocation < 0.0 || myLocation > 1.00) {
			myLocation = .5;
		}
		return myLocation;
	}

    public void  setReportViewerDividerLocation(final double pLocation) {
		mGuiNode.putDouble("Divider Location",pLocation,getReportViewerDividerLocation());
	}



	public void  setListOfOrdersColumnPreferences(final List pList) throws BackingStoreException {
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
		flush();
	}

}
