/*
 * Forwards audio session operations for one conference instance to native methods. Each public
 * method takes a ConfInstInfo, encodes it to bytes through toNativeHandle, and passes those bytes
 * as the first argument of the matching native method. The plug-in, plug-out and route-change
 * notifications also replace an empty device name with "unKnown", translate the device type
 * through toNativeAudioType, and log before forwarding. The class keeps no state between calls, so
 * the instance info is encoded again on every call.
 */
package us.zoom.component.sdk.meetingsdk.jni.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.proguard.AudioSessionApi;
import us.zoom.proguard.ConfInstInfo;
import us.zoom.proguard.ConfInstInfoCodec;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;

/**
 * Each public method first checks ZmMeetingSDKMgr.INSTANCE.isInitialized(). Before initialization
 * no native method runs and a fixed default is returned: 0, 0f, false, Boolean.FALSE, an empty
 * string, or nothing for void methods. Those defaults look the same as real native results, so
 * callers cannot tell an uninitialized SDK from a negative answer.
 */
public class ZmAudioSessionNative implements AudioSessionApi {

    @Override
    public int getAudioSessionType(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // The native side receives only the encoded byte array, so any field of ConfInstInfo that
        // the codec does not write is invisible to native code.
        return getAudioSessionTypeImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public void setMuteOnEntry(@NonNull ConfInstInfo confInstInfo, boolean isMuteOnEntryOn) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        // This method is void, so a caller gets no sign of whether the setting was applied. It can
        // be read back through isMuteOnEntryOn, which passes the same encoded instance to
        // isMuteOnEntryOnImpl.
        setMuteOnEntryImpl(toNativeHandle(confInstInfo), isMuteOnEntryOn);
    }

    @Override
    public int startPlayout(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // The native int status is returned unchanged; stopPlayout further down is the matching
        // call and also returns an int.
        return startPlayoutImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public boolean canHostCohostUnmuteMeDirectly(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return canHostCohostUnmuteMeDirectlyImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public int setLoudSpeakerStatus(@NonNull ConfInstInfo confInstInfo, boolean inloudSpeakerMode) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        // The setter returns an int from native code, while getLoudSpeakerStatus reads the mode
        // back as a boolean through a separate native method.
        return setLoudSpeakerStatusImpl(toNativeHandle(confInstInfo), inloudSpeakerMode);
    }

    @Override
    public boolean turnOnOffAudioSession(@NonNull ConfInstInfo confInstInfo, boolean isTurnOn) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // One native entry point serves both directions: isTurnOn true asks to turn the session
        // on, false to turn it off.
        return turnOnOffAudioSessionImpl(toNativeHandle(confInstInfo), isTurnOn);
    }

    @Override
    public void unSelectMicrophone(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        unSelectMicrophoneImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public boolean notifyIsTablet(@NonNull ConfInstInfo confInstInfo, boolean isTablet) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return notifyIsTabletImpl(toNativeHandle(confInstInfo), isTablet);
    }

    @Override
    public boolean isMuteOnEntryOn(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isMuteOnEntryOnImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public boolean notifyVolumeChanged(@NonNull ConfInstInfo confInstInfo, boolean isSpeaker, int volume) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        // The volume value is passed through as given; this layer does no range check or clamping
        // before the native call.
        return notifyVolumeChangedImpl(toNativeHandle(confInstInfo), isSpeaker, volume);
    }

    @Override
    public boolean setIsEnableSpeakerDiarization(@NonNull ConfInstInfo confInstInfo, boolean isEnable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return setIsEnableSpeakerDiarizationImpl(toNativeHandle(confInstInfo), isEnable);
    }

    @Override
    public void setAECDetectMode(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        setAECDetectModeImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public boolean notifyChipAECEnabled(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return notifyChipAECEnabledImpl(toNativeHandle(confInstInfo), enable);
    }

    @Override
    public boolean notifyHeadsetStatusChanged(@NonNull ConfInstInfo confInstInfo, boolean isPlugIn) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return notifyHeadsetStatusChangedImpl(toNativeHandle(confInstInfo), isPlugIn);
    }

    @Override
    public float getSpkExternalVolume(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        // The int literal 0 on the uninitialized path widens to 0f. Otherwise the float comes
        // straight from native code and pairs with setSpkExternalVolume.
        return getSpkExternalVolumeImpl(toNativeHandle(confInstInfo));
    }

    @Nullable
    @Override
    public Object isOriginalSoundChangable(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The return type is Object and nullable, so only this uninitialized branch is known
            // to yield a Boolean. Callers must check the type of a native result before casting.
            return Boolean.FALSE;
        }

        return isOriginalSoundChangableImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public boolean setEnableMicKeepOriInput(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setEnableMicKeepOriInputImpl(toNativeHandle(confInstInfo), enable);
    }

    @Override
    public boolean isAudioPlanSuspended(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isAudioPlanSuspendedImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public boolean setSpeakerDiarizationOfflineClustering(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setSpeakerDiarizationOfflineClusteringImpl(toNativeHandle(confInstInfo), enable);
    }

    @Override
    public boolean isUserNeedUnmuteAudioConsent(@NonNull ConfInstInfo confInstInfo, long userId) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The user id is passed to native code unchanged as a long.
        return isUserNeedUnmuteAudioConsentImpl(toNativeHandle(confInstInfo), userId);
    }

    @Override
    public boolean notifyAudioDevicePlugOut2(@NonNull ConfInstInfo confInstInfo, int audioDeviceType, @Nullable String inDeviceName) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The placeholder is substituted before both the log line and the native call, so the
        // logged name is the one native code receives.
        if (StringUtils.isEmpty(inDeviceName)) {
            inDeviceName = "unKnown";
        }

        // The translation happens before logging, so the log shows the native value. For example,
        // a caller type 0 is logged and sent as 4.
        audioDeviceType = toNativeAudioType(audioDeviceType);
        Logger2.info("ZmAudioSessionNative", "notifyAudioDevicePlugOut(" + audioDeviceType + "), deviceName = " + inDeviceName);
        return notifyAudioDevicePlugOutImpl(toNativeHandle(confInstInfo), audioDeviceType, inDeviceName);
    }

    @Override
    public boolean notifyRouteTypeChange2(@NonNull ConfInstInfo confInstInfo, int audioDeviceType, @NonNull String inDeviceName) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        if (StringUtils.isEmpty(inDeviceName)) {
            inDeviceName = "unKnown";
        }

        // Same name substitution and type translation as the plug-out path: a caller type 2 is
        // sent and logged as 6.
        audioDeviceType = toNativeAudioType(audioDeviceType);
        Logger2.info("ZmAudioSessionNative", "notifyRouteTypeChange(" + audioDeviceType + "), deviceName = " + inDeviceName);
        return notifyRouteTypeChangeImpl(toNativeHandle(confInstInfo), audioDeviceType, inDeviceName);
    }

    @Override
    public boolean setSpkExternalVolume(@NonNull ConfInstInfo confInstInfo, float volume) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return setSpkExternalVolumeImpl(toNativeHandle(confInstInfo), volume);
    }

    @Override
    public void playSelectedSpk(@NonNull ConfInstInfo confInstInfo, int playType) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }
        // playType is forwarded untranslated, unlike the device types in the notify methods, which
        // go through toNativeAudioType.
        playSelectedSpkImpl(toNativeHandle(confInstInfo), playType);
    }

    @Override
    public void setPlaySoundWhenMuteChangeEnabled(@NonNull ConfInstInfo confInstInfo, boolean enable) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return;
        }

        setPlaySoundWhenMuteChangeEnabledImpl(toNativeHandle(confInstInfo), enable);
    }

    @Override
    public boolean setAndroidAudioDeviceGuid(@NonNull ConfInstInfo confInstInfo, @NonNull String deviceGuid) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        // The GUID goes to native code as given, with no empty-string substitution of the kind the
        // device-name methods apply.
        return setAndroidAudioDeviceGuidImpl(toNativeHandle(confInstInfo), deviceGuid);
    }

    @Override
    public boolean notifyAudioDevicePlugIn2(@NonNull ConfInstInfo confInstInfo, int audioDeviceType, @NonNull String inDeviceName) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        if (StringUtils.isEmpty(inDeviceName)) {
            inDeviceName = "unKnown";
        }
        // A caller type 3 is forwarded as 1; any type without its own case, such as 1, becomes 5.
        audioDeviceType = toNativeAudioType(audioDeviceType);
        Logger2.info("ZmAudioSessionNative", "notifyAudioDevicePlugIn(" + audioDeviceType + "), deviceName = " + inDeviceName);
        return notifyAudioDevicePlugInImpl(toNativeHandle(confInstInfo), audioDeviceType, inDeviceName);
    }

    @Nullable
    @Override
    public String getAudioPlanNoticeInfo(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // The empty string is returned only when the SDK is uninitialized. The native path may
            // still return null, matching the @Nullable annotation.
            return "";
        }
        return getAudioPlanNoticeInfoImpl(toNativeHandle(confInstInfo));
    }

    // Maps the caller's audio device type to the value expected by the native layer.
    private int toNativeAudioType(int audioDeviceType) {
        // Only 0, 2 and 3 have their own cases (0 to 4, 2 to 6, 3 to 1). Every other input,
        // including 1 and negative values, maps to 5, so several caller types can arrive at native
        // code as the same value and the mapping cannot be reversed.
        switch (audioDeviceType) {
            case 0:
                return 4;
            case 3:
                return 1;
            case 2:
                return 6;
            default:
                return 5;
        }
    }

    // Serializes the conference instance info for the native calls.
    @NonNull
    private byte[] toNativeHandle(@NonNull ConfInstInfo confInstInfo) {
        // This runs after the initialization check in each public method, so calls made before
        // initialization skip encoding entirely.
        return ConfInstInfoCodec.Encoder.encode(confInstInfo);
    }

    /**
     * JNI resolves these natives by package, class and method name, or by explicit registration.
     * Renaming a method or moving the class can break that link at run time.
     */
    private native boolean canHostCohostUnmuteMeDirectlyImpl(byte[] confInstInfo);

    private native String getAudioPlanNoticeInfoImpl(byte[] confInstInfo);

    private native int getAudioSessionTypeImpl(byte[] confInstInfo);

    /**
     * Read side of the loudspeaker mode; getLoudSpeakerStatus near the end of the class is its
     * only caller here.
     */
    private native boolean getLoudSpeakerStatusImpl(byte[] confInstInfo);

    private native float getSpkExternalVolumeImpl(byte[] confInstInfo);

    private native boolean isAudioPlanSuspendedImpl(byte[] confInstInfo);

    /**
     * Like isOriginalSoundChangableImpl, this returns an untyped Object that the public wrapper
     * passes on unchanged.
     */
    private native Object isMicKeepOriInputEnabledImpl(byte[] confInstInfo);

    private native boolean isMuteOnEntryOnImpl(byte[] confInstInfo);

    private native Object isOriginalSoundChangableImpl(byte[] confInstInfo);

    private native boolean isPlaySoundWhenMuteChangeEnabledImpl(byte[] confInstInfo);

    private native boolean isUserNeedUnmuteAudioConsentImpl(byte[] confInstInfo, long userId);

    private native boolean notifyAudioDevicePlugInImpl(byte[] confInstInfo, int audioDeviceType, String inDeviceName);

    private native boolean notifyAudioDevicePlugOutImpl(byte[] confInstInfo, int audioDeviceType, String inDeviceName);

    private native boolean notifyChipAECEnabledImpl(byte[] confInstInfo, boolean enable);

    private native boolean notifyHeadsetStatusChangedImpl(byte[] confInstInfo, boolean isPlugIn);

    private native boolean notifyIsTabletImpl(byte[] confInstInfo, boolean isTablet);

    private native boolean notifyRouteTypeChangeImpl(byte[] confInstInfo, int audioDeviceType, String inDeviceName);

    private native boolean notifyVolumeChangedImpl(byte[] confInstInfo, boolean isSpeaker, int volume);

    private native void playSelectedSpkImpl(byte[] confInstInfo, int playType);

    /**
     * Backs selectDefaultMicrophone at the end of the class; unSelectMicrophoneImpl is its void
     * counterpart.
     */
    private native boolean selectDefaultMicrophoneImpl(byte[] confInstInfo);

    private native void setAECDetectModeImpl(byte[] confInstInfo);

    private native boolean setAndroidAudioDeviceGuidImpl(byte[] confInstInfo, String deviceGuid);

    private native boolean setEnableMicKeepOriInputImpl(byte[] confInstInfo, boolean enable);

    private native boolean setIsEnableSpeakerDiarizationImpl(byte[] confInstInfo, boolean isEnable);

    /**
     * Returns an int status, while the matching getter native method returns a boolean.
     */
    private native int setLoudSpeakerStatusImpl(byte[] confInstInfo, boolean inloudSpeakerMode);

    private native void setMuteOnEntryImpl(byte[] confInstInfo, boolean isMute);

    private native void setPlaySoundWhenMuteChangeEnabledImpl(byte[] confInstInfo, boolean enable);

    private native boolean setSpeakerDiarizationOfflineClusteringImpl(byte[] confInstInfo, boolean enable);

    private native boolean setSpkExternalVolumeImpl(byte[] confInstInfo, float value);

    /**
     * startAudioImpl and stopAudioImpl each return a boolean, while the playout pair returns ints.
     */
    private native boolean startAudioImpl(byte[] confInstInfo);

    private native int startPlayoutImpl(byte[] confInstInfo);

    private native boolean stopAudioImpl(byte[] confInstInfo);

    private native int stopPlayoutImpl(byte[] confInstInfo);

    private native boolean turnOnOffAudioSessionImpl(byte[] confInstInfo, boolean isTurnOn);

    private native void unSelectMicrophoneImpl(byte[] confInstInfo);

    /**
     * Returns false both for an uninitialized SDK and for a native answer of false.
     */
    @Override
    public boolean getLoudSpeakerStatus(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return getLoudSpeakerStatusImpl(toNativeHandle(confInstInfo));
    }

    /**
     * Counterpart to startAudio below; both forward the encoded instance and return the native
     * boolean.
     */
    @Override
    public boolean stopAudio(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return stopAudioImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public boolean isPlaySoundWhenMuteChangeEnabled(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return isPlaySoundWhenMuteChangeEnabledImpl(toNativeHandle(confInstInfo));
    }

    @Nullable
    @Override
    public Object isMicKeepOriInputEnabled(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            // Boolean.FALSE is returned here, while setEnableMicKeepOriInput, the matching setter,
            // returns a primitive boolean.
            return Boolean.FALSE;
        }

        return isMicKeepOriInputEnabledImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public int stopPlayout(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }

        return stopPlayoutImpl(toNativeHandle(confInstInfo));
    }

    @Override
    public boolean startAudio(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return startAudioImpl(toNativeHandle(confInstInfo));
    }

    /**
     * This returns the native boolean, whereas unSelectMicrophone is void and reports nothing
     * back.
     */
    @Override
    public boolean selectDefaultMicrophone(@NonNull ConfInstInfo confInstInfo) {
        if (!ZmMeetingSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }

        return selectDefaultMicrophoneImpl(toNativeHandle(confInstInfo));
    }
}
