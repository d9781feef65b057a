package us.zoom.proguard;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.libtools.ZmBaseApplication;

/**
 * Sets the device's audio mode (AudioManager.MODE_*: 0 normal, 3 in communication) for the phone's
 * calls and for playing voicemail or chat mail through the earpiece, and puts back the mode the
 * device had before once the phone no longer needs it.
 */
public class SipAudioRouter {
    private static final String TAG = "SipAudioRouter";
    private static final int MODE_UNSET = -2;

    @Nullable
    private static SipAudioRouter instance;

    /** The mode before the first setAudioMode since the last reset; MODE_UNSET when none is held. */
    private int savedMode = MODE_UNSET;

    @NonNull
    public static synchronized SipAudioRouter getInstance() {
        if (instance == null) {
            instance = new SipAudioRouter();
        }
        return instance;
    }

    @Nullable
    private AudioManager audioManager() {
        Context context = ZmBaseApplication.getAppContext();
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public synchronized void setAudioMode(int mode) {
        AudioManager am = audioManager();
        if (am == null) {
            return;
        }
        if (savedMode == MODE_UNSET) {
            savedMode = am.getMode();
        }
        Logger2.info(TAG, "setAudioMode, mode:%d, saved:%d", mode, savedMode);
        if (am.getMode() != mode) {
            am.setMode(mode);
        }
    }

    /** Puts back the mode the device had before setAudioMode; nothing when no mode is held. */
    public synchronized void resetAudioMode() {
        if (savedMode == MODE_UNSET) {
            return;
        }
        AudioManager am = audioManager();
        if (am != null) {
            Logger2.info(TAG, "resetAudioMode, mode:%d", savedMode);
            am.setMode(savedMode);
        }
        savedMode = MODE_UNSET;
    }
}
