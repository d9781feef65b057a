/*
 * Binds the billing banner item layout: a ZMPrismConstraintLayout root plus a content container, a
 * close image button, message and title text views and an upgrade button. The inflate overloads
 * inflate the layout and pass its root to bind, which looks the five children up in a fixed order,
 * stopping at the first one absent. Only when all five are found does the private constructor run,
 * storing each view in a final field that is set once and never changes.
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
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmScheduleMeetingAddBillingBannerItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismConstraintLayout contentContainer;

  @NonNull
  public final ZMPrismImageButton zmBillingBannerCloseBtn;

  @NonNull
  public final ZMPrismTextView zmBillingBannerMessage;

  @NonNull
  public final ZMPrismTextView zmBillingBannerTitle;

  @NonNull
  public final ZMPrismButton zmBillingBannerUpgradeBtn;

  @NonNull
  public static ZmScheduleMeetingAddBillingBannerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout parameters and is left unattached, so
    // the caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmScheduleMeetingAddBillingBannerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; parent is used only for layout parameters,
    // and the manual addView below runs only when attachToParent is true, which requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_schedule_meeting_add_billing_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  private ZmScheduleMeetingAddBillingBannerItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismConstraintLayout contentContainer,
      @NonNull ZMPrismImageButton zmBillingBannerCloseBtn,
      @NonNull ZMPrismTextView zmBillingBannerMessage,
      @NonNull ZMPrismTextView zmBillingBannerTitle,
      @NonNull ZMPrismButton zmBillingBannerUpgradeBtn) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.zmBillingBannerCloseBtn = zmBillingBannerCloseBtn;
    this.zmBillingBannerMessage = zmBillingBannerMessage;
    this.zmBillingBannerTitle = zmBillingBannerTitle;
    this.zmBillingBannerUpgradeBtn = zmBillingBannerUpgradeBtn;
  }

  @NonNull
  public static ZmScheduleMeetingAddBillingBannerItemBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a nested check fails control drops
    // to the throw with id still naming that view; for example, if the container and close button
    // are found but the message view is not, id is zm_billing_banner_message.
    int id = AppResources.ViewIds.contentContainer;

    ZMPrismConstraintLayout contentContainer = (ZMPrismConstraintLayout) ViewBindings.findChildViewById(rootView, id);
    if (contentContainer != null) {
      id = AppResources.ViewIds.zm_billing_banner_close_btn;
      ZMPrismImageButton zmBillingBannerCloseBtn = (ZMPrismImageButton) ViewBindings.findChildViewById(rootView, id);
      if (zmBillingBannerCloseBtn != null) {
        id = AppResources.ViewIds.zm_billing_banner_message;
        ZMPrismTextView zmBillingBannerMessage = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
        if (zmBillingBannerMessage != null) {
          id = AppResources.ViewIds.zm_billing_banner_title;
          ZMPrismTextView zmBillingBannerTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
          if (zmBillingBannerTitle != null) {
            id = AppResources.ViewIds.zm_billing_banner_upgrade_btn;
            ZMPrismButton zmBillingBannerUpgradeBtn = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
            if (zmBillingBannerUpgradeBtn != null) {
              // The root itself is cast to ZMPrismConstraintLayout and throws ClassCastException
              // if the layout root has another type; contentContainer is a separate child of the
              // same type.
              return new ZmScheduleMeetingAddBillingBannerItemBinding((ZMPrismConstraintLayout) rootView, contentContainer, zmBillingBannerCloseBtn, zmBillingBannerMessage, zmBillingBannerTitle, zmBillingBannerUpgradeBtn);
            }
          }
        }
      }
    }
    // Reached only when some lookup returned null; getResourceName yields the full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
