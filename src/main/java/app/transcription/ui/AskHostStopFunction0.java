/*
 * Wraps two no-argument callbacks of AskHostStopDialogFragment as one Function0 bound to a
 * fragment; kind 0 calls f and every other kind calls i, returning that result unchanged.
 */
package app.transcription.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.component.features.transcription.ui.dialog.AskHostStopDialogFragment;

public final class AskHostStopFunction0 implements Function0 {
    public final int kind;
    public final AskHostStopDialogFragment fragment;

    public AskHostStopFunction0(AskHostStopDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AskHostStopDialogFragment.f(this.fragment);
            default:
                return AskHostStopDialogFragment.i(this.fragment);
        }
    }
}
