/*
 * Stores a byte array and a flag. When invoked, it hands them, with the argument cast to
 * MessengerUIObserver, to ZmMessengerUISink.k0 if selector is 0 and to ZmMessengerUISink.A for any
 * other selector.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerUIObserver;

public final class BytesFlagCallback implements Function1 {
    public final int selector;
    public final byte[] data;
    public final boolean booleanValue;

    /**
     * The selector sits between the two payload values, so the argument order matters when
     * building an instance.
     */
    public BytesFlagCallback(byte[] data, int selector, boolean booleanValue) {
        this.selector = selector;
        this.data = data;
        this.booleanValue = booleanValue;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (selector) {
            case 0: {
                byte[] bytes = data;
                boolean flag = booleanValue;
                return ZmMessengerUISink.k0(bytes, flag, (MessengerUIObserver) instance);
            }
            default: {
                byte[] bytes2 = data;
                boolean flag2 = booleanValue;
                return ZmMessengerUISink.A(bytes2, flag2, (MessengerUIObserver) instance);
            }
        }
    }
}
