/*
 * Completes a pending Flutter method call with the outcome of starting a video call. It answers
 * true on success or a "500" error otherwise, then unregisters from CallManager.
 */
package app.avatar;

import com.norroria.flycall.webrtc.api.CallActionListener;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.exception.FlyException;

import io.flutter.plugin.common.MethodChannel;

public final class VideoCallListener implements CallActionListener {

    public final MethodChannel.Result result;

    public VideoCallListener(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onResponse(boolean success, FlyException ex) {
        LogMessage.d("makeVideoCall", "success " + success + " message " + (ex != null ? ex.getMessage() : null));
        if (success) {
            result.success(true);
            CallManager.removeCallActionListener(this);
        } else {
            // The error message comes from ex when present, otherwise null, and ex itself is
            // passed as details.
            result.error("500", ex != null ? ex.getMessage() : null, ex);
            CallManager.removeCallActionListener(this);

        }
    }
}
