/*
 * Function0 bound to a RequestReceivedDialogFragment that calls its static g for kind 0 and f for
 * every other kind, returning that call's result.
 */
package app.transcription.ui;

import kotlin.jvm.functions.Function0;

import us.zoom.component.features.transcription.ui.dialog.RequestReceivedDialogFragment;

public final class RequestReceivedFunction0 implements Function0 {
    public final int kind;
    public final RequestReceivedDialogFragment fragment;

    public RequestReceivedFunction0(RequestReceivedDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // kind is final, so every invoke on one instance takes the same branch.
        switch (kind) {
            case 0:
                return RequestReceivedDialogFragment.g(this.fragment);
            default:
                return RequestReceivedDialogFragment.f(this.fragment);
        }
    }
}
