package com.belrozo.videobox.confapp.meeting.confhelper;

import androidx.annotation.NonNull;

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

        public boolean isWebinar() {
            IDefaultConfContext context = ConfContext2.getInstance().getConfContext(confInstType);
            return context != null && context.isWebinar();
        }
    }
}
