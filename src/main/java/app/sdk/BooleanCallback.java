/*
 * Wraps an int, a string and a flag as a one-argument function. invoke hands them, with its
 * argument, to ZmMessengerUISink.t0 or A2 when selector is 0 or 1, and to ChatUtilsCallbacks.j for
 * any other value. The argument is cast to MessengerUIObserver or ChatContext to match the target.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.ChatContext;
import us.zoom.proguard.ChatUtilsCallbacks;
import us.zoom.proguard.MessengerUIObserver;

public final class BooleanCallback implements Function1 {
    public final int selector;
    public final int intValue;
    public final String text;
    public final boolean booleanValue;

    /**
     * Selector is the last parameter here and is not range-checked. Values 0 and 1 reach the
     * messenger sink; any other value takes the chat path.
     */
    public BooleanCallback(int intValue, String text, boolean booleanValue, int selector) {
        this.selector = selector;
        this.intValue = intValue;
        this.text = text;
        this.booleanValue = booleanValue;
    }

    // selector == 1
    public BooleanCallback(boolean booleanValue, int intValue, String text) {
        this.selector = 1;
        this.booleanValue = booleanValue;
        this.intValue = intValue;
        this.text = text;
    }

    @Override
    public final Object invoke(Object instance) {
        switch (selector) {
            case 0: {
                boolean value = booleanValue;
                return ZmMessengerUISink.t0(intValue, text, value, (MessengerUIObserver) instance);
            }
            case 1: {
                String text2 = text;
                boolean value3 = booleanValue;
                return ZmMessengerUISink.A2(intValue, text2, value3, (MessengerUIObserver) instance);
            }
            // Any selector other than 0 or 1 lands here, and instance must be a ChatContext or the
            // cast throws.
            default: {
                boolean value2 = booleanValue;
                return ChatUtilsCallbacks.j(intValue, text, value2, (ChatContext) instance);
            }
        }
    }
}
