/*
 * Carries a websocket session over a pair of streams: outgoing text, binary and close messages
 * become frames that are written and flushed under the writer's lock, and failures go to the
 * endpoint's onError. An atomic open flag gates writes and makes handleClose report onClose at
 * most once. close sends a close frame and then marks the session closed.
 */
package app.websocket;

import com.google.common.reflect.D_2;
import com.norroria.shadow.stetho.common.Utf8Charset;
import com.norroria.shadow.stetho.websocket.SimpleEndpoint;
import com.norroria.shadow.stetho.websocket.SimpleSession;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import app.websocket.FrameBuilder;
import handlers.SessionTask;
import support.ActivityHolder;

public final class WebSocketSession implements SimpleSession {
  public final SimpleEndpoint endpoint;
  public final D_2 reader;
  public final FrameWriter writer;
  /**
   * Starts false; writeFrame reports an error instead of writing while it is false.
   */
  public final AtomicBoolean open = new AtomicBoolean(false);
  public volatile boolean closeSent;
  public final SessionTask dispatcher = new SessionTask(this, 8);
  public final ActivityHolder flusher = new ActivityHolder(this, 9);

  public WebSocketSession(InputStream is, OutputStream os, SimpleEndpoint endpoint) {
    this.reader = new D_2(is, endpoint);
    this.writer = new FrameWriter(os);
    this.endpoint = endpoint;
  }

  public final void writeFrame(WebSocketFrame frame) {
    if (!this.open.get()) {
      IOException e = new IOException("Session is closed");
      this.endpoint.onError(this, e);
    } else {
      FrameWriter writer = this.writer;
      ActivityHolder flusher = this.flusher;
      // Locking the writer keeps frames sent from different threads from interleaving on the
      // stream.
      synchronized (writer) {
        try {
          frame.writeTo((BufferedOutputStream) writer.stream);
          ((BufferedOutputStream) writer.stream).flush();
        } catch (IOException e) {
          // Write failures are passed to the endpoint of the session held as the flusher's target.
          WebSocketSession session = (WebSocketSession) flusher.target;
          session.endpoint.onError(session, e);
        }

      }
    }
  }

  public final void handleClose(int code, String reason) {
    // getAndSet lets only the first caller see true, so onClose fires once even if both sides
    // close together.
    if (this.open.getAndSet(false)) {
      this.endpoint.onClose(this, code, reason);
    }

  }

  public final void sendClose(int code, String reason) {
    byte[] reasonBytes;
    int len0;
    if (reason != null) {
      reasonBytes = Utf8Charset.encodeUTF8(reason);
      len0 = reasonBytes.length + 2;
    } else {
      reasonBytes = null;
      len0 = 2;
    }

    byte[] payload = new byte[len0];
    // A close payload is a two-byte status code, most significant byte first, then the UTF-8
    // reason; e.g. code 1000 gives 0x03 0xE8.
    payload[0] = (byte) (code >> 8 & 255);
    payload[1] = (byte) (code & 255);
    if (reasonBytes != null) {
      System.arraycopy(reasonBytes, 0, payload, 2, reasonBytes.length);
    }

    // Opcode 8 marks a close frame, as 2 marks binary and 1 marks text below.
    WebSocketFrame fc = FrameBuilder.build((byte) 8, payload, len0);
    this.writeFrame(fc);
    this.closeSent = true;
  }

  @Override
  public final void close(int code, String reason) {
    // The frame is sent while open is still true; swapping these calls would make writeFrame
    // reject it as closed.
    this.sendClose(code, reason);
    this.handleClose(code, reason);
  }

  @Override
  public final boolean isOpen() {
    return this.open.get();
  }

  @Override
  public final void sendBinary(byte[] payload) {
    int len = payload.length;
    WebSocketFrame frame = FrameBuilder.build((byte) 2, payload, len);
    this.writeFrame(frame);
  }

  @Override
  public final void sendText(String text) {
    byte[] payload = Utf8Charset.encodeUTF8(text);
    int len = payload.length;
    WebSocketFrame frame = FrameBuilder.build((byte) 1, payload, len);
    this.writeFrame(frame);
  }
}
