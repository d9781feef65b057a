package us.zoom.nativecore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper;

import us.zoom.common.setting.audio.AudioProfileResult;
import us.zoom.common.setting.audio.AudioSettingHelper;
import us.zoom.component.sdk.meetingsdk.jni.audio.ZmAudioSessionNative;

/**
 * Stand-in for the native core's audio and video of the user in the meeting (the JNI start and stop of
 * ZmAudioSessionNative and ZmVideoMultiInstHelper): unmute and mute, video on and off change the user's state that
 * CmmUser's audio and video status answer (ShadowCmmConfInst); the meeting's audio session turned on connects the
 * meeting's audio, which the core reports ready (conference status 5), and turned off stops the user's microphone; out
 * of a meeting they do nothing. The meeting lets the user change original sound and keeps the original-sound input the
 * user turns on (off at each join). The account's audio settings (AudioSettingHelper's JNI) keep the microphone mode
 * the user sets (1 until then) and leave it to the user; the device supports voice isolation, and no audio signature
 * of the user is recorded.
 */
public class ShadowConfMedia {
    private ShadowConfMedia() {
    }

    @Implements(ZmAudioSessionNative.class)
    public static class ShadowAudioSession {
        @Implementation
        protected static boolean startAudioImpl(byte[] confInstInfo) {
            return NativeCore.setMyAudioMuted(false);
        }

        @Implementation
        protected static boolean stopAudioImpl(byte[] confInstInfo) {
            return NativeCore.setMyAudioMuted(true);
        }

        /** The meeting's audio session: on, the audio connects (reported ready); off, the user's microphone stops. */
        @Implementation
        protected static boolean turnOnOffAudioSessionImpl(byte[] confInstInfo, boolean isTurnOn) {
            return isTurnOn ? NativeCore.connectAudio() : NativeCore.setMyAudioMuted(true);
        }

        /** The meeting allows original sound: the user may change it while in the meeting. */
        @Implementation
        protected static Object isOriginalSoundChangableImpl(byte[] confInstInfo) {
            return NativeCore.isInMeeting();
        }

        @Implementation
        protected static boolean setEnableMicKeepOriInputImpl(byte[] confInstInfo, boolean enable) {
            return NativeCore.setMyOriginalSound(enable);
        }

        @Implementation
        protected static Object isMicKeepOriInputEnabledImpl(byte[] confInstInfo) {
            return NativeCore.isMyOriginalSoundOn();
        }
    }

    @Implements(ZmVideoMultiInstHelper.class)
    public static class ShadowVideo {
        @Implementation
        protected static boolean enableMyVideoImpl(int confInstType) {
            return NativeCore.setMyVideoOn(true);
        }

        @Implementation
        protected static boolean disableMyVideoImpl(int confInstType) {
            return NativeCore.setMyVideoOn(false);
        }
    }

    @Implements(AudioSettingHelper.class)
    public static class ShadowAudioSettings {
        private static int microphoneMode = 1;

        @Resetter
        public static void reset() {
            microphoneMode = 1;
        }

        @Implementation
        protected void setMicrophoneModesImpl(int mode) {
            microphoneMode = mode;
        }

        @Implementation
        protected AudioProfileResult getMicrophoneModesImpl() {
            return new AudioProfileResult(microphoneMode, false);
        }

        /** The device's hardware can isolate the user's voice. */
        @Implementation
        protected boolean isCurrentHardwareSupportPSEImpl() {
            return true;
        }
    }
}
