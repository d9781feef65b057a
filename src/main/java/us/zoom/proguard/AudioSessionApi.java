/*
 * Declares the conference audio calls: mute on entry, loudspeaker and external speaker volume,
 * playout, starting and stopping audio, microphone selection, device plug and route notices,
 * speaker diarization and original-sound input. Every method takes a non-null ConfInstInfo as its
 * first argument, so each call names the conference instance it acts on.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The calls that ZmAudioSessionNative answers for the rest of the app; it is the one implementation.
 */
public interface AudioSessionApi {
    int getAudioSessionType(@NonNull ConfInstInfo confInstInfo);

    /**
     * Pairs with isMuteOnEntryOn, which reads back the same setting for the same conference
     * instance.
     */
    void setMuteOnEntry(@NonNull ConfInstInfo confInstInfo, boolean isMuteOnEntryOn);

    int startPlayout(@NonNull ConfInstInfo confInstInfo);

    boolean canHostCohostUnmuteMeDirectly(@NonNull ConfInstInfo confInstInfo);

    /**
     * Pairs with getLoudSpeakerStatus, which reads the mode back as a boolean, while this setter
     * returns an int result.
     */
    int setLoudSpeakerStatus(@NonNull ConfInstInfo confInstInfo, boolean inloudSpeakerMode);

    boolean turnOnOffAudioSession(@NonNull ConfInstInfo confInstInfo, boolean isTurnOn);

    void unSelectMicrophone(@NonNull ConfInstInfo confInstInfo);

    boolean notifyIsTablet(@NonNull ConfInstInfo confInstInfo, boolean isTablet);

    boolean isMuteOnEntryOn(@NonNull ConfInstInfo confInstInfo);

    boolean notifyVolumeChanged(@NonNull ConfInstInfo confInstInfo, boolean isSpeaker, int volume);

    boolean setIsEnableSpeakerDiarization(@NonNull ConfInstInfo confInstInfo, boolean isEnable);

    void setAECDetectMode(@NonNull ConfInstInfo confInstInfo);

    boolean notifyChipAECEnabled(@NonNull ConfInstInfo confInstInfo, boolean enable);

    boolean notifyHeadsetStatusChanged(@NonNull ConfInstInfo confInstInfo, boolean isPlugIn);

    float getSpkExternalVolume(@NonNull ConfInstInfo confInstInfo);

    /**
     * The result is typed Object rather than boolean, so a caller must check its type before
     * reading it; isMicKeepOriInputEnabled returns the same way.
     */
    Object isOriginalSoundChangable(@NonNull ConfInstInfo confInstInfo);

    boolean setEnableMicKeepOriInput(@NonNull ConfInstInfo confInstInfo, boolean enable);

    boolean isAudioPlanSuspended(@NonNull ConfInstInfo confInstInfo);

    boolean setSpeakerDiarizationOfflineClustering(@NonNull ConfInstInfo confInstInfo, boolean enable);

    /**
     * The only query keyed by a participant: userId selects the user inside the given conference.
     */
    boolean isUserNeedUnmuteAudioConsent(@NonNull ConfInstInfo confInstInfo, long userId);

    /**
     * Unlike the plug-in and route-change notices, the device name may be null here, so an
     * implementation must accept a plug-out without a name.
     */
    boolean notifyAudioDevicePlugOut2(@NonNull ConfInstInfo confInstInfo, int audioDeviceType, @Nullable String inDeviceName);

    boolean notifyRouteTypeChange2(@NonNull ConfInstInfo confInstInfo, int audioDeviceType, @NonNull String inDeviceName);

    boolean setSpkExternalVolume(@NonNull ConfInstInfo confInstInfo, float volume);

    void playSelectedSpk(@NonNull ConfInstInfo confInstInfo, int playType);

    void setPlaySoundWhenMuteChangeEnabled(@NonNull ConfInstInfo confInstInfo, boolean enable);

    boolean setAndroidAudioDeviceGuid(@NonNull ConfInstInfo confInstInfo, @NonNull String deviceGuid);

    boolean notifyAudioDevicePlugIn2(@NonNull ConfInstInfo confInstInfo, int audioDeviceType, @NonNull String inDeviceName);

    String getAudioPlanNoticeInfo(@NonNull ConfInstInfo confInstInfo);

    boolean getLoudSpeakerStatus(@NonNull ConfInstInfo confInstInfo);

    boolean stopAudio(@NonNull ConfInstInfo confInstInfo);

    boolean isPlaySoundWhenMuteChangeEnabled(@NonNull ConfInstInfo confInstInfo);

    Object isMicKeepOriInputEnabled(@NonNull ConfInstInfo confInstInfo);

    int stopPlayout(@NonNull ConfInstInfo confInstInfo);

    boolean startAudio(@NonNull ConfInstInfo confInstInfo);

    boolean selectDefaultMicrophone(@NonNull ConfInstInfo confInstInfo);
}
