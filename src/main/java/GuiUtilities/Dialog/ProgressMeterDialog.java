package GuiUtilities.Dialog;

import GuiUtilities.Worker.WorkerController;

import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/** Contains the logic to display and manage an ProgressMeterDialog window. </p>
 *
 *  Specifically, an input is taken for the Window which owns this
 *  ProgressDialog; the owner is disabled while the ProgressDialog is shown and
 *  re-enabled when it is closed or hidden.</p>
 */
public class ProgressMeterDialog extends ProgressDialog
    implements ProgressMeter {

    /**
     * These fields are assigned in createProgressBar, which runs inside the superclass
     * constructor. They must stay without initializers, or the values would be reset after super()
     * returns.
     */
    private JProgressBar    mProgressBar;
    private WorkerController       mController;

    private boolean         isCancelled;
    private String          mActionMessage;

    protected JProgressBar createProgressBar(String actionMessage) {
        // Stored before getProgressString(0) below, which reads it.
        mActionMessage = actionMessage;

        JProgressBar progressBar = new JProgressBar();
        progressBar.setEnabled(true);
        progressBar.setStringPainted(true);
        progressBar.setIndeterminate(false);
        progressBar.setBorderPainted(true);
        progressBar.setMaximum(100);
        progressBar.setMinimum(0);
        progressBar.setString(getProgressString(0));
        progressBar.setValue(0);
        mProgressBar = progressBar;
        return progressBar;
    }

    protected String getProgressString(int percentDone) {
        return mActionMessage + " (" + percentDone + "%)";
    }

    /**
     * If the user pressed Cancel before a controller was supplied, the new controller is cancelled
     * at once so that press is not lost.
     */
    public void setCancellable(WorkerController controller) {
        mController = controller;
        if (isCancelled) {
            mController.cancel();
        }
    }

    protected void cancel() {
        isCancelled = true;
        if (mController != null){
            mController.cancel();
        }
    }

    /**
     * May be called from a worker thread; the bar is updated only on the event dispatch thread.
     * The fraction is truncated: 0.456 gives 45%.
     */
    public void advanceMeter(final double fractionDone) {
        SwingUtilities.invokeLater(new Runnable() {

            public final void run() {
                int percentDone = (int)(fractionDone * 100);
                mProgressBar.setValue(percentDone);
                mProgressBar.setString(getProgressString(percentDone));
            }
        });
    }

    /** Creates a cancellable ProgressMeterDialog showing the percentage done.
     *
     *  @param owner JWindow or JFrame used as a parent to the dialog used. When
     *               the dialog is disposed of or hidden the parent is
     *               reenabled.
     *  @param icon The icon to use in the dialog.
     *  @param actionMessage Text to use on the activity bar.
     */
    public ProgressMeterDialog(Window owner, ImageIcon icon,
                               String actionMessage) {
        super(owner, icon, actionMessage);
    }

}
