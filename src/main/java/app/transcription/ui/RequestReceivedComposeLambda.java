/*
 * Holds a request id, a RequestReceivedDialogFragment and an enabled flag for one of two static
 * composable callbacks. kind 0 calls i and every other kind calls j. Each call gets the stored
 * values followed by the Composer and the unboxed flags.
 */
package app.transcription.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

import us.zoom.component.features.transcription.ui.dialog.RequestReceivedDialogFragment;

public final class RequestReceivedComposeLambda implements Function2 {
    public final int kind;
    public final String requestId;
    public final RequestReceivedDialogFragment fragment;
    public final boolean enabled;

    public RequestReceivedComposeLambda(String requestId, RequestReceivedDialogFragment fragment, boolean enabled, int kind) {
        this.kind = kind;
        this.requestId = requestId;
        this.fragment = fragment;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (kind) {
            case 0:
                // A null or non-Integer flags argument fails at unboxing or at the cast before the
                // callback runs.
                return RequestReceivedDialogFragment.i(this.requestId, this.fragment, this.enabled, (Composer) composer, ((Integer) flags).intValue());
            default:
                return RequestReceivedDialogFragment.j(this.requestId, this.fragment, this.enabled, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
