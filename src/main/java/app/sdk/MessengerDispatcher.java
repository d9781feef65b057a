/*
 * Packs a key, an int and a text into a one-argument function. Its invoke passes them, with its
 * argument, to one of seventeen static methods picked by selector. Selectors 0 to 12 call
 * ZmMessengerUISink with a MessengerUIObserver. Selector 13 calls ZmNormalMessageUISink.a with a
 * NormalMessageContext, 14 calls ZmCalendarUISink.a with a CalendarContext, and 15 calls
 * ZmAppSink.d with an AppContext2. Every other value calls ChatUtilsCallbacks.t with a
 * ChatContext. The three constructors fill the same fields and differ only in parameter order and
 * whether the selector is supplied.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.component.sdk.messagesdk.sink.message.ZmNormalMessageUISink;
import us.zoom.component.sdk.premeetingsdk.sink.ZmCalendarUISink;
import us.zoom.component.sdk.zappsdk.sink.app.ZmAppSink;
import us.zoom.proguard.AppContext2;
import us.zoom.proguard.CalendarContext;
import us.zoom.proguard.ChatContext;
import us.zoom.proguard.ChatUtilsCallbacks;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.proguard.NormalMessageContext;

public final class MessengerDispatcher implements Function1 {
    public final int selector;
    public final String key;
    public final int intValue;
    public final String text;

    /**
     * Takes the int before the text. The selector comes last and is not checked.
     */
    public MessengerDispatcher(String key, int intValue, String text, int selector) {
        this.selector = selector;
        this.key = key;
        this.intValue = intValue;
        this.text = text;
    }

    /**
     * Fills the same fields as the constructor above but with text and int swapped. Calls with
     * argument types (String, String, int, int) resolve here.
     */
    public MessengerDispatcher(String key, String text, int intValue, int selector) {
        this.selector = selector;
        this.key = key;
        this.text = text;
        this.intValue = intValue;
    }

    /**
     * Fixes selector at 13, so invoke always reaches ZmNormalMessageUISink.a with intValue passed
     * first.
     */
    public MessengerDispatcher(int intValue, String key, String text) {
        this.selector = 13;
        this.intValue = intValue;
        this.key = key;
        this.text = text;
    }

    @Override
    public final Object invoke(Object instance) {
        // Cases 0 to 12 all pass key, int and text in that order; only the target method changes.
        switch (selector) {
            case 0: {
                int value = intValue;
                return ZmMessengerUISink.K(key, value, text, (MessengerUIObserver) instance);
            }
            case 1: {
                int value = intValue;
                return ZmMessengerUISink.Y1(key, value, text, (MessengerUIObserver) instance);
            }
            case 2: {
                String sym = text;
                return ZmMessengerUISink.U0(key, intValue, sym, (MessengerUIObserver) instance);
            }
            case 3: {
                int value = intValue;
                return ZmMessengerUISink.G0(key, value, text, (MessengerUIObserver) instance);
            }
            case 4: {
                int value = intValue;
                return ZmMessengerUISink.Q1(key, value, text, (MessengerUIObserver) instance);
            }
            case 5: {
                int value = intValue;
                return ZmMessengerUISink.T2(key, value, text, (MessengerUIObserver) instance);
            }
            case 6: {
                int value = intValue;
                return ZmMessengerUISink.a4(key, value, text, (MessengerUIObserver) instance);
            }
            case 7: {
                int value = intValue;
                return ZmMessengerUISink.i1(key, value, text, (MessengerUIObserver) instance);
            }
            case 8: {
                String sym2 = text;
                return ZmMessengerUISink.I3(key, intValue, sym2, (MessengerUIObserver) instance);
            }
            case 9: {
                int value = intValue;
                return ZmMessengerUISink.F2(key, value, text, (MessengerUIObserver) instance);
            }
            case 10: {
                String sym3 = text;
                return ZmMessengerUISink.Q3(key, intValue, sym3, (MessengerUIObserver) instance);
            }
            case 11: {
                int value = intValue;
                return ZmMessengerUISink.n2(key, value, text, (MessengerUIObserver) instance);
            }
            case 12: {
                int value = intValue;
                return ZmMessengerUISink.z1(key, value, text, (MessengerUIObserver) instance);
            }
            case 13: {
                String sym4 = text;
                return ZmNormalMessageUISink.a(intValue, key, sym4, (NormalMessageContext) instance);
            }
            case 14: {
                String sym5 = text;
                return ZmCalendarUISink.a(key, intValue, sym5, (CalendarContext) instance);
            }
            // Case 15 and the default put the text before the int, unlike the other branches.
            case 15: {
                int value2 = intValue;
                String key3 = key;
                return ZmAppSink.d(key3, text, value2, (AppContext2) instance);
            }
            // Selector 16 and any value outside 0 to 15 arrive here.
            default: {
                int value3 = intValue;
                return ChatUtilsCallbacks.t(key, text, value3, (ChatContext) instance);
            }
        }
    }
}
