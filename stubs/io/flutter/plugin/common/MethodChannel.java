// Stand-in for the Flutter engine (io.flutter.plugin.common): the engine is not served by any registry.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

/**
 * A named channel of method calls over a BinaryMessenger. The handler answers each call once
 * through its Result; an exception thrown by the handler goes back as an "error" reply.
 */
public class MethodChannel {

    private final BinaryMessenger messenger;
    private final String name;
    private final StandardMethodCodec codec;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    public MethodChannel(BinaryMessenger messenger, String name, StandardMethodCodec codec) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public String getName() {
        return name;
    }

    public void invokeMethod(String method, Object arguments) {
        invokeMethod(method, arguments, null);
    }

    /** Sends a call to the other side; the callback gets its reply, or notImplemented when nobody handles it. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        ByteBuffer message = codec.encodeMethodCall(new MethodCall(method, arguments));
        messenger.send(name, message, callback == null ? null : reply -> {
            if (reply == null) {
                callback.notImplemented();
                return;
            }
            Object value;
            try {
                value = codec.decodeEnvelope(reply);
            } catch (FlutterException e) {
                callback.error(e.code, e.getMessage(), e.details);
                return;
            }
            callback.success(value);
        });
    }

    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
            MethodCall call = codec.decodeMethodCall(message);
            try {
                handler.onMethodCall(call, new Result() {
                    @Override
                    public void success(Object result) {
                        reply.reply(codec.encodeSuccessEnvelope(result));
                    }

                    @Override
                    public void error(String errorCode, String errorMessage, Object errorDetails) {
                        reply.reply(codec.encodeErrorEnvelope(errorCode, errorMessage, errorDetails));
                    }

                    @Override
                    public void notImplemented() {
                        reply.reply(null);
                    }
                });
            } catch (Exception e) {
                android.util.Log.e("MethodChannel#" + name, "Failed to handle method call", e);
                reply.reply(codec.encodeErrorEnvelope("error", e.getMessage(), null));
            }
        });
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
