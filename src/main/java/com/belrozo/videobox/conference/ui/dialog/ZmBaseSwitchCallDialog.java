/*
 * Confirms leaving the current meeting to start or join another one. The caller supplies the
 * screen name, URL action, start flag and optional reminder option as fragment arguments. The
 * start flag chooses between start and join wording for the title, message and confirm button.
 * Confirming hands the values read from the arguments to the subclass's onSwitchCallAction. With
 * no activity or no arguments, an empty dialog is returned instead.
 */
package com.belrozo.videobox.conference.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;

import us.zoom.uicommon.dialog.ZmAlertDialog;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.R;

public abstract class ZmBaseSwitchCallDialog extends ZMDialogFragment {
    /**
     * Argument keys that callers use to fill the fragment Bundle read in onCreateDialog.
     */
    public static final String KEY_IS_START = "isStart";
    public static final String KEY_SCREEN_NAME = "screenName";
    public static final String KEY_URL_ACTION = "urlAction";
    public static final String KEY_REMINDER_OPTION = "ARG_REMINDER_OPTION";

    // ------------------------------------------------------------------------
    // abstract methods begin
    // ------------------------------------------------------------------------

    public abstract void onSwitchCallAction(String urlAction, String screenName, boolean isStart,@Nullable ReminderOption reminderOption);

    // ------------------------------------------------------------------------
    // abstract methods end
    // ------------------------------------------------------------------------

    public ZmBaseSwitchCallDialog() {
        // Cancelable here and again on the builder, so back or an outside tap closes without
        // switching.
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return createEmptyDialog();
        }

        // Both early returns still satisfy the non-null Dialog contract by returning an empty
        // dialog.
        Bundle args = getArguments();
        if (args == null) {
            return createEmptyDialog();
        }

        final String screenName = args.getString(KEY_SCREEN_NAME);
        final String urlAction = args.getString(KEY_URL_ACTION);
        // Defaults to false, so missing arguments give the join wording.
        final boolean isStart = args.getBoolean(KEY_IS_START, false);
        // Read under a literal key not covered by the public constants, defaulting to false when
        // absent.
        final boolean confidence = args.getBoolean("confidence", false);
        // May be null when no reminder option was passed; the callback parameter is marked
        // Nullable for this.
        final ReminderOption option = args.getParcelable(KEY_REMINDER_OPTION);

        return new ZmAlertDialog.AlertDialogBuilder(activity)
                .setTitle(isStart ? R.string.zm_alert_switch_call_start_new_meeting_title_160917
                        : R.string.zm_alert_switch_call_join_new_meeting_title_160917)
                .setMessage(isStart ? R.string.zm_alert_switch_call_start_new_meeting_message_160917
                        : R.string.zm_alert_switch_call_join_new_meeting_message_160917)
                .setCancelable(true)
                .setNegativeButton(R.string.zm_btn_cancel_160917, new DialogInterface.OnClickListener() {
                    // Cancel attaches no action of its own.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                })
                .setPositiveButton(isStart ? R.string.zm_btn_leave_start_160917 : R.string.zm_btn_leave_join_160917,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the values captured as finals when the dialog was built.
                                onSwitchCallAction(urlAction, screenName, confidence, option);
                            }
                        })
                .create();
    }
}
