/*
 * Reports the outcome of inviting users into a call back to the waiting Flutter call, then
 * unregisters from CallManager. This listener therefore answers one response and no more.
 */
package app.avatar;

import com.norroria.flycall.webrtc.api.CallActionListener;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.exception.FlyException;

import io.flutter.plugin.common.MethodChannel;

public final class InviteCallListener implements CallActionListener {

    public final MethodChannel.Result result;

    public InviteCallListener(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public void onResponse(boolean success, FlyException ex) {
        // String concatenation prints ex through toString, or "null" when it is absent.
        LogMessage.d("invite**", success + " : " + ex);
        if (success) {
            result.success(success);
            CallManager.removeCallActionListener(this);
        } else {
            result.error("500", ex != null ? ex.getMessage() : null, ex);
            CallManager.removeCallActionListener(this);

        }
    }
}
