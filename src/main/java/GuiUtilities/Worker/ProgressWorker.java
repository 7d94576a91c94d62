/*
 * Wraps another Worker with a progress dialog. call() queues the dialog's show on the Swing event
 * thread, then runs the wrapped worker's call on the current thread. Each outcome handler disposes
 * of the dialog first and then forwards to the wrapped worker.
 */
package GuiUtilities.Worker;

import GuiUtilities.Dialog.ProgressDialog;

import javax.swing.SwingUtilities;

public class ProgressWorker implements Worker {
    
    final ProgressDialog			mProgressDialog;
    final Worker					mWorker;
    
    public ProgressWorker(ProgressDialog progressDialog, Worker worker) {
        mProgressDialog = progressDialog;
        mWorker = worker;
    }
    
    public Object call() throws Exception {
        showProgressDialog();
        return mWorker.call();
    }
    
    public void handleCancel() {
        disposeProgressDialog();
        mWorker.handleCancel();
    }
    
    public void handleSuccess(Object result) {
        disposeProgressDialog();
        mWorker.handleSuccess(result);
    }
    
    public void handleException(Exception e) {
        disposeProgressDialog();
        mWorker.handleException(e);
    }
    
    private final void showProgressDialog() {
        // invokeLater returns at once, so the work starts without waiting for the dialog to
        // appear.
        SwingUtilities.invokeLater(new Runnable() {
            public final void run() {
                mProgressDialog.show();
            }
        });
    }
    
    private final void disposeProgressDialog() {
        mProgressDialog.dispose();
    }
}
