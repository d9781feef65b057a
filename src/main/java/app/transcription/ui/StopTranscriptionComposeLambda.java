/*
 * Binds a StopTranscriptionDialogFragment and an enabled flag to one of two static composable
 * callbacks, h for kind 0 and j otherwise, adding the Composer and the unboxed flags.
 */
package app.transcription.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.component.features.transcription.ui.dialog.StopTranscriptionDialogFragment;

public final class StopTranscriptionComposeLambda implements Function2 {
    public final int kind;
    public final StopTranscriptionDialogFragment fragment;
    public final boolean enabled;

    public StopTranscriptionComposeLambda(StopTranscriptionDialogFragment fragment, boolean enabled, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0:
                // flags must be a non-null Integer; null throws NullPointerException on unboxing
                // and another type throws ClassCastException.
                return StopTranscriptionDialogFragment.h(this.fragment, this.enabled, (Composer) composer, ((Integer) flags).intValue());
            default:
                return StopTranscriptionDialogFragment.j(this.fragment, this.enabled, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
