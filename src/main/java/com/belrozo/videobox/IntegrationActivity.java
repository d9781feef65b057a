package com.belrozo.videobox;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.meeting.premeeting.ReminderOption;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;

/**
 * Carries out what the user decided about a call or a reminder outside the meeting screens (answer or
 * decline another meeting's call, join a reminded meeting) through the main app's native core. As an
 * activity it is the target notifications start; it shows nothing and closes at once.
 */
public class IntegrationActivity extends ZMActivity {
    private static final String TAG = "IntegrationActivity";

    /** Answers the call: the user joins the calling meeting. */
    public static boolean acceptNewIncomingCall(@NonNull Context context, @NonNull PTAppProtos.InvitationItem invitation) {
        boolean ret = ZmPTApp.getInstance().getConfApp().acceptVideoCall(invitation.toByteArray());
        Logger2.info(TAG, "acceptNewIncomingCall " + invitation.getMeetingNumber() + ": " + ret);
        return ret;
    }

    /** Declines the call. */
    public static boolean declineNewIncomingCall(@NonNull Context context, @NonNull PTAppProtos.InvitationItem invitation) {
        boolean ret = ZmPTApp.getInstance().getConfApp().declineVideoCall(invitation.toByteArray());
        Logger2.info(TAG, "declineNewIncomingCall " + invitation.getMeetingNumber() + ": " + ret);
        return ret;
    }

    /** Joins the meeting of a reminder with the audio and video choices the reminder carries. */
    public static boolean startReminderMeeting(@NonNull ReminderOption option) {
        boolean ret = ZmPTApp.getInstance().getConfApp().joinMeetingFromReminder(
                option.getReallyMeetingNumber(), option.isAudioOff(), option.isVideoOff());
        Logger2.info(TAG, "startReminderMeeting " + option.getReallyMeetingNumber() + ": " + ret);
        return ret;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate: action=" + getIntent().getAction());
        finish();
    }
}
