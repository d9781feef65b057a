package com.norroria.flycall.webrtc.api

/**
 * Asked to bring up the call screen for [callAction].
 */
interface CallUiListener {
    fun onShowCallUi(callAction: String?)
}
