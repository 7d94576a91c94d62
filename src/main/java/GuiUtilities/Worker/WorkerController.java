/*
 * Runs a Worker through CallableUtilities.execute and exposes the TaskController it returns.
 * start() wraps the worker's call() in a Callable and its three handlers in a CallAdapter, passes
 * Invoker.EVENT_THREAD_INVOKER, and stores the controller that comes back. The other public
 * methods delegate to that controller and throw IllegalStateException until start() has completed.
 * Every public method is synchronized on this object, so no two of them run at the same time.
 */
package GuiUtilities.Worker;

import com.syrobex.tools.lib.concurrent.CallAdapter;
import com.syrobex.tools.lib.concurrent.Callable;
import com.syrobex.tools.lib.concurrent.CallableUtilities;
import com.syrobex.tools.lib.concurrent.ExecutionException;
import com.syrobex.tools.lib.concurrent.Invoker;
import com.syrobex.tools.lib.concurrent.TaskController;

public class WorkerController implements TaskController {
    
    private final Worker						mWorker;
    private TaskController					mTaskController;
    private boolean							mStarted;
    
    public WorkerController(Worker worker) {
        this_();
        mWorker = worker;
    }
    
    public synchronized void start() {
        mTaskController = CallableUtilities.execute(new Callable() {
            public final Object call() throws Exception {
                return mWorker.call();
            }
        }, new CallAdapter() {
            public final void handleCancel() {
                mWorker.handleCancel();
            }
            public final void handleSuccess(Object result) {
                mWorker.handleSuccess(result);
            }
            public final void handleException(Exception exception) {
                mWorker.handleException(exception);
            }
        }, Invoker.EVENT_THREAD_INVOKER);
        // mStarted is set only after execute returns, so an exception from execute leaves the
        // controller unstarted; a second start() replaces the stored controller.
        mStarted = true;
    }
    
    public synchronized Object get() throws ExecutionException, InterruptedException {
        checkIfStarted();
        return mTaskController.get();
    }
    
    public synchronized boolean isCancelled() {
        checkIfStarted();
        return mTaskController.isCancelled();
    }
    
    public synchronized boolean isDone() {
        checkIfStarted();
        return mTaskController.isDone();
    }
    
    public synchronized void cancel() {
        checkIfStarted();
        mTaskController.cancel();
    }
    
    private final void checkIfStarted() {
        if (!mStarted) {
            throw new IllegalStateException("Can't call methods other than start() of Worker controller before start()");
        }
    }
    
    private final void this_() {
        this.mStarted = false;
    }
}
