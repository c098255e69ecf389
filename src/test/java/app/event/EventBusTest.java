/*
 * Exercises the static EventBus with events from EventFactory. A FilteredEventReceiver matches its
 * name regardless of case and leaves after one delivery. An ordinary receiver subscribed twice is
 * still called only once per event. A ProxyEventReceiver has strategies that can decline to
 * attach, filter events and hear each result. Because the bus is static, each test removes the
 * receivers it keeps, so later posts do not reach these lists.
 */
package app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.event.strategy.BaseEventStrategy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The local event bus, its name filter, unsubscribe after the first match and strategies. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void postReachesEachReceiverOnceAndFilteredReceiverLeavesAfterFirstMatch() {
        List<String> got = new ArrayList<>();
        EventReceiver once = new FilteredEventReceiver("Pay", e -> got.add("once:" + e.getName()));
        EventReceiver all = e -> got.add("all:" + e.getName() + e.getParams().keySet());
        EventBus.subscribe(once);
        EventBus.subscribe(all);
        // Subscribing the same receiver again adds nothing; it is still delivered once per event.
        EventBus.subscribe(all);

        EventFactory.createEvent("login").post();
        // "once" unsubscribes itself while this event is delivered; "all", after it, still gets it
        EventFactory.createEvent("pay").putParam("sku", "gem").post();
        // once has already left, so only all records this event.
        EventFactory.createEvent("PAY").post();
        EventBus.unsubscribe(all);
        // all is gone and once left earlier, so this post reaches neither list.
        EventFactory.createEvent("pay").post();

        assertEquals(Arrays.asList("all:login[]", "once:pay", "all:pay[sku]", "all:PAY[]"), got);
        // A subclass with no no-argument constructor cannot be made, so newEvent returns null
        // instead of throwing.
        assertNull(EventFactory.newEvent(NoDefaultCtor.class, "x"));
    }

    @Test
    public void strategiesFilterAndHearTheResult() {
        List<String> handled = new ArrayList<>();
        // The proxy's own receiver returns whether the event has an ok param, and that is the
        // result the strategies hear.
        ProxyEventReceiver proxy = new ProxyEventReceiver(e -> e.getParams().containsKey("ok"))
                .addStrategy(new BaseEventStrategy() {
                    @Override
                    public boolean attach(EventReceiver receiver) {
                        return false; // not kept, so its filter never runs
                    }

                    @Override
                    public boolean matches(Event event) {
                        return false;
                    }
                })
                .addStrategy(new BaseEventStrategy() {
                    @Override
                    public void onHandled(Event event, boolean result) {
                        handled.add(event.getName() + "=" + result);
                    }
                })
                .addStrategy(new NameEventFilter(""));
        EventBus.subscribe(proxy);
        EventFactory.createEvent("a").putParam("ok", 1).post();
        EventFactory.createEvent("b").post();
        EventBus.unsubscribe(proxy);
        // After unsubscribe, "c" reaches no strategy.
        EventFactory.createEvent("c").post();

        assertEquals(Arrays.asList("a=true", "b=false"), handled);
    }

    public static class NoDefaultCtor extends Event {
        public NoDefaultCtor(int unused) {
        }
    }
}
