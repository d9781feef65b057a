/*
 * Completes a Flutter method result from a call action's outcome: true on success, otherwise an
 * error with code "500" and the exception's message. In both cases it removes itself from
 * CallManager so it acts only once.
 */
package app.avatar;

import com.norroria.flycall.webrtc.api.CallActionListener;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.exception.FlyException;

import io.flutter.plugin.common.MethodChannel;

public final class CallResultListener implements CallActionListener {
  public final MethodChannel.Result result;

  public CallResultListener(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public final void onResponse(boolean success, FlyException e) {
    MethodChannel.Result result = this.result;
    if (success) {
      result.success(true);
      CallManager.removeCallActionListener(this);
    } else {
      // e may be null, which gives a null message and null details.
      result.error("500", (e != null ? e.getMessage() : null), e);
      CallManager.removeCallActionListener(this);
    }
  }
}
