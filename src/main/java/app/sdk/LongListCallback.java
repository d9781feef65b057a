/*
 * Carries a key, an int, a payload and three longs. On invoke it passes them, with the argument
 * cast to MessengerUIObserver, to ZmMessengerUISink.k2, T1 or m. The payload's type depends on the
 * constructor: the seven-argument constructor stores a List for selectors 0 and 1, while the
 * six-argument one stores a String and fixes selector 2. invoke casts items back to the type its
 * branch expects.
 */
package app.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerUIObserver;

public final class LongListCallback implements Function1 {
    public final int selector;
    public final String key;
    public final int intValue;
    /**
     * Holds either a List or a String. Which one it holds must agree with selector, or the cast in
     * invoke throws ClassCastException.
     */
    public final Object items;
    public final long startTime;
    public final long endTime;
    public final long timeout;

    /**
     * Only selectors 0 and 1 read items as a List. Any other value sends invoke to the branch that
     * casts items to String.
     */
    public LongListCallback(String key, int intValue, List items, long startTime, long endTime, long timeout, int selector) {
        this.selector = selector;
        this.key = key;
        this.intValue = intValue;
        this.items = items;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeout = timeout;
    }

    // selector == 2
    public LongListCallback(String key, String items, long startTime, int intValue, long endTime, long timeout) {
        this.selector = 2;
        this.key = key;
        this.items = items;
        this.startTime = startTime;
        this.intValue = intValue;
        this.endTime = endTime;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (selector) {
            case 0: {
                String key2 = key;
                int i = intValue;
                List list = (List) items;
                long start = startTime;
                long end = endTime;
                long t = timeout;
                // Cases 0 and 1 differ only in the target method. Both pass key, int, list, start,
                // end and timeout in that order.
                return ZmMessengerUISink.k2(key2, i, list, start, end, t, (MessengerUIObserver) instance);
            }
            case 1: {
                String key3 = key;
                int i2 = intValue;
                List list2 = (List) items;
                long start2 = startTime;
                long end2 = endTime;
                long t2 = timeout;
                return ZmMessengerUISink.T1(key3, i2, list2, start2, end2, t2, (MessengerUIObserver) instance);
            }
            default: {
                String itemsStr = (String) items;
                String key4 = key;
                int i3 = intValue;
                long end3 = endTime;
                long t3 = timeout;
                return ZmMessengerUISink.m(key4, itemsStr, startTime, i3, end3, t3, (MessengerUIObserver) instance);
            }
        }
    }
}
