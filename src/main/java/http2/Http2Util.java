package http2;

import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

import okhttp3.internal.http2.Http2;
import okio.BufferedSource;
import okio.ByteString;

/** Junk drawer of utility methods. */
public final class Http2Util {
    /**
     * Named after Http2, and shared with Http2Writer for its FINE frame logging.
     */
    public static final Logger logger = Logger.getLogger(Http2.class.getName());

    /**
     * With the PADDED flag (8), one payload byte holds the pad length, so it is subtracted as
     * well. Example: length 10, PADDED, padding 3 gives 6.
     */
    public static int lengthWithoutPadding(int length, byte flags, short padding) throws IOException {
        if ((flags & 8) != 0) length--; // PADDED flag: account for reading the padding length.
        if (padding > length) {
            throwIoError("PROTOCOL_ERROR padding %s > remaining length %s", padding, length);
        }
        return length - padding;
    }

    /**
     * Locale.US keeps the formatted numbers the same under every default locale.
     */
    public static void throwIoError(String message, Object... args) throws IOException {
        throw new IOException(String.format(Locale.US, message, args));
    }

    /**
     * Reads 24 bits big-endian. Masking keeps each byte unsigned, so the result is 0 to 16777215.
     */
    public static int readMedium(BufferedSource source) throws IOException {
        return (source.readByte() & 0xff) << 16
                | (source.readByte() & 0xff) << 8
                | (source.readByte() & 0xff);
    }

    /** The client preface string that must be sent first in any new HTTP/2 connection. */
    public static final ByteString connectionPreface = ByteString.encodeUtf8("PRI * HTTP/2.0\r\n\r\nSM\r\n\r\n");
}
