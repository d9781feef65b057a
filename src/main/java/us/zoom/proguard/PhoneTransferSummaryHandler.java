/*
 * Keeps at most one summary dialog per activity. show records the call's id and opens a dialog
 * with the summary that came with the call. updateSummary opens the dialog again with new text
 * only while the current one is still showing and belongs to that call.
 */
package us.zoom.proguard;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.dialog.DialogListeners;
import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.prism.dialog.ZMPrismDialog;
import us.zoom.videomeetings.R;
import us.zoom.zphone.server.SipCallInfo;

/** Shows the summary that came with a transferred call; the summary the AI Companion sends later replaces it. */
public class PhoneTransferSummaryHandler {
    @NonNull
    private final Activity activity;
    @Nullable
    private ZMPrismDialog dialog;
    @Nullable
    private String shownCallId;

    public PhoneTransferSummaryHandler(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void show(@NonNull SipCallInfo call) {
        // The id is stored before the dialog opens so that updateSummary can match later summaries
        // against this call.
        shownCallId = call.getCallId();
        showSummary(call.getTransferSummary());
    }

    /** The summary of the call shown now, as it arrived. */
    public void updateSummary(@Nullable String callId, @Nullable String summary) {
        // A summary for another call, or one that arrives after the dialog was closed, is dropped
        // rather than opening a dialog.
        if (dialog != null && dialog.isShowing() && StringUtils.isSameString(callId, shownCallId)) {
            showSummary(summary);
        }
    }

    private void showSummary(@Nullable String summary) {
        // Each display dismisses the previous dialog before building a new one, so dialogs never
        // stack.
        if (dialog != null) {
            dialog.dismiss();
        }
        // A null summary is shown as an empty message.
        dialog = new ZMPrismAlertDialogBuilder(activity)
                .setTitle(activity.getString(R.string.zm_pbx_call_summary_history_view_summary_611081))
                .setMessage(summary == null ? "" : summary)
                .setPositiveButton(R.string.zm_btn_ok, (DialogListeners.OnDialogClickListener) null)
                .show();
    }
}
