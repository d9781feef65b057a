package com.belrozo.videobox.confapp.meeting.plist;

import androidx.annotation.NonNull;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfInst;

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
}
