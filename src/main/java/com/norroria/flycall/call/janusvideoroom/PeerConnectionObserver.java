/*
 * Turns WebRTC peer-connection callbacks into calls on client.events, tagged with the
 * JanusConnection held in the connection field. Callbacks that carry ICE candidates, ICE
 * connection states or removed streams are posted to client.executor, so their handle* methods run
 * there rather than on WebRTC's callback thread. ICE connection changes are stored on the
 * connection before listeners are told, and are no longer applied once client.closed is set.
 * Remote audio and video tracks are switched on before they are passed to the listener.
 */
package com.norroria.flycall.call.janusvideoroom;

import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycall.webrtc.Logger;
import com.norroria.flycommons.Prefs;

import org.webrtc.AudioTrack;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.RtpReceiver;
import org.webrtc.VideoTrack;

/**
 * Receives WebRTC callbacks for one Janus handle. ICE candidate, ICE connection and stream-removal
 * callbacks are handed to client.executor as tasks that call the matching handle method. The other
 * callbacks only log or forward on the calling thread.
 */
public final class PeerConnectionObserver implements PeerConnection.Observer {

    /**
     * The constructor does not set this, so it must be assigned before WebRTC delivers callbacks:
     * most handlers read connection.handleId or getHandleId() without a null check.
     */
    public JanusConnection connection;
    /**
     * Supplies the executor used for the hand-off, the events sink that receives every forwarded
     * callback, and the closed flag checked before ICE state changes are applied.
     */
    public final PeerConnectionClient client;

    public PeerConnectionObserver(final PeerConnectionClient client) {
        this.client = client;
    }

    @Override
    public final void onIceCandidate(final IceCandidate candidate) {
        // The candidate is reported from client.executor, not inline, and the handle id is read
        // when the task runs rather than when the candidate arrives.
        client.executor.execute(() -> handleIceCandidate(candidate));
    }

    /**
     * Pairs the candidate with this connection's handle id, so the listener knows which handle
     * produced it.
     */
    public final void handleIceCandidate(IceCandidate candidate) {
        client.events.onIceCandidate(candidate, connection.getHandleId());
    }

    @Override
    public final void onIceCandidatesRemoved(final IceCandidate[] candidates) {
        client.executor.execute(() -> handleIceCandidatesRemoved(candidates));
    }

    /**
     * Unlike the candidate path, no handle id is attached, so the listener gets the removed
     * candidates without the connection they came from.
     */
    public final void handleIceCandidatesRemoved(IceCandidate[] candidates) {
        client.events.onIceCandidatesRemoved(candidates);
    }

    @Override
    public final void onSignalingChange(final PeerConnection.SignalingState newState) {
        Logger.d(PeerConnectionClient.TAG, " #avcall " + " SignalingState: " + newState);
        Logger.d(PeerConnectionClient.TAG, " #JanusDebugSocket " + " ICE_CHECKING onSignalingChange: " + newState + " +connection.handleId: " + connection.handleId);
    }

    @Override
    public final void onIceConnectionChange(final PeerConnection.IceConnectionState newState) {
        client.executor.execute(() -> handleIceConnectionChange(newState));
    }

    /**
     * Runs on client.executor. Each recognized state is stored on the connection before the
     * matching event fires, so a listener that reads the connection's current state inside the
     * callback sees the new value.
     */
    public final void handleIceConnectionChange(PeerConnection.IceConnectionState newState) {
        CallLogger.callTestingLog("IceConnectionState: " + newState + " +connection.handleId: " + connection.handleId, false);
        CallLogger.callLog(PeerConnectionClient.TAG, " #callflow " + " IceConnectionState: " + newState + " +connection.handleId: " + connection.handleId, false);
        Logger.d(PeerConnectionClient.TAG, " #avcall " + " " + "#reconnection " + " IceConnectionState: " + newState + " PCObserver: " + this);
        // The three logs above still run after close; only storing the state and notifying
        // listeners are skipped, so a closing client gets no onIceFailed or onIceClosed.
        if (client.closed) {
            Logger.i(PeerConnectionClient.TAG,
                    " #avcall " + " " + "#reconnection " + " skip IceConnectionState: " +
                            newState);
            return;
        }

        Logger.d(PeerConnectionClient.TAG, " #JanusDebugSocket " + " ICE_CHECKING IceConnectionState: " + newState + " +connection.handleId: " + connection.handleId);

        if (newState == PeerConnection.IceConnectionState.CONNECTED) {
            connection.setCurrentIceConnectionState(PeerConnection.IceConnectionState.CONNECTED);
            client.events.onIceConnected(connection);
        } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
            connection.setCurrentIceConnectionState(PeerConnection.IceConnectionState.DISCONNECTED);
            client.events.onIceDisconnected(connection);
        } else if (newState == PeerConnection.IceConnectionState.FAILED) {
            connection.setCurrentIceConnectionState(PeerConnection.IceConnectionState.FAILED);
            client.events.onIceFailed(connection);
            // Only the FAILED branch adds the local user's JID to the log, and it passes true
            // where the other callLog calls here pass false.
            String userId = Prefs.getUserJID();
            CallLogger.callLog(PeerConnectionClient.TAG, " #callflow " + " IceConnectionState:-- " + newState + "-------HandleID----" + connection.handleId + "----Current UserId---" + userId, true);
        } else if (newState == PeerConnection.IceConnectionState.CLOSED) {
            connection.setCurrentIceConnectionState(PeerConnection.IceConnectionState.CLOSED);
            client.events.onIceClosed(connection);
        } else {
            // NEW, CHECKING, COMPLETED and any other state end up here: they are stored but raise
            // no event, so COMPLETED does not call onIceConnected.
            CallLogger.callLog(PeerConnectionClient.TAG, " #callflow " + " IceConnectionState:-- " + newState + "-------HandleID----" + connection.handleId, false);
            connection.setCurrentIceConnectionState(newState);
        }
    }

    @Override
    public final void onIceConnectionReceivingChange(boolean receiving) {
        Logger.d(PeerConnectionClient.TAG, " #avcall " + " IceConnectionReceiving changed to " + receiving);
    }

    @Override
    public final void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        Logger.d(PeerConnectionClient.TAG, " #avcall " + " IceGatheringState: " + newState);

        Logger.d(PeerConnectionClient.TAG, " #JanusDebugSocket " + " #JANUS GATHERINHG_STATE:" + newState);
    }

    /**
     * Only logs; remote media reaches listeners through onAddTrack instead.
     */
    @Override
    public final void onAddStream(final MediaStream stream) {

        Logger.d(PeerConnectionClient.TAG, " #avcall " + " onAddStream: " + stream.toString());
        Logger.d(PeerConnectionClient.TAG, " #JanusDebugSocket " + " ICE_CHECKING onAddStream:  +connection.handleId: " + connection.handleId);
    }

    @Override
    public final void onRemoveStream(final MediaStream stream) {
        // Handed to the executor like the ICE callbacks, but handleRemoveStream only logs and
        // notifies no listener.
        client.executor.execute(() -> handleRemoveStream(stream));
    }

    public final void handleRemoveStream(MediaStream stream) {
        Logger.d(PeerConnectionClient.TAG, " #avcall " + " onRemoveStream " + stream.toString());
        Logger.d(PeerConnectionClient.TAG, " #JanusDebugSocket " + " ICE_CHECKING onRemoveStream:  +connection.handleId: " + connection.handleId);
    }

    @Override
    public final void onDataChannel(final DataChannel dc) {
        Logger.d(PeerConnectionClient.TAG, " #avcall " + " New Data channel " + dc.label());
    }

    @Override
    public final void onRenegotiationNeeded() {
        Logger.d(PeerConnectionClient.TAG, " #avcall " + " onRenegotiationNeeded: " + connection.handleId);
        Logger.d(PeerConnectionClient.TAG, " #JanusDebugSocket " + " ICE_CHECKING onRenegotiationNeeded:  +connection.handleId: " + connection.handleId);
    }

    /**
     * Each remote track is enabled before it is handed on, so listeners receive a track that is
     * already on; tracks that are neither VideoTrack nor AudioTrack are only logged.
     */
    @Override
    public final void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) {

        CallLogger.callTestingLog("SDK------onAddTrack received", false);
        Logger.d(PeerConnectionClient.TAG, " #avcall " + " onAddTrack");
        MediaStreamTrack track = receiver.track();

        Logger.v(PeerConnectionClient.TAG,
                " #avcall " + " #calldebug " + " onAddTrack" + " kind: " + track.kind() + " state: " + track.state() + " enabled: " + track.enabled());

        if (track instanceof VideoTrack) {
            final VideoTrack videoTrack = (VideoTrack) track;
            videoTrack.setEnabled(true);

            Logger.d(PeerConnectionClient.TAG, " #JanusDebugSocket " + " onRemoteVideoTrackAdded handleId:" + connection.handleId);
            client.events.onRemoteVideoTrackAdded(connection, videoTrack);
        } else if (track instanceof AudioTrack) {
            final AudioTrack audioTrack = (AudioTrack) track;
            audioTrack.setEnabled(true);
            Logger.d(PeerConnectionClient.TAG, " #JanusDebugSocket " + " onRemoteAudioTrackAdded handleId:" + connection.handleId);
            client.events.onRemoteAudioTrackAdded(connection, audioTrack);
        }
    }
}
