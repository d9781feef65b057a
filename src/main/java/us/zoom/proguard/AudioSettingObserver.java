package us.zoom.proguard;

/** Told by AudioSettingCallback when the native audio settings change. */
public interface AudioSettingObserver {
    void onManualSpkEmbStatusChanged(boolean isSpeaker);

    void onPersonalizedAudioIsolationEnableChanged(int audioIsolationEnable);

    void onSmartRecognitionSettingChanged(int settingType);

    void onSmartVideoRecognitionDone(int successCount, int failedCount);

    void onSmartVideoRecognitionImageDownloadDone(boolean success, String url);

    void onSmartVoiceRecognitionDone(int successCount, int failedCount);

    void onWorkplaceSNTSettingChanged(int setting);
}
