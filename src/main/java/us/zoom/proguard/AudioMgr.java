package us.zoom.proguard;

import android.app.Activity;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.util.SparseBooleanArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;
import com.belrozo.videobox.ptapp.MeetingInfoProtos;

import java.util.concurrent.CopyOnWriteArrayList;

import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.libtools.utils.ZmDeviceUtils;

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

    /** The output the user picked last ({@link #switchAudioOutput}); -1 until one is picked. */
    private volatile int mSelectedOutput = -1;

    private final CopyOnWriteArrayList<AudioOutputEvents.AudioStateListener> mOutputListeners = new CopyOnWriteArrayList<>();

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

    /** Also tells the output listeners that the meeting's audio connection changed. */
    public void setAudioOn(int confInstType, boolean on) {
        synchronized (this) {
            mAudioOn.put(confInstType, on);
        }
        for (AudioOutputEvents.AudioStateListener listener : mOutputListeners) {
            listener.onAudioStateChanged(on ? 1 : 0);
        }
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

    /** Turns the audio session of the instance off; no output is left to pick. */
    public void stopAudioSession(int confInstType) {
        ConfInstInfo info = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext()
                .getConfInstInfo(confInstType, ConfInstInfo.NO_ROOM);
        boolean ret = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAudioSessionApi().turnOnOffAudioSession(info, false);
        Logger2.info(TAG, "stopAudioSession " + confInstType + ": " + ret);
        setAudioOn(confInstType, false);
        for (AudioOutputEvents.AudioStateListener listener : mOutputListeners) {
            listener.onAudioOutputDismissed();
        }
    }

    /**
     * Connects the user's computer audio (VoIP) in the instance: turns its audio session on and starts playing what
     * others say. Returns whether the session came on.
     */
    public boolean connectVoip(int confInstType) {
        ConfInstInfo info = ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext()
                .getConfInstInfo(confInstType, ConfInstInfo.NO_ROOM);
        AudioSessionApi api = ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getAudioSessionApi();
        boolean on = api.turnOnOffAudioSession(info, true);
        Logger2.info(TAG, "connectVoip " + confInstType + ": " + on);
        if (on) {
            api.startPlayout(info);
            setAudioOn(confInstType, true);
        }
        return on;
    }

    /** Disconnects the user's audio in the instance the user is in. */
    public void disconnectAudio() {
        stopAudioSession(ConfContext2.getInstance().getCurrentConfInstType());
    }

    /** The meeting the user is in allows computer audio. */
    public boolean isVoipEnabled() {
        IDefaultConfContext context = ConfContext2.getInstance().getCurrentConfInst().getConfContext();
        return context != null && !context.notSupportVoIP();
    }

    /** The user may join the meeting's audio by dialing in by phone (the meeting has telephone audio). */
    public boolean isDialInSupported() {
        IDefaultConfContext context = ConfContext2.getInstance().getCurrentConfInst().getConfContext();
        return context != null && !context.notSupportTelephony();
    }

    /** The meeting may call the user's phone: it has telephone audio and calls out. */
    public boolean isCallMeSupported() {
        IDefaultConfContext context = ConfContext2.getInstance().getCurrentConfInst().getConfContext();
        MeetingInfoProtos.MeetingInfoProto item = context == null ? null : context.getMeetingItem();
        return item != null && !context.notSupportTelephony() && item.getSupportCallOutType() != 0;
    }

    /** Forgets which instances had their audio on. */
    public synchronized void clearAudio() {
        mAudioOn.clear();
    }

    /**
     * The conference's audio is to be set up again; {@code resetMute} also forgets the user's own mute. The user's
     * output pick is forgotten too.
     */
    public void resetAudio(boolean resetMute) {
        ConfContext2.getInstance().getConfStateHolder().setAudioInitialized(false);
        if (resetMute) {
            mMutedBySelf = false;
        }
        mSelectedOutput = -1;
    }

    public void addListener(@NonNull AudioOutputEvents.AudioStateListener listener) {
        mOutputListeners.addIfAbsent(listener);
    }

    public void removeListener(@NonNull AudioOutputEvents.AudioStateListener listener) {
        mOutputListeners.remove(listener);
    }

    /** The user's meeting audio is connected in the instance the user is in. */
    public boolean isAudioConnected() {
        return isAudioOn(ConfContext2.getInstance().getCurrentConfInstType());
    }

    @Nullable
    private static AudioManager audioManager(@Nullable Context context) {
        return context == null ? null : (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    private static boolean hasOutput(int... types) {
        AudioManager am = audioManager(ZmBaseApplication.getAppContext());
        if (am == null) {
            return false;
        }
        for (AudioDeviceInfo device : am.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
            for (int type : types) {
                if (device.getType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isBluetoothHeadsetAvailable() {
        return hasOutput(AudioDeviceInfo.TYPE_BLUETOOTH_SCO);
    }

    public boolean isWiredHeadsetAvailable() {
        return hasOutput(AudioDeviceInfo.TYPE_WIRED_HEADSET, AudioDeviceInfo.TYPE_WIRED_HEADPHONES, AudioDeviceInfo.TYPE_USB_HEADSET);
    }

    /** The output the user picked; where the sound plays now until the user picks one. */
    public int getSelectedAudioOutput() {
        int selected = mSelectedOutput;
        return selected >= 0 ? selected : getAudioSourceType();
    }

    /** The user may pick another output: the meeting's audio is connected and a headset or an earpiece is there. */
    public boolean canSwitchAudioOutput() {
        Context context = ZmBaseApplication.getAppContext();
        return isAudioConnected() && (isBluetoothHeadsetAvailable() || isWiredHeadsetAvailable()
                || (context != null && ZmDeviceUtils.isFeatureTelephonySupported(context)));
    }

    /** The picked bluetooth headset is still connecting. */
    public boolean isBluetoothSwitching() {
        return mSelectedOutput == AUDIO_SOURCE_BLUETOOTH && getAudioSourceType() != AUDIO_SOURCE_BLUETOOTH;
    }

    /** The picked output (other than bluetooth) does not play the sound yet. */
    public boolean isOutputSwitching() {
        int selected = mSelectedOutput;
        return selected >= 0 && selected != AUDIO_SOURCE_BLUETOOTH && selected != getAudioSourceType();
    }

    /**
     * Plays the meeting's sound on {@code audioOutputType} (speaker, earpiece, wired headset or bluetooth); nothing
     * to switch while the user's audio is a phone call ({@code confStatus} dial-in).
     */
    public void switchAudioOutput(@NonNull Activity activity, @Nullable IDefaultConfStatus confStatus, int audioOutputType) {
        AudioManager am = audioManager(activity);
        if (am == null || (confStatus != null && confStatus.isDialIn())) {
            notifyOutputChanged(audioOutputType, false, "no output to switch");
            return;
        }
        Logger2.info(TAG, "switchAudioOutput " + audioOutputType);
        mSelectedOutput = audioOutputType;
        if (audioOutputType == AUDIO_SOURCE_BLUETOOTH) {
            am.setSpeakerphoneOn(false);
            am.startBluetoothSco();
            am.setBluetoothScoOn(true);
        } else {
            if (am.isBluetoothScoOn()) {
                am.setBluetoothScoOn(false);
                am.stopBluetoothSco();
            }
            am.setSpeakerphoneOn(audioOutputType == AUDIO_SOURCE_SPEAKER);
        }
        notifyOutputChanged(audioOutputType, true, null);
    }

    private void notifyOutputChanged(int audioOutputType, boolean ret, @Nullable String reason) {
        for (AudioOutputEvents.AudioStateListener listener : mOutputListeners) {
            listener.onAudioOutputChanged(audioOutputType, ret, reason);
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
        if (isWiredHeadsetAvailable()) {
            return AUDIO_SOURCE_WIRED;
        }
        return AUDIO_SOURCE_EARPIECE;
    }

    /** The user's meeting audio is on hold (e.g. while a phone call takes the microphone). */
    public boolean isAudioOnHold() {
        return MainboardGate.isLoaded() && isAudioOnHoldImpl();
    }

    private static native boolean isAudioOnHoldImpl();
}
