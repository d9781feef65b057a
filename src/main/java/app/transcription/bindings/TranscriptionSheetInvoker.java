/*
 * Wraps a TranscriptionBottomSheetFragment as a no-argument callback that either dismisses the
 * sheet or handles a stop click.
 */
package app.transcription.bindings;

import kotlin.jvm.functions.Function0;

import us.zoom.component.features.transcription.ui.fragment.TranscriptionBottomSheetFragment;

public final class TranscriptionSheetInvoker implements Function0 {

    // Selects which fragment callback invoke() runs.
    public final int kind;

    /**
     * Fragment passed to the selected callback.
     */
    public final TranscriptionBottomSheetFragment fragment;

    public TranscriptionSheetInvoker(TranscriptionBottomSheetFragment transcriptionBottomSheetFragment, int kind) {
        this.kind = kind;
        this.fragment = transcriptionBottomSheetFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        TranscriptionBottomSheetFragment transcriptionBottomSheetFragment = this.fragment;
        // Kind 0 runs invokeDismissSheet, and every other value runs invokeOnStopClicked.
        switch (kind) {
            case 0:
                return TranscriptionBottomSheetFragment.invokeDismissSheet(transcriptionBottomSheetFragment);
            default:
                return TranscriptionBottomSheetFragment.invokeOnStopClicked(transcriptionBottomSheetFragment);
        }
    }
}
