/*
 * Callback contract through which the peer connections report local SDP, ICE candidates,
 * connection state, media tracks, stats and errors to the call. Some callbacks identify the
 * connection by the Janus handle id it serves, others by its JanusConnection object.
 */
package com.norroria.flycall.call.janusvideoroom

import org.webrtc.AudioTrack
import org.webrtc.IceCandidate
import org.webrtc.RTCStatsReport
import org.webrtc.SessionDescription
import org.webrtc.VideoTrack
import java.math.BigInteger

/**
 * What the peer connections of PeerConnectionClient report, per Janus handle.
 */
interface PeerConnectionEvents {
    fun onLocalDescription(sdp: SessionDescription, handleId: BigInteger)

    /**
     * The candidate parameter is nullable, so implementations must accept null.
     */
    fun onIceCandidate(candidate: IceCandidate?, handleId: BigInteger)

    /**
     * Removals carry no handle id or connection.
     */
    fun onIceCandidatesRemoved(candidates: Array<IceCandidate>)

    fun onIceConnected(connection: JanusConnection)

    fun onIceDisconnected(connection: JanusConnection)

    fun onIceFailed(connection: JanusConnection)

    fun onIceClosed(connection: JanusConnection)

    fun onLocalVideoTrack(videoTrack: VideoTrack)

    fun onRemoteVideoTrackAdded(connection: JanusConnection, videoTrack: VideoTrack)

    fun onRemoteAudioTrackAdded(connection: JanusConnection, audioTrack: AudioTrack)

    fun onPeerConnectionClosed()

    fun onPeerConnectionStatsReady(reports: RTCStatsReport, handleId: BigInteger)

    fun onPeerConnectionError(description: String)

    fun onSwapVideoSource()
}
