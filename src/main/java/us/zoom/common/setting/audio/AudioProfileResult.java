package us.zoom.common.setting.audio;

import androidx.annotation.Keep;

/** The microphone mode the native audio settings report, and whether the account forces it. */
@Keep
public class AudioProfileResult {

    private final int microphone_mode;
    private final boolean is_mandatory;

    public AudioProfileResult(int microphoneMode, boolean isMandatory) {
        this.microphone_mode = microphoneMode;
        this.is_mandatory = isMandatory;
    }

    public int getMicrophone_mode() {
        return microphone_mode;
    }

    /** True when the account's policy fixes the mode, so the user may not change it. */
    public boolean isIs_mandatory() {
        return is_mandatory;
    }
}
