/*
 * Wraps two static composable callbacks of AskHostStopDialogFragment as one Function2, choosing g
 * for kind 0 and h for any other kind.
 */
package app.transcription.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.component.features.transcription.ui.dialog.AskHostStopDialogFragment;

public final class AskHostStopComposeLambda implements Function2 {
    public final int kind;
    public final AskHostStopDialogFragment fragment;

    public AskHostStopComposeLambda(AskHostStopDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0:
                // flags must be a non-null Integer: unboxing null throws NullPointerException, and
                // any other type throws ClassCastException.
                return AskHostStopDialogFragment.g(this.fragment, (Composer) composer, ((Integer) flags).intValue());
            default:
                return AskHostStopDialogFragment.h(this.fragment, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
