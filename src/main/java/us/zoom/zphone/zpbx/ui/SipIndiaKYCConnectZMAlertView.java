/*
 * Shows an inline alert banner with an error message and, when a link is given, a button that
 * opens that link. Construction inflates the layout and hides the button. showError fills in the
 * text and stores the link before showing the banner, and hideError restores the default text,
 * clears the link and hides the banner. The stored link is the state that showError, hideError and
 * the button's click handler share.
 */
package us.zoom.zphone.zpbx.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.proguard.AppSettingsOpener;
import us.zoom.videomeetings.AppResources;

public class SipIndiaKYCConnectZMAlertView extends FrameLayout {
  private static final String LOG_TAG = "SipIndiaKYCConnectZMAlertView";

  @Nullable private TextView alertText;
  @Nullable private TextView tryButton;
  /**
   * Link captured by showError and opened on a button tap; hideError resets it to empty, so a
   * later tap does nothing.
   */
  @Nullable private String errorLink;

  public SipIndiaKYCConnectZMAlertView(@NonNull Context context) {
    this(context, null);
  }

  public SipIndiaKYCConnectZMAlertView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SipIndiaKYCConnectZMAlertView(
          @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  /**
   * The shorter constructors all chain here, so initViews runs once per instance whichever
   * constructor is used.
   */
  public SipIndiaKYCConnectZMAlertView(
          @NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initViews();
  }

  private void initViews() {
    // Passing this as the root attaches the layout to this FrameLayout, so the findViewById calls
    // below search the inflated children.
    View view = inflate(getContext(), AppResources.layout.layout_zm_phone_india_kyc, this);
    if (view == null) {
      return;
    }

    alertText = view.findViewById(AppResources.ViewIds.txtAlert);
    tryButton = view.findViewById(AppResources.ViewIds.txt_try);
    setupTryButton();
  }

  private void setupTryButton() {
    if (tryButton == null) {
      return;
    }

    // The button starts hidden, and only showError reveals it, and only when it gets a non-empty
    // link.
    tryButton.setVisibility(View.GONE);
    tryButton.setOnClickListener(this::onTryClick);
  }

  private void onTryClick(View v) {
    openErrorLink();
  }

  /**
   * A null or empty message is treated as a request to hide. If the banner is already visible, the
   * call only logs and returns, so a second error does not replace the text or link on screen.
   */
  public void showError(@Nullable String errorMessage, @Nullable String link) {
    if (StringUtils.isEmpty(errorMessage)) {
      hideError();
      return;
    }

    Logger2.d(LOG_TAG, "show: errorMessage:%s, link:%s", errorMessage, link);
    if (getVisibility() == View.VISIBLE) {
      return;
    }

    if (alertText != null) {
      alertText.setText(errorMessage);
    }

    // Without a link the button keeps its current visibility, which is hidden after construction
    // or after hideError.
    if (!StringUtils.isEmpty(link) && tryButton != null) {
      errorLink = link;
      tryButton.setVisibility(View.VISIBLE);
    }

    setVisibility(View.VISIBLE);
  }

  private void openErrorLink() {
    Logger2.i(LOG_TAG, "onClickTry");
    // An empty link means no button was offered or the banner was reset, so the tap is ignored; a
    // false result from openUrl is only logged.
    if (!StringUtils.isEmpty(errorLink)) {
      boolean result = AppSettingsOpener.openUrl(getContext(), errorLink, true);
      if (!result) {
        Logger2.w(LOG_TAG, "onClickTry: openURL fail");
      }
    }
  }

  public void hideError() {
    Logger2.d(LOG_TAG, "dismiss: ");
    // Returns early when either view is missing or the banner is already hidden, so repeated calls
    // change nothing. Otherwise it restores the default text, so the next show starts from a known
    // state.
    if (alertText == null || tryButton == null) {
      return;
    }
    if (getVisibility() == View.GONE) {
      return;
    }
    alertText.setText(AppResources.string.zm_sip_error_network_unavailable_99728);
    tryButton.setVisibility(View.GONE);
    errorLink = "";
    setVisibility(View.GONE);
  }
}
