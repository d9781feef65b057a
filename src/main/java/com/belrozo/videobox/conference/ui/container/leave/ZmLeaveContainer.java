package com.belrozo.videobox.conference.ui.container.leave;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.Logger2;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.videomeetings.R;
import us.zoom.videomeetings.databinding.ZmNormalLeavePanelBinding;

/**
 * The leave options of the meeting screen, shown in the screen's leave host view (zm_normal_leave_panel): the host can
 * end the meeting for everyone or leave it, others can leave it. A choice is handed to the core (the meeting screen
 * closes when the core reports the meeting gone); the panel then hides.
 */
public class ZmLeaveContainer {
    private static final String TAG = "ZmLeaveContainer";

    @NonNull
    private final ViewGroup host;
    @Nullable
    private ZmNormalLeavePanelBinding panel;

    public ZmLeaveContainer(@NonNull ViewGroup host) {
        this.host = host;
    }

    public void show(@NonNull ZMActivity activity) {
        if (panel == null) {
            panel = ZmNormalLeavePanelBinding.inflate(LayoutInflater.from(activity), host, true);
            panel.btnEndMeeting.setText(R.string.zm_btn_end_meeting);
            panel.btnLeaveMeeting.setText(R.string.zm_btn_leave_meeting);
            panel.btnEndMeeting.setOnClickListener(v -> endMeeting());
            panel.btnLeaveMeeting.setOnClickListener(v -> leaveMeeting());
            panel.endWebinarAttendeesLayout.setVisibility(View.GONE);
            panel.endWebinarForSimuliveLayout.setVisibility(View.GONE);
            panel.btnLeaveWithCall.setVisibility(View.GONE);
        }
        boolean isHost = BOConfigHelper.isMyselfHost();
        panel.endMeetingLayout.setVisibility(isHost ? View.VISIBLE : View.GONE);
        panel.btnEndMeeting.setVisibility(isHost ? View.VISIBLE : View.GONE);
        panel.getRoot().setVisibility(View.VISIBLE);
        host.setVisibility(View.VISIBLE);
    }

    public boolean isShowing() {
        return panel != null && panel.getRoot().getVisibility() == View.VISIBLE && host.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        if (panel != null) {
            panel.getRoot().setVisibility(View.GONE);
        }
    }

    private void endMeeting() {
        boolean ret = ConfContext2.getInstance().getCurrentConfInst().endConference();
        Logger2.info(TAG, "endMeeting: " + ret);
        hide();
    }

    private void leaveMeeting() {
        ConfMeetingUtil.leaveMeeting();
        hide();
    }
}
