/*
 * Maps the H.264 argument order onto decodeFrame: length, size and fps come first, the final int
 * is rotation, and flags are always 0.
 */
package us.zoom.proguard;

import android.media.MediaFormat;

/** H.264 decoder of a ZLTHardwareDecodeManager slot. */
public class ZLTDecoderAVC extends ZLTDecoder {
    public ZLTDecoderAVC(int index) {
        super(index, MediaFormat.MIMETYPE_VIDEO_AVC);
    }

    @Override
    public int decode(byte[] data, int offset, int length, int width, int height, int fps, float[] matrix, int rotation) {
        return decodeFrame(data, offset, length, width, height, fps, matrix, rotation, 0);
    }
}
