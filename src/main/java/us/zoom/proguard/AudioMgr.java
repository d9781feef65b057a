package us.zoom.proguard;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.ZmBaseApplication;

/**
 * The conference app's audio state: for each conference instance whether the user's audio is on
 * (connected and switched on), whether the user muted themselves, and whether the conference's audio
 * is ready. Conference status events update it; stopping an instance's audio session turns it off.
 */
public class AudioMgr {
    private static final String TAG = "AudioMgr";

    /** Where the meeting's sound plays ({@link #getAudioSourceType()}). */
    public static final int AUDIO_SOURCE_SPEAKER = 0;
    public static final int AUDIO_SOURCE_EARPIECE = 1;
    public static final int AUDIO_SOURCE_WIRED = 2;
    public static final int AUDIO_SOURCE_BLUETOOTH = 3;

    /** Conference status command: the conference's audio is ready. */
    public static final int CMD_AUDIO_READY = 5;

    private final SparseBooleanArray mAudioOn = new SparseBooleanArray();

    private volatile boolean mMutedBySelf;

    private volatile boolean mInitialized;

    public synchronized void initialize() {
        if (mInitialized) {
            return;
        }
        Logger2.info(TAG, "initialize");
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public synchronized void setAudioOn(int confInstType, boolean on) {
        mAudioOn.put(confInstType, on);
    }

    public synchronized boolean isAudioOn(int confInstType) {
        return mAudioOn.get(confInstType, false);
    }

    public void setMutedBySelf(boolean muted) {
        mMutedBySelf = muted;
    }

    public boolean isMutedBySelf() {
        return mMutedBySelf;
    }

    public void handleConfStatusEvent(@NonNull ConfStatusEvent event) {
        if (event.getCmd() == CMD_AUDIO_READY) {
            Logger2.info(TAG, "audio ready");
            ConfContext2.getInstance().getConfStateHolder().setAudioInitialized(true);
        }
    }

    /** Turns the audio session of the instance off. */
    public void stopAudioSession(int confInstType) {
        ConfInstInfo info = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext()
                .getConfInstInfo(confInstType, ConfInstInfo.NO_ROOM);
        boolean ret = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAudioSessionApi().turnOnOffAudioSession(info, false);
        Logger2.info(TAG, "stopAudioSession " + confInstType + ": " + ret);
        setAudioOn(confInstType, false);
    }

    /** Forgets which instances had their audio on. */
    public synchronized void clearAudio() {
        mAudioOn.clear();
    }

    /** The conference's audio is to be set up again; {@code resetMute} also forgets the user's own mute. */
    public void resetAudio(boolean resetMute) {
        ConfContext2.getInstance().getConfStateHolder().setAudioInitialized(false);
        if (resetMute) {
            mMutedBySelf = false;
        }
    }

    /** Where the meeting's sound plays now: loudspeaker, earpiece, wired headset or bluetooth. */
    public int getAudioSourceType() {
        Context context = ZmBaseApplication.getAppContext();
        AudioManager am = context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am == null) {
            return AUDIO_SOURCE_EARPIECE;
        }
        if (am.isSpeakerphoneOn()) {
            return AUDIO_SOURCE_SPEAKER;
        }
        if (am.isBluetoothScoOn()) {
            return AUDIO_SOURCE_BLUETOOTH;
        }
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            int type = device.getType();
            if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET || type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || type == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return AUDIO_SOURCE_WIRED;
            }
        }
        return AUDIO_SOURCE_EARPIECE;
    }

    /** The user's meeting audio is on hold (e.g. while a phone call takes the microphone). */
    public boolean isAudioOnHold() {
        return MainboardGate.isLoaded() && isAudioOnHoldImpl();
    }

    private static native boolean isAudioOnHoldImpl();
}
