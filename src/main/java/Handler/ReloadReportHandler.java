package Handler;

import Gui.GlobalState;
import Gui.ReportViewerClient;

import java.awt.Frame;

/**
 * This class loads a new report in an existing ReportViewerClient instance.
 */
public class ReloadReportHandler
{
    private ReportViewerClient mClient;

    @SuppressWarnings("javadoc")
    public void load(String urlString, String accessionNumber, String requestedProcedureId)
    {
        // The window is restored and shown only when updateContent reports success. mClient must
        // not be null.
        if (mClient.updateContent(urlString, accessionNumber, requestedProcedureId)) {
            GlobalState.trace("ReloadReportHandler.load(): About to show GUI");
            // Setting NORMAL first brings a minimized window back before it is shown.
            mClient.setState(Frame.NORMAL);
            mClient.show();
        }
    }

    /**
     * Constructor
     *
     * @param client the ReportViewerClient instance
     */
    public ReloadReportHandler(ReportViewerClient client)
    {
        this.mClient = client;
    }

}
