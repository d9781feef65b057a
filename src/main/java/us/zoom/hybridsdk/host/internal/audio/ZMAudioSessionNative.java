/*
 * Gives the Java side of the audio session, such as loudspeaker and volume, mute-on-entry,
 * microphone selection, echo-cancellation mode and device plug and route notices, by forwarding
 * each AudioSessionBase call to a native method of the same name plus "Impl". No Java state is
 * kept, so every result, every range check and every side effect comes from native code. Arguments
 * pass through unchanged. Return values pass back unchanged, with one exception: the loudspeaker
 * setter drops its native result.
 */
package us.zoom.hybridsdk.host.internal.audio;

import us.zoom.proguard.AudioSessionBase;

public class ZMAudioSessionNative extends AudioSessionBase {
    /**
     * Native methods are bound by class, package, method name and parameter signature. Renaming or
     * moving any of them, or this class, leaves the Java declaration with no native body, and the
     * first call then throws UnsatisfiedLinkError.
     */
    private native boolean canHostCohostUnmuteMeDirectlyImpl();

    private native boolean getLoudSpeakerStatusImpl();

    private native int getSpkExternalVolumeImpl();

    private native boolean isMicKeepOriInputEnabledImpl();

    private native boolean isMuteOnEntryOnImpl();

    private native boolean isOriginalSoundChangableImpl();

    private native boolean isUserNeedUnmuteAudioConsentImpl();

    /**
     * The device type arrives as a raw int and the name as a String. Neither is checked in Java,
     * so any value the caller passes reaches native code as is.
     */
    private native boolean notifyAudioDevicePlugInImpl(int audioDeviceType, String inDeviceName);

    private native boolean notifyAudioDevicePlugOutImpl(int audioDeviceType, String inDeviceName);

    private native boolean notifyChipAECEnabledImpl(boolean enable);

    private native boolean notifyHeadsetStatusChangedImpl(boolean isPlugIn);

    private native boolean notifyIsTabletImpl(boolean isTablet);

    private native boolean notifyRouteTypeChangeImpl(int audioDeviceType, String inDeviceName);

    private native boolean notifyVolumeChangedImpl(int volume);

    private native boolean selectDefaultMicrophoneImpl();

    private native boolean setAECDetectModeImpl();

    private native boolean setEnableMicKeepOriInputImpl(boolean enable);

    /**
     * Unlike the other setters, this one returns an int from native code rather than a boolean.
     */
    private native int setLoudSpeakerStatusImpl(boolean inloudSpeakerMode);

    private native boolean setMuteOnEntryImpl(boolean isMuteOnEntryOn);

    private native boolean setSpkExternalVolumeImpl(int volume);

    private native boolean unSelectMicrophoneImpl();

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean canHostCohostUnmuteMeDirectly() {
        // Each public override is a single delegating call. Changing a return value or argument
        // here changes what every AudioSessionBase caller sees.
        return canHostCohostUnmuteMeDirectlyImpl();
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean getLoudSpeakerStatus() {
        return getLoudSpeakerStatusImpl();
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public int getSpkExternalVolume() {
        // The native int is returned unchanged. Its range and units are set by the native side.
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

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyAudioDevicePlugIn(int audioDeviceType, String inDeviceName) {
        // The plug-in notice, the plug-out notice and the route-change notice share the same
        // (type, name) parameter pair and forward it in that order.
        return notifyAudioDevicePlugInImpl(audioDeviceType, inDeviceName);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyAudioDevicePlugOut(int audioDeviceType, String inDeviceName) {
        return notifyAudioDevicePlugOutImpl(audioDeviceType, inDeviceName);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyChipAECEnabled(boolean enable) {
        return notifyChipAECEnabledImpl(enable);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyHeadsetStatusChanged(boolean isPlugIn) {
        return notifyHeadsetStatusChangedImpl(isPlugIn);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyIsTablet(boolean isTablet) {
        return notifyIsTabletImpl(isTablet);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyRouteTypeChange(int audioDeviceType, String inDeviceName) {
        return notifyRouteTypeChangeImpl(audioDeviceType, inDeviceName);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean notifyVolumeChanged(int volume) {
        return notifyVolumeChangedImpl(volume);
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
    public boolean setEnableMicKeepOriInput(boolean enable) {
        return setEnableMicKeepOriInputImpl(enable);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public void setLoudSpeakerStatus(boolean inloudSpeakerMode) {
        // The int returned by the native setter is discarded because the overridden method is
        // void. Callers of setLoudSpeakerStatus get no status and must call getLoudSpeakerStatus
        // to learn the resulting mode.
        setLoudSpeakerStatusImpl(inloudSpeakerMode);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean setMuteOnEntry(boolean isMuteOnEntryOn) {
        return setMuteOnEntryImpl(isMuteOnEntryOn);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean setSpkExternalVolume(int volume) {
        // The volume is forwarded without clamping in Java. Out-of-range values are handled, or
        // not, by native code.
        return setSpkExternalVolumeImpl(volume);
    }

    @Override // us.zoom.proguard.AudioSessionBase
    public boolean unSelectMicrophone() {
        return unSelectMicrophoneImpl();
    }
}
