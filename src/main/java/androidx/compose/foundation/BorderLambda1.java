/*
 * Adapts two unrelated calls to Kotlin's one-argument function interface. The Brush constructor
 * sets kind 0, so invoke passes the captured brush, both longs and the draw style, plus the
 * incoming ContentDrawScope, to BorderKt.a. The String constructor sets kind 1, so invoke hands
 * both strings, both longs and the incoming MessengerUIObserver to
 * ZmMessengerUISink.readReceiptCountUpdate.
 */
package androidx.compose.foundation;

import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawStyle;

import kotlin.jvm.functions.Function1;

import us.zoom.component.sdk.messagesdk.sink.message.ZmMessengerUISink;
import us.zoom.proguard.MessengerUIObserver;

// Draws a border (kind 0) or forwards two strings and two longs to the messenger sink (kind 1).
public final class BorderLambda1 implements Function1 {
    /**
     * Holds a Brush for kind 0 but a String for kind 1, and style likewise holds a DrawStyle or a
     * String; invoke casts both by kind.
     */
    public final Object brush;
    public final Object style;
    public final long left;
    public final long right;

    public final int kind;

    public BorderLambda1(String text, String otherText, long left, long right) {
        this.kind = 1;
        this.brush = text;
        this.style = otherText;
        this.left = left;
        this.right = right;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object object) {
        // Only the two constructors set kind, so it is always 0 or 1, and every value other than 0
        // takes the messenger branch.
        switch (this.kind) {
            case 0:
                return BorderKt.a((Brush) this.brush, this.left, this.right, (DrawStyle) this.style, (ContentDrawScope) object);

            default:
                return ZmMessengerUISink.readReceiptCountUpdate((String)this.brush, (String)this.style, this.left, this.right, (MessengerUIObserver)object);
        }
    }

    public BorderLambda1(Brush brush, long left, long right, DrawStyle drawStyle) {
        this.kind = 0;
        this.brush = brush;
        this.left = left;
        this.right = right;
        this.style = drawStyle;
    }
}
