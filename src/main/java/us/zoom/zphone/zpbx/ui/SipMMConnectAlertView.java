/*
 * Adapts the shared connection alert for phone lines. While attached to a window it listens to the
 * line manager, and whenever a line that reports a registration result is registered, it asks to
 * dismiss the alert. That dismissal reaches the parent only when the call manager reports the
 * phone service as unavailable.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import us.zoom.proguard.SipRegisterResult;
import us.zoom.proguard.SipLineManager;
import us.zoom.zimmsg.view.IMMMConnectAlertView;
import us.zoom.zphone.server.CmmSIPCallManager;
import us.zoom.zphone.zpbx.server.ISIPLineMgrEventSinkUI;

public class SipMMConnectAlertView extends IMMMConnectAlertView {

  /**
   * Decides from the line manager's current registration state, not from the result argument.
   */
  private ISIPLineMgrEventSinkUI.LineMgrEventSink connectionListener = new ISIPLineMgrEventSinkUI.LineMgrEventSink() {
    @Override
    public void onRegisterResult(String lineId, SipRegisterResult result) {
      if (SipLineManager.getInstance().isLineRegistered(lineId)) {
        SipMMConnectAlertView.this.dismissIfNoActiveCall();
      }
    }
  };

  public SipMMConnectAlertView(@Nullable Context context) {
    super(context);
  }

  public SipMMConnectAlertView(final Context context, @Nullable final AttributeSet attrs) {
    super(context, attrs);
  }

  public SipMMConnectAlertView(
          final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public SipMMConnectAlertView(
          final Context context,
          final AttributeSet attrs,
          final int defStyleAttr,
          final int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  /**
   * Forwards to the parent's dismissal only when isSipUnavailable returns true; otherwise the
   * alert stays as it is.
   */
  @Override
  public void dismissIfNoActiveCall() {
    if (CmmSIPCallManager.getInstance().isSipUnavailable()) {
      super.dismissIfNoActiveCall();
    }
  }

  // #region Lifecycle methods
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Added on attach and removed on detach before the parent's teardown, so registration
    // callbacks arrive only while the view is on a window.
    SipLineManager.getInstance().addListener(connectionListener);
  }

  @Override
  public void onDetachedFromWindow() {
    SipLineManager.getInstance().removeListener(connectionListener);
    super.onDetachedFromWindow();
  }
  // #endregion Lifecycle methods
}
