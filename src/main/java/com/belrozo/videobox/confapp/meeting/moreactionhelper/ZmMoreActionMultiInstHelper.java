package com.belrozo.videobox.confapp.meeting.moreactionhelper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.CmmUser;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BOController;
import us.zoom.proguard.BOSessionManager;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.MeetingRoleHelper;

/**
 * Which items the meeting's "more" actions offer the user in the conference instance the user is in.
 */
public class ZmMoreActionMultiInstHelper {
    /** The new breakout rooms' session status while the rooms are open. */
    private static final int BO_STATUS_OPEN = 2;

    private static final ZmMoreActionMultiInstHelper INSTANCE = new ZmMoreActionMultiInstHelper();

    private ZmMoreActionMultiInstHelper() {
    }

    @NonNull
    public static ZmMoreActionMultiInstHelper getInstance() {
        return INSTANCE;
    }

    /** "End all rooms": the breakout rooms are open and the user runs them. */
    public boolean isCanShowEndAllBOPanel() {
        if (MeetingRoleHelper.isNewBOEnabled()) {
            return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getBOControlApi().canControlBO()
                    && BOController.getInstance().getBOStatus() == BO_STATUS_OPEN;
        }
        CmmUser me = ConfContext2.getInstance().getUserList().getMyself();
        return me != null && (me.isHostCoHost() || me.isBOModerator()) && BOSessionManager.isBOStarted();
    }
}
