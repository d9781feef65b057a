/*
 * Adapts a Flutter MethodChannel.Result to ResultSink. Successes are forwarded unchanged, and
 * every error is reported under the fixed code "sqlite_error".
 */
package galnerio;

import io.flutter.plugin.common.MethodChannel;

import java.io.Serializable;
import java.util.HashMap;

public final class ChannelResult implements ResultSink {
    /**
     * Public and final, so callers can reach the underlying Flutter result directly.
     */
    public final MethodChannel.Result result;

    public ChannelResult(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void success(Serializable result) {
        this.result.success(result);
    }

    @Override
    public final void error(String errorMessage, HashMap details) {
        this.result.error("sqlite_error", errorMessage, details);
    }
}
