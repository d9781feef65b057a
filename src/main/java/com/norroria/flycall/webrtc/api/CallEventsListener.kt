package com.norroria.flycall.webrtc.api

/**
 * Events of the ongoing call, delivered on the UI thread by CallEventsManager.
 */
interface CallEventsListener {
    fun onCallStatusUpdated(callStatus: String, userJid: String)

    fun onCallAction(callAction: String, userJid: String)

    fun onMuteStatusUpdated(muteEvent: String, userJid: String)

    fun onLocalVideoTrackAdded()

    fun onVideoTrackAdded(userJid: String)

    /**
     * [audioLevel] runs from 1 (quietest) to 10 (loudest).
     */
    fun onUserSpeaking(userJid: String, audioLevel: Int)

    fun onUserStoppedSpeaking(userJid: String)
}
