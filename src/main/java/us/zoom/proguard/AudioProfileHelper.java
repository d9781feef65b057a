package us.zoom.proguard;

import androidx.annotation.Nullable;

import us.zoom.common.setting.audio.AudioProfileResult;
import us.zoom.common.setting.audio.AudioSettingHelper;

/**
 * The meeting's microphone mode (audio profile: 1, 2 or 4, as AudioSettingHelper sets them) as the meeting
 * settings show it, and whether the user may change it there.
 */
public class AudioProfileHelper {
    /** The mode the settings show when the native audio settings report none. */
    public static final int DEFAULT_AUDIO_PROFILE = 1;

    public static int getCurAudioProfileType() {
        AudioProfileResult result = AudioSettingHelper.getInstance().getMicrophoneModes();
        return result == null ? DEFAULT_AUDIO_PROFILE : result.getMicrophone_mode();
    }

    /** The audio (microphone mode) settings are offered: the native settings report a mode the account does not fix. */
    public static boolean canShowAudioSetting() {
        AudioProfileResult result = AudioSettingHelper.getInstance().getMicrophoneModes();
        return result != null && !result.isIs_mandatory();
    }
}
