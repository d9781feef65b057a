/*
 * Request wrapping a Flutter MethodCall. It reads arguments and the method name straight from the
 * call and answers through a ChannelResult, so its errors carry the "sqlite_error" code.
 */
package galnerio;

import com.norroria.shadow.stetho.inspector.protocol.module.r;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public final class MethodCallRequest extends r {

    public final MethodCall call;
    public final ChannelResult result;

    public MethodCallRequest(MethodCall call, MethodChannel.Result result) {
        this.call = call;
        this.result = new ChannelResult(result);
    }

    @Override
    public final Object f(String key) {
        return call.argument(key);
    }

    @Override
    public final String h() {
        return call.method;
    }

    @Override
    public final ResultSink j() {
        return result;
    }

    @Override
    public final boolean m() {
        // hasArgument counts the key even when its value is null.
        return call.hasArgument("transactionId");
    }
}
