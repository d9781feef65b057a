package com.belrozo.videobox.confapp.meeting.confhelper;

import androidx.annotation.NonNull;

import com.belrozo.videobox.confapp.ConfAppProtos;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;
import us.zoom.proguard.ConfInstInfo;

/**
 * The meeting's settings per conference instance: the default one (the main meeting) and the one
 * shown now (the "scene": the instance the user is in, a breakout room for one).
 */
public class ZmConfMultiInstHelper {
    private static final ZmConfMultiInstHelper INSTANCE = new ZmConfMultiInstHelper();

    @NonNull
    public static ZmConfMultiInstHelper getInstance() {
        return INSTANCE;
    }

    @NonNull
    public Setting getDefaultSetting() {
        return new Setting(ConfContext2.DEFAULT_CONF_INST_TYPE);
    }

    @NonNull
    public Setting getSceneSetting() {
        return new Setting(ConfContext2.getInstance().getCurrentConfInstType());
    }

    /** The main meeting is connected. */
    public boolean isConfConnected() {
        return ConfContext2.getInstance().getDefaultConfInst().isConfConnected();
    }

    /**
     * Starts (enabled) or ends the meeting's proctoring mode (the enhanced multi-share: everyone shares a screen to the
     * host) with its share permission, on the main meeting; false when the conference refused it. The meeting then
     * reports the new context (OnProctoringModeContextChanged).
     */
    public boolean setProctoringModeContext(boolean enabled, int sharePermission) {
        ConfAppProtos.CmmProctoringModeContext context = ConfAppProtos.CmmProctoringModeContext.newBuilder()
                .setEnabled(enabled)
                .setSharePermission(sharePermission)
                .build();
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .setProctoringModeContext(Setting.info(ConfContext2.DEFAULT_CONF_INST_TYPE), context.toByteArray());
    }

    /** The proctoring mode is on in the main meeting. */
    public boolean isProctoringModeStarted() {
        ConfAppProtos.CmmProctoringModeContext context = getProctoringModeContext();
        return context != null && context.getEnabled();
    }

    /** The share permission of the running proctoring mode (0 without one). */
    public int getProctoringModeSharePermission() {
        ConfAppProtos.CmmProctoringModeContext context = getProctoringModeContext();
        return context == null ? 0 : context.getSharePermission();
    }

    private ConfAppProtos.CmmProctoringModeContext getProctoringModeContext() {
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                .getProctoringModeContext(Setting.info(ConfContext2.DEFAULT_CONF_INST_TYPE));
    }

    /** The settings of one conference instance. */
    public static class Setting {
        private final int confInstType;

        Setting(int confInstType) {
            this.confInstType = confInstType;
        }

        @NonNull
        private static ConfInstInfo info(int type) {
            return ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getConfInstInfo(type, ConfInstInfo.NO_ROOM);
        }

        /** Attendees of this instance only watch (no audio, video or list of their own). */
        public boolean isViewOnlyMeeting() {
            return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions().isViewOnlyMeeting(info(confInstType));
        }

        /** The main meeting is view-only, whichever instance this is. */
        public boolean isMainConfViewOnlyMeeting() {
            return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getConfMeetingOptions()
                    .isViewOnlyMeeting(info(ConfContext2.DEFAULT_CONF_INST_TYPE));
        }

        /** A webinar with the new breakout rooms. */
        public boolean isNewBOWebinar() {
            return isWebinar() && us.zoom.proguard.MeetingRoleHelper.isNewBOEnabled();
        }

        public boolean isWebinar() {
            IDefaultConfContext context = ConfContext2.getInstance().getConfContext(confInstType);
            return context != null && context.isWebinar();
        }
    }
}
