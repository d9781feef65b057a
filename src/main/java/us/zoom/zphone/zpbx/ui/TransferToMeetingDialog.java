package us.zoom.zphone.zpbx.ui;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.prism.dialog.ZMPrismAlertDialogBuilder;
import us.zoom.videomeetings.R;

/** While a meeting runs, asks whether the call moves to a new meeting or into the running one; the screen does it. */
public class TransferToMeetingDialog {

    /** The in-call screen that moves the call. */
    public interface ActionType {
        void onNewMeeting(String callId);

        void onMergeIntoMeeting(@Nullable String callId);
    }

    public static void show(@NonNull Activity activity, @Nullable String callId) {
        if (!(activity instanceof ActionType)) {
            return;
        }
        ActionType screen = (ActionType) activity;
        new ZMPrismAlertDialogBuilder(activity)
                .setTitle(R.string.zm_sip_transfer_to_meeting_title)
                .setPositiveButton(R.string.zm_sip_transfer_to_new_meeting, (dialog, which) -> screen.onNewMeeting(callId))
                .setNeutralButton(R.string.zm_sip_merge_into_running_meeting, (dialog, which) -> screen.onMergeIntoMeeting(callId))
                .setNegativeButton(R.string.zm_btn_cancel, null)
                .show();
    }
}
