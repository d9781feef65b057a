/*
 * Captures a string and renders it through Compose, as a bottom sheet title for kind 0 or as a
 * navigation icon for any other kind, passing the Composer and change flags through.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BottomSheetTitleLambda implements Function2 {
    public final String text;
    public final int kind;

    public BottomSheetTitleLambda(String text, int kind) {
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;

        if (kind == 0) {
            return ZMPrismBottomSheetKt.showBottomSheetTitle(text, c, flags);
        } else {
            return ZMPrismBottomSheetKt.showNavigationIcon(text, c, flags);
        }
    }
}
