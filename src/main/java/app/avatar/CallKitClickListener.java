/*
 * Click handler for a CallKitUiActivity view whose behaviour is fixed by kind at construction.
 * Kind 0 calls the activity's c(false); any other value declines the current call and then calls
 * d().
 */
package app.avatar;

import android.view.View;

import com.ixvodor.ixvodor_plugin.call.CallKitUiActivity;
import com.norroria.flycall.webrtc.api.CallManager;

public final class CallKitClickListener implements View.OnClickListener {
  public final int kind;
  public final CallKitUiActivity activity;

  public CallKitClickListener(CallKitUiActivity activity, int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    CallKitUiActivity activity = this.activity;
    switch (kind) {
      case 0:
        activity.c(false);
        return;
      default:
        // Throws NullPointerException for a null activity before the decline is sent.
        activity.getClass();
        CallManager.declineCall();
        activity.d();
        return;
    }
  }
}
