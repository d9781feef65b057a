package com.belrozo.videobox.confapp.meeting;

import us.zoom.proguard.MeetingConfigHelper;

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

    /** The host app turns disconnecting audio off (its "sdk_hide_disconnect_audio" option). */
    public boolean isDisconnectAudioDisabled() {
        return MeetingConfigHelper.getInstance().isDisconnectAudioHidden();
    }
}
