// Stand-in for the Flutter engine (io.flutter.embedding.engine.dart): the engine is not served by any registry.
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * The engine's message bus with its two ends: what the platform end sends reaches the handler the
 * Dart end registered for that channel name, and the other way round. Delivery is synchronous on
 * the sender's thread. A message nobody handles gets a null reply, and each message may be answered
 * only once.
 */
public final class DartMessenger {

    private final Map<String, BinaryMessenger.BinaryMessageHandler> platformHandlers = new ConcurrentHashMap<>();
    private final Map<String, BinaryMessenger.BinaryMessageHandler> dartHandlers = new ConcurrentHashMap<>();

    /** The end the plugins use. */
    public final BinaryMessenger platform = new End(platformHandlers, dartHandlers);
    /** The end the Dart program uses. */
    public final BinaryMessenger dart = new End(dartHandlers, platformHandlers);

    private static final class End implements BinaryMessenger {
        private final Map<String, BinaryMessageHandler> own;
        private final Map<String, BinaryMessageHandler> other;

        End(Map<String, BinaryMessageHandler> own, Map<String, BinaryMessageHandler> other) {
            this.own = own;
            this.other = other;
        }

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(String channel, ByteBuffer message, BinaryReply callback) {
            BinaryMessageHandler handler = other.get(channel);
            if (handler == null) {
                if (callback != null) {
                    callback.reply(null);
                }
                return;
            }
            AtomicBoolean answered = new AtomicBoolean();
            handler.onMessage(message, reply -> {
                if (!answered.compareAndSet(false, true)) {
                    throw new IllegalStateException("Reply already submitted");
                }
                if (callback != null) {
                    callback.reply(reply);
                }
            });
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                own.remove(channel);
            } else {
                own.put(channel, handler);
            }
        }
    }
}
