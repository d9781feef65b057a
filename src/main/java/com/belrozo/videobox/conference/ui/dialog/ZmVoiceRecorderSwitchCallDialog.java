/*
 * Implements the switch-call action: it finishes the current activity, leaves the current
 * conference, and then either starts the reminder meeting or joins the given URL. A reminder
 * option, when present, takes priority over the URL.
 */
package com.belrozo.videobox.conference.ui.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.belrozo.videobox.IntegrationActivity;
import com.belrozo.videobox.JoinByURLActivity;
import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;

import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.Logger2;

public class ZmVoiceRecorderSwitchCallDialog extends ZmBaseSwitchCallDialog {

    private static final String TAG = "ZmVoiceRecorderSwitchCallDialog";

    @Override
    public void onSwitchCallAction(String urlAction, String screenName, boolean confidence, @Nullable ReminderOption reminderOption) {
        Logger2.info(TAG, "switchCall() called with: urlAction = [" + urlAction + "], screenName = [" + screenName + "]" + ", confidence = [" + confidence + "], reminderOption = [" + reminderOption + "]");
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // The activity is finished before the switch, so the join below uses the application
        // context, which outlives the activity.
        activity.finish();

        ConfContext2.getInstance().getCurrentConfInst().leaveConference();
        if (reminderOption != null) {
            IntegrationActivity.startReminderMeeting(reminderOption);
        } else {
            JoinByURLActivity.switchCallTo(activity.getApplicationContext(), urlAction, screenName, confidence);
        }
    }

}
