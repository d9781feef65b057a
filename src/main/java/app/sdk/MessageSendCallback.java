/*
 * Freezes nineteen arguments for a single call to ZmMessengerUISink.N3 and exposes them as a
 * one-argument function. invoke appends its argument, cast to MessengerUIObserver, as the
 * twentieth parameter. There is no selector, so every instance makes the same call with the values
 * it was built with. A non-observer argument throws ClassCastException.
 */
package app.sdk;

import java.util.List;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerUIObserver;

public final class MessageSendCallback implements Function1 {
    public final String key;
    public final long longValue1;
    public final int intValue3;
    public final boolean booleanValue2;
    public final long longValue2;
    public final long longValue3;
    public final boolean booleanValue1;
    public final List items;
    public final boolean booleanValue0;
    public final long longValue0;
    public final String text0;
    public final String text1;
    public final int intValue2;
    public final String text2;
    public final int intValue1;
    public final int intValue0;
    public final boolean booleanValue3;
    public final String text;
    public final long longValue4;

    /**
     * The parameter order matches the order in which invoke passes the values to N3. The field
     * declaration order above is unrelated; only this constructor and that call must agree.
     * Numbered suffixes count up per type in order of appearance, with text unnumbered ahead of
     * text0; for example, longValue0 is the fifth argument and longValue4 the twelfth.
     */
    public MessageSendCallback(String key, String text, String text0, boolean booleanValue0, long longValue0, String text1, int intValue0, long longValue1, long longValue2, long longValue3, String text2, long longValue4, boolean booleanValue1, int intValue1, boolean booleanValue2, List items, int intValue2, boolean booleanValue3, int intValue3) {
        this.key = key;
        this.text = text;
        this.text0 = text0;
        this.booleanValue0 = booleanValue0;
        this.longValue0 = longValue0;
        this.text1 = text1;
        this.intValue0 = intValue0;
        this.longValue1 = longValue1;
        this.longValue2 = longValue2;
        this.longValue3 = longValue3;
        this.text2 = text2;
        this.longValue4 = longValue4;
        this.booleanValue1 = booleanValue1;
        this.intValue1 = intValue1;
        this.booleanValue2 = booleanValue2;
        this.items = items;
        this.intValue2 = intValue2;
        this.booleanValue3 = booleanValue3;
        this.intValue3 = intValue3;
    }

    @Override
    public final Object invoke(Object instance) {
        int value = intValue3;
        // Swapping two values of the same type, such as two of the five longs or two of the four
        // ints, still compiles but changes what N3 receives. Any edit here must keep the order
        // aligned with the constructor.
        return ZmMessengerUISink.N3(key, text, text0, booleanValue0, longValue0, text1, intValue0, longValue1, longValue2, longValue3, text2, longValue4, booleanValue1, intValue1, booleanValue2, items, intValue2, booleanValue3, value, (MessengerUIObserver) instance);
    }
}
