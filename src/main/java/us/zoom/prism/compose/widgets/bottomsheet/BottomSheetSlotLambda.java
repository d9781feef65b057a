/*
 * Adapts one stored state object into a Compose Function2. Kind 0 renders modal bottom sheet
 * content from a BottomSheetVariations, and any other kind renders preview content driven by a
 * MutableState.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function2;

public final class BottomSheetSlotLambda implements Function2 {
    public final Object state;        // BottomSheetVariations or MutableState
    public final int kind;

    /**
     * The runtime type of state must match kind, because invoke casts it without checking.
     */
    public BottomSheetSlotLambda(Object state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer c = (Composer) composer;
        int flags = (Integer) changed;

        if (kind == 0) {
            return ZMPrismBottomSheetKt.showModalBottomSheetContent((BottomSheetVariations) state, c, flags);
        } else {
            return ZMPrismBottomSheetKt.showModalBottomSheetPreviewContent((MutableState) state, c, flags);
        }
    }
}
