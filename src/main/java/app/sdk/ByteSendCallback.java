/*
 * Turns a key and a byte array into a one-argument function. invoke passes both, key first,
 * together with its argument, to a sink method picked by selector. Selectors 0 to 3 call
 * ZmMessengerUISink with a MessengerUIObserver. Selector 4 calls ZmScheduleChannelMeetingUISink.c
 * with a ScheduleContext. Any other value calls ZmAppSink.b with an AppContext2. Each branch casts
 * the argument to its expected type, so a mismatch throws ClassCastException.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.component.sdk.premeetingsdk.sink.ZmScheduleChannelMeetingUISink;
import us.zoom.component.sdk.zappsdk.sink.app.ZmAppSink;
import us.zoom.proguard.AppContext2;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.ScheduleContext;

public final class ByteSendCallback implements Function1 {
    public final int selector;
    public final String key;
    public final byte[] data;

    /**
     * Both constructors store the same three values and differ only in the order of key and data.
     * Either can be used, depending on which order the caller has; selector is last in both and is
     * not checked.
     */
    public ByteSendCallback(String key, byte[] data, int selector) {
        this.selector = selector;
        this.key = key;
        this.data = data;
    }

    public ByteSendCallback(byte[] data, String key, int selector) {
        this.selector = selector;
        this.data = data;
        this.key = key;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (selector) {
            case 0: {
                byte[] bytes = data;
                return ZmMessengerUISink.D(key, bytes, (MessengerUIObserver) instance);
            }
            case 1: {
                byte[] bytes2 = data;
                return ZmMessengerUISink.l(key, bytes2, (MessengerUIObserver) instance);
            }
            case 2: {
                byte[] bytes3 = data;
                return ZmMessengerUISink.Z3(key, bytes3, (MessengerUIObserver) instance);
            }
            case 3: {
                byte[] bytes4 = data;
                return ZmMessengerUISink.O1(key, bytes4, (MessengerUIObserver) instance);
            }
            case 4: {
                byte[] bytes5 = data;
                return ZmScheduleChannelMeetingUISink.c(key, bytes5, (ScheduleContext) instance);
            }
            // Selector 5 and any value outside 0 to 4 end here, and the argument must be an
            // AppContext2.
            default: {
                byte[] bytes6 = data;
                return ZmAppSink.b(key, bytes6, (AppContext2) instance);
            }
        }
    }
}
