package us.zoom.proguard;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.storage.PreferenceUtil;

/**
 * The user's auto-connect audio choice (Settings > Meetings), read by the join flow when a meeting's audio
 * starts: 0 off, 1 Wi-Fi or cellular data, 2 call my phone, 3 auto select by the network (Wi-Fi: internet audio,
 * cellular: call my phone). Stored in the app preferences.
 */
public final class ScreenSharePolicy {
    static final String KEY_AUTO_CONNECT_AUDIO = "zm_auto_connect_audio_option";

    private ScreenSharePolicy() {
    }

    public static int getAutoConnectAudioOption() {
        return PreferenceUtil.readIntValue(KEY_AUTO_CONNECT_AUDIO, 0);
    }

    public static void setAutoConnectAudioOption(int option) {
        PreferenceUtil.saveIntValue(KEY_AUTO_CONNECT_AUDIO, option);
    }

    /** Whether the meeting's audio may switch to original sound (the core lets the user change it). */
    public static boolean isOriginalSoundSupported() {
        return Boolean.TRUE.equals(ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAudioSessionApi()
                .isOriginalSoundChangable(ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo()));
    }

    /** Placeholder: the screen turned on or off; no line in the tree says what the meeting's screen share does then. */
    public static void onScreenStateChanged(boolean screenOn) {
    }
}
