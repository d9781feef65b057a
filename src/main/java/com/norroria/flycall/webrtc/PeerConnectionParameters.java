/*
 * Media settings that a call's peer connections are built with. Every field is final except
 * videoCall, so its setter is the only change after construction, and every holder of the same
 * instance sees that change. No values are validated.
 */
package com.norroria.flycall.webrtc;

import com.norroria.flycall.call.janusvideoroom.PeerConnectionClient;

/**
 * Media settings of one call's peer connections: whether video is sent, the codecs, and which
 * audio processing is used.
 */
public class PeerConnectionParameters {
    /**
     * Not final, unlike every other field, so setVideoCall can change it.
     */
    private boolean videoCall;
    private final boolean tracing;
    private final int videoWidth;
    private final int videoHeight;
    private final int videoFps;
    private final String videoCodec;
    private final boolean videoCodecHwAcceleration;
    private final String audioCodec;
    private final boolean noAudioProcessing;
    private final boolean disableBuiltInAEC;
    private final boolean disableBuiltInNS;

    /**
     * Eleven positional arguments, eight of them adjacent booleans, so swapping two booleans
     * compiles silently. Order: videoCall, tracing, width, height, fps, video codec, hardware
     * acceleration, audio codec, noAudioProcessing, disableBuiltInAEC, disableBuiltInNS.
     */
    public PeerConnectionParameters(boolean videoCall, boolean tracing, int videoWidth, int videoHeight, int videoFps, String videoCodec,
                                    boolean videoCodecHwAcceleration, String audioCodec,
                                    boolean noAudioProcessing, boolean disableBuiltInAEC,
                                    boolean disableBuiltInNS) {
        this.videoCall = videoCall;
        this.tracing = tracing;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.videoFps = videoFps;
        this.videoCodec = videoCodec;
        this.videoCodecHwAcceleration = videoCodecHwAcceleration;
        this.audioCodec = audioCodec;
        this.noAudioProcessing = noAudioProcessing;
        this.disableBuiltInAEC = disableBuiltInAEC;
        this.disableBuiltInNS = disableBuiltInNS;
    }

    /**
     * VP8 video, 480x640 at 30 fps with hardware codecs, Opus audio with the platform's echo canceller and
     * noise suppressor. Video starts off; the call type switches it on.
     */
    public static PeerConnectionParameters getDefaultParameters() {
        // The false at position 1 is videoCall and the false at position 2 is tracing. The
        // trailing three falses leave audio processing and the built-in AEC and noise suppressor
        // enabled.
        return new PeerConnectionParameters(false, false, 480, 640, 30, PeerConnectionClient.VIDEO_CODEC_VP8,
                true, "OPUS", false, false, false);
    }

    public boolean isVideoCall() {
        return videoCall;
    }

    public void setVideoCall(boolean videoCall) {
        this.videoCall = videoCall;
    }

    public boolean isTracing() {
        return tracing;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public String getVideoCodec() {
        return videoCodec;
    }

    public boolean isVideoCodecHwAcceleration() {
        return videoCodecHwAcceleration;
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public boolean isNoAudioProcessing() {
        return noAudioProcessing;
    }

    public boolean isDisableBuiltInAEC() {
        // A false from either disable getter means the platform's built-in processor is used.
        return disableBuiltInAEC;
    }

    public boolean isDisableBuiltInNS() {
        return disableBuiltInNS;
    }
}
