/*
 * Gathers the ten child views of a device-allow screen layout into public final fields: back,
 * cancel, resend and verify buttons, a title bar, a LinearLayout and four text views. Both inflate
 * methods create the view tree and hand it to bind, which finds each view by ID in a fixed order
 * and throws a NullPointerException naming the first one absent. The private constructor is
 * reached only through bind, so every field is non-null once an instance exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutAllowDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  /**
   * Typed as LinearLayout rather than Button, so callers get only LinearLayout and View methods on
   * it.
   */
  @NonNull
  public final LinearLayout btnLeft;

  @NonNull
  public final Button btnResend;

  @NonNull
  public final Button btnVerifyOTP;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtAllowDesc;

  @NonNull
  public final ZMCommonTextView txtNotification;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final ZMCommonTextView txtVerifyOTP;

  @NonNull
  public static ZmLayoutAllowDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root receives no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutAllowDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because inflating with attach true
    // would return parent instead of the inflated root that bind needs.
    View root = inflater.inflate(AppResources.layout.zm_layout_allow_device, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmLayoutAllowDeviceBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnCancel, @NonNull LinearLayout btnLeft, @NonNull Button btnResend,
      @NonNull Button btnVerifyOTP, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtAllowDesc, @NonNull ZMCommonTextView txtNotification,
      @NonNull ZMCommonTextView txtTitle, @NonNull ZMCommonTextView txtVerifyOTP) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnLeft = btnLeft;
    this.btnResend = btnResend;
    this.btnVerifyOTP = btnVerifyOTP;
    this.panelTitleBar = panelTitleBar;
    this.txtAllowDesc = txtAllowDesc;
    this.txtNotification = txtNotification;
    this.txtTitle = txtTitle;
    this.txtVerifyOTP = txtVerifyOTP;
  }

  @NonNull
  public static ZmLayoutAllowDeviceBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // The ten lookups run in field order from btnBack to txtVerifyOTP, and the first missing view
    // stops the sequence, so any later absent views go unreported until that one is restored.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeft;
      LinearLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnResend;
      Button btnResend = ViewBindings.findChildViewById(rootView, id);
      if (btnResend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnVerifyOTP;
      Button btnVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOTP == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAllowDesc;
      ZMCommonTextView txtAllowDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNotification;
      ZMCommonTextView txtNotification = ViewBindings.findChildViewById(rootView, id);
      if (txtNotification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVerifyOTP;
      ZMCommonTextView txtVerifyOTP = ViewBindings.findChildViewById(rootView, id);
      if (txtVerifyOTP == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout, otherwise
      // ClassCastException is thrown.
      return new ZmLayoutAllowDeviceBinding((LinearLayout) rootView, btnBack, btnCancel, btnLeft,
          btnResend, btnVerifyOTP, panelTitleBar, txtAllowDesc, txtNotification, txtTitle,
          txtVerifyOTP);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
