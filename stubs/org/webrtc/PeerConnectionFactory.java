/*
 * Stand-in for WebRTC's native engine (the jingle_peerconnection library of
 * io.getstream:stream-webrtc-android, which cannot load here). It replaces the library's
 * PeerConnectionFactory, the one class through which the call code creates native objects. Its
 * peer connections carry no media: they produce offers and answers with one m-line per added track,
 * report one host ICE candidate, and report ICE "connected" once both descriptions are set. Its
 * audio/video sources and tracks only hold their id and enabled state. Everything else of
 * org.webrtc (SessionDescription, IceCandidate, MediaConstraints, RTCConfiguration...) is the
 * library's own.
 */
package org.webrtc;

import android.content.Context;

import org.webrtc.audio.AudioDeviceModule;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands the call code peer connections, sources and tracks that carry no media, but only after
 * initialize has set the static flag; handles for the connections, sources and tracks and the SDP
 * session id come from one shared counter, and engine callbacks run in order on one daemon thread.
 */
public class PeerConnectionFactory {
    public static final String TRIAL_ENABLED = "Enabled";
    private static final AtomicLong HANDLES = new AtomicLong(1);
    /** Engine callbacks arrive on their own thread, as the native signalling thread delivers them. */
    private static final ExecutorService SIGNALLING = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "webrtc-standin-signalling");
        thread.setDaemon(true);
        return thread;
    });
    private static volatile boolean initialized;

    public static class InitializationOptions {
        final Context applicationContext;

        private InitializationOptions(Context applicationContext) {
            this.applicationContext = applicationContext;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            /**
             * The field-trial string is dropped here; the library applies it to the engine when
             * initialize runs.
             */
            public Builder setFieldTrials(String fieldTrials) {
                return this;
            }

            public Builder setEnableInternalTracer(boolean enableInternalTracer) {
                return this;
            }

            public Builder setNativeLibraryName(String nativeLibraryName) {
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(applicationContext);
            }
        }
    }

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    public static class Builder {
        private Builder() {
        }

        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) {
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory videoDecoderFactory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called before creating a PeerConnectionFactory.");
            }
            return new PeerConnectionFactory();
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only sets the flag here; the library's initialize also loads the native library and starts
     * the engine.
     */
    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    /**
     * Always false here, where the library starts a native trace capture.
     */
    public static boolean startInternalTracingCapture(String tracingFilename) {
        return false;
    }

    public static void stopInternalTracingCapture() {
    }

    public static void shutdownInternalTracer() {
    }

    PeerConnectionFactory() {
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig, PeerConnection.Observer observer) {
        return new StandInPeerConnection(observer);
    }

    public PeerConnection createPeerConnection(List<PeerConnection.IceServer> iceServers, PeerConnection.Observer observer) {
        return new StandInPeerConnection(observer);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new StandInAudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new StandInAudioTrack(id);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new StandInVideoSource();
    }

    public VideoSource createVideoSource(boolean isScreencast, boolean alignTimestamps) {
        return new StandInVideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new StandInVideoTrack(id);
    }

    /**
     * Does nothing here; the library frees the native factory.
     */
    public void dispose() {
    }

    /** A session description with one m-line per track kind. */
    static String sdp(List<String> kinds, String direction) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(HANDLES.incrementAndGet())
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        // With no track added, this still writes one audio section, and createOffer passes no
        // constraints in, so OfferToReceive options have no effect, unlike the library, whose
        // offer follows its transceivers and constraints.
        if (kinds.isEmpty()) {
            kinds = Collections.singletonList("audio");
        }
        int mid = 0;
        for (String kind : kinds) {
            if ("video".equals(kind)) {
                sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\nc=IN IP4 127.0.0.1\r\na=mid:").append(mid++)
                        .append("\r\na=rtpmap:96 VP8/90000\r\n");
            } else {
                sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\nc=IN IP4 127.0.0.1\r\na=mid:").append(mid++)
                        .append("\r\na=rtpmap:111 opus/48000/2\r\n");
            }
            sdp.append(direction).append("\r\n");
        }
        return sdp.toString();
    }

    /** A peer connection without media; its callbacks follow the order the engine keeps. */
    static final class StandInPeerConnection extends PeerConnection {
        private final Observer observer;
        private final List<String> trackKinds = new ArrayList<>();
        private SessionDescription localDescription;
        private SessionDescription remoteDescription;
        private IceConnectionState iceState = IceConnectionState.NEW;
        private boolean closed;

        StandInPeerConnection(Observer observer) {
            super(() -> HANDLES.incrementAndGet());
            this.observer = observer;
        }

        @Override
        public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
            trackKinds.add(track.kind());
            // Gives null instead of the library's RtpSender, so the result can't be used to
            // control sending.
            return null;
        }

        @Override
        public RtpSender addTrack(MediaStreamTrack track) {
            return addTrack(track, Collections.emptyList());
        }

        @Override
        public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
            SIGNALLING.execute(() -> sdpObserver.onCreateSuccess(
                    new SessionDescription(SessionDescription.Type.OFFER, sdp(trackKinds, "a=sendrecv"))));
        }

        @Override
        public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
            SIGNALLING.execute(() -> {
                if (remoteDescription == null) {
                    sdpObserver.onCreateFailure("CreateAnswer called without remote offer");
                    return;
                }
                // Copies the offer and turns sendrecv and sendonly into recvonly, ignoring the
                // answerer's own tracks; the library builds the answer from its local
                // transceivers.
                sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER,
                        remoteDescription.description.replaceAll("a=(sendrecv|sendonly)", "a=recvonly")));
            });
        }

        @Override
        public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
            SIGNALLING.execute(() -> {
                localDescription = sdp;
                sdpObserver.onSetSuccess();
                observer.onIceGatheringChange(IceGatheringState.GATHERING);
                observer.onIceCandidate(new IceCandidate("0", 0,
                        "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
                observer.onIceGatheringChange(IceGatheringState.COMPLETE);
                connectWhenReady();
            });
        }

        @Override
        public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
            SIGNALLING.execute(() -> {
                remoteDescription = sdp;
                sdpObserver.onSetSuccess();
                connectWhenReady();
            });
        }

        private void connectWhenReady() {
            if (closed || localDescription == null || remoteDescription == null || iceState == IceConnectionState.CONNECTED) {
                return;
            }
            iceState = IceConnectionState.CHECKING;
            observer.onIceConnectionChange(IceConnectionState.CHECKING);
            observer.onConnectionChange(PeerConnectionState.CONNECTING);
            iceState = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            observer.onConnectionChange(PeerConnectionState.CONNECTED);
        }

        @Override
        public SessionDescription getLocalDescription() {
            return localDescription;
        }

        @Override
        public SessionDescription getRemoteDescription() {
            return remoteDescription;
        }

        @Override
        public boolean addIceCandidate(IceCandidate candidate) {
            return !closed;
        }

        @Override
        public boolean removeIceCandidates(IceCandidate[] candidates) {
            return !closed;
        }

        @Override
        public boolean setBitrate(Integer min, Integer current, Integer max) {
            return !closed;
        }

        @Override
        public List<RtpSender> getSenders() {
            // Always empty here; the library lists the connection's real senders, receivers and
            // transceivers.
            return Collections.emptyList();
        }

        @Override
        public List<RtpReceiver> getReceivers() {
            return Collections.emptyList();
        }

        @Override
        public List<RtpTransceiver> getTransceivers() {
            return Collections.emptyList();
        }

        @Override
        public void getStats(RTCStatsCollectorCallback callback) {
            // The report holds no stats entries, only a microsecond timestamp.
            SIGNALLING.execute(() -> callback.onStatsDelivered(
                    new RTCStatsReport(System.currentTimeMillis() * 1000, Collections.emptyMap())));
        }

        @Override
        public IceConnectionState iceConnectionState() {
            return iceState;
        }

        @Override
        public void close() {
            closed = true;
            iceState = IceConnectionState.CLOSED;
        }

        @Override
        public void dispose() {
            close();
        }
    }

    static final class StandInAudioSource extends AudioSource {
        StandInAudioSource() {
            super(HANDLES.incrementAndGet());
        }

        @Override
        public MediaSource.State state() {
            return MediaSource.State.LIVE;
        }

        @Override
        public void dispose() {
        }
    }

    static final class StandInVideoSource extends VideoSource {
        StandInVideoSource() {
            super(HANDLES.incrementAndGet());
        }

        @Override
        public MediaSource.State state() {
            return MediaSource.State.LIVE;
        }

        /**
         * Ignored here; the library changes the capture output format.
         */
        @Override
        public void adaptOutputFormat(int width, int height, int fps) {
        }

        @Override
        public void dispose() {
        }
    }

    static final class StandInAudioTrack extends AudioTrack {
        private final String id;
        private boolean enabled = true;
        private boolean disposed;

        StandInAudioTrack(String id) {
            super(HANDLES.incrementAndGet());
            this.id = id;
        }

        @Override
        public String id() {
            return id;
        }

        @Override
        public String kind() {
            return AUDIO_TRACK_KIND;
        }

        @Override
        public boolean enabled() {
            return enabled;
        }

        @Override
        public boolean setEnabled(boolean enable) {
            enabled = enable;
            return true;
        }

        @Override
        public State state() {
            return disposed ? State.ENDED : State.LIVE;
        }

        @Override
        public void setVolume(double volume) {
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            disposed = true;
        }
    }

    static final class StandInVideoTrack extends VideoTrack {
        private final String id;
        private final List<VideoSink> sinks = new ArrayList<>();
        private boolean enabled = true;
        private boolean disposed;

        StandInVideoTrack(String id) {
            super(HANDLES.incrementAndGet());
            this.id = id;
        }

        @Override
        public String id() {
            return id;
        }

        @Override
        public String kind() {
            return VIDEO_TRACK_KIND;
        }

        @Override
        public boolean enabled() {
            return enabled;
        }

        @Override
        public boolean setEnabled(boolean enable) {
            enabled = enable;
            return true;
        }

        @Override
        public State state() {
            return disposed ? State.ENDED : State.LIVE;
        }

        @Override
        public void addSink(VideoSink sink) {
            sinks.add(sink);
        }

        @Override
        public void removeSink(VideoSink sink) {
            sinks.remove(sink);
        }

        @Override
        public void setShouldReceive(boolean shouldReceive) {
        }

        @Override
        public boolean isDisposed() {
            return disposed;
        }

        @Override
        public void dispose() {
            disposed = true;
        }
    }
}
