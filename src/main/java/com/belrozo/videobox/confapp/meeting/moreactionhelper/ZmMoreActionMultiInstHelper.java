package com.belrozo.videobox.confapp.meeting.moreactionhelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.BOController;
import us.zoom.proguard.BOSessionManager;
import us.zoom.proguard.BOConfigHelper;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfMeetingUtil;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.PollingStatus;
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

    @Nullable
    private static CmmUser myself() {
        return ConfContext2.getInstance().getUserList().getMyself();
    }

    private static boolean isHostCoHost() {
        CmmUser me = myself();
        return me != null && me.isHostCoHost();
    }

    /** "Focus mode": the meeting supports it, the user runs the meeting, outside the green room. */
    public boolean isCanShowFocsModePanel(boolean inGR, boolean focusModeSupported) {
        return focusModeSupported && !inGR && isHostCoHost();
    }

    /** "Security": the user runs the meeting and is not in a restricted role. */
    public boolean isSecurityPanelVisible(boolean restrictedRole, @Nullable CmmUser user) {
        return !restrictedRole && user != null && user.isHostCoHost();
    }

    /** "Extend meeting": a free (basic plus or pay-per-meeting) meeting's host may extend or cancel the extension. */
    public boolean isExtendMeetingPanelVisible() {
        CmmUser me = myself();
        return me != null && me.isHost()
                && (BOConfigHelper.isBasicPlusExtendEnabled() || BOConfigHelper.isPpmExtendEnabled());
    }

    /** "Live on ...": the user runs the meeting and is neither in the green room nor in a restricted role (or room). */
    public boolean isCanShowLiveOnPanel(boolean inGR, boolean restricted) {
        return !inGR && !restricted && isHostCoHost();
    }

    /** "Live stream to the event lobby": the meeting belongs to an event with a lobby and the user runs it. */
    public boolean isCanShowLiveStreamPanel() {
        return isHostCoHost() && MainboardGate.isLoaded() && isLobbyLiveStreamEnabledImpl();
    }

    /** "Polls": the meeting has polling and the user runs it, or a poll is open to the user. */
    public boolean isPollButtonVisible() {
        if (!MainboardGate.isLoaded() || !isPollingEnabledImpl()) {
            return false;
        }
        if (isHostCoHost()) {
            return true;
        }
        PollingStatus poll = ConfMeetingUtil.getPollingStatus();
        return poll != null && (poll.isStarted() || poll.isResultShared());
    }

    /** "Resources": the meeting shares resources (documents, links) beside the meeting. */
    public boolean isResourcesButtonVisible() {
        return MainboardGate.isLoaded() && isSidecarResourcesEnabledImpl();
    }

    /** "Enhanced multi-share" (proctoring) mode: the meeting supports it and the user runs the meeting. */
    public boolean canShowProctoringModePanel() {
        return isHostCoHost() && MainboardGate.isLoaded() && isProctoringModeSupportedImpl();
    }

    /** "Share camera": the meeting lets the user share a camera as content. */
    public boolean isShareCameraOn() {
        return MainboardGate.isLoaded() && isShareCameraOnImpl();
    }

    /** The more-action items that depend on the main meeting (the default conference instance). */
    @NonNull
    public Setting getDefaultSetting() {
        return new Setting(ConfContext2.DEFAULT_CONF_INST_TYPE);
    }

    /** The more-action items of one conference instance. */
    public static class Setting {
        private final int confInstType;

        Setting(int confInstType) {
            this.confInstType = confInstType;
        }

        /** "Claim host" (with the host key): the meeting has no host now. */
        public boolean canShowClaimHostRoleBtn() {
            return !hasHost();
        }

        /** "Sign in as host": the meeting has no host now. */
        public boolean canShowLoginAsHostBtn() {
            return !hasHost();
        }

        private boolean hasHost() {
            com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus status =
                    ConfContext2.getInstance().getConfStatusObj(confInstType);
            return status == null || status.hasHostinMeeting();
        }

        /** "Reclaim host": the user is the meeting's original host and someone else holds the host role. */
        public boolean isCanShowClaimHostPanel() {
            IDefaultConfContext context = ConfContext2.getInstance().getConfContext(confInstType);
            CmmUser me = ConfContext2.getInstance().getUserList(confInstType).getMyself();
            return context != null && me != null && context.getOrginalHost() && !me.isHost();
        }
    }

    private static native boolean isLobbyLiveStreamEnabledImpl();

    private static native boolean isPollingEnabledImpl();

    private static native boolean isSidecarResourcesEnabledImpl();

    private static native boolean isProctoringModeSupportedImpl();

    private static native boolean isShareCameraOnImpl();

    /** "Meeting settings" (or webinar settings): the user runs the meeting and is not in a restricted role. */
    public boolean isCanShowMeetingSettingPanel(boolean restrictedRole) {
        return !restrictedRole && isHostCoHost();
    }
}
