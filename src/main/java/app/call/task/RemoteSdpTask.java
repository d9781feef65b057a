/*
 * Applies a received session description to the peer connection of one handle, in one of two modes
 * chosen by taskType. Type 0 creates a peer connection through client.c when client.b has no entry
 * for the handle. Otherwise it reuses the stored one after clearing its local SDP. It then sets
 * the remote description and creates an answer with client.p. Any other type rewrites the SDP text
 * for codec preference and audio start bitrate before setting it, and creates no answer. Each path
 * that reaches setRemoteDescription first marks the connection's observer as having a remote SDP,
 * and that observer receives the asynchronous results.
 */
package app.call.task;

import com.norroria.flycall.call.janusvideoroom.JanusConnection;
import com.norroria.flycall.call.janusvideoroom.PeerConnectionClient;
import com.norroria.flycall.call.utils.SdpHelper;
import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycall.webrtc.Logger;

import java.math.BigInteger;

import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

/**
 * Applies a remote session description to a handle's peer connection: type 0 also answers it,
 * any other type first adjusts codecs and bitrate.
 */
public final class RemoteSdpTask implements Runnable {

    public final PeerConnectionClient client;
    public final BigInteger handleId;
    public final SessionDescription sdp;
    public final int taskType;

    public RemoteSdpTask(PeerConnectionClient client, BigInteger handleId, SessionDescription sdp, int taskType) {
        this.taskType = taskType;
        this.client = client;
        this.handleId = handleId;
        this.sdp = sdp;
    }

    @Override
    public void run() {
        PeerConnection peerConnection;
        switch (taskType) {
            case 0:
                // When no connection is stored for the handle, one is made with client.c(handleId,
                // false). The observer is read from client.b after this branch, so an entry for
                // the handle has to exist by then.
                if(client.b.get(handleId)==null){
                    CallLogger.callTestingLog("SDK------#processSubscriberHandleRemoteJsep CREATE PEER CONNECTION: "+handleId, false);
                    peerConnection = client.c(handleId,false);
                }else {
                    CallLogger.callTestingLog("SDK------#processSubscriberHandleRemoteJsep GET PEER CONNECTION: "+handleId, false);
                    JanusConnection janusConnection = (JanusConnection) client.b.get(handleId);
                    // The stored local SDP is cleared before a new answer is created on the reused
                    // connection.
                    janusConnection.getSdpObserver().clearLocalSdp();
                    peerConnection = janusConnection.getPeerConnection();
                }
                PeerConnectionClient.SDPObserver sdpObserver = ((JanusConnection) client.b.get(handleId)).getSdpObserver();
                // A null peer connection is logged with true as the second argument, and the
                // method stops before any description is set.
                if(peerConnection==null){
                    CallLogger.callTestingLog("SDK------#processSubscriberHandleRemoteJsep PeerConnection NULL RETURN.. "+handleId, true);
                    return;
                }
                // The flag is set before setRemoteDescription, so the observer already has it when
                // that call's callbacks arrive.
                sdpObserver.setRemoteSdpSet(true);
                peerConnection.setRemoteDescription(sdpObserver,
                        sdp);
                Logger.d("PeerConnectionClient", " #avcall  #joinCall  PC create ANSWER : " + peerConnection);
                CallLogger.callLog("PeerConnectionClient", "processSubscriberHandleRemoteJsep createAnswer", false);
                // createAnswer follows setRemoteDescription at once, without waiting for its
                // callback. Both report to the same observer, and client.p is passed as the
                // constraints.
                peerConnection.createAnswer(sdpObserver, client.p);
                CallLogger.callTestingLog("SDK------#processSubscriberHandleRemoteJsep createAnswer Successfuly sent handleId: "+handleId, false);

                break;

            default:
                peerConnection = ((JanusConnection) client.b.get(handleId)).getPeerConnection();
                PeerConnectionClient.SDPObserver sdpObserver1 = ((JanusConnection) client.b.get(handleId)).getSdpObserver();
                // The same early return as the offer path: nothing happens when there is no peer
                // connection or when client.o has the handle as a key.
                if (peerConnection == null || client.o.containsKey(handleId)) {
                    return;
                }
                String sdpDescription = sdp.description;

                // Each rewrite works on the output of the one before. ISAC is preferred first if
                // configured, then the video codec named from client.e if video is on. Last, the
                // opus start bitrate is set only when client.e reports a value above zero, so zero
                // or a negative value leaves it untouched.
                if (client.r.getPreferIsac()) {
                    sdpDescription = SdpHelper.preferCodec(sdpDescription, "ISAC", true);
                }
                if (client.r.isVideoCallEnabled()) {
                    sdpDescription = SdpHelper.preferCodec(sdpDescription, SdpHelper.getSdpVideoCodecName(client.e), false);
                }
                if (client.e.getAudioStartBitrate() > 0) {
                    sdpDescription = SdpHelper.setStartBitrate("opus", false, sdpDescription, client.e.getAudioStartBitrate());
                }
                Logger.d("PeerConnectionClient", " #avcall  Set remote SDP : " + peerConnection);
                sdpObserver1.setRemoteSdpSet(true);
                // A new SessionDescription keeps the received type with the rewritten text, and
                // the received sdp object is left unchanged.
                peerConnection.setRemoteDescription(sdpObserver1, new SessionDescription(sdp.type, sdpDescription));
                CallLogger.callTestingLog("Publisher setRemoteDescription Success to PeerConnection", false);
                break;
        }
    }
}
