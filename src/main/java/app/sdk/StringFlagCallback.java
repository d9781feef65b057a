/*
 * Pairs a text with a flag as a one-argument function. For selectors 0 to 3, invoke passes both,
 * with its argument cast to MessengerUIObserver, to a ZmMessengerUISink method. For any other
 * value it calls MentionsContext.MessageFilter.c with the flag first and the argument cast to
 * ZoomMessage, so such an instance is applied to messages instead of observers.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerUIObserver;
import us.zoom.zimmsg.mentions.MentionsContext;
import us.zoom.zmsg.ptapp.jnibean.ZoomMessage;

public final class StringFlagCallback implements Function1 {
    public final int selector;
    public final String text;
    public final boolean booleanValue;

    /**
     * The selector comes first and is not checked. Any value outside 0 to 3 ends up in the
     * message-filter branch.
     */
    public StringFlagCallback(int selector, String text, boolean booleanValue) {
        this.selector = selector;
        this.text = text;
        this.booleanValue = booleanValue;
    }

    // selector == 4
    public StringFlagCallback(boolean booleanValue, String text) {
        this.selector = 4;
        this.booleanValue = booleanValue;
        this.text = text;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (selector) {
            case 0: {
                boolean flag = booleanValue;
                return ZmMessengerUISink.J(text, flag, (MessengerUIObserver) instance);
            }
            case 1: {
                boolean flag2 = booleanValue;
                return ZmMessengerUISink.L1(text, flag2, (MessengerUIObserver) instance);
            }
            case 2: {
                boolean flag3 = booleanValue;
                return ZmMessengerUISink.W0(text, flag3, (MessengerUIObserver) instance);
            }
            case 3: {
                boolean flag4 = booleanValue;
                return ZmMessengerUISink.b2(text, flag4, (MessengerUIObserver) instance);
            }
            // Flag and text swap places here compared with the messenger branches. Instance must
            // be a ZoomMessage or the cast throws ClassCastException.
            default: {
                String str = text;
                ZoomMessage message = (ZoomMessage) instance;
                return MentionsContext.MessageFilter.c(booleanValue, str, message);
            }
        }
    }
}
