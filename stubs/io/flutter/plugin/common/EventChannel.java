// Stand-in for the Flutter engine (io.flutter.plugin.common): the engine is not served by any registry.
package io.flutter.plugin.common;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A named stream of events. The listening side sends "listen" and "cancel" calls; between them the
 * handler's EventSink sends success and error envelopes, and endOfStream sends an empty message.
 */
public final class EventChannel {

    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMethodCodec codec;

    public EventChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
        this.codec = StandardMethodCodec.INSTANCE;
    }

    public void setStreamHandler(StreamHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : new IncomingStreamRequestHandler(handler));
    }

    public interface StreamHandler {
        void onListen(Object arguments, EventSink events);

        void onCancel(Object arguments);
    }

    public interface EventSink {
        void success(Object event);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void endOfStream();
    }

    private final class IncomingStreamRequestHandler implements BinaryMessenger.BinaryMessageHandler {
        private final StreamHandler handler;
        private final AtomicReference<EventSink> activeSink = new AtomicReference<>(null);

        IncomingStreamRequestHandler(StreamHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onMessage(java.nio.ByteBuffer message, BinaryMessenger.BinaryReply reply) {
            MethodCall call = codec.decodeMethodCall(message);
            if (call.method.equals("listen")) {
                EventSink sink = new Sink();
                // A second listen replaces the first listener, which is cancelled first.
                if (activeSink.getAndSet(sink) != null) {
                    // An exception from onCancel here propagates out of onMessage and the new
                    // listener is never started, whereas Flutter catches and logs it and goes on
                    // to call onListen.
                    handler.onCancel(null);
                }
                try {
                    handler.onListen(call.arguments, sink);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } catch (RuntimeException e) {
                    activeSink.set(null);
                    reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
                }
            } else if (call.method.equals("cancel")) {
                if (activeSink.getAndSet(null) != null) {
                    // An exception from onCancel propagates out of onMessage with no reply sent,
                    // whereas Flutter catches it and replies with an "error" envelope carrying its
                    // message.
                    handler.onCancel(call.arguments);
                    reply.reply(codec.encodeSuccessEnvelope(null));
                } else {
                    reply.reply(codec.encodeErrorEnvelope("error", "No active stream to cancel", null));
                }
            } else {
                reply.reply(null);
            }
        }

        private final class Sink implements EventSink {
            private boolean ended;

            private boolean live() {
                return !ended && activeSink.get() == this;
            }

            @Override
            public void success(Object event) {
                if (live()) {
                    messenger.send(name, codec.encodeSuccessEnvelope(event));
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                if (live()) {
                    messenger.send(name, codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                }
            }

            @Override
            public void endOfStream() {
                if (live()) {
                    ended = true;
                    messenger.send(name, null);
                }
            }
        }
    }
}
