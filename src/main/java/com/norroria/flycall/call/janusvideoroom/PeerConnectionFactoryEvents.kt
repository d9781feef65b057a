package com.norroria.flycall.call.janusvideoroom

/**
 * Told once the media manager's PeerConnectionFactory exists, so work that needs local tracks
 * can start.
 */
fun interface PeerConnectionFactoryEvents {
    fun peerConnectionFactoryReady()
}
