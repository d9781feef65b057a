package us.zoom.zphone.server;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.headset.AudioRouteController;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.EventListener2;
import us.zoom.proguard.ListenerList;
import us.zoom.proguard.Logger2;
import us.zoom.zphone.SipAudioRouteMgrFactory;

/**
 * The phone's audio route for SIP calls when the SIP audio manager is not used (route type 0 of
 * SipAudioRouteMgrFactory): the device's AudioManager and the headset controller do the switching.
 * It also keeps the call state the phone screens ask about: a call in progress, a native (cellular)
 * call on the device, and whether a meeting holds the audio session.
 */
public class CallStateManager extends BaseSipAudioManager {
    private static final String TAG = "CallStateManager";

    /** Route types as AudioSettingHelper.getAudioDeviceNames reads them. */
    private static final int ROUTE_SPEAKER = 0;
    private static final int ROUTE_EARPIECE = 1;
    private static final int ROUTE_WIRED = 2;
    private static final int ROUTE_BLUETOOTH = 3;

    @Nullable
    private static CallStateManager instance;

    @NonNull
    private final ListenerList callStateListeners = new ListenerList();
    private boolean callInProgress;
    private boolean meetingAudioOn;
    private boolean muted;

    @NonNull
    private final CallStateMonitor.Listener nativeCallListener = new CallStateMonitor.Listener() {
        @Override
        public void onNativeCallStarted() {
            for (EventListener2 listener : callStateListeners.getAll()) {
                ((CallStateListener) listener).onOffHook();
                ((CallStateListener) listener).onCallStateChanged();
            }
        }

        @Override
        public void onNativeCallEnded() {
            for (EventListener2 listener : callStateListeners.getAll()) {
                ((CallStateListener) listener).onPhoneCallIdle();
                ((CallStateListener) listener).onCallStateChanged();
            }
        }
    };

    private CallStateManager() {
        CallStateMonitor.getInstance().addListener(nativeCallListener);
    }

    @NonNull
    public static synchronized CallStateManager getInstance() {
        if (instance == null) {
            instance = new CallStateManager();
        }
        return instance;
    }

    /** The audio manager the SIP calls route through now (this one or the SIP audio manager). */
    @NonNull
    public static BaseSipAudioManager getSipAudioManager() {
        return SipAudioRouteMgrFactory.getInstance().getAudioRouteMgr();
    }

    public void addListener(@Nullable CallStateListener listener) {
        if (listener != null) {
            callStateListeners.add(listener);
        }
    }

    public void removeListener(@Nullable CallStateListener listener) {
        if (listener != null) {
            callStateListeners.remove(listener);
        }
    }

    /** No call of the device's own phone is ringing or off-hook. */
    public boolean isIdle() {
        return !CallStateMonitor.getInstance().isInNativeCall();
    }

    /** A call is going on: a SIP call marked in progress or a call of the device's phone. */
    public boolean isCallActive() {
        return callInProgress || !isIdle();
    }

    public void setCallInProgress(boolean inProgress) {
        if (callInProgress == inProgress) {
            return;
        }
        callInProgress = inProgress;
        for (EventListener2 listener : callStateListeners.getAll()) {
            ((CallStateListener) listener).onCallStateChanged();
        }
    }

    /** The meeting turned its audio session on or off; SIP audio yields to a meeting's. */
    public void onMeetingAudioSessionStatus(boolean isOn) {
        Logger2.info(TAG, "onMeetingAudioSessionStatus, isOn:%b", isOn);
        meetingAudioOn = isOn;
    }

    public boolean isAudioInMeeting() {
        return meetingAudioOn;
    }

    /** The microphone permission came after a call was answered: route the call's audio now. */
    public void onPermissionGranted() {
        if (isCallActive()) {
            enableAudio();
        }
        notifyListeners();
    }

    public boolean isBluetoothStarted() {
        return AudioRouteController.getInstance().isBluetoothStarted;
    }

    @Nullable
    private AudioManager audio() {
        if (audioManager == null) {
            Context context = ZmBaseApplication.getAppContext();
            if (context != null) {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            }
        }
        return audioManager;
    }

    private void routeTo(int type) {
        if (audioSourceType != type) {
            audioSourceType = type;
            notifyListeners();
        }
    }

    @Override
    public boolean isAudioActive() {
        AudioManager am = audio();
        return am != null && !isPhoneAudioDisabled && am.getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }

    @Override
    public void startSco() {
        AudioRouteController.getInstance().startBluetooth();
        routeTo(ROUTE_BLUETOOTH);
    }

    @Override
    public void stopSco() {
        AudioRouteController.getInstance().stopBluetooth();
        routeTo(isWiredHeadsetConnected() ? ROUTE_WIRED : isSpeakerActive() ? ROUTE_SPEAKER : ROUTE_EARPIECE);
    }

    @Override
    public void startAudio(@NonNull Context context, long handle, int mode) {
        Logger2.info(TAG, "startAudio, handle:%d, mode:%d", handle, mode);
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager != null) {
            audioManager.setMode(mode);
        }
        isPhoneAudioDisabled = false;
        if (isBluetoothConnected()) {
            startSco();
        } else {
            routeTo(isWiredHeadsetConnected() ? ROUTE_WIRED : isSpeakerActive() ? ROUTE_SPEAKER : ROUTE_EARPIECE);
        }
    }

    @Override
    public void enableAudio() {
        AudioManager am = audio();
        if (am != null) {
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
        }
        isPhoneAudioDisabled = false;
    }

    @Override
    public void disableAudio() {
        AudioManager am = audio();
        if (am != null) {
            am.setMode(AudioManager.MODE_NORMAL);
        }
        isPhoneAudioDisabled = true;
    }

    @Override
    public void resetAudio() {
        if (isBluetoothStarted()) {
            AudioRouteController.getInstance().stopBluetooth();
        }
        AudioManager am = audio();
        if (am != null) {
            am.setSpeakerphoneOn(false);
            am.setMicrophoneMute(false);
            am.setMode(AudioManager.MODE_NORMAL);
        }
        muted = false;
        isAudioHeld = false;
        isPhoneAudioDisabled = false;
        audioSourceType = ROUTE_SPEAKER;
        for (EventListener2 listener : callStateListeners.getAll()) {
            ((CallStateListener) listener).onCallStateReset();
        }
    }

    @Override
    public boolean isSpeakerActive() {
        AudioManager am = audio();
        return am != null && am.isSpeakerphoneOn();
    }

    @Override
    public boolean isEarpieceActive() {
        return !isSpeakerActive() && !isBluetoothStarted() && !isWiredHeadsetConnected() && hasEarpiece();
    }

    @Override
    public boolean isBluetoothConnected() {
        return AudioRouteController.getInstance().bluetoothConnected;
    }

    @Override
    public boolean isWiredHeadsetConnected() {
        return AudioRouteController.getInstance().wiredHeadsetOn;
    }

    @Override
    public void setSpeakerOn(boolean on) {
        AudioManager am = audio();
        if (am == null) {
            return;
        }
        if (on && isBluetoothStarted()) {
            AudioRouteController.getInstance().stopBluetooth();
        }
        am.setSpeakerphoneOn(on);
        routeTo(on ? ROUTE_SPEAKER : isWiredHeadsetConnected() ? ROUTE_WIRED : ROUTE_EARPIECE);
    }

    @Override
    public void setEarpieceOn(boolean on) {
        setSpeakerOn(!on);
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        setMicrophoneMuted(muted);
    }

    public boolean isMuted() {
        return muted;
    }

    @Override
    public void setMicrophoneMuted(boolean muted) {
        AudioManager am = audio();
        if (am != null) {
            am.setMicrophoneMute(muted);
        }
    }

    @Override
    public void startPlayout() {
        enableAudio();
        if (muted) {
            setMicrophoneMuted(true);
        }
    }

    /** The state of the calls changes; a listener overrides what it follows. */
    public abstract static class CallStateListener implements EventListener2 {
        /** The device's own phone went off-hook (a cellular call started). */
        public void onOffHook() {
        }

        /** The device's own phone is idle again. */
        public void onPhoneCallIdle() {
        }

        public void onCallStateChanged() {
        }

        /** The audio was reset (resetAudio). */
        public void onCallStateReset() {
        }
    }
}
