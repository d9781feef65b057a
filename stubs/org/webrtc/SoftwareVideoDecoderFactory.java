/*
 * Stand-in for WebRTC's native engine: replaces the library's software decoder factory, whose
 * constructor loads the native codecs. The engine stand-in (PeerConnectionFactory) decodes no media,
 * so it offers no software decoders.
 */
package org.webrtc;

public class SoftwareVideoDecoderFactory implements VideoDecoderFactory {
    @Override
    public VideoDecoder createDecoder(VideoCodecInfo info) {
        return null;
    }

    @Override
    public VideoCodecInfo[] getSupportedCodecs() {
        return new VideoCodecInfo[0];
    }
}
