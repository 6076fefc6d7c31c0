/*
 * Checks the app-wide event bus through its subscribe and post calls. An event posted from a
 * background thread is queued to the main looper rather than delivered inline, clearing the
 * CompositeSubscription stops delivery, and an event object arrives as the same instance.
 */
package com.tencent.PmdCampus;

import android.os.Looper;

import com.tencent.PmdCampus.busevent.FeedSelectedEvent;
import com.tencent.PmdCampus.model.PoPoFeed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void eventPostedOffTheMainThreadReachesSubscriberOnItUntilUnsubscribed() throws Exception {
        List<Object> got = new ArrayList<>();
        CompositeSubscription subscriptions = new CompositeSubscription();
        EventBus.getInstance().subscribe(subscriptions, event -> {
            // Delivery must happen on the main looper even though the sender is a separate thread.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            got.add(event);
        });

        // RxBus is the same bus under the name some screens post to
        Thread poster = new Thread(() -> RxBus.getRxBusSingleton().send("first"));
        poster.start();
        // join ensures the send has returned before the emptiness check, so an empty list shows
        // queuing rather than a race.
        poster.join();
        assertTrue("delivered before the main looper ran", got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("first"), got);

        // Clearing the composite unsubscribes the handler; the idle that follows would deliver
        // "second" if it were still attached.
        subscriptions.clear();
        EventBus.getInstance().post("second");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("first"), got);
    }

    @Test
    public void feedSelectedEventCarriesTheSelectedFeed() {
        List<Object> got = new ArrayList<>();
        CompositeSubscription subscriptions = new CompositeSubscription();
        EventBus.getInstance().subscribe(subscriptions, got::add);
        PoPoFeed feed = new PoPoFeed();
        EventBus.getInstance().post(new FeedSelectedEvent(feed));
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame checks identity: the event carries the very feed object, not a copy.
        assertSame(feed, ((FeedSelectedEvent) got.get(0)).getFeed());
        subscriptions.clear();
    }
}
