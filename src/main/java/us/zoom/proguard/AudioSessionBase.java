package us.zoom.proguard;

/**
 * The audio session of a hybrid SDK conference as the host sees it (one conference per process): mute and speaker
 * state, device plug/route notices and the audio settings. ZMAudioSessionNative answers it over the native session.
 */
public abstract class AudioSessionBase {

    public abstract boolean canHostCohostUnmuteMeDirectly();

    public abstract boolean getLoudSpeakerStatus();

    public abstract int getSpkExternalVolume();

    public abstract boolean isMicKeepOriInputEnabled();

    public abstract boolean isMuteOnEntryOn();

    public abstract boolean isOriginalSoundChangable();

    public abstract boolean isUserNeedUnmuteAudioConsent();

    public abstract boolean notifyAudioDevicePlugIn(int i, String str);

    public abstract boolean notifyAudioDevicePlugOut(int i, String str);

    public abstract boolean notifyChipAECEnabled(boolean z);

    public abstract boolean notifyHeadsetStatusChanged(boolean z);

    public abstract boolean notifyIsTablet(boolean z);

    public abstract boolean notifyRouteTypeChange(int i, String str);

    public abstract boolean notifyVolumeChanged(int i);

    public abstract boolean selectDefaultMicrophone();

    public abstract boolean setAECDetectMode();

    public abstract boolean setEnableMicKeepOriInput(boolean z);

    public abstract void setLoudSpeakerStatus(boolean z);

    public abstract boolean setMuteOnEntry(boolean z);

    public abstract boolean setSpkExternalVolume(int i);

    public abstract boolean unSelectMicrophone();
}
