package com.syrobex.tools.lib.concurrent;

public interface Cancellable {
    /**
     * Attempt to cancel the execution of this task.This attempt will fail if the
     * task has already completed, already been cancelled,  or could not be cancelled
     * for some other reason. If successful, and this task has not started when
     * <code>cancel</code> is called, this task should never run. If the task has
     * already started, then an attempt should be made to halt its execution.
     */

    void cancel();

    /**
     * Shared instance whose cancel() does nothing, for tasks that cannot be stopped.
     */
    Cancellable NULL_INSTANCE = new Cancellable() {
        public final void cancel() {

        }
    };

}
