/*
 * Fans out audio and recognition setting events to every registered AudioSettingObserver through a
 * single lazily created instance. Observers are kept in a CopyOnWriteArraySet, so each dispatch
 * iterates a snapshot and observers may be added or removed during delivery. initialize and
 * uninitialize call the native setup and teardown and keep a flag in step.
 */
package us.zoom.common.setting.audio;

import java.util.concurrent.CopyOnWriteArraySet;

import us.zoom.proguard.AudioSettingObserver;

public class AudioSettingCallback {
    private static AudioSettingCallback instance;
    private final String TAG = "AudioSettingCallback";
    /**
     * The copy-on-write set ignores duplicate observers and never throws
     * ConcurrentModificationException while being iterated.
     */
    private final CopyOnWriteArraySet<AudioSettingObserver> observers;
    /**
     * True after initialize and false after uninitialize, following the last native call made.
     */
    private boolean initialized = false;

    private AudioSettingCallback() {
        observers = new CopyOnWriteArraySet<>();
    }

    public static AudioSettingCallback getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new AudioSettingCallback();
        }
        return instance;
    }

    public void OnManualSpkEmbStatusChanged(boolean isSpeaker) {
        // The try block encloses the whole loop, so a Throwable from one observer stops delivery
        // to the remaining observers and is only printed. The same pattern holds in every On
        // method below.
        try {
            for (AudioSettingObserver observer : observers) {
                if (observer != null) {
                    observer.onManualSpkEmbStatusChanged(isSpeaker);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void OnPersonalizedAudioIsolationEnableChanged(
            int audioIsolationEnable) {
        try {
            for (AudioSettingObserver observer : observers) {
                if (observer != null) {
                    observer.onPersonalizedAudioIsolationEnableChanged(audioIsolationEnable);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void OnSmartRecognitionSettingChanged(int settingType) {
        try {
            for (AudioSettingObserver observer : observers) {
                if (observer != null) {
                    observer.onSmartRecognitionSettingChanged(settingType);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void OnSmartVideoRecognitionDone(int successCount, int failedCount) {
        try {
            // Both counts are passed to each observer unchanged.
            for (AudioSettingObserver observer : observers) {
                if (observer != null) {
                    observer.onSmartVideoRecognitionDone(successCount, failedCount);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void OnSmartVideoRecognitionImageDownloadDone(boolean success, String url) {
        try {
            for (AudioSettingObserver observer : observers) {
                if (observer != null) {
                    observer.onSmartVideoRecognitionImageDownloadDone(success, url);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void OnSmartVoiceRecognitionDone(int successCount, int failedCount) {
        try {
            for (AudioSettingObserver observer : observers) {
                if (observer != null) {
                    observer.onSmartVoiceRecognitionDone(successCount, failedCount);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void OnWorkplaceSNTSettingChanged(int setting) {
        try {
            for (AudioSettingObserver observer : observers) {
                if (observer != null) {
                    observer.onWorkplaceSNTSettingChanged(setting);
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public void initialize() {
        nativeInit();
        initialized = true;
    }

    public void observe(AudioSettingObserver observer) {
        // Adding an observer that is already registered has no effect, so each observer is called
        // once per event.
        observers.add(observer);
    }

    private native void nativeInit();

    private native void nativeUninit();

    public void unObserve(AudioSettingObserver observer) {
        // Removing an observer that was never added does nothing.
        observers.remove(observer);
    }

    public void uninitialize() {
        nativeUninit();
        initialized = false;
    }
}
