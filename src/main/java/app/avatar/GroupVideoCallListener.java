/*
 * Answers a pending Flutter method call once the call layer reports whether a group video call
 * started. After either outcome it unregisters itself from CallManager, so later call actions no
 * longer reach it.
 */
package app.avatar;

import com.norroria.flycall.webrtc.api.CallActionListener;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.exception.FlyException;

import io.flutter.plugin.common.MethodChannel;

public final class GroupVideoCallListener implements CallActionListener {

    public final MethodChannel.Result result;

    public GroupVideoCallListener(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onResponse(boolean success, FlyException ex) {
        LogMessage.d("makeGroupVideoCall", "success " + success + " message " + (ex != null ? ex.getMessage() : null));
        if (success) {
            // success is true in this branch, so the caller receives true.
            result.success(success);
            CallManager.removeCallActionListener(this);
        } else {
            // The failure goes back with code "500". The message and details are null when no
            // exception was given.
            result.error("500", ex != null ? ex.getMessage() : null, ex);
            CallManager.removeCallActionListener(this);

        }
    }
}
