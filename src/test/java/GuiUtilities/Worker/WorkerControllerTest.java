/*
 * Checks that WorkerController runs a Worker's call off the event thread and reports the outcome
 * back. On success get returns the result; a thrown exception comes back wrapped in
 * ExecutionException; after cancel, get throws CancellationException. In each case the worker's
 * matching handler runs once on the event thread. RecordingWorker's constructor argument picks the
 * outcome: an Exception is thrown, null blocks until cancelled, and any other value is returned.
 */
package GuiUtilities.Worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrobex.tools.lib.concurrent.CancellationException;
import com.syrobex.tools.lib.concurrent.ExecutionException;

import java.awt.EventQueue;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class WorkerControllerTest {

    /** Records what it was handed, and on which thread. */
    private static class RecordingWorker implements Worker {
        /**
         * Each handled outcome, or a marker string when a handler ran off the event thread, so the
         * list shows both which handler ran and where it ran.
         */
        final List mEvents = new ArrayList();
        /**
         * Counted down by the first handler call; handlers may still be pending when get returns,
         * so run waits on it.
         */
        final CountDownLatch mHandled = new CountDownLatch(1);
        /**
         * Lets the cancel case wait until call has begun, so cancel acts on running work rather
         * than on a task not yet started.
         */
        final CountDownLatch mStarted = new CountDownLatch(1);
        private final Object mResult;

        RecordingWorker(Object result) {
            mResult = result;
        }

        public Object call() throws Exception {
            mStarted.countDown();
            assertTrue(!EventQueue.isDispatchThread());
            if (mResult instanceof Exception) {
                throw (Exception) mResult;
            }
            if (mResult == null) {
                // The null case sleeps for a minute so that the task is still running when run
                // cancels it.
                Thread.sleep(60000);
            }
            return mResult;
        }

        private final void record(Object event) {
            mEvents.add(EventQueue.isDispatchThread() ? event : "off the event thread");
            mHandled.countDown();
        }

        public void handleCancel() {
            record("cancel");
        }

        public void handleSuccess(Object result) {
            record(result);
        }

        public void handleException(Exception e) {
            record(e);
        }
    }

    /**
     * Starts a worker and checks the controller from the test thread. For null it waits until call
     * has begun, cancels, and expects get to throw CancellationException. For an Exception it
     * expects an ExecutionException carrying that same instance. Otherwise get must return the
     * value. isDone must hold in every case.
     */
    private final RecordingWorker run(Object result) throws Exception {
        RecordingWorker worker = new RecordingWorker(result);
        WorkerController controller = new WorkerController(worker);
        controller.start();
        if (result == null) {
            assertTrue(worker.mStarted.await(10, TimeUnit.SECONDS));
            controller.cancel();
            assertTrue(controller.isCancelled());
            try {
                controller.get();
                fail("a cancelled task has no result");
            } catch (CancellationException e) {
                // expected
            }
        } else if (result instanceof Exception) {
            try {
                controller.get();
                fail("a failed task has no result");
            } catch (ExecutionException e) {
                assertSame(result, e.getCause());
            }
        } else {
            assertEquals(result, controller.get());
        }
        assertTrue(controller.isDone());
        assertTrue(worker.mHandled.await(10, TimeUnit.SECONDS));
        // An empty task queued behind the handlers flushes the event queue, so a second handler
        // call would already be recorded before the events are checked.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
        return worker;
    }

    @Test
    public void theOutcomeReachesTheWorkerOnTheEventThreadOnce() throws Exception {
        // toString of a one-element list; a second handler call, or one made off the event thread,
        // would change it.
        assertEquals("[done]", run("done").mEvents.toString());

        Exception failure = new IllegalStateException("failed");
        RecordingWorker failed = run(failure);
        assertEquals(1, failed.mEvents.size());
        assertSame(failure, failed.mEvents.get(0));

        assertEquals("[cancel]", run(null).mEvents.toString());
    }
}
