/*
 * Wraps one state holder as a no-argument Function0 whose invoke performs a bottom-sheet state
 * action chosen by kind. It either toggles or resets a boolean MutableState, or reads the sheet
 * value from a BottomSheetScaffoldState.
 */
package us.zoom.prism.compose.widgets.bottomsheet;

import androidx.compose.material3.BottomSheetScaffoldState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class BottomSheetStateLambda implements Function0 {
    public final Object stateHolder;
    public final int kind;

    public BottomSheetStateLambda(Object stateHolder, int kind) {
        this.stateHolder = stateHolder;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ZMPrismBottomSheetKt.toggleBooleanAction((MutableState) stateHolder);
            case 1:
                return ZMPrismBottomSheetKt.resetBooleanStateAction((MutableState) stateHolder);
            case 2:
            // Kind 2 and every unlisted value fall through to the sheet-value read, so stateHolder
            // must then be a BottomSheetScaffoldState.
            default:
                return ZMPrismBottomSheetKt$ZMStandardBottomSheet$1$1.getSheetValue(
                    (BottomSheetScaffoldState) stateHolder
                );
        }
    }
}
