/*
 * Holds a string, an int and a byte array. On invoke it forwards them, with the received argument,
 * to one of five static methods chosen by selector. Selectors 0 to 2 call ZmMessengerUISink with a
 * MessengerUIObserver; 3 and every other value call ZmCalendarUISink with a CalendarContext. Every
 * branch passes the values in the same order (text, int, bytes), so only the target method and the
 * cast of the argument differ.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.component.sdk.premeetingsdk.sink.ZmCalendarUISink;
import us.zoom.proguard.CalendarContext;
import us.zoom.proguard.MessengerUIObserver;

public final class ByteArrayCallback implements Function1 {
    public final int selector;
    public final String text;
    public final int intValue;
    public final byte[] data;

    /**
     * The two leading ints are easy to swap. The first is the payload number and the second picks
     * the branch; for example, (7, 3, ...) calls ZmCalendarUISink.h with 7.
     */
    public ByteArrayCallback(int intValue, int selector2, String text, byte[] data) {
        this.selector = selector2;
        this.text = text;
        this.intValue = intValue;
        this.data = data;
    }

    // selector == 1
    public ByteArrayCallback(byte[] data, String text, int intValue) {
        this.selector = 1;
        this.data = data;
        this.text = text;
        this.intValue = intValue;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (selector) {
            case 0: {
                byte[] bytes = data;
                return ZmMessengerUISink.g3(text, intValue, bytes, (MessengerUIObserver) instance);
            }
            case 1: {
                int i = intValue;
                byte[] bytes2 = data;
                String text1 = text;
                return ZmMessengerUISink.Q2(text1, i, bytes2, (MessengerUIObserver) instance);
            }
            case 2: {
                byte[] bytes3 = data;
                return ZmMessengerUISink.K1(text, intValue, bytes3, (MessengerUIObserver) instance);
            }
            case 3: {
                byte[] bytes4 = data;
                return ZmCalendarUISink.h(text, intValue, bytes4, (CalendarContext) instance);
            }
            // Reached for selector 4 and for any value above 4 or below 0.
            default: {
                byte[] bytes5 = data;
                return ZmCalendarUISink.e(text, intValue, bytes5, (CalendarContext) instance);
            }
        }
    }
}
