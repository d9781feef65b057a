/*
 * Relays the outcome of turning the local camera off or on. On success it first emits an event and
 * then completes the Flutter call with true; on failure it returns a "500" error. In both cases it
 * unregisters from CallManager afterwards.
 */
package app.avatar;

import com.norroria.flycall.webrtc.api.CallActionListener;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.exception.FlyException;

import io.flutter.plugin.common.MethodChannel;

public final class LocalVideoMuteListener implements CallActionListener {

    public final CallController manager;
    public final boolean mute;
    public final MethodChannel.Result result;

    public LocalVideoMuteListener(CallController manager, boolean mute, MethodChannel.Result result) {
        this.manager = manager;
        this.mute = mute;
        this.result = result;
    }

    @Override
    public void onResponse(boolean success, FlyException ex) {
        String user = CallManager.getCurrentUserId();
        // Logs the mute flag, the current user id and CallHandler.isRing for that user. None of
        // these values affect the result.
        LogMessage.d("#FlutterCallEvents", mute+" "+ user+" "+ CallHandler.isRing(CallManager.getCurrentUserId()));
        if (success) {
            // The mute flag fixed at construction picks the event name: true sends
            // LOCAL_VIDEO_MUTE, false sends LOCAL_VIDEO_UN_MUTE. No event goes out on failure.
            if (mute) {
                CallController.sendEvent("LOCAL_VIDEO_MUTE");
            } else {
                CallController.sendEvent("LOCAL_VIDEO_UN_MUTE");
            }
            result.success(true);
            CallManager.removeCallActionListener(this);
        } else {
            result.error("500", ex != null ? ex.getMessage() : null, ex);
            CallManager.removeCallActionListener(this);
        }
    }
}
