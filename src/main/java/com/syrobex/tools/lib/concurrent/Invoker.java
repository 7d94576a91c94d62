package com.syrobex.tools.lib.concurrent;

import java.awt.EventQueue;

/**
 * The base level interface to a simple call engine. This may call the given
 * <code>Runnable</code> in a new thread, the same thread, the AWT event thread,
 * it may display errors, send logs, it really does whatever it wants. You really
 * shouldn't depend on the internal behaviour of a <code>Invoker</code>, but if it
 * violates some of the assumptions that the interface provides, then it is
 * technically not an <code>Invoker</code> (ultimately core dumps, thrown 9's,
 * and lack of pants are all acceptable effects or results of executing a
 * <code>Runnable</code> using an <code>Invoker</code>).
 * With great power, comes great responsibility.
 */
public interface Invoker {

    /**
     * Examine a <code>Runnable</code> and do your magic. It will be provided to
     * you blindly, and at some point in the future (so says the big bang theory)
     * it may be run. You have liberty to run this synchronously or asynchronously
     * with respect to the calling thread, but you should not be holding onto this
     * <code>Runnable</code> as the object will be provided with no expectation as to
     * its origin, reusability, or functionality. You are the bad ass bouncer, ready
     * to take what you want and move on.
     * @param runnable the object to run
     */
    void invoke(Runnable runnable);

    /**
     * The <code>Invoker</code> to do nothing at all with the <code>Runnable</code>
     *
     */
    Invoker NULL_INVOKER = new Invoker() {

        // Drops the Runnable, so it never runs and no exception from it can reach the caller.
        public final void invoke(Runnable runnable) {
        }
    };

    /**
     * The <code>Invoker</code> runs the <code>Runnable</code> on the event dispatch
     * thread. This may not be the fastest way to run the <code>Runnable</code>,
     * but it may be easiest on the rest of the program.
     */
    Invoker EVENT_THREAD_INVOKER = new Invoker() {

        public final void invoke(Runnable runnable) {
            // Queues the Runnable and returns at once, even when called on the event dispatch
            // thread. It runs later on that thread, after the events already queued. Exceptions it
            // throws go to the event thread, not to the caller.
            EventQueue.invokeLater(runnable);
        }
    };

    /**
     * This <code>Invoker</code> runs the <code>Runnable</code> in the current
     * thread, synchronously. This is really just the same as just calling
     * <code>Runnable.run()</code>, but for consistency's sake...
     */
    Invoker SYNCHRONOUS_INVOKER = new Invoker() {

        public final void invoke(Runnable runnable) {
            // Runs on the caller's thread before returning, so any exception the Runnable throws
            // reaches the caller of invoke. A null Runnable throws NullPointerException.
            runnable.run();
        }
    };

}
