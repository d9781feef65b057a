/*
 * Holds one slot per listener kind and forwards call events to whichever listener is set, silently
 * dropping an event when its slot is empty. Setting a listener replaces the previous one, and each
 * remove call clears its slot. Most events are delivered on the caller's thread. Join success and
 * failure are instead posted through runOnUiThread, and the posted actions read
 * joinCallActionListener only when they run.
 */
package com.norroria.flycall.call.utils

import com.norroria.TAG
import com.norroria.runOnUiThread
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.api.CallActionListener
import com.norroria.flycall.webrtc.api.CallEventsListener
import com.norroria.flycall.webrtc.api.CallUiListener
import com.norroria.flycall.webrtc.api.ConnectionQuality
import com.norroria.flycall.webrtc.api.ConnectionQualityListener
import com.norroria.flycall.webrtc.api.JoinCallActionListener
import com.norroria.flycommons.Error

internal object CallEventsManager {


    private var eventsListener: CallEventsListener? = null
    private var callActionListener: CallActionListener? = null
    private var callUiListener: CallUiListener? = null
    private var connectionQualityListener: ConnectionQualityListener? = null
    /**
     * This field is internal rather than private, so code elsewhere in the module can read or
     * replace it without going through setJoinCallActionListener.
     */
    internal var joinCallActionListener: JoinCallActionListener? = null

    fun setupListener(callEventsListener: CallEventsListener) {
        eventsListener = callEventsListener
    }

    fun setupCallUiListener(callUiListener: CallUiListener) {
        this.callUiListener = callUiListener
    }

    fun setupCallActionListener(addCallActionListener: CallActionListener) {
        Logger.d(TAG, " #avcall  setupCallActionListener")
        this.callActionListener = addCallActionListener
    }

    fun setupConnectionQualityListener(addConnectionQualityListener: ConnectionQualityListener) {
        this.connectionQualityListener = addConnectionQualityListener
    }

    /**
     * Null is accepted and clears the slot.
     */
    fun setJoinCallActionListener(actionListener: JoinCallActionListener?) {
        this.joinCallActionListener = actionListener
    }

    fun removeCallActionListener() {
        Logger.d(TAG, " #avcall  removeCallActionListener")
        this.callActionListener = null
    }

    fun removeCallUiListener() {
        this.callUiListener = null
    }

    fun removeConnectionQualityListener() {
        this.connectionQualityListener = null
    }

    fun removeListener() {
        this.eventsListener = null
    }

    fun onLocalVideoTrackAdded() {
        Logger.d(TAG, " #avcall   onLocalVideoTrackAdded")
        eventsListener?.onLocalVideoTrackAdded()
    }

    fun receivingCall(callAction: String?) {
        Logger.d(TAG, " #avcall   receiving call Ui")
        callUiListener?.onShowCallUi(callAction)
    }

    /**
     * userJid is only logged; the listener receives just the quality value.
     */
    fun sendCallConnectionQualityStatus(userJid: String, connectionQuality: ConnectionQuality) {
        CallLogger.callLog(TAG, " #callflow  sendCallConnectionQualityStatus userJid: $userJid connectionQuality: $connectionQuality")
        connectionQualityListener?.onQualityUpdated(connectionQuality)
    }

    fun sendCallAction(callAction: String, userJid: String, extraValue: String) {
        Logger.d(TAG, " #avcall   received callAction: $callAction")

        // Actions are matched on exact strings. Any action not listed falls through to
        // onCallAction, and its extraValue is dropped.
        when (callAction) {
            "USER_SPEAKING" -> {
                // The speaking level is parsed even when no listener is attached
                val speakingLevel = extraValue.toInt()
                eventsListener?.onUserSpeaking(userJid, speakingLevel)
            }

            "USER_STOPPED_SPEAKING" -> {
                eventsListener?.onUserStoppedSpeaking(userJid)
            }

            "REMOTE_VIDEO_ADDED" -> {
                eventsListener?.onVideoTrackAdded(userJid)
            }

            else -> {
                eventsListener?.onCallAction(callAction, userJid)
            }
        }
    }

    fun sendCallStatus(callStatus: String, userJid: String) {
        Logger.d(TAG, " #avcall   received call status: $callStatus")
        CallLogger.callLog(TAG, " #callflow  received call status: $callStatus")
        eventsListener?.onCallStatusUpdated(callStatus, userJid)
    }

    fun sendMuteEvent(userJid: String, muteEvent: String) {
        Logger.d(TAG, " #avcall   received mute event: $muteEvent")
        eventsListener?.onMuteStatusUpdated(muteEvent, userJid)
    }

    fun sendJoinCallFailure(error: Error) {
        Logger.d(TAG, " #avcall    #joinCall  sendJoinCallFailure: $error")
        // Because the failure is posted to the UI thread, it reaches whichever listener is set
        // when the action runs, not when it was posted.
        runOnUiThread(JoinCallFailureAction(error))
    }

    private class JoinCallFailureAction(private val error: Error) : () -> Unit {
        override fun invoke() {
            joinCallActionListener?.onFailure(error)
        }
    }

    /**
     * It carries no state, so one shared object serves every success post.
     */
    private object JoinCallSuccessAction : () -> Unit {
        override fun invoke() {
            joinCallActionListener?.onSuccess()
        }
    }

    fun sendJoinCallSuccess() {
        Logger.d(TAG, " #avcall  sendJoinCallSuccess")
        runOnUiThread(JoinCallSuccessAction)
    }

}
