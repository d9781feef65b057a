/*
 * Three constructors each fix the selector and store a different kind of payload: a List for 0, a
 * String for 1 and a byte array for 2. invoke casts the payload back to that type and forwards it,
 * with the key, text, int and long, to ZmMessengerUISink.M3, a1 or d3. It also passes its own
 * argument cast to MessengerUIObserver. Because selector is set only by these constructors, the
 * payload and its cast always agree.
 */
package app.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerUIObserver;

public final class TimedCallback implements Function1 {
    public final int selector;
    public final int intValue;
    public final String key;
    public final String text;
    /**
     * Typed Object because its class varies with the selector.
     */
    public final Object payload;
    public final long longValue;

    /**
     * Builds the selector 0 variant, with the int leading as M3 receives it.
     */
    public TimedCallback(int intValue, String key, String text, long longValue, List items) {
        this.selector = 0;
        this.intValue = intValue;
        this.key = key;
        this.text = text;
        this.longValue = longValue;
        this.payload = items;
    }

    /**
     * Builds the selector 1 variant. The third string becomes the payload and the int comes last,
     * matching the order passed to a1.
     */
    public TimedCallback(String key, String text, String text2, long longValue, int intValue) {
        this.selector = 1;
        this.key = key;
        this.text = text;
        this.payload = text2;
        this.longValue = longValue;
        this.intValue = intValue;
    }

    /**
     * Builds the selector 2 variant, with the byte array stored as the payload. Only this
     * constructor produces a selector that reaches the default branch and d3.
     */
    public TimedCallback(String key, int intValue, String text, byte[] data, long longValue) {
        this.selector = 2;
        this.key = key;
        this.intValue = intValue;
        this.text = text;
        this.payload = data;
        this.longValue = longValue;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (selector) {
            case 0: {
                int value = intValue;
                List list = (List) payload;
                String key2 = key;
                return ZmMessengerUISink.M3(value, key2, text, longValue, list, (MessengerUIObserver) instance);
            }
            case 1: {
                int value = intValue;
                String text2 = text;
                String key2 = key;
                return ZmMessengerUISink.a1(key2, text2, (String) payload, longValue, value, (MessengerUIObserver) instance);
            }
            // Casts the payload to byte[], which holds because only the selector 2 constructor
            // leads here.
            default: {
                long value = longValue;
                String text3 = text;
                String key3 = key;
                return ZmMessengerUISink.d3(key3, intValue, text3, (byte[]) payload, value, (MessengerUIObserver) instance);
            }
        }
    }
}
