package Handler;

import Gui.GlobalState;
import Gui.ReportViewerClient;

/**
 * This class handles hiding this ReportViewerClient.
 */
public class HideHandler
{
    private ReportViewerClient mClient;

    /** 
     * Constructor.
     *
     * @param client the ReportViewer client instance.
     */
    public HideHandler(ReportViewerClient client)
    {
        mClient = client;
    }

    /**
     * Hides this client.
     */
    public void hide()
    {
        // Only closes the window: no preferences are saved and the JVM keeps running. A null
        // client does nothing.
        if (mClient != null) {
            GlobalState.trace("Hiding Report Viewer");
            mClient.dispose();
        }
    }
}
