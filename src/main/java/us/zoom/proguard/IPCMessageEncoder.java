package us.zoom.proguard;

import android.util.Pair;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

/**
 * The frame of a message between the app's processes (IPC ports): an 8-byte header - the sender's pid
 * and the receiver's pid, 4 bytes each - followed by the message itself. The native side reads the
 * message from offset 8.
 */
public final class IPCMessageEncoder {
    public static final int HEADER_SIZE = 8;

    private IPCMessageEncoder() {
    }

    @NonNull
    public static byte[] encode(int senderPid, int receiverPid, @NonNull byte[] message) {
        return ByteBuffer.allocate(HEADER_SIZE + message.length)
                .putInt(senderPid)
                .putInt(receiverPid)
                .put(message)
                .array();
    }

    /** The (sender pid, receiver pid) of an encoded message; throws if it is shorter than the header. */
    @NonNull
    public static Pair<Integer, Integer> decodeHeader(@NonNull byte[] message) {
        if (message.length < HEADER_SIZE) {
            throw new IllegalArgumentException("IPC message shorter than its header: " + message.length);
        }
        ByteBuffer buffer = ByteBuffer.wrap(message, 0, HEADER_SIZE);
        return new Pair<>(buffer.getInt(), buffer.getInt());
    }
}
