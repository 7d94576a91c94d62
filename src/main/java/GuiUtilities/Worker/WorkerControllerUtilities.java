/*
 * Factories that pair a Worker with a progress dialog through ProgressWorker and return a
 * WorkerController that is not yet started; callers must call start() before using it.
 */
package GuiUtilities.Worker;

import GuiUtilities.Dialog.ProgressDialog;
import GuiUtilities.Dialog.ProgressMeterDialog;

import java.awt.Dimension;
import java.awt.Window;

import javax.swing.ImageIcon;

public class WorkerControllerUtilities {
    public static WorkerController createCancellableController(Worker worker, Window owner, ImageIcon icon, final String title) {
        return createCancellableController(worker, owner, icon, title, null);
    }
    
    public static WorkerController createCancellableController(Worker worker, Window owner, ImageIcon icon, final String title, final Dimension dialogSize) {
        // The dialog must exist before the ProgressWorker and the controller, so the anonymous
        // dialog reads the controller through this one-element array, which is filled below, at
        // the time cancel() is invoked.
        final WorkerController[] controller = new WorkerController[1];
        ProgressDialog dialog = new ProgressDialog(owner, icon, title) {
            public final void cancel() {
                controller[0].cancel();
            }
            
            public final Dimension getPreferredSize() {
                // A null dialogSize falls back to the dialog's own preferred size.
                return dialogSize != null ? dialogSize : super.getPreferredSize();
            }
        };
        controller[0] = new WorkerController(new ProgressWorker(dialog, worker));
        return controller[0];
    }
    
    public static WorkerController createUncancellableController(Worker worker, Window owner, ImageIcon icon, String title) {
        ProgressDialog dialog = ProgressDialog.createUncancellableProgressDialog(owner, icon, title);
        return new WorkerController(new ProgressWorker(dialog, worker));
    }
    
    public static WorkerController createCancellableProgressController(ProgressMeterWorker worker, Window owner, ImageIcon icon, String title) {
        ProgressMeterDialog dialog = new ProgressMeterDialog(owner, icon, title);
        // The same dialog serves as the worker's progress meter and as the dialog that
        // ProgressWorker shows and disposes of; the meter is set before any call() can run.
        worker.setProgressMeter(dialog);
        ProgressWorker progressWorker = new ProgressWorker(dialog, worker);
        WorkerController controller = new WorkerController(progressWorker);
        dialog.setCancellable(controller);
        return controller;
    }
}
