package com.syrobex.tools.lib.concurrent;

/**
 * The base simple call-only interface. This is similar to the <CODE>Runnable</CODE> interface,
 * but allows a <CODE>call</CODE> to pass checked exceptions stemming from a bad execution,
 * and return values from the task.
 *
 */
public interface Callable {

    /**
     * Perform a call in the current thread, and return the result from it, or
     * throw an exception which tells about the problem that occurred. It does
     * not assume that this method is any way threaded.
     * @return the value this call returned or null if it had no return value
     * @throws Exception if the execution failed in some way
     * @see java.util.concurrent.Callable : #call
     */
    Object call() throws Exception;

}
