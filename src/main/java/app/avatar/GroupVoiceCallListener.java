/*
 * Completes a waiting Flutter method call with the outcome of starting a group voice call. It then
 * removes itself from CallManager, so later call actions no longer reach it.
 */
package app.avatar;

import com.norroria.flycall.webrtc.api.CallActionListener;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.exception.FlyException;

import io.flutter.plugin.common.MethodChannel;

public final class GroupVoiceCallListener implements CallActionListener {

    public final MethodChannel.Result result;

    public GroupVoiceCallListener(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onResponse(boolean success, FlyException ex) {
        LogMessage.d("makeGroupVoiceCall", "success " + success + " message " + (ex != null ? ex.getMessage() : null));
        if (success) {
            result.success(true);
            CallManager.removeCallActionListener(this);
        } else {
            // Errors use code "500", carrying the exception's message and the exception itself, or
            // null for both when ex is null.
            result.error("500", ex != null ? ex.getMessage() : null, ex);
            CallManager.removeCallActionListener(this);

        }
    }
}
