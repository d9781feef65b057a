/*
 * Stateless one-argument function that routes its argument to one of nine static targets in image,
 * magnifier, external surface, border, overscroll, progress semantics and scroll state code,
 * chosen by case number.
 */
package androidx.compose.foundation;

import android.content.Context;
import android.view.SurfaceView;
import android.view.TextureView;

import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import kotlin.jvm.functions.Function1;

// Forwards the argument to one of several stateless lambda bodies, chosen by p.
public final class u implements Function1 {
    public final int p;

    public u(int kind) {
        this.p = kind;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object argument) {
        // Each branch casts the argument to its own type, so an argument of the wrong kind, such
        // as a TextureView passed with kind 2, throws ClassCastException.
        switch (this.p) {
            case 0:
                return ImageKt$Image$1$1.a((Placeable.PlacementScope) argument);
            case 1:
                return MagnifierNode$onAttach$1.a((Long) argument);
            case 2:
                return AndroidExternalSurface_androidKt.b((SurfaceView) argument);
            case 3:
                return AndroidExternalSurface_androidKt.c((Context) argument);
            case 4:
                return AndroidExternalSurface_androidKt.f((TextureView) argument);
            case 5:
                return BorderKt.b((ContentDrawScope) argument);
            case 6:
                return OverscrollKt.a((CompositionLocalAccessorScope) argument);
            case 7:
                return ProgressSemanticsKt.b((SemanticsPropertyReceiver) argument);
            default:
                // Kind 8 and every other unlisted value land here and need an Integer argument.
                return ScrollState.c((Integer) argument);
        }
    }
}
