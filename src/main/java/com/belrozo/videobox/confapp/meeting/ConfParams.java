package com.belrozo.videobox.confapp.meeting;

import androidx.annotation.NonNull;

import us.zoom.proguard.MeetingConfigHelper;
import us.zoom.proguard.ParamsList;

/**
 * The options the meeting screen was started with that turn parts of it off (the SDK host app's start parameters):
 * the meeting bars read them when they refresh. A default instance turns nothing off.
 */
public class ConfParams {
    private final boolean leaveButtonDisabled;

    public ConfParams() {
        this(false);
    }

    public ConfParams(boolean leaveButtonDisabled) {
        this.leaveButtonDisabled = leaveButtonDisabled;
    }

    /** The top bar shows no leave / end button (the host app ends the meeting itself). */
    public boolean isLeaveButtonDisabled() {
        return leaveButtonDisabled;
    }

    /** Set from the core's parameters of this meeting (parseFromParamsList). */
    private boolean disconnectAudioDisabled;

    /** Reads the options the core keeps for this meeting, under the host app's "sdk_" keys. */
    public void parseFromParamsList(@NonNull ParamsList params) {
        disconnectAudioDisabled = params.getBoolean(MeetingConfigHelper.KEY_HIDE_DISCONNECT_AUDIO, false);
    }

    /** Placeholder: no option in the tree turns the top bar's switch-camera button off, so it never is. */
    public boolean isSwitchCameraButtonDisabled() {
        return false;
    }

    /** The meeting or the host app turns disconnecting audio off (the "sdk_hide_disconnect_audio" option). */
    public boolean isDisconnectAudioDisabled() {
        return disconnectAudioDisabled || MeetingConfigHelper.getInstance().isDisconnectAudioHidden();
    }
}
