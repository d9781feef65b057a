/*
 * Binds the calendar auth banner layout: a ZMPrismLinearLayout root with connect and dismiss
 * ZMPrismButtons and a ZMPrismTextView message. bind looks up the two buttons and the text view by
 * ID and throws on the first missing one. It fills connectCalendarsContainer from the root instead
 * of by lookup. Both inflate overloads route through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmScheduleCalendarAuthBannerBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnConnect;

  @NonNull
  public final ZMPrismButton btnDismiss;

  /**
   * Refers to the same object as rootView and getRoot(), so state set through one is seen through
   * the other.
   */
  @NonNull
  public final ZMPrismLinearLayout connectCalendarsContainer;

  @NonNull
  public final ZMPrismTextView txtCalAuthExpiredMsg;

  @NonNull
  public static ZmScheduleCalendarAuthBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater call never attaches, because attachToRoot is false; parent only shapes the layout
   * params. addView attaches when requested, which needs a non-null parent.
   */
  @NonNull
  public static ZmScheduleCalendarAuthBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_schedule_calendar_auth_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmScheduleCalendarAuthBannerBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismButton btnConnect, @NonNull ZMPrismButton btnDismiss,
      @NonNull ZMPrismLinearLayout connectCalendarsContainer,
      @NonNull ZMPrismTextView txtCalAuthExpiredMsg) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.btnDismiss = btnDismiss;
    this.connectCalendarsContainer = connectCalendarsContainer;
    this.txtCalAuthExpiredMsg = txtCalAuthExpiredMsg;
  }

  /**
   * Checks run in the order btn_connect, btn_dismiss, then txtCalAuthExpiredMsg. The first one
   * absent ends the call with a NullPointerException that carries its resource name.
   */
  @NonNull
  public static ZmScheduleCalendarAuthBannerBinding bind(@NonNull View rootView) {
    @NonNull String missingId;
    @NonNull int id;
    id = AppResources.ViewIds.btn_connect;
    ZMPrismButton btnConnect = ViewBindings.findChildViewById(rootView, id);
    if (btnConnect == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.btn_dismiss;
    ZMPrismButton btnDismiss = ViewBindings.findChildViewById(rootView, id);
    if (btnDismiss == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The container is the root view itself.
    ZMPrismLinearLayout connectCalendarsContainer = (ZMPrismLinearLayout) rootView;
    // No ID check is made for the container, so it cannot raise the missing-view exception. A root
    // that is not a ZMPrismLinearLayout fails at the cast above with ClassCastException before
    // this lookup runs.
    id = AppResources.ViewIds.txtCalAuthExpiredMsg;
    ZMPrismTextView txtCalAuthExpiredMsg = ViewBindings.findChildViewById(rootView, id);
    if (txtCalAuthExpiredMsg == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ZmScheduleCalendarAuthBannerBinding((ZMPrismLinearLayout) rootView, btnConnect,
        btnDismiss, connectCalendarsContainer, txtCalAuthExpiredMsg);
  }
}
