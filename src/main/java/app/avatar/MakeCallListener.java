/*
 * Returns the outcome of placing a one-to-one call to the waiting Flutter call. It answers true or
 * a "500" error, then removes itself from CallManager, so later call actions no longer reach it.
 */
package app.avatar;

import com.norroria.flycall.webrtc.api.CallActionListener;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.exception.FlyException;

import io.flutter.plugin.common.MethodChannel;

public final class MakeCallListener implements CallActionListener {

    public final MethodChannel.Result result;

    public MakeCallListener(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onResponse(boolean success, FlyException ex) {
        LogMessage.d("makeCall", "success " + success + " message " + (ex != null ? ex.getMessage() : null));
        if (success) {
            result.success(true);
            CallManager.removeCallActionListener(this);
        } else {
            // When ex is null, both the message and details sent to Flutter are null.
            result.error("500", ex != null ? ex.getMessage() : null, ex);
            CallManager.removeCallActionListener(this);

        }
    }
}
