/*
 * Declares the read and write contract for the viewer's saved main-window position and size,
 * always-on-top and split-view flags, divider location and order-table column settings. Extending
 * PreferencesConstants gives implementers the node paths and keys.
 */
package DrariNix.Preferences;

import java.util.List;
import java.util.prefs.BackingStoreException;

public interface ReportViewerPreferenceProvider extends PreferencesConstants {

    public double getMainWindowX();

    public void setMainWindowX(double mainWindowX);

    public double getMainWindowY();

    public void setMainWindowY(double mainWindowY);

    public double getMainWindowWidth();

    public void setMainWindowWidth(double mainWindowWidth);

    public double getMainWindowHeight();

    public void setMainWindowHeight(double mainWindowHeight);

    public boolean isAlwaysOnTop();

    public void setAlwaysOnTop(boolean alwaysOnTop);

    public boolean isSplitView();

    public void setSplitView(boolean splitView);

    public double getReportViewerDividerLocation();

    public void setReportViewerDividerLocation(double reportViewerDividerLocation);

    /**
     * Only the two column-preference methods declare BackingStoreException, so their callers must
     * handle a failing preferences store. The list is raw and its element type is not stated.
     */
    public void setListOfOrdersColumnPreferences(List listOfOrdersColumnPreferences) throws BackingStoreException;

    public List getListOfOrdersColumnPreferences() throws BackingStoreException;
}
