/*
 * Runs one of two peer connection steps for a handle. Type 0 turns on local video. The first run
 * with a peer connection present while client.s is false sets client.s, starts the source, hands
 * the local track to client.f_3, adds it to the connection and requests a new offer. Later runs
 * only enable and restart the video source, and so does any run without a peer connection, which
 * also starts the local track. Any other type calls client.b() and then client.d(handleId), and
 * reports and rethrows any exception.
 */
package app.call.task;

import com.norroria.flycall.call.janusvideoroom.JanusConnection;
import com.norroria.flycall.call.janusvideoroom.PeerConnectionClient;
import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycall.webrtc.Logger;

import java.math.BigInteger;
import java.util.Collections;

import org.webrtc.PeerConnection;
import org.webrtc.VideoTrack;

/**
 * Peer connection task for a handle: type 0 adds the local video track, any other type creates
 * the peer connection.
 */
public final class VideoTrackTask implements Runnable {
    public final PeerConnectionClient client;
    public final BigInteger handleId;
    public final int taskType;

    public VideoTrackTask(PeerConnectionClient client, BigInteger handleId, int taskType) {
        this.taskType = taskType;
        this.client = client;
        this.handleId = handleId;
    }


    @Override
    public void run() {
        switch (taskType) {
            case 0:
                PeerConnection peerConnection = ((JanusConnection) client.b.get(handleId)).getPeerConnection();
                if (peerConnection != null) {
                    // client.s is set before the work, so the track is added and the offer
                    // requested at most once for as long as client.s stays true.
                    if (!client.s) {
                        client.s = true;
                        Logger.i("PeerConnectionClient", " #avcall  #callswitch  #joinCall  #calldebug  addVideoTrack in peerConnection");
                        client.r.setVideoEnabled(true);
                        client.r.startVideoSource();
                        final VideoTrack videoTrack = client.r.startAndGetLocalVideoTrack();
                        CallLogger.callTestingLog("SDK------addVideoTrack onLocalVideoTrack called handleId : " + handleId + "videoTrack: " + videoTrack, false);
                        client.f_3.onLocalVideoTrack(videoTrack);
                        peerConnection.addTrack(videoTrack, Collections.singletonList("ARDAMS"));
                        Logger.i("PeerConnectionClient", " #avcall  #callswitch  #joinCall  #calldebug  sending createOffer for video track");
                        // After the track is added, a new offer is requested for this handle with
                        // true as the second argument.
                        client.createOffer(handleId, true);
                    } else {
                        client.r.setVideoEnabled(true);
                        client.r.startVideoSource();
                    }
                } else {
                    // Without a peer connection, the local track is still started but is added
                    // nowhere, and client.s stays as it was.
                    client.r.setVideoEnabled(true);
                    client.r.startVideoSource();
                    client.r.startAndGetLocalVideoTrack();
                }
                break;

            default:
                try {
                    client.b();
                    client.d(handleId);
                } catch (Exception e) {
                    client.f("Failed to create peer connection: " + e.getMessage(), handleId);
                    CallLogger.callLog("PeerConnectionClient", " #callflow  Failed to create peer connection: " + e.getMessage(), false);
                    throw e;
                }
                break;
        }
    }
}
