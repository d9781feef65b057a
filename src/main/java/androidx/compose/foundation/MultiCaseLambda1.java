package androidx.compose.foundation;

import android.content.Context;

import androidx.compose.foundation.interaction.Interaction;
import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

// One-argument lambda shared by several call sites; kind selects the captured call.
public final class MultiCaseLambda1 implements Function1 {
    public final int kind;

    public final Object first;

    public final Object second;

    public MultiCaseLambda1(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Each case casts first, second and the argument to the types its target expects. A kind
        // paired with other types compiles, but invoke then throws ClassCastException.
        int i = this.kind;
        Object first = this.first;
        Object second = this.second;
        switch (i) {
            case 0:
                return AndroidExternalSurface_androidKt.a((Function1) first, (AndroidExternalSurfaceState) second, (Context) argument);
            case 1:
                return MarqueeModifierNode.b((Placeable) first, (MarqueeModifierNode) second, (Placeable.PlacementScope) argument);
            case 2:
                return BorderModifierNode.d((Path) first, (Brush) second, (ContentDrawScope) argument);
            case 3:
                return BorderModifierNode.b((Outline.Generic) first, (Brush) second, (ContentDrawScope) argument);
            default:
                // Every kind other than 0 to 3 lands here and treats the argument as a Throwable.
                return FocusableNode.b((MutableInteractionSource) first, (Interaction) second, (Throwable) argument);
        }
    }
}
