/*
 * Maps the native caller's AV1 argument order onto decodeFrame: the third int is flags, the last
 * one is fps, and rotation is fixed at 0.
 */
package us.zoom.proguard;

import android.media.MediaFormat;

/** AV1 decoder of a ZLTHardwareDecodeManager slot. */
public class ZLTDecoderAV1 extends ZLTDecoder {
    public ZLTDecoderAV1(int index) {
        super(index, MediaFormat.MIMETYPE_VIDEO_AV1);
    }

    @Override
    public int decode(byte[] data, int offset, int flags, int length, int width, int height, float[] matrix, int fps) {
        return decodeFrame(data, offset, length, width, height, fps, matrix, 0, flags);
    }
}
