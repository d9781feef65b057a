/*
 * Mutable per-handle record pairing a Janus handle id with its peer connection, publisher role,
 * disposal flag and latest ICE state.
 */
package com.norroria.flycall.call.janusvideoroom

import java.math.BigInteger
import java.util.concurrent.atomic.AtomicBoolean
import org.webrtc.PeerConnection

class JanusConnection {
  lateinit var handleId : BigInteger
  var peerConnection: PeerConnection? = null
  var isPublisher = false
  lateinit var sdpObserver : PeerConnectionClient.SDPObserver
  var isConnectionDisposed : AtomicBoolean = AtomicBoolean(false)
  var currentIceConnectionState : PeerConnection.IceConnectionState = PeerConnection.IceConnectionState.NEW
}
