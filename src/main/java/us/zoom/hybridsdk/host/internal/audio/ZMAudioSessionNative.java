package us.zoom.hybridsdk.host.internal.audio;

import us.zoom.proguard.AudioSessionBase;

/**
 * Java side of the audio session. Every override forwards directly to the native method of the
 * same name plus an Impl suffix and adds no checks or state. Argument ranges and null handling are
 * therefore whatever the native side accepts.
 */
public class ZMAudioSessionNative extends AudioSessionBase {
    private native boolean canHostCohostUnmuteMeDirectlyImpl();

    private native boolean getLoudSpeakerStatusImpl();

    private native int getSpkExternalVolumeImpl();

    private native boolean isMicKeepOriInputEnabledImpl();

    private native boolean isMuteOnEntryOnImpl();

    private native boolean isOriginalSoundChangableImpl();

    private native boolean isUserNeedUnmuteAudioConsentImpl();

    private native boolean notifyAudioDevicePlugInImpl(int i, String str);

    private native boolean notifyAudioDevicePlugOutImpl(int i, String str);

    private native boolean notifyChipAECEnabledImpl(boolean z);

    private native boolean notifyHeadsetStatusChangedImpl(boolean z);

    private native boolean notifyIsTabletImpl(boolean z);

    private native boolean notifyRouteTypeChangeImpl(int i, String str);

    private native boolean notifyVolumeChangedImpl(int i);

    private native boolean selectDefaultMicrophoneImpl();

    private native boolean setAECDetectModeImpl();

    private native boolean setEnableMicKeepOriInputImpl(boolean z);

    private native int setLoudSpeakerStatusImpl(boolean z);

    private native boolean setMuteOnEntryImpl(boolean z);

    private native boolean setSpkExternalVolumeImpl(int i);

    private native boolean unSelectMicrophoneImpl();

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean canHostCohostUnmuteMeDirectly() {
        return canHostCohostUnmuteMeDirectlyImpl();
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean getLoudSpeakerStatus() {
        return getLoudSpeakerStatusImpl();
    }

    /**
     * Returns the native int as is. No range is enforced in Java here, and setSpkExternalVolume
     * passes its argument through just as unchecked.
     */
    @Override // us.zoom.proguard.AudioSessionBase
    public int getSpkExternalVolume() {
        return getSpkExternalVolumeImpl();
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean isMicKeepOriInputEnabled() {
        return isMicKeepOriInputEnabledImpl();
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean isMuteOnEntryOn() {
        return isMuteOnEntryOnImpl();
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean isOriginalSoundChangable() {
        return isOriginalSoundChangableImpl();
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean isUserNeedUnmuteAudioConsent() {
        return isUserNeedUnmuteAudioConsentImpl();
    }

    /**
     * The int and the String are handed to native code unchanged. notifyAudioDevicePlugOut and
     * notifyRouteTypeChange do the same with their pairs.
     */
    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyAudioDevicePlugIn(int i, String str) {
        return notifyAudioDevicePlugInImpl(i, str);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyAudioDevicePlugOut(int i, String str) {
        return notifyAudioDevicePlugOutImpl(i, str);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyChipAECEnabled(boolean z) {
        return notifyChipAECEnabledImpl(z);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyHeadsetStatusChanged(boolean z) {
        return notifyHeadsetStatusChangedImpl(z);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyIsTablet(boolean z) {
        return notifyIsTabletImpl(z);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyRouteTypeChange(int i, String str) {
        return notifyRouteTypeChangeImpl(i, str);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyVolumeChanged(int i) {
        return notifyVolumeChangedImpl(i);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean selectDefaultMicrophone() {
        return selectDefaultMicrophoneImpl();
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean setAECDetectMode() {
        return setAECDetectModeImpl();
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean setEnableMicKeepOriInput(boolean z) {
        return setEnableMicKeepOriInputImpl(z);
    }

    /**
     * The native call returns an int, but this override is void and drops it. Callers cannot learn
     * from here whether the loudspeaker switch took effect.
     */
    @Override // us.zoom.proguard.AudioSessionBase
    public void setLoudSpeakerStatus(boolean z) {
        setLoudSpeakerStatusImpl(z);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean setMuteOnEntry(boolean z) {
        return setMuteOnEntryImpl(z);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean setSpkExternalVolume(int i) {
        return setSpkExternalVolumeImpl(i);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean unSelectMicrophone() {
        return unSelectMicrophoneImpl();
    }
}
