package Handler;

import Gui.GlobalState;
import Gui.ReportViewerClient;

import GuiUtilities.Util.GuiUtilities;

import Preferences.ClientPreferenceProvider;

import java.awt.Dimension;

/**
 * Saves preferences, closes the window and ends the JVM.
 */
public class ExitHandler
{
    private ReportViewerClient mClient;

    @SuppressWarnings("javadoc")
    public void exitNow()
    {
        // Preferences are saved and flushed first because System.exit ends the process and no
        // later step runs.
        saveUserPreferences(mClient);
        if (mClient != null) {
            mClient.dispose();
        }
        GlobalState.trace("Closing Report Viewer");
        System.exit(0);
    }

    /**
     * Save the user's preferences.
     *
     * @param client the client code
     */
    private final void saveUserPreferences(ReportViewerClient client)
    {
        GlobalState.trace("Saving user preferences before exiting...");
        // Window bounds are stored as fractions of the screen size. For example, x=480 on a
        // 1920-wide screen is stored as 0.25, so the window can be restored on a screen of another
        // size.
        if (mClient != null) {
            // save the window bounds relative to the screen size
            Dimension screen     = GuiUtilities.getScreenSize();

            /*
             * Guard against a screen with zero width or height so the
             * divisions below never yield NaN or infinity.
             */
            double screenWidth   = screen.getWidth();
            if (screenWidth <= 0.0) screenWidth = 1.0;

            double screenHeight  = screen.getHeight();
            if (screenHeight <= 0.0) screenHeight = 1.0;

            GlobalState.getPreferenceProvider().setMainWindowX( 
                client.getX() / screenWidth
            );
            GlobalState.getPreferenceProvider().setMainWindowY( 
                client.getY() / screenHeight
            );
            GlobalState.getPreferenceProvider().setMainWindowWidth(
                client.getWidth() / screenWidth
            );
            GlobalState.getPreferenceProvider().setMainWindowHeight(
                client.getHeight() / screenHeight
            );
        }
        // The cast needs the provider to be a ClientPreferenceProvider. The flush runs even when
        // there is no client.
        ClientPreferenceProvider preferenceProviderImpl = (ClientPreferenceProvider)
            GlobalState.getPreferenceProvider();
        preferenceProviderImpl.flush();
    }

    /**
     * Constructor
     *
     * @param client the ReportViewer client instance.
     */
    public ExitHandler(ReportViewerClient client)
    {
        mClient = client;
    }
}
