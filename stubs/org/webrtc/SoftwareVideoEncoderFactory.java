/*
 * Stand-in for WebRTC's native engine: replaces the library's software encoder factory, whose
 * constructor loads the native codecs. The engine stand-in (PeerConnectionFactory) encodes no media,
 * so it offers no software encoders.
 */
package org.webrtc;

public class SoftwareVideoEncoderFactory implements VideoEncoderFactory {
    @Override
    public VideoEncoder createEncoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
