/*
 * Binds a TranscriptionBottomSheetFragment to one of two composable bodies, picked by kind, and
 * runs that body when Compose calls invoke with a Composer and an Integer.
 */
package app.transcription.bindings;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.component.features.transcription.ui.fragment.TranscriptionBottomSheetFragment;

public final class TranscriptionSheetComposable implements Function2 {

    // Selects which composable body invoke() runs.
    public final int kind;

    /**
     * Fragment passed as the first argument to whichever fragment function kind selects.
     */
    public final TranscriptionBottomSheetFragment fragment;

    /**
     * Parameter order is (fragment, kind).
     */
    public TranscriptionSheetComposable(TranscriptionBottomSheetFragment transcriptionBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = transcriptionBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        // A null changedArg throws NullPointerException here during unboxing.
        int intValue = ((Integer) changedArg).intValue();
        TranscriptionBottomSheetFragment transcriptionBottomSheetFragment = this.fragment;
        // Only kind 0 selects invokeHostContent, and any other value, such as 1 or -1, selects
        // invokeSheetBody.
        switch (kind) {
            case 0:
                return TranscriptionBottomSheetFragment.invokeHostContent(transcriptionBottomSheetFragment, composer, intValue);
            default:
                return TranscriptionBottomSheetFragment.invokeSheetBody(transcriptionBottomSheetFragment, composer, intValue);
        }
    }
}
