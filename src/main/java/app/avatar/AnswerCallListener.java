/*
 * Reports the outcome of an answer-call request back to a Flutter method call. The callback logs
 * the success flag along with any exception message, completes the stored result, and then removes
 * itself from CallManager's listeners.
 */
package app.avatar;

import com.norroria.flycall.webrtc.api.CallActionListener;
import com.norroria.flycall.webrtc.api.CallManager;
import com.norroria.flycommons.LogMessage;
import com.norroria.flycommons.exception.FlyException;

import io.flutter.plugin.common.MethodChannel;

public final class AnswerCallListener implements CallActionListener {
  public final MethodChannel.Result result;

  public AnswerCallListener(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public final void onResponse(boolean success, FlyException e) {
    LogMessage.d(
        "answerCall",
        androidx.appcompat.widget.a.z("success ", " message ", success)
            .append(e != null ? e.getMessage() : null)
            .toString());
    MethodChannel.Result result = this.result;
    if (success) {
      result.success(success);
      // Removal follows completion on both branches, so each listener completes its Flutter result
      // only once; a Flutter result must not be completed twice.
      CallManager.removeCallActionListener(this);
    } else {
      // A null exception gives a null error message, and the code "500" is the same for every
      // failure.
      result.error("500", (e != null ? e.getMessage() : null), e);
      CallManager.removeCallActionListener(this);
    }
  }
}
