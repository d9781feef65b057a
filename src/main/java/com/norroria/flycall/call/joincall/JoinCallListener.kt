package com.norroria.flycall.call.joincall

import com.norroria.flycommons.Error
import org.webrtc.VideoTrack

/**
 * Events of the call-link preview: the users already in the call, the local camera track, a
 * successful subscription to the room, and errors.
 */
interface JoinCallListener {
    fun onUsersUpdated(usersList: List<String>)

    fun onLocalTrack(videoTrack: VideoTrack)

    fun onSubscribeSuccess()

    fun onError(error: Error)
}
