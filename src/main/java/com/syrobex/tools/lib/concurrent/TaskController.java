package com.syrobex.tools.lib.concurrent;

/**
 * An object bound to a running task. This manages the execution of this task,
 * and provides ways of stopping it or finding out about it's progress.
 */
public interface TaskController extends Cancellable {

    /**
     * Stop the task. If the task has already completed, this method will have no
     * effect.
     *
     */
    void cancel();

    /**
     * If the task has not completed, this method will block the calling thread until it has a value.
     * It returns the value provided by the task this <CODE>TaskController</CODE> is bound
     * to or may throw an exception.
     * @return the value returned by the .call method of {@link Callable} associated with this controller
     * @throws InterruptedException if the current thread was interrupted while waiting
     * @throws ExecutionException if the task throws an exception while executing
     * @throws CancellationException if the computaion was cancelled
     */
    Object get() throws ExecutionException, InterruptedException, CancellationException;

    /**
     * Tell whether the execution of the task controlled by this object has either completed
     * or failed completion.
     * @return <CODE>true</CODE> if this has completed and <CODE>false</CODE> if it hasn't
     */
    boolean isDone();

    /**
     * Retrieve whether this controller has stopped the execution of the task
     * @return true if the task has been stopped, false otherwise
     */
    boolean isCancelled();

}
