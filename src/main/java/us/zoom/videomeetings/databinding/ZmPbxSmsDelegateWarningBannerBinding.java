/*
 * Binds the delegate warning banner layout, rooted at a ZMPrismConstraintLayout, to typed
 * references to its release and transfer buttons, icon and text. Both inflate overloads funnel
 * into bind, which looks up the four children one by one and builds the binding only if all are
 * found. The first missing one aborts with a NullPointerException naming its resource. The binding
 * keeps no other state: its fields are fixed at construction and point into the view tree under
 * the root.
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
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxSmsDelegateWarningBannerBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnRelease;

  @NonNull
  public final ZMPrismButton btnTransfer;

  @NonNull
  public final ZMPrismImageView delegateIcon;

  @NonNull
  public final ZMPrismTextView delegateText;

  @NonNull
  public static ZmPbxSmsDelegateWarningBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a parent and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsDelegateWarningBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_delegate_warning_banner, parent, false);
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

  private ZmPbxSmsDelegateWarningBannerBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btnRelease, @NonNull ZMPrismButton btnTransfer,
      @NonNull ZMPrismImageView delegateIcon, @NonNull ZMPrismTextView delegateText) {
    this.rootView = rootView;
    this.btnRelease = btnRelease;
    this.btnTransfer = btnTransfer;
    this.delegateIcon = delegateIcon;
    this.delegateText = delegateText;
  }

  @NonNull
  public static ZmPbxSmsDelegateWarningBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block stands in for an early return: each failed lookup breaks out with id
    // still set to that lookup. The order of checks (btnRelease, btnTransfer, delegateIcon,
    // delegateText) therefore decides which ID is reported when a layout lacks several views.
    missingId: {
      id = AppResources.ViewIds.btnRelease;
      ZMPrismButton btnRelease = ViewBindings.findChildViewById(rootView, id);
      if (btnRelease == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTransfer;
      ZMPrismButton btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.delegateIcon;
      ZMPrismImageView delegateIcon = ViewBindings.findChildViewById(rootView, id);
      if (delegateIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.delegateText;
      ZMPrismTextView delegateText = ViewBindings.findChildViewById(rootView, id);
      if (delegateText == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ZMPrismConstraintLayout; any other
      // type throws ClassCastException here.
      return new ZmPbxSmsDelegateWarningBannerBinding((ZMPrismConstraintLayout) rootView, btnRelease,
          btnTransfer, delegateIcon, delegateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
