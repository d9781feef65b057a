package us.zoom.proguard;

/** Told by AudioSettingCallback when the native audio settings change; an observer overrides what it follows. */
public interface AudioSettingObserver {
    default void onManualSpkEmbStatusChanged(boolean isSpeaker) {
    }

    void onPersonalizedAudioIsolationEnableChanged(int audioIsolationEnable);

    default void onSmartRecognitionSettingChanged(int settingType) {
    }

    default void onSmartVideoRecognitionDone(int successCount, int failedCount) {
    }

    default void onSmartVideoRecognitionImageDownloadDone(boolean success, String url) {
    }

    default void onSmartVoiceRecognitionDone(int successCount, int failedCount) {
    }

    default void onWorkplaceSNTSettingChanged(int setting) {
    }
}
