package com.belrozo.videobox.confapp.meeting.plist;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.ConfContext2;

/**
 * The conference instances the participant list works on: the default one (the main meeting) and the
 * one shown now (the "scene": the instance the user is in).
 */
public class ZmPListMultiInstHelper {
    private static final ZmPListMultiInstHelper INSTANCE = new ZmPListMultiInstHelper();

    @NonNull
    public static ZmPListMultiInstHelper getInstance() {
        return INSTANCE;
    }

    public int getSceneConfInstType() {
        return ConfContext2.getInstance().getCurrentConfInstType();
    }

    @NonNull
    public IDefaultConfInst getDefaultSettings() {
        return ConfContext2.getInstance().getDefaultConfInst();
    }

    @NonNull
    public IDefaultConfInst getSettingsByScene() {
        return ConfContext2.getInstance().getConfInst(getSceneConfInstType());
    }

    /** Removes the participant from the meeting shown now. */
    public boolean sendUserExpelCmd(long userId) {
        return getSettingsByScene().sendUserExpelCmd(userId);
    }

    /**
     * The participant's local time as the core formats it for the list, "-1" when it is not known;
     * asking also keeps the core updating it (onLocalTimeUpdate).
     */
    @NonNull
    public String getLocalTimeString(long userNodeId) {
        String time = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getMeetingActions().renewUpdaterAndGetLocalTime(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo(), userNodeId);
        return time == null ? "-1" : time;
    }

    /** Takes the host role back (the meeting's original host). */
    public boolean claimHost() {
        return us.zoom.proguard.ConfMeetingUtil.reclaimHost();
    }

    /** Makes the participant the host of the meeting shown now. */
    public boolean sendUserPassHostCmd(long userId) {
        return getSettingsByScene().sendUserPassHostCmd(userId);
    }

    /** Makes the participant a co-host of the meeting shown now. */
    public boolean sendAssignCoHostCmd(long userId) {
        return getSettingsByScene().sendAssignCoHostCmd(userId);
    }
}
