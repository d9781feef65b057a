package us.zoom.proguard;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import us.zoom.zlt.zltmediacodec.ZLTHardwareDecodeManager;

/**
 * The hardware decoder of one ZLTHardwareDecodeManager slot: MediaCodec decodes onto the slot's
 * SurfaceTexture. A token is the slot in the top byte, a frame sequence number (1..255) in the next
 * byte and the output buffer index in the low 16 bits; 0 means no frame came out yet, a negative
 * token is an error code.
 */
public abstract class ZLTDecoder {
    private static final long TIMEOUT_US = 10000;

    protected final int index;
    private final String mime;
    private MediaCodec codec;
    private Surface surface;
    private int width;
    private int height;
    private int rotation;
    private int error;
    private int refs;
    private int sequence;
    private long nextPts;
    private long segmentStartTime;
    private long lastDecodedTimestamp;
    private final float[] textureMatrix = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
    /** Presentation time (us) of each decoded frame not yet rendered or dropped, by token & 0xFFFFFF. */
    private final Map<Integer, Long> pendingBuffers = new HashMap<>();
    private final TreeMap<Long, Long> decodeTimes = new TreeMap<>();

    protected ZLTDecoder(int index, String mime) {
        this.index = index;
        this.mime = mime;
    }

    /** Decodes one frame; each codec's decoder reads the ints in its caller's order (see the subclasses). */
    public abstract int decode(byte[] data, int offset, int a, int b, int c, int d, float[] matrix, int e);

    public synchronized int create() {
        releaseCodec();
        error = 0;
        width = 0;
        try {
            codec = MediaCodec.createDecoderByType(mime);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }

    protected synchronized int decodeFrame(byte[] data, int offset, int length, int width, int height, int fps, float[] matrix, int rotation, int flags) {
        if (error != 0) {
            int ret = error;
            error = 0;
            return ret;
        }
        if (codec == null)
            return -1;
        if (matrix != null)
            System.arraycopy(matrix, 0, textureMatrix, 0, Math.min(matrix.length, textureMatrix.length));
        try {
            if (width != this.width || height != this.height || rotation != this.rotation) {
                if (this.width != 0)
                    codec.stop();
                MediaFormat format = MediaFormat.createVideoFormat(mime, width, height);
                format.setInteger(MediaFormat.KEY_ROTATION, rotation);
                if (surface == null)
                    surface = new Surface(ZLTHardwareDecodeManager.getSurfaceTexture(index));
                codec.configure(format, surface, null, 0);
                codec.start();
                this.width = width;
                this.height = height;
                this.rotation = rotation;
                pendingBuffers.clear();
                segmentStartTime = nextPts;
            }
            int in = codec.dequeueInputBuffer(TIMEOUT_US);
            if (in >= 0) {
                ByteBuffer buffer = codec.getInputBuffer(in);
                buffer.clear();
                buffer.put(data, offset, length);
                codec.queueInputBuffer(in, 0, length, nextPts, flags);
                decodeTimes.put(nextPts, System.currentTimeMillis());
                nextPts += 1000000L / Math.max(fps, 1);
            }
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            while (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED || out == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                out = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (out < 0)
                return 0;
            sequence = sequence % 255 + 1;
            int frame = (sequence << 16) | out;
            pendingBuffers.put(frame, info.presentationTimeUs);
            return (index << 24) | frame;
        } catch (RuntimeException e) {
            releaseCodec();
            return -1;
        }
    }

    public synchronized boolean isAvailable() {
        return codec == null && refs == 0;
    }

    public synchronized void notifyRenderBuffer(int buffer) {
        for (Iterator<Map.Entry<Integer, Long>> it = pendingBuffers.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Integer, Long> entry = it.next();
            if ((entry.getKey() & 0xFFFF) == buffer) {
                it.remove();
                codec.releaseOutputBuffer(buffer, true);
                lastDecodedTimestamp = entry.getValue();
                return;
            }
        }
    }

    /** Drops the token's frame if it was never rendered, else one reference on the shown frame. */
    public synchronized void releaseToken(int token) {
        if (pendingBuffers.remove(token & 0xFFFFFF) != null) {
            codec.releaseOutputBuffer(token & 0xFFFF, false);
        } else if (refs > 0) {
            refs--;
        }
    }

    public synchronized void addRef(int token) {
        refs++;
    }

    public synchronized void reportError(int code) {
        error = code;
    }

    public synchronized long getSegmentStartTime() {
        return segmentStartTime;
    }

    public synchronized long getLastDecodedTimestamp() {
        return lastDecodedTimestamp;
    }

    public float[] getTextureMatrix() {
        return textureMatrix;
    }

    /** The wall time (ms) at which the frame shown with this presentation time (us) was handed in. */
    public synchronized long getRenderTime(long timestampUs) {
        Long time = decodeTimes.get(timestampUs);
        for (Iterator<Long> it = decodeTimes.headMap(timestampUs).keySet().iterator(); it.hasNext(); ) {
            it.next();
            it.remove();
        }
        return time == null ? 0 : time;
    }

    private void releaseCodec() {
        if (codec != null)
            codec.release();
        codec = null;
        pendingBuffers.clear();
    }
}
