/*
 * Serialises one websocket frame to a buffered stream in wire order: a byte holding FIN and
 * opcode, a length byte carrying the mask bit, any extended length, then the payload. readByte
 * turns end of stream into an EOFException so callers need no sentinel check.
 */
package app.websocket;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.IOException;

/**
 * Structured version of a websocket frame.
 */
public final class WebSocketFrame {
  public boolean fin;
  public byte opcode;
  public boolean masked;
  public long payloadLength;
  public byte[] payload;

  public static byte readByte(BufferedInputStream inputStream) throws IOException {
    int b = inputStream.read();
    // read reports end of stream as -1, which would otherwise be indistinguishable from a 0xFF
    // byte after the cast.
    if (b == -1) throw new EOFException();
    return (byte) b;
  }

  public final void writeTo(BufferedOutputStream outputStream) throws IOException {
    byte firstByte = (byte) (this.fin ? (byte) 128 : 0);
    // Only the low four opcode bits are kept so they cannot spill into FIN; e.g. FIN with opcode 1
    // gives 0x81.
    firstByte = (byte) (firstByte | this.opcode & 15);
    outputStream.write(firstByte);
    long payloadLength = this.payloadLength;
    byte[] lengthByte;
    // Lengths up to 125 fit in the length byte itself; e.g. 300 takes the 126 path with bytes 0x01
    // 0x2C.
    if (payloadLength <= 125L) {
      lengthByte = new byte[]{(byte) ((int) payloadLength)};
    } else {
      int highByte;
      if (payloadLength <= 65535L) {
        highByte = (byte) ((int) (payloadLength >> 8 & 255L));
        lengthByte = new byte[]{(byte) 126, (byte) highByte,
            (byte) ((int) (payloadLength & 255L))};
      } else {
        // Above 65535 the marker 127 is followed by all eight length bytes, most significant
        // first.
        int lengthByte0 = (byte) ((int) (payloadLength >> 56 & 255L));
        int lengthByte1 = (byte) ((int) (payloadLength >> 48 & 255L));
        int lengthByte2 = (byte) ((int) (payloadLength >> 40 & 255L));
        int lengthByte3 = (byte) ((int) (payloadLength >> 32 & 255L));
        int lengthByte4 = (byte) ((int) (payloadLength >> 24 & 255L));
        int lengthByte5 = (byte) ((int) (payloadLength >> 16 & 255L));
        int lengthByte6 = (byte) ((int) (payloadLength >> 8 & 255L));
        byte lengthByte7 = (byte) ((int) (payloadLength & 255L));
        lengthByte = new byte[]{(byte) 127, (byte) lengthByte0,
            (byte) lengthByte1,
            (byte) lengthByte2,
            (byte) lengthByte3,
            (byte) lengthByte4,
            (byte) lengthByte5,
            (byte) lengthByte6,
            lengthByte7};
      }
    }

    if (this.masked) {
      // The mask flag is the top bit of the first length byte, whichever length form was chosen.
      lengthByte[0] |= 128;
    }

    outputStream.write(lengthByte, 0, lengthByte.length);
    if (this.masked) {
      throw new UnsupportedOperationException("Writing masked data not implemented");
    } else {
      // Exactly payloadLength bytes are written, so payload must hold at least that many.
      outputStream.write(this.payload, 0, (int) this.payloadLength);
    }
  }
}
