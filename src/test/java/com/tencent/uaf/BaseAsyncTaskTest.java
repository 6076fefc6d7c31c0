package com.tencent.uaf;

import android.os.Looper;

import com.tencent.uaf.async.PriorityFutureTask;
import com.tencent.uaf.async.PriorityLinkedBlockingQueue;
import com.tencent.uaf.result.CheckIdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BaseAsyncTaskTest {

    private final List<String> ran = Collections.synchronizedList(new ArrayList<String>());
    private final AtomicInteger running = new AtomicInteger();

    /** A task as the app's order actions are: its request runs in the background, its result comes back. */
    private class Step extends BaseAsyncTask {
        private final long millis;

        Step(int requestCode, long millis) {
            this.requestCode = requestCode;
            this.millis = millis;
        }

        @Override
        public CheckIdResult requestData() {
            ran.add((running.incrementAndGet() > 1 ? "overlapping " : "") + requestCode);
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            running.decrementAndGet();
            return null;
        }
    }

    @Test
    public void levelOneRunsTasksOneAfterAnotherAndReportsEachOnTheMainThread() throws Exception {
        List<String> reported = new ArrayList<>();
        for (int code = 0; code < 3; code++) {
            Step step = new Step(code, code == 0 ? 300 : 0);
            step.start(RuntimeEnvironment.getApplication(), (requestCode, result) -> reported.add(requestCode + ":"
                    + result.errorCode + (Looper.myLooper() == Looper.getMainLooper() ? "" : " off main")));
            step.executeWithPriority(1);
        }
        for (int i = 0; i < 250 && reported.size() < 3; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("0", "1", "2"), ran);
        // no result from the request: each is reported as the unknown error 99
        assertEquals(Arrays.asList("0:99", "1:99", "2:99"), reported);
    }

    /** An idle pool worker's take on the empty priority queue waits until another thread queues a task. */
    @Test
    public void priorityQueueTakeWaitsForTheNextOffer() throws Exception {
        PriorityLinkedBlockingQueue queue = new PriorityLinkedBlockingQueue();
        new Thread(() -> {
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            queue.offer("task");
        }).start();
        assertEquals("task", queue.take());
    }

    /** contains answers false while nothing was queued, and finds a task queued below one of higher priority. */
    @Test
    public void priorityQueueContainsLooksAtEveryPriority() {
        PriorityLinkedBlockingQueue queue = new PriorityLinkedBlockingQueue();
        assertFalse(queue.contains("task"));
        PriorityFutureTask urgent = new PriorityFutureTask(() -> null);
        urgent.setPriority(3);
        queue.offer(urgent);
        queue.offer("task");
        assertTrue(queue.contains("task"));
    }

    /** A new queue has room, and so has one holding tasks at two priorities. */
    @Test
    public void priorityQueueHasRoomAtEveryPriority() {
        PriorityLinkedBlockingQueue queue = new PriorityLinkedBlockingQueue();
        assertEquals(Integer.MAX_VALUE, queue.remainingCapacity());
        PriorityFutureTask urgent = new PriorityFutureTask(() -> null);
        urgent.setPriority(3);
        queue.offer(urgent);
        queue.offer("task");
        assertEquals(Integer.MAX_VALUE - 2, queue.remainingCapacity());
    }
}
