/*
 * Function0 over a StopTranscriptionDialogFragment that forwards to its static i for kind 0 and to
 * f for any other kind, returning the callee's result unchanged.
 */
package app.transcription.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.component.features.transcription.ui.dialog.StopTranscriptionDialogFragment;

public final class StopTranscriptionFunction0 implements Function0 {
    public final int kind;
    public final StopTranscriptionDialogFragment fragment;

    public StopTranscriptionFunction0(StopTranscriptionDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return StopTranscriptionDialogFragment.i(this.fragment);
            default:
                return StopTranscriptionDialogFragment.f(this.fragment);
        }
    }
}
