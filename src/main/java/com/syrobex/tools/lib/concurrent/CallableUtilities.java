package com.syrobex.tools.lib.concurrent;

import java.util.concurrent.FutureTask;

/**
 * Runs callables in the background.
 */
public class CallableUtilities {

    /**
     * Runs the task on a thread of its own.  Its outcome is handed to the
     * listener through the invoker: handleSuccess with the result,
     * handleException with what the task threw, or handleCancel if it was
     * cancelled; then handleFinally.
     *
     * @return the controller of the running task
     */
    public static TaskController execute(final Callable task, final CallListener listener, final Invoker invoker) {
        final FutureTask future = new FutureTask(new java.util.concurrent.Callable() {
            public final Object call() throws Exception {
                return task.call();
            }
        }) {
            protected final void done() {
                invoker.invoke(new Runnable() {
                    public final void run() {
                        try {
                            if (isCancelled()) {
                                listener.handleCancel();
                            } else {
                                listener.handleSuccess(get());
                            }
                        } catch (java.util.concurrent.ExecutionException e) {
                            Throwable cause = e.getCause();
                            listener.handleException(cause instanceof Exception ? (Exception) cause : new ExecutionException(cause));
                        } catch (InterruptedException e) {
                            listener.handleException(e);
                        } finally {
                            listener.handleFinally();
                        }
                    }
                });
            }
        };
        new Thread(future, "CallableUtilities").start();

        return new TaskController() {
            public final void cancel() {
                future.cancel(true);
            }

            public final Object get() throws ExecutionException, InterruptedException, CancellationException {
                try {
                    return future.get();
                } catch (java.util.concurrent.ExecutionException e) {
                    throw new ExecutionException(e.getCause());
                } catch (java.util.concurrent.CancellationException e) {
                    throw new CancellationException();
                }
            }

            public final boolean isDone() {
                return future.isDone();
            }

            public final boolean isCancelled() {
                return future.isCancelled();
            }
        };
    }
}
