package com.syrobex.tools.lib.concurrent;

/**
 * A simple interface which can be used to notify the caller of an action. The intention is that
 * the caller can take some action once a task completes, possibly using the return value from this
 * object as a parameter. Implementers should be aware that they need to make sure all of these
 * methods should be thread-safe, in case of multiple calls from different threads.
 */
public interface CallListener {

    /**
     * Tell this listener that the task it is waiting on has finished completion. This can be retrieved
     * in a variety of ways by implementers.
     * @param returnValue the result of the call to the method which is being listened to.
     */
    void handleSuccess(Object returnValue);

    /**
     * Tell this listener that the task it is waiting on failed to complete successfully. The cause retrieved
     * from this exception may be useful to identify what went wrong.
     * @param cause the checked exception reason for failure
     */
    void handleException(Exception cause);

    /**
     * Tell this listener that the call to the given method had to be cancelled, or at least terminated.
     */
    void handleCancel();

    void handleFinally();

    /**
     * Shared no-op listener to pass instead of null. CallAdapter holds no state, so one instance
     * can serve all callers. Interface fields are implicitly public static final.
     */
    CallListener NULL_LISTENER = new CallAdapter();
}
