/*
 * Pairs two captured objects with a kind code and acts as a one-argument callback. Kind 0 treats
 * the argument as a Lifecycle.Event for a Listener and its AccessibilityManager. Kinds 1 and 2 are
 * draw callbacks that pair an Outline or a Shape with a ColorProducer.
 */
package androidx.compose.material3.internal;

import android.view.accessibility.AccessibilityManager;

import androidx.compose.ui.draw.CacheDrawScope;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

public final class b_2 implements Function1 {
    public final int p;
    public final Object B;
    public final Object G;

    public b_2(int kind, Object first, Object second) {
        this.p = kind;
        this.B = first;
        this.G = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object arg) {
        // The captured fields are plain Objects, so each branch casts them. If the kind and the
        // objects do not match, the ClassCastException appears only when the callback is invoked,
        // not at construction.
        switch (this.p) {
            case 0:
                Lifecycle.Event event = (Lifecycle.Event) arg;
                return AccessibilityServiceStateProvider_androidKt.e((Listener) this.B, (AccessibilityManager) this.G, event);
            case 1:
                return TextFieldImplKt.r((Outline) this.B, (ColorProducer) this.G, (DrawScope) arg);
            default:
                return TextFieldImplKt.b((Shape) this.B, (ColorProducer) this.G, (CacheDrawScope) arg);
        }
    }
}
