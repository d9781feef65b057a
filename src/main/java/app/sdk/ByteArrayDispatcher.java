/*
 * Bundles a key, a text and a byte array into a one-argument function. When selector is 0, invoke
 * passes them, with its argument cast to MessengerUIObserver, to ZmMessengerUISink.t2; every other
 * selector calls ZmMessengerUISink.h0 instead.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerUIObserver;

public final class ByteArrayDispatcher implements Function1 {
    public final int selector;
    public final String key;
    public final String text;
    public final byte[] data;

    public ByteArrayDispatcher(int selector, String key, String text, byte[] data) {
        this.selector = selector;
        this.key = key;
        this.text = text;
        this.data = data;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (selector) {
            case 0: {
                byte[] bytes = data;
                return ZmMessengerUISink.t2(key, text, bytes, (MessengerUIObserver) instance);
            }
            // Selector values other than 0, including negatives, all take this branch.
            default: {
                byte[] bytes2 = data;
                return ZmMessengerUISink.h0(key, text, bytes2, (MessengerUIObserver) instance);
            }
        }
    }
}
