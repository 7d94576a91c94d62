package com.syrobex.tools.lib.concurrent;

/**
 * No-op base class, so subclasses override only the callbacks they need.
 */
public class CallAdapter implements CallListener {

    /**
     * Handle the successful completion of a call. Does nothing.
     */
    public void handleSuccess(Object result) { }

    /**
     * Handle an exception that caused a call to fail. Does nothing.
     * @param ex the checked exception that caused this call to fail
     */
    public void handleException(Exception ex) { }

    /**
     * Handle the cancellation or termination of a call. Does nothing.
     */
    public void handleCancel() { }

    /**
     * Also a no-op, like the other callbacks.
     */
    public void handleFinally() { }

}
