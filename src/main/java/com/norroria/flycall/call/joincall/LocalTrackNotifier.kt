/*
 * When invoked, passes the local video track to the client's join listener, if one is attached.
 */
package com.norroria.flycall.call.joincall

import org.webrtc.VideoTrack

internal class LocalTrackNotifier(private val client: JoinCallViaLinkClient, private val track: VideoTrack) :
    () -> Unit {
    override fun invoke() {
        client.joinCallListener?.onLocalTrack(track)
    }
}
