package DrariNix.Gui;

import GuiUtilities.Util.GuiUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Class that handles action events.
 *
 */
public abstract class ActionHandler implements ActionListener {

    /**
     * Sole constructor.
     * 
     */
    public ActionHandler() {
    }

    /**
     * Handles the action.
     *
     * @param actionEvent Action event to handle
     */
    public void actionPerformed(ActionEvent actionEvent) {
        // The viewer is fetched once, before dispatch, and is used by the export, always-on-top
        // and change-view branches. Commands that match no constant are ignored.
        ReportViewer lReportViewer = getReportViewer();

        if (ReportViewer.CLOSE_ACTION.equals(actionEvent.getActionCommand())) {
            close();
        }
        else if (ReportViewer.EXPORT_ACTION.equals(actionEvent.getActionCommand())) {
            lReportViewer.showExportDialog();
        }
        else if (ReportViewer.ALWAYS_ON_TOP_ACTION.equals(actionEvent.getActionCommand())) {
            // The window state is taken from the checkbox at the moment of the event, so the two
            // stay in step.
            lReportViewer.setAlwaysOnTop(lReportViewer.isAlwaysOnTopChecked());
        }
        else if (ReportViewer.CHANGE_VIEW_ACTION.equals(actionEvent.getActionCommand())) {
            lReportViewer.changeView();
        }
        else if (ReportViewer.ADD_IMPRESSION_ACTION.equals(actionEvent.getActionCommand())) {
            showImpressionDialog();
        }
    }

    /**
     * Opens the dialog to add a new impression.
     */
    private final void showImpressionDialog() {
        ReportViewer lReportViewer = getReportViewer();
        ImpressionsTool lImpressionsTool = lReportViewer.createImpressionsTool();
        // The dialog is centered on the viewer's owner, not on the viewer itself.
        GuiUtilities.centerWindowOnParent(lReportViewer.getOwner(), lImpressionsTool);
        lImpressionsTool.show();
    }

    /**
     * Gets the report viewer.
     *
     * @return Report viewer.
     */
    protected abstract ReportViewer getReportViewer();

    /**
     * Closes the action handler.
     */
    protected abstract void close();
}
