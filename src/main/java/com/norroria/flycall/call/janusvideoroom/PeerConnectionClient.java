/*
 * Manages WebRTC peer connections for a video-room session, keeping one JanusConnection per handle
 * id that holds the PeerConnection, its SDPObserver and a publisher flag. Most public methods log
 * and then post an internal step to a single-threaded executor, so creation, offers, answers,
 * remote descriptions and candidates run one at a time in submission order, and the SDP callbacks
 * post back to that same executor. A publisher connection is created with local tracks and then
 * sends offers; a subscriber connection is created on its first remote offer and answers it.
 * Remote candidates wait in a queue until a description set completes with a remote description in
 * place. Results and errors reach the caller through PeerConnectionEvents.
 */
package com.norroria.flycall.call.janusvideoroom;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.norroria.flycall.call.utils.CallMediaManager;
import com.norroria.flycall.call.utils.SdpHelper;
import com.norroria.flycall.webrtc.CallAudioStatsChecking.NetworkState;
import com.norroria.flycall.webrtc.CallLogger;
import com.norroria.flycall.webrtc.Logger;
import com.norroria.flycall.webrtc.PeerConnectionParameters;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaConstraints.KeyValuePair;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnection.IceConnectionState;
import org.webrtc.PeerConnection.PeerConnectionState;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class PeerConnectionClient {

    static final String TAG = "PeerConnectionClient";

    public static final String VIDEO_CODEC_VP8 = "VP8";
    public static final String VIDEO_CODEC_VP9 = "VP9";
    public static final String VIDEO_CODEC_H264 = "H264";
    public static final String VIDEO_CODEC_H264_BASELINE = "H264 Baseline";
    public static final String VIDEO_CODEC_H264_HIGH = "H264 High";

    public static final String VIDEO_TRACK_TYPE = "video";

    /**
     * Tasks posted here run one at a time in submission order; the internal steps and the SDP
     * follow-ups depend on that order.
     */
    public final ScheduledExecutorService executor;
    /**
     * Taken from the media manager. If it is null, createPeerConnectionInternal returns early and
     * subscriber connections are not created.
     */
    public PeerConnectionFactory peerConnectionFactory;

    public final PeerConnectionParameters peerConnectionParameters;
    /**
     * Maps handle id to connection. createAndRegisterConnection puts entries. This class disposes
     * connections but never removes entries, so a closed handle keeps an entry whose peer
     * connection is null.
     */
    public final ConcurrentHashMap<BigInteger,JanusConnection> peerConnections;
    public final ConcurrentHashMap<BigInteger,NetworkState> lastNetworkStateMap;

    /**
     * There is one queue for the whole client, not one per handle. A new empty list from
     * createPeerConnectionInternal turns queuing on; drainQueuedCandidates then empties it into
     * one handle's connection and sets it to null, after which candidates go straight to their
     * connection.
     */
    public ArrayList<IceCandidate> queuedRemoteCandidates;
    public final List<PeerConnection.IceServer> iceServers;
    /**
     * Shared by every offer and answer. initSdpConstraints builds it on the executor, and
     * createOfferInternal and createOfferCallAudioStats then edit it in place.
     */
    public MediaConstraints sdpConstraints;
    public boolean initialized;

    public PeerConnection.RTCConfiguration rtcConfiguration;
    /**
     * One Timer serves every handle's stats task. Once close, closeOnRejoin or
     * enableStatsEvents(false) cancels it, it cannot schedule again.
     */
    public final Timer statsTimer;

    public final PeerConnectionEvents events;
    public final CallMediaManager mediaManager;

    public static final String FALSE_VALUE = "false";

    /**
     * createOfferInternal removes these exact instances and adds one back, so after it runs the
     * shared constraints hold exactly one OfferToReceiveVideo pair.
     */
    public final KeyValuePair offerToReceiveAudio =
            new KeyValuePair("OfferToReceiveAudio", "true");
    public final KeyValuePair offerToReceiveVideo =
            new KeyValuePair("OfferToReceiveVideo", "true");
    public final KeyValuePair offerToReceiveNoVideo =
            new KeyValuePair("OfferToReceiveVideo", "false");
    public boolean closed = false;
    /**
     * Marks handles that have failed. A marked handle gets no new connection, candidates, offers,
     * answers or local description. This class only reads the map, except that createOfferInternal
     * removes a handle at its end; others reach the map through getErrorHashMap.
     */
    public final ConcurrentHashMap<BigInteger, Boolean> errorHashMap;
    /**
     * The first addVideoTrackInternal that passes its checks latches this to true, and this class
     * never resets it, so at most one video track is added per client.
     */
    public boolean addVideoTrackCalled = false;
    /**
     * Maps a handle id to the user jid it was reconnected for; this class only adds and removes
     * entries.
     */
    public final ConcurrentHashMap<BigInteger,String> reconnectionHandleIdHashMap;
    public PeerConnectionClient(PeerConnectionParameters peerConnectionParameters,List<PeerConnection.IceServer> iceServers,
                                PeerConnectionEvents events,CallMediaManager mediaManager) {
        // ICE restart constraint, built but not applied
        new KeyValuePair("IceRestart", "true");
        this.executor = Executors.newSingleThreadScheduledExecutor();
        this.peerConnections = new ConcurrentHashMap<>();
        this.errorHashMap = new ConcurrentHashMap<>();
        this.lastNetworkStateMap = new ConcurrentHashMap<>();
        this.reconnectionHandleIdHashMap = new ConcurrentHashMap<>();
        CallLogger.callTestingLog("PeerConnectionClient init process start",false);
        this.peerConnectionParameters = peerConnectionParameters;
        this.iceServers = iceServers;
        this.events = events;
        this.initialized = false;
        this.statsTimer = new Timer();

        Logger.v(TAG, " #avcall " + " " + "Preferred video codec: " + SdpHelper.getSdpVideoCodecName(peerConnectionParameters));
        this.mediaManager = mediaManager;
        // JanusClient builds this client once the media manager reports its factory ready.
        this.peerConnectionFactory = mediaManager.getPeerConnectionFactory();
        this.rtcConfiguration = new PeerConnection.RTCConfiguration(iceServers);
        // Unified Plan matches the per-track addTrack calls used for local media.
        this.rtcConfiguration.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        // This is posted rather than run inline. Because the executor keeps order, any offer or
        // answer posted after construction finds sdpConstraints already built.
        executor.execute(this::initSdpConstraints);
    }


    /** Disposes every peer connection that has not been disposed yet. */
    public final void disposeAllConnections() {
        // compareAndSet lets each connection be disposed at most once, even if closePeerConnection
        // runs at the same time on another thread. This runs on the caller's thread, so executor
        // tasks queued for the connection later find it disposed and return.
        for (JanusConnection connection : peerConnections.values()) {
            if (connection.getPeerConnection() != null &&
                    connection.isConnectionDisposed().compareAndSet(false, true)) {
                connection.getPeerConnection().dispose();
                connection.setPeerConnection(null);
            }
        }
    }

    public void addHandleIdToReconnectionMap(BigInteger reConnectedHandleId, String reconnectionUserJid){
        CallLogger.callLog(TAG," #callflow "+" addHandleIdToReconnectionMap reConnectedHandleId: "+reConnectedHandleId
                +" reconnectionUserJid: "+reconnectionUserJid,false);
        reconnectionHandleIdHashMap.put(reConnectedHandleId,reconnectionUserJid);
    }



    /** Add the remote ice candidate. */
    public void addRemoteIceCandidate(final IceCandidate candidate, BigInteger handleId) {
        // Posted in order, so a candidate that arrives right after createPeerConnection for the
        // same handle finds the connection already registered.
        executor.execute(()->addRemoteIceCandidateInternal(candidate,handleId));

    }

    public void addVideoTrack(@NonNull BigInteger handleId) {
        Logger.i(TAG," #avcall  #callswitch  #joinCall  addVideoTrack for handle Id: "+handleId);
        Logger.i(TAG," #avcall  #callswitch  #joinCall  #calldebug  addVideoTrack for handle Id: "+handleId
                +"isAddVideoTrackCalled: "+addVideoTrackCalled);
        CallLogger.callTestingLog("SDK------addVideoTrack called handleId : "+handleId,false);
        executor.execute(()->addVideoTrackInternal(handleId));
    }

    /** Builds the SDP constraints used for offers. */
    public final void initSdpConstraints(){
        MediaConstraints sessionMedia = new MediaConstraints();
        if (peerConnectionParameters.isNoAudioProcessing()) {
            Logger.d(TAG, " #avcall " + " " + "Disabling audio processing");
            sessionMedia.mandatory.add(
                    new MediaConstraints.KeyValuePair("googEchoCancellation", FALSE_VALUE));
            sessionMedia.mandatory.add(
                    new MediaConstraints.KeyValuePair("googAutoGainControl", FALSE_VALUE));
            sessionMedia.mandatory.add(
                    new MediaConstraints.KeyValuePair("googHighpassFilter", FALSE_VALUE));
            sessionMedia.mandatory.add(
                    new MediaConstraints.KeyValuePair("googNoiseSuppression", FALSE_VALUE));
        }
        // Create SDP constraints.
        sdpConstraints = new MediaConstraints();
        // Audio is always requested. The video pair depends on whether the media manager reports a
        // video call at the moment this runs, and createOfferInternal replaces it later.
        sdpConstraints.mandatory.add(offerToReceiveAudio);
        if (mediaManager.isVideoCallEnabled()) {
            sdpConstraints.mandatory.add(offerToReceiveVideo);
        }
    }

    /**
     * Both callers run on the executor. The connection gets its own observer and SDPObserver, and
     * both point back to the new JanusConnection.
     */
    public final PeerConnection createAndRegisterConnection(BigInteger handleId, boolean isPublisher) {
        Logger.d(TAG, " #avcall " + " " + "createPeerConnection handleId :" + handleId + "isPublisher: " + isPublisher);
        PeerConnection peerConnection;
        PeerConnectionObserver peerConnectionObserver = new PeerConnectionObserver(this);
        SDPObserver sdpObserver =  new SDPObserver();
        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfiguration, peerConnectionObserver);
        JanusConnection janusConnection = new JanusConnection();
        janusConnection.setHandleId(handleId);
        janusConnection.setSdpObserver(sdpObserver);
        janusConnection.setPeerConnection(peerConnection);
        janusConnection.setPublisher(isPublisher);
        // Replaces any earlier entry for the same handle.
        peerConnections.put(handleId, janusConnection);
        peerConnectionObserver.connection = janusConnection;
        // This must follow setPeerConnection, because setConnection copies the PeerConnection into
        // the observer and onSetSuccess later reads that copy.
        sdpObserver.setConnection(janusConnection);
        Logger.d(TAG, " #avcall "  + " " +" Peer connection created.");
        // Every new connection starts in the GOOD network state.
        lastNetworkStateMap.put(handleId,NetworkState.GOOD);
        return peerConnection;
    }
    /** Close all peer connections. */
    public void close() {
        // Unlike closeOnRejoin, this path notifies the listener through onPeerConnectionClosed
        // after the connections are disposed. Cancelling the Timer stops stats for every handle.
        closed = true;
        Logger.d(TAG, " #avcall   Closing peer connection due to close");
        statsTimer.cancel();
        disposeAllConnections();
        CallLogger.callLog(TAG, " #callflow "+" Closing peer connection done.", false);
        CallLogger.callTestingLog("Closing peer connection Done.", false);
        events.onPeerConnectionClosed();
    }

    /**
     * Disposes the connections in the same way as close but does not call onPeerConnectionClosed.
     */
    public void closeOnRejoin() {
        closed = true;
        Logger.d(TAG, " #avcall   Closing old peer connections due to rejoin");
        CallLogger.callLog(TAG, " #callflow "+" Closing old peer connections due to rejoin", false);
        statsTimer.cancel();
        disposeAllConnections();
        Logger.d(TAG, " #avcall " + " " + "Closing old peer connections done due to rejoin");
    }

    /**
     * Runs on the calling thread. It returns true only when this call did the disposing, and false
     * for an unknown handle, one with no peer connection or one already disposed.
     */
    public boolean closePeerConnection(BigInteger handleId) {
        Logger.i(TAG," #avcall "+" closePeerConnection for handle Id: "+handleId);
        boolean isClosed=false;
        JanusConnection janusConnection = peerConnections.get(handleId);
        if (janusConnection != null &&
                janusConnection.getPeerConnection() != null &&
                janusConnection.isConnectionDisposed().compareAndSet(false, true)) {
            janusConnection.getPeerConnection().dispose();
            janusConnection.setPeerConnection(null);
            isClosed=true;
        }
        return isClosed;
    }

    /** Create an offer and set local sdp. */
    public void createOffer(final BigInteger handleId , boolean isRenegotiation) {
        CallLogger.callTestingLog("createOffer CALLED..handleId: "+handleId+"isRenegotiation: "+isRenegotiation, false);
        executor.execute(() -> createOfferInternal(handleId,isRenegotiation));
    }

    /**
     * The offer is built on the executor. A network state maps to a bitrate string, e.g.
     * GOOD gives "1800000".
     */
    public void createOfferCallAudioStats(BigInteger handleId,NetworkState networkState) {
        try {
            CallLogger.callTestingLog("callAudioStatsChecking---> createOfferCallAudioStats called handleId: "+handleId+"networkState: "+networkState, false);
            // For an unknown handle janusConnection is null, so the next call throws and the catch
            // below logs the exception; nothing is posted then.
            JanusConnection janusConnection = peerConnections.get(handleId);
            PeerConnection peerConnection = janusConnection.getPeerConnection();
            if (peerConnection == null) {
                return;
            }
            executor.execute(() -> {
                // Clearing localSdp lets onCreateSuccess accept this offer instead of reporting
                // "Multiple SDP create."
                janusConnection.getSdpObserver().clearLocalSdp();
                // Any earlier maxBitrate pair is dropped first, so at most one is present. For
                // NORMAL the added pair is maxBitrate = "1200000", and a state outside these three
                // adds none. The pair stays in the shared constraints for later offers and
                // answers.
                sdpConstraints.mandatory.removeIf(pair -> "maxBitrate".equals(pair.getKey()));
                switch (networkState) {
                    case POOR:
                    case GOOD:
                    case NORMAL:
                        sdpConstraints.mandatory.add(new KeyValuePair("maxBitrate", String.valueOf(getBitrateFromNetworkState(networkState))));
                        break;
                }
                peerConnection.createOffer(janusConnection.getSdpObserver(), sdpConstraints);
            });
            // Logged once the task has been posted, before the offer is actually created.
            CallLogger.callTestingLog("callAudioStatsChecking---> create AudioStats Offer SEND SUCCESS handleId: "+handleId, false);
        }catch (Exception exception){
            CallLogger.callTestingLog("callAudioStatsChecking---> #audio #stats #exception "+exception, true);
        }
    }
    /** Create a Video Room peerConnection. */
    public void createPeerConnection(BigInteger handleId) {
        CallLogger.callTestingLog(" createPeerConnection Received:"+handleId,false);
        if (peerConnectionParameters == null) {
            Logger.e(TAG, " #avcall " + " " + "Creating peer connection without initializing factory.");
            CallLogger.callTestingLog(" createPeerConnection peerConnectionParameters NULL SO RETURN:"+handleId,true);
            return;
        }
        executor.execute(()->createPeerConnectionInternal(handleId));
    }

    /** Create Video Room peerConnection internally. */
    public final void createPeerConnectionInternal(BigInteger handleId) {
      CallMediaManager mediaManager = this.mediaManager;
        // A handle marked in errorHashMap gets no new connection.
        if (peerConnectionFactory == null || errorHashMap.containsKey(handleId)) {
            Logger.e(TAG, " #avcall " + " " + "Peer connection factory is not created");
            return;
        }
        // Replaces the shared queue with an empty list, dropping anything still queued, and turns
        // on queuing for every handle until the next drain.
        queuedRemoteCandidates = new ArrayList<IceCandidate>();

        // Publisher connection: local video, added only when a video call is reported, and audio
        // are both added under the stream label ARDAMS.
        PeerConnection peerConnection = createAndRegisterConnection(handleId, true);
        List<String> mediaStreamLabels = Collections.singletonList("ARDAMS");
        try {
            if (mediaManager.isVideoCallEnabled()) {
                peerConnection.addTrack(mediaManager.startAndGetLocalVideoTrack(), mediaStreamLabels);
            }
            peerConnection.addTrack(mediaManager.getAudioTrack(), mediaStreamLabels);
        }catch (Exception e){
            CallLogger.callLog(TAG, "Exception while createPeerConnectionInternal!!", false);
            Logger.e(TAG, " #avcall " + " " + "Exception while createPeerConnectionInternal:"+e);
        }
    }

    public void setRemoteDescription(final BigInteger handleId , final SessionDescription sdp) {
        CallLogger.callTestingLog("Publisher setRemoteDescription Called", false);
        executor.execute(() -> setRemoteDescriptionInternal(handleId,sdp));
    }

    public void processSubscriberHandleRemoteJsep(final BigInteger handleId , final SessionDescription sdp) {
        CallLogger.callTestingLog("SDK------processSubscriberHandleRemoteJsep called handleId " + handleId, false);
        // A subscriber handle gets its receive connection on its first offer. The offer then takes
        // the same path as the publisher's remote description, and the answer goes back through
        // the handle's SDPObserver.
        executor.execute(() -> {
            // If the factory is null and the handle has no connection, the two steps below log and
            // return.
            if (!peerConnections.containsKey(handleId) && peerConnectionFactory != null) {
                createAndRegisterConnection(handleId, false);
            }
            setRemoteDescriptionInternal(handleId, sdp);
            createAnswerInternal(handleId);
        });
    }

    /** Answers a subscriber handle's offer. */
    private void createAnswerInternal(BigInteger handleId) {
        // Returns early when the handle has no live connection or is marked. The answer uses the
        // shared sdpConstraints, including any maxBitrate pair.
        JanusConnection janusConnection = peerConnections.get(handleId);
        if (janusConnection == null || janusConnection.getPeerConnection() == null
                || janusConnection.isConnectionDisposed().get() || errorHashMap.containsKey(handleId)) {
            Logger.e(TAG, " #avcall  createAnswerInternal no connection for handle id: " + handleId);
            return;
        }
        // Clearing localSdp first lets onCreateSuccess accept the answer.
        janusConnection.getSdpObserver().clearLocalSdp();
        janusConnection.getPeerConnection().createAnswer(janusConnection.getSdpObserver(), sdpConstraints);
    }
    public void removeHandleIdFromReconnectionMap(BigInteger handleId) {
        CallLogger.callLog(TAG," #callflow "+" removeHandleIdFromReconnectionMap reConnectedHandleId: "+handleId,false);
        CallLogger.callTestingLog("removeHandleIdFromReconnectionMap reConnectedHandleId: "+handleId,false);
        reconnectionHandleIdHashMap.remove(handleId);
    }

    public void removeRemoteIceCandidates(final IceCandidate[] candidates, BigInteger handleId) {
        executor.execute(()-> removeRemoteIceCandidatesInternal(candidates,handleId));
    }

    /**
     * Runs on the calling thread and acts only on the media manager: video is disabled and its
     * source is stopped, while the track remains on the peer connection. handleId is only logged.
     */
    public void removeVideoTrack(@NonNull BigInteger handleId) {
        Logger.i(TAG," #avcall  #callswitch  removeVideoTrack for handle Id: "+handleId);
      CallMediaManager mediaManager = this.mediaManager;
        mediaManager.setVideoEnabled(false);
        mediaManager.stopVideoSource();
       }

    /** Set Session description. */
    private void setRemoteDescriptionInternal(BigInteger handleId, SessionDescription sdp){
        // Returns without effect when the handle has no live connection. Unlike most steps, it
        // does not check errorHashMap.
        if (peerConnections == null ||
                peerConnections.get(handleId) == null ||
                peerConnections.get(handleId).getPeerConnection() == null ||
                peerConnections.get(handleId).isConnectionDisposed().get()) {
            Logger.e(TAG," #avcall "+" setRemoteDescriptionInternal peerConnection is null, return handle id: "+handleId);
            return;
        }

        // The description is copied into a new object with the same type and text. Success or
        // failure comes back through the handle's SDPObserver.
        SessionDescription sdpRemote = new SessionDescription(sdp.type,sdp.description);
        peerConnections.get(handleId).getPeerConnection().setRemoteDescription(peerConnections.get(handleId).getSdpObserver(),sdpRemote);
        Logger.i(TAG," #avcall "+" setRemoteDescriptionInternal handle id: "+handleId);
    }

    /** Remove remote ICE candidates internally. */
    private  void removeRemoteIceCandidatesInternal(final IceCandidate[] candidates, BigInteger handleId) {
        // Marked handles and missing or disposed connections are ignored. Removals are applied at
        // once, even while candidates wait in the queue.
        if (errorHashMap.containsKey(handleId)) {
            return;
        }
        Logger.i(TAG," #avcall "+" removeRemoteIceCandidatesInternal handle id: "+handleId);
        JanusConnection connection = peerConnections.get(handleId);
        if (connection == null || connection.getPeerConnection() == null || connection.isConnectionDisposed().get()) {
            return;
        }
        connection.getPeerConnection().removeIceCandidates(candidates);
    }

    /** Add ICE candidate internally. */
    private void addRemoteIceCandidateInternal(IceCandidate candidate, BigInteger handleId) {
        if (peerConnections == null ||
                peerConnections.get(handleId) == null ||
                peerConnections.get(handleId).getPeerConnection() == null ||
                peerConnections.get(handleId).isConnectionDisposed().get()) {
            Logger.e(TAG," #avcall "+" addRemoteIceCandidateInternal peerConnection is null, return handle id: "+handleId);
            return;
        }
        if (errorHashMap.containsKey(handleId)) {
            Logger.e(TAG," #avcall "+" addRemoteIceCandidateInternal error found return handle id: "+handleId);
            return;
        }
        // This check ignores the handle. While the shared list exists, a candidate for any handle
        // is queued and later goes to whichever handle is drained.
        if (queuedRemoteCandidates != null) {
            Logger.i(TAG," #avcall "+" queuedRemoteCandidates handle id: "+handleId);
            queuedRemoteCandidates.add(candidate);
        } else {
            Logger.i(TAG," #avcall " + " addRemoteIceCandidateInternal handle id: " + handleId);
            peerConnections.get(handleId).getPeerConnection().addIceCandidate(candidate);
        }
    }

    /** Add video media track internally. */
    private void addVideoTrackInternal(BigInteger handleId) {
        if (peerConnections == null ||
                peerConnections.get(handleId) == null ||
                peerConnections.get(handleId).getPeerConnection() == null ||
                peerConnections.get(handleId).isConnectionDisposed().get()) {
            Logger.e(TAG," #avcall "+" #callswitch "+"addVideoTrackInternal peerConnection is null, return handle id: "+handleId);
            return;
        }
        Logger.i(TAG," #avcall "+" "+" #callswitch "+" #joinCall "+" #calldebug "+"addVideoTrackInternal for handle Id: "+handleId
                +"isAddVideoTrackCalled: "+addVideoTrackCalled);
        // The flag is set before the track is added, so any later call, for any handle, adds
        // nothing.
        if(!addVideoTrackCalled){
            addVideoTrackCalled = true;

          CallMediaManager mediaManager = this.mediaManager;

            // A null track only changes the log line; it is still passed on below.
            MediaStreamTrack localVideoTrack = mediaManager.startAndGetLocalVideoTrack();
            if (localVideoTrack == null) {
                CallLogger.callLog(TAG, "DefaultLocalVideoTrack is null for stats audio quality!", false);
            } else {
                CallLogger.callLog(TAG, "DefaultLocalVideoTrack is present for stats audio quality!", false);
            }
            // Submitted as a separate task, so it runs after the current task and after any
            // already queued, and it looks the handle up again at that point.
            executor.submit(()-> peerConnections.get(handleId).getPeerConnection().addTrack(localVideoTrack, Collections.singletonList("ARDAMS")));
            // After 1000 ms on the main thread, a pending camera swap is carried out through
            // onSwapVideoSource and the swap flag is cleared; otherwise only a log line is
            // written.
            new Handler(Looper.getMainLooper()).postDelayed(()->{
                if(mediaManager.isSwapCamera()) {
                    Logger.i(TAG," #avcall "+" "+" #callswitch "+" #joinCall "+" #calldebug "+"addVideoTrackInternal"
                            +"Swap Camera is required: true");
                    Logger.i(TAG, " #avcall " + "SwapCamera from addVideoTrackInternal");
                    events.onSwapVideoSource();
                    mediaManager.setSwapCamera(false);
                }else {
                    Logger.i(TAG," #avcall "+" "+" #callswitch "+" #joinCall "+" #calldebug "+"handleCallSwitch");
                }
            }, 1000);

        }
    }

    /**
     * Maps a network state to the maximum bitrate in bits per second.
     */
    public int getBitrateFromNetworkState(NetworkState networkState){
        // Any state other than GOOD or NORMAL, POOR included, gives 800000. A null state makes the
        // switch throw NullPointerException.
        switch (networkState){
            case GOOD: return 1_800_000;
            case NORMAL: return 1_200_000;
            case POOR: return 800_000;
            default: return 800_000;
        }
    }

    /** Create offer internally. */
    private void createOfferInternal(BigInteger handleId, boolean isRenegotiation) {
        Logger.i(TAG," #avcall "+" createOfferInternal handleId :"+handleId+"isRenegotiation: "+isRenegotiation);

        if (peerConnections == null ||
                peerConnections.get(handleId) == null ||
                peerConnections.get(handleId).getPeerConnection() == null ||
                peerConnections.get(handleId).isConnectionDisposed().get()) {
            CallLogger.callTestingLog("createOfferInternal peerConnection is null, return OR connection disposed handle id: "+handleId, false);
            Logger.e(TAG," #avcall "+" createOfferInternal peerConnection is null, return handle id: "+handleId);
            return;
        }
        if (errorHashMap.containsKey(handleId)) {
            CallLogger.callTestingLog("createOfferInternal errorHashMap containsKey on handleID :"+handleId, false);
            Logger.e(TAG," #avcall "+" createOfferInternal errorHashMap containsKey return on handleID :"+handleId);
            return;
        }
        // Only matters for audio-only calls: with isRenegotiation true the pair is
        // OfferToReceiveVideo false, and with it false the pair is true. With video on, the offer
        // always asks to receive video.
        KeyValuePair offerToReceiveVideoPair = isRenegotiation ? offerToReceiveNoVideo : offerToReceiveVideo;
        CallLogger.callTestingLog("result isRenegotiation? "+isRenegotiation+"media offer: "+offerToReceiveVideoPair.getValue()+" handle id "+handleId, false);

        // Both possible pairs are removed first, so the list ends with exactly one. A maxBitrate
        // pair left by createOfferCallAudioStats stays and applies to this offer.
        sdpConstraints.mandatory.removeAll(Arrays.asList(offerToReceiveVideo, offerToReceiveNoVideo));
        List<KeyValuePair> mandatory = sdpConstraints.mandatory;
        mandatory.add(mediaManager.isVideoCallEnabled() ? offerToReceiveVideo : offerToReceiveVideoPair);
        JanusConnection janusConnection = peerConnections.get(handleId);
        if (janusConnection == null){
            CallLogger.callTestingLog("janusConnection is NULL , return  handle id: "+handleId, false);
            return;
        }
        // Clearing localSdp lets onCreateSuccess accept the new offer.
        janusConnection.getSdpObserver().clearLocalSdp();
        janusConnection.getPeerConnection().createOffer(janusConnection.getSdpObserver(), sdpConstraints);
        // Runs one second after the offer request on the main thread, whether or not the offer
        // succeeds.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            mediaManager.setCameraSwitchHandler(events,false);
        }, 1000);
        ConcurrentHashMap<BigInteger, Boolean> errorHashMap = this.errorHashMap;
        // Clear the error flag of this handle once the offer is created
        errorHashMap.remove(handleId);
    }

    /** Report error from internal classes. */
    public final void reportError(String error, BigInteger handleId) {
        CallLogger.callTestingLog(" PeerConnection error: " + error+" handleID : "+handleId,true);
        Logger.e(TAG, " #avcall " + " " + "PeerConnection error: " + error+" handleID : "+handleId);
        CallLogger.callLog(TAG, " #callflow "+" reportError: "+error + " +connection.handleId: ", false);
        // Logged on the caller's thread and delivered on the executor, so the listener hears of
        // the error only after tasks already queued. The handle is not added to errorHashMap.
        executor.execute(()->reportErrorInternal(error, handleId));
    }

    private void reportErrorInternal(String error, BigInteger handleId) {
        if (events != null) {
            events.onPeerConnectionError(error);
        }
    }

    /** The following internal classes override {@link SdpObserver} and {@link PeerConnection.Observer}.
     * The purpose of overriding callback methods is to handle events (e.g. creating, setting
     * local/remote SDP's, setting/adding Ice candidates, changing connection state etc.)
     * and to route those events (callbacks) to the corresponding class's method.
     */

    // Implementation detail: handle offer creation/signaling and answer setting,
    // as well as adding remote ICE candidates once the answer SDP is set.
    public class SDPObserver implements SdpObserver {
        public JanusConnection connection;
        /**
         * Copied from the connection by setConnection and never updated, so after disposal it
         * still points to the old object; the disposed flag is what shows a closed connection.
         */
        public PeerConnection peerConnection;
        public SessionDescription localSdp; // either offer or answer SDP
        public boolean localSdpSet;
        public boolean remoteSdpSet;

        /**
         * Must be called before each new createOffer or createAnswer. A localSdp that is still set
         * makes the next onCreateSuccess report an error and drop the description.
         */
        public void clearLocalSdp() {
            Logger.i(TAG," #avcall clearing Local SDP");
            localSdp=null;
        }
        public void setConnection(JanusConnection connection) {
            this.connection=connection;
            this.peerConnection=connection.getPeerConnection();
        }

        /** Applies the codec preferences to the created SDP and passes it on as local description. */
        @Override
        public void onCreateSuccess(final SessionDescription sdp) {
            Logger.d(TAG, " #avcall " + " " + "SDP onCreateSuccess : " + connection.getHandleId());
            // A second create with no clearLocalSdp in between ends here: the error goes to the
            // listener and the new SDP is dropped.
            if (localSdp != null) {
                reportError("Multiple SDP create.", connection.getHandleId());
                CallLogger.callTestingLog("Multiple SDP create localSdp NULL handleId: "+connection.getHandleId(),true);
                CallLogger.callLog(TAG,  " #callflow "+" onCreateSuccess Multiple SDP create. handleId: "+connection.getHandleId(), false);
                return;
            }
            String sdpDescription = sdp.description;
            if (mediaManager.getPreferIsac()) {
                sdpDescription = SdpHelper.preferCodec(sdpDescription, "ISAC", true);
            }
            if (mediaManager.isVideoCallEnabled()) {
                sdpDescription = SdpHelper.preferCodec(sdpDescription,
                        SdpHelper.getSdpVideoCodecName(peerConnectionParameters), false);
            }

            localSdp = new SessionDescription(sdp.type, sdpDescription);
            // Captured so the posted task applies this description even if localSdp is cleared
            // before the task runs.
            final SessionDescription createdSdp = localSdp;
            executor.execute(() -> {
                // The SDP is applied and sent only while the connection exists and its handle has no
                // recorded error.
                PeerConnection currentPeerConnection = connection.getPeerConnection();
                if (currentPeerConnection != null && !connection.isConnectionDisposed().get()
                        && !errorHashMap.containsKey(connection.getHandleId())) {
                    Logger.d(TAG, " #avcall  Set local SDP from " + createdSdp.type);
                    localSdpSet = true;
                    CallLogger.callTestingLog("PeerConnection setLocalDescription() : " + createdSdp.type, false);
                    currentPeerConnection.setLocalDescription(this, createdSdp);
                    Logger.d(TAG, " #avcall " + " " + "Local SDP set succesfully for peer: " + connection.getHandleId());
                    // Sent right after the asynchronous setLocalDescription call, before its
                    // onSetSuccess or onSetFailure arrives.
                    events.onLocalDescription(createdSdp, connection.getHandleId());
                }
            });
        }

        /**
         * Called after a local or remote description has been set.
         */
        @Override
        public void onSetSuccess() {
            // For a publisher offer, the local set completes first with no remote description, so
            // only localSdpSet is marked; when the answer is later set as remote, this finds it
            // and drains the queue. For a subscriber, the remote offer is set first, so the drain
            // happens before the answer is created.
            CallLogger.callTestingLog("SDP onSetSuccess : "+peerConnection,false);
            Logger.i(TAG," #avcall "+" SDP onSetSuccess : "+peerConnection);
            executor.execute(() -> {
                if (peerConnection == null || connection.isConnectionDisposed().get()) {
                    CallLogger.callTestingLog("onSetSuccess peerConnection is null, return..",false);
                    Logger.w(TAG," #avcall "+" onSetSuccess peerConnection is null, return..");
                    return;
                }
                if (peerConnection.getRemoteDescription() != null) {
                    Logger.d(TAG, " #avcall " + " " + "Local and remote SDP set succesfully for peer: " + connection.getHandleId());
                    CallLogger.callTestingLog("Local and remote SDP set succesfully for peer: " + connection.getHandleId(), false);
                    localSdpSet = true;
                    remoteSdpSet = true;
                    drainQueuedCandidates(connection.getHandleId());
                } else {
                    localSdpSet = true;
                }
            });
        }

        @Override
        public void onCreateFailure(final String error) {
            // Both failure callbacks reach the listener through reportError; neither marks the
            // handle in errorHashMap.
            CallLogger.callLog(TAG, " #callflow "+" createSDP error: handleId: "+connection.getHandleId(), false);
            reportError("createSDP error: " + error + "pc: " + peerConnection, connection.getHandleId());
        }

        @Override
        public void onSetFailure(final String error) {
            CallLogger.callLog(TAG,  " #callflow "+" onSetFailure error: handleId: "+connection.getHandleId(), false);
            reportError("setSDP error: " + error + "pc: " + peerConnection, connection.getHandleId());
        }

        public void setRemoteSdpSet(boolean remoteSdpSet){
            this.remoteSdpSet=remoteSdpSet;
        }
    }

    /**
     * Called on the executor from onSetSuccess. Every queued candidate, whatever handle it arrived
     * for, is added to this handle's connection, and the list is then set to null so later
     * candidates are added directly.
     */
    public final void drainQueuedCandidates(BigInteger handleId) {
        JanusConnection connection = peerConnections.get(handleId);
        if (connection == null || connection.getPeerConnection() == null) {
            return;
        }
        PeerConnection peerConnection = connection.getPeerConnection();
        if (queuedRemoteCandidates != null) {
            Logger.d(TAG," #avcall "+" "+"Add " + queuedRemoteCandidates.size() + " remote candidates");
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    /**
     * Each enabling call schedules another task that starts at once and repeats periodMs after the
     * previous run, so two calls for one handle poll twice. Disabling cancels the whole Timer for
     * every handle. Scheduling after a cancel, or with periodMs of zero or less, throws, and that
     * exception is only logged.
     */
    public void enableStatsEvents(boolean enable, int periodMs, BigInteger handleId) {
        if (enable) {
            try {
                statsTimer.schedule( new StatsTimerTask(this, handleId), 0, periodMs);
            } catch (Exception e) {
                Logger.e(TAG," #avcall "+""+" "+ "Can not schedule statistics timer:"+e);
            }
        } else {
            statsTimer.cancel();
        }
    }

    /**
     * These getters return the live maps, so a caller's changes are seen by this class.
     */
    public ConcurrentMap<BigInteger, Boolean> getErrorHashMap() {
        return errorHashMap;
    }

    public ConcurrentMap<BigInteger, NetworkState> getLastNetworkStateMap() {
       return lastNetworkStateMap;
    }
    public ConcurrentMap<BigInteger,String> getReconnectionHandleIdHashMap() {
        return reconnectionHandleIdHashMap;
    }

    public ConcurrentMap<BigInteger, JanusConnection> getPeerConnectionMap() {
        return peerConnections;
    }
}
