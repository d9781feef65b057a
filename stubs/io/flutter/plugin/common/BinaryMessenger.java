// Stand-in for the Flutter engine (io.flutter.plugin.common): the engine is not served by any registry.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/** Carries encoded messages between the platform side and the Dart side of one channel name. */
public interface BinaryMessenger {

    void send(String channel, ByteBuffer message);

    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** A null handler removes the one registered for the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    interface BinaryReply {
        /** A null reply means nobody handled the message. */
        void reply(ByteBuffer reply);
    }
}
