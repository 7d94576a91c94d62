package com.syrobex.tools.lib.concurrent;

/**
 * The iterface to a general purpose <I>execute this code</I> engine. This is an abstract interface.
 * Responsibility for
 * any errors from the execution of tasks will be handled by the executor. This may mean that the task
 * will be run forever, or with some level of reporting from the task, etc.
 */
public interface Executor {

    /**
     * Execute <CODE>task</CODE> in an implementation-dependent manner. This may occur in a new thread,
     * this thread, or there might just be a system error dialog raised. No promises about success or failure
     * should be made by an <CODE>Executor</CODE>, and <CODE>TaskController</CODE>s should be used in conjunction
     * with this method.
     *
     * @param task the task to run
     */
    void execute(Runnable task);

}
