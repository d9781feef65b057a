// Stand-in for the Flutter engine (io.flutter.embedding.engine.dart): the Dart side of the channels,
// for a host program (or test) that plays the Dart app. The engine is not served by any registry.
package io.flutter.embedding.engine.dart;

import java.nio.ByteBuffer;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.FlutterException;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.StandardMethodCodec;

/** Sends method calls as Dart would and listens to event channels. */
public final class DartSide {

    private final BinaryMessenger messenger;
    private final StandardMethodCodec codec = StandardMethodCodec.INSTANCE;

    public DartSide(BinaryMessenger dartMessenger) {
        this.messenger = dartMessenger;
    }

    /** Sends the call; the returned reply fills in whenever the platform side answers. */
    public PendingReply invokeMethod(String channel, String method, Object arguments) {
        PendingReply pending = new PendingReply();
        messenger.send(channel, codec.encodeMethodCall(new MethodCall(method, arguments)), pending::complete);
        return pending;
    }

    /** Registers the listener for the channel's events and asks the platform side to start the stream. */
    public PendingReply listen(String channel, Object arguments, EventListener listener) {
        messenger.setMessageHandler(channel, (message, reply) -> {
            if (message == null) {
                listener.onDone();
            } else {
                try {
                    listener.onEvent(codec.decodeEnvelope(message));
                } catch (FlutterException e) {
                    listener.onError(e);
                }
            }
            reply.reply(null);
        });
        return invokeMethod(channel, "listen", arguments);
    }

    public PendingReply cancel(String channel) {
        messenger.setMessageHandler(channel, null);
        return invokeMethod(channel, "cancel", null);
    }

    public interface EventListener {
        void onEvent(Object event);

        void onError(FlutterException error);

        void onDone();
    }

    public final class PendingReply {
        private volatile boolean done;
        private volatile boolean implemented;
        private volatile Object value;
        private volatile FlutterException error;

        void complete(ByteBuffer reply) {
            if (reply != null) {
                implemented = true;
                try {
                    value = codec.decodeEnvelope(reply);
                } catch (FlutterException e) {
                    error = e;
                }
            }
            done = true;
        }

        public boolean isDone() {
            return done;
        }

        /** The result; throws the error reply as FlutterException, and IllegalStateException before the reply or when nobody handled the call. */
        public Object get() {
            if (!done) {
                throw new IllegalStateException("No reply yet");
            }
            if (!implemented) {
                throw new IllegalStateException("Not implemented");
            }
            if (error != null) {
                throw error;
            }
            return value;
        }

        public FlutterException getError() {
            return error;
        }

        public boolean isImplemented() {
            return implemented;
        }

        @Override
        public String toString() {
            if (!done) {
                return "(no reply yet)";
            } else if (!implemented) {
                return "(not implemented)";
            } else if (error != null) {
                return "error " + error.code + ": " + error.getMessage() + (error.details != null ? " (" + error.details + ")" : "");
            }
            return String.valueOf(value);
        }
    }
}
