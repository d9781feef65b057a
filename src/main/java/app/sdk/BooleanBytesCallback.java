/*
 * Packs a string, a byte array and a flag into a one-argument function. Its invoke call forwards
 * them, with the argument it receives, to one of four static sink methods picked by selector.
 * Selectors 0 to 2 call ZmMessengerUISink and need a MessengerUIObserver argument. Any other value
 * calls ZmScheduleChannelMeetingUISink.g and needs a ScheduleContext. All fields are final, so
 * each instance always makes the same call.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.component.sdk.premeetingsdk.sink.ZmScheduleChannelMeetingUISink;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.ScheduleContext;

public final class BooleanBytesCallback implements Function1 {
    public final int selector;
    public final String text;
    public final byte[] data;
    public final boolean booleanValue;

    public BooleanBytesCallback(int selector, byte[] data, String text, boolean bool) {
        this.selector = selector;
        this.text = text;
        this.data = data;
        this.booleanValue = bool;
    }

    // selector == 3
    public BooleanBytesCallback(String text, boolean booleanValue, byte[] data) {
        this.selector = 3;
        this.data = data;
        this.text = text;
        this.booleanValue = booleanValue;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (selector) {
            case 0: {
                byte[] bytes = data;
                return ZmMessengerUISink.U3(text, bytes, booleanValue, (MessengerUIObserver) instance);
            }
            case 1: {
                byte[] bytes2 = data;
                return ZmMessengerUISink.j4(text, bytes2, booleanValue, (MessengerUIObserver) instance);
            }
            case 2: {
                byte[] bytes3 = data;
                return ZmMessengerUISink.o3(text, bytes3, booleanValue, (MessengerUIObserver) instance);
            }
            // Catches selector 3 and every other value outside 0 to 2, including negatives.
            default: {
                byte[] bytes4 = data;
                // The byte array goes first here, while the messenger branches pass the text
                // first.
                return ZmScheduleChannelMeetingUISink.g(bytes4, text, booleanValue, (ScheduleContext) instance);
            }
        }
    }
}
