/*
 * Encodes header lists with HPACK and writes them to a sink as HTTP/2 frames. headers compresses
 * each header into hpackBuffer through hpackWriter, picking an indexed or literal form by
 * searching the static table and then the writer's dynamic table. It then emits one HEADERS frame
 * and as many CONTINUATION frames as it takes to drain the buffer within maxFrameSize. frameHeader
 * checks and writes the nine-byte prefix of every frame. After close, headers throws.
 */
package http2;

import bytes.Bytes;
import bytes.DataBuffer;
import bytes.DataSink;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.logging.Level;

/**
 * Writes HTTP/2 transport frames.
 */
public final class Http2Writer implements Closeable {
    public final DataSink sink;
    public final HpackWriter hpackWriter;
    public final DataBuffer hpackBuffer;
    /**
     * Caps each frame payload; starts at 16384 and also sets the chunk size for splitting a header
     * block.
     */
    public int maxFrameSize;
    public boolean closed;

    public Http2Writer(DataSink sink) {
        this.sink = sink;
        // The HPACK writer must write into the same buffer that headers later drains, so the
        // buffer is created first and shared.
        this.hpackBuffer = new DataBuffer();
        this.hpackWriter = new HpackWriter(hpackBuffer);
        this.maxFrameSize = 16384;
    }

    @Override
    public final synchronized void close() throws IOException {
        closed = true;
        sink.close();
    }

    public final void headers(ArrayList headerBlock, int streamID, boolean outFinished)
            throws IOException {
        if (closed) throw new IOException("closed");
        HpackWriter writer = hpackWriter;
        int size = headerBlock.size();
        for (int i = 0; i < size; i++) {
            Header header = (Header) headerBlock.get(i);
            Bytes name = header.name.toAsciiLowercase();
            // NAME_TO_FIRST_INDEX is zero-based, hence the +1 to reach the one-based HPACK index.
            Integer staticIndex = (Integer) Hpack.NAME_TO_FIRST_INDEX.get(name);
            Bytes value = header.value;
            int headerIndex = -1;
            int headerNameIndex = -1;
            if (staticIndex != null) {
                headerNameIndex = staticIndex + 1;
                // Static entries 2..7 are also matched by value.
                if (headerNameIndex >= 2 && headerNameIndex <= 7) {
                    // Compares the value with the entry at headerNameIndex and then with the next
                    // entry. For example, a name first found at index 2 can resolve to full index
                    // 2 or 3.
                    if (Hpack.STATIC_HEADER_TABLE[headerNameIndex - 1].value.equals(value)) {
                        headerIndex = headerNameIndex;
                    } else if (Hpack.STATIC_HEADER_TABLE[headerNameIndex].value.equals(value)) {
                        headerIndex = headerNameIndex + 1;
                    }
                }
            }
            if (headerIndex == -1) {
                // Search the dynamic table for a full or a name-only match.
                for (int index = writer.nextHeaderIndex + 1; index < ((Header[]) writer.dynamicTable).length; index++) {
                    Header entry = ((Header[]) writer.dynamicTable)[index];
                    if (entry.name.equals(name)) {
                        if (entry.value.equals(value)) {
                            headerIndex = index - writer.nextHeaderIndex + Hpack.STATIC_HEADER_TABLE.length;
                            break;
                        }
                        if (headerNameIndex == -1) {
                            headerNameIndex = index - writer.nextHeaderIndex + Hpack.STATIC_HEADER_TABLE.length;
                        }
                    }
                }
            }
            if (headerIndex != -1) {
                // Indexed header field.
                writer.writeInt(headerIndex, 127, 128);
            } else if (headerNameIndex == -1) {
                // Literal header field with incremental indexing and a new name.
                ((DataBuffer) writer.out).writeByte(64);
                writer.writeByteString(name);
                writer.writeByteString(value);
                // Inserting after writing keeps this table in step with the one the peer builds as
                // it decodes the literal.
                writer.insertIntoDynamicTable(header);
            } else if (name.startsWith(Hpack.PSEUDO_PREFIX) && !Header.TARGET_AUTHORITY.equals(name)) {
                // Literal header field without indexing and an indexed name.
                writer.writeInt(headerNameIndex, 15, 0);
                // Pseudo-headers other than TARGET_AUTHORITY use a 4-bit prefix and are never
                // added to the dynamic table.
                writer.writeByteString(value);
            } else {
                // Literal header field with incremental indexing and an indexed name.
                writer.writeInt(headerNameIndex, 63, 64);
                writer.writeByteString(value);
                writer.insertIntoDynamicTable(header);
            }
        }

        long byteCount = hpackBuffer.size;
        // For example, a 20000-byte block with the default 16384 sends 16384 bytes here without
        // END_HEADERS. The other 3616 go in one CONTINUATION frame that carries END_HEADERS.
        int length = (int) Math.min(maxFrameSize, byteCount);
        // HEADERS frame; END_HEADERS (4) when the block fits, END_STREAM (1) when finished.
        byte type = 1;
        byte flags = byteCount == length ? (byte) 4 : 0;
        if (outFinished) flags |= 1;
        frameHeader(streamID, length, type, flags);
        sink.write(hpackBuffer, length);

        // byteCount - length is what remains in hpackBuffer after the first frame; nothing more is
        // written when the block fit.
        if (byteCount > length) writeContinuationFrames(streamID, byteCount - length);
    }

    private void writeContinuationFrames(int streamId, long byteCount) throws IOException {
        while (byteCount > 0) {
            // Each chunk is capped at maxFrameSize, so every frame passes the size check in
            // frameHeader.
            int length = (int) Math.min(maxFrameSize, byteCount);
            byteCount -= length;
            // CONTINUATION frame; the last one carries END_HEADERS.
            frameHeader(streamId, length, (byte) 9, byteCount == 0 ? (byte) 4 : (byte) 0);
            sink.write(hpackBuffer, length);
        }
    }

    public final void frameHeader(int streamId, int length, byte type, byte flags) throws IOException {
        // Checking the level first means the frame description is built only when FINE logging is
        // on.
        if (Http2Util.logger.isLoggable(Level.FINE)) Http2Util.logger.fine(Http2.frameLog(false, streamId, length, type, flags));
        // Both checks run before any byte is written, so a rejected frame leaves the sink
        // untouched.
        if (length > maxFrameSize) {
            throw illegalArgument("FRAME_SIZE_ERROR length > %d: %d", maxFrameSize, length);
        }
        // The top bit of the 32-bit stream field is reserved; any negative streamId trips this
        // check.
        if ((streamId & 0x80000000) != 0)
            throw illegalArgument("reserved bit set: %s", streamId);
        writeMedium(sink, length);
        sink.writeByte(type & 0xff);
        sink.writeByte(flags & 0xff);
        sink.writeInt(streamId & 0x7fffffff);
    }

    /**
     * Writes the low 24 bits big-endian; for example, 16384 becomes the bytes 0x00, 0x40, 0x00.
     */
    private static void writeMedium(DataSink sink, int i) throws IOException {
        sink.writeByte((i >>> 16) & 0xff);
        sink.writeByte((i >>> 8) & 0xff);
        sink.writeByte(i & 0xff);
    }

    /**
     * Throws itself instead of returning, yet its return type lets call sites write throw
     * illegalArgument(...).
     */
    private static IllegalArgumentException illegalArgument(String message, Object... args) {
        throw new IllegalArgumentException(String.format(Locale.US, message, args));
    }

}
