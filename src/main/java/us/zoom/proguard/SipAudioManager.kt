/*
 * Keeps one route value, the inherited audioSourceType, in step with the device. startAudio sets
 * the AudioManager mode and enables SIP audio, then starts SCO when Bluetooth is connected, or
 * else picks wired, speaker or earpiece. Later route changes from setSpeakerOn, startSco and
 * stopSco go through routeTo, which notifies listeners only when the value really changes.
 * resetAudio undoes all of this and puts the route back to speaker without notifying.
 */
package us.zoom.proguard

import android.content.Context
import android.media.AudioManager
import app.headset.AudioRouteController
import us.zoom.libtools.ZmBaseApplication
import us.zoom.zphone.server.BaseSipAudioManager
import us.zoom.zphone.server.IAudioController

/**
 * The SIP audio route when the phone core drives the audio itself (route type 1 of
 * SipAudioRouteMgrFactory, CmmSIPCallManager.shouldUseSipAudioManager): the core's audio controller
 * turns SIP audio on and off and mutes the call; the device's AudioManager and the headset
 * controller pick the output, and each change of output is handed to the core (notifyListeners).
 */
object SipAudioManager : BaseSipAudioManager() {
    private const val TAG = "SipAudioManager"

    /**
     * Route codes stored in audioSourceType and passed to listeners; resetAudio puts the value
     * back to ROUTE_SPEAKER (0).
     */
    private const val ROUTE_SPEAKER = 0
    private const val ROUTE_EARPIECE = 1
    private const val ROUTE_WIRED = 2
    private const val ROUTE_BLUETOOTH = 3

    /**
     * Last result of the core's enableSIPAudio; isAudioActive also needs isPhoneAudioDisabled to
     * be false.
     */
    private var sipAudioEnabled = false

    /**
     * Looks up the shared audioManager lazily from the app context; while there is no context or
     * service it stays null, and callers skip their device changes.
     */
    private fun audio(): AudioManager? {
        if (audioManager == null) {
            audioManager = ZmBaseApplication.getAppContext()?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        }
        return audioManager
    }

    /**
     * Only a change notifies: calling routeTo(ROUTE_SPEAKER) twice in a row sends one
     * notification.
     */
    private fun routeTo(type: Int) {
        if (audioSourceType != type) {
            audioSourceType = type
            notifyListeners()
        }
    }

    /**
     * Bluetooth is not considered here; startAudio checks it before falling back to this, and
     * stopSco uses this after ending the link.
     */
    private fun defaultRoute(): Int = when {
        isWiredHeadsetConnected() -> ROUTE_WIRED
        isSpeakerActive() -> ROUTE_SPEAKER
        else -> ROUTE_EARPIECE
    }

    override fun isAudioActive(): Boolean = sipAudioEnabled && !isPhoneAudioDisabled

    override fun startSco() {
        AudioRouteController.getInstance().startBluetooth()
        routeTo(ROUTE_BLUETOOTH)
    }

    override fun stopSco() {
        AudioRouteController.getInstance().stopBluetooth()
        routeTo(defaultRoute())
    }

    override fun startAudio(context: Context, handle: Long, mode: Int) {
        Logger2.info(TAG, "startAudio, handle:%d, mode:%d", handle, mode)
        // The passed context is used only when audioManager is still null; otherwise the earlier
        // lookup is kept.
        if (audioManager == null) {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        }
        audioManager?.mode = mode
        enableAudio()
        // Audio is enabled before the route is chosen, so listeners hear of the route while SIP
        // audio is already on.
        if (isBluetoothConnected()) startSco() else routeTo(defaultRoute())
    }

    override fun enableAudio() {
        // False when there is no controller or it refuses; isAudioActive then stays false, and
        // startPlayout will try again.
        sipAudioEnabled = IAudioController.getInstance()?.enableSIPAudio(true, true) ?: false
        isPhoneAudioDisabled = false
    }

    override fun disableAudio() {
        IAudioController.getInstance()?.enableSIPAudio(false, true)
        sipAudioEnabled = false
        isPhoneAudioDisabled = true
    }

    override fun resetAudio() {
        if (AudioRouteController.getInstance().isBluetoothStarted) {
            AudioRouteController.getInstance().stopBluetooth()
        }
        IAudioController.getInstance()?.enableSIPAudio(false, false)
        sipAudioEnabled = false
        audio()?.let {
            it.isSpeakerphoneOn = false
            it.mode = AudioManager.MODE_NORMAL
        }
        isAudioHeld = false
        isPhoneAudioDisabled = false
        // Set directly rather than through routeTo, so listeners are not told about this reset.
        audioSourceType = ROUTE_SPEAKER
    }

    override fun isSpeakerActive(): Boolean = audio()?.isSpeakerphoneOn ?: false

    /**
     * Earpiece only when nothing else holds the audio: no speakerphone, no running Bluetooth link,
     * no wired headset, and the device has an earpiece.
     */
    override fun isEarpieceActive(): Boolean =
        !isSpeakerActive() && !AudioRouteController.getInstance().isBluetoothStarted && !isWiredHeadsetConnected() && hasEarpiece()

    override fun isBluetoothConnected(): Boolean = AudioRouteController.getInstance().bluetoothConnected

    override fun isWiredHeadsetConnected(): Boolean = AudioRouteController.getInstance().wiredHeadsetOn

    override fun setSpeakerOn(on: Boolean) {
        val am = audio() ?: return
        // Switching to the speaker first ends a running Bluetooth link, so the speaker takes over
        // from the headset.
        if (on && AudioRouteController.getInstance().isBluetoothStarted) {
            AudioRouteController.getInstance().stopBluetooth()
        }
        am.isSpeakerphoneOn = on
        // Switching off falls back to defaultRoute, which now reads the speakerphone as off: a
        // wired headset gives ROUTE_WIRED (2), otherwise ROUTE_EARPIECE (1).
        routeTo(if (on) ROUTE_SPEAKER else defaultRoute())
    }

    override fun setEarpieceOn(on: Boolean) {
        // Earpiece on means speaker off, so routing and notifying follow setSpeakerOn.
        setSpeakerOn(!on)
    }

    /** The call's own mute, kept by the core. */
    override fun setMuted(muted: Boolean) {
        IAudioController.getInstance()?.muteCall(muted)
    }

    /**
     * Device-wide microphone mute, separate from the call mute that setMuted leaves to the core.
     */
    override fun setMicrophoneMuted(muted: Boolean) {
        audio()?.isMicrophoneMute = muted
    }

    /**
     * Enables SIP audio again only when it is not active, for example after disableAudio or a
     * refused enable.
     */
    override fun startPlayout() {
        if (!isAudioActive()) {
            enableAudio()
        }
    }
}
