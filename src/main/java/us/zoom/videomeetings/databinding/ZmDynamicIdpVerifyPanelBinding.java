/*
 * Binds the idp verify panel layout to typed fields. The layout is a FrameLayout root with a
 * Button, an ImageView and a ZMCommonTextView. inflate creates the view and delegates to bind.
 * bind resolves the three children in order and throws, naming the first one missing. The
 * constructor stores them, with the root kept both as rootView and as dynamicIdpVerify.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDynamicIdpVerifyPanelBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final FrameLayout dynamicIdpVerify;

  @NonNull
  public final ImageView idpBtnClose;

  @NonNull
  public final ZMCommonTextView txtInfo;

  @NonNull
  public static ZmDynamicIdpVerifyPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicIdpVerifyPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. The view is attached manually
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_dynamic_idp_verify_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmDynamicIdpVerifyPanelBinding(@NonNull FrameLayout rootView, @NonNull Button btnOK,
      @NonNull FrameLayout dynamicIdpVerify, @NonNull ImageView idpBtnClose,
      @NonNull ZMCommonTextView txtInfo) {
    this.rootView = rootView;
    this.btnOK = btnOK;
    this.dynamicIdpVerify = dynamicIdpVerify;
    this.idpBtnClose = idpBtnClose;
    this.txtInfo = txtInfo;
  }

  @NonNull
  public static ZmDynamicIdpVerifyPanelBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnOK;
      Button btnOK = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      // The root is cast rather than looked up, since findChildViewById never returns the root. A
      // root that is not a FrameLayout throws ClassCastException.
      FrameLayout dynamicIdpVerify = (FrameLayout) rootView;

      id = AppResources.ViewIds.idpBtnClose;
      ImageView idpBtnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (idpBtnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtInfo;
      ZMCommonTextView txtInfo = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      return new ZmDynamicIdpVerifyPanelBinding((FrameLayout) rootView, btnOK, dynamicIdpVerify,
          idpBtnClose, txtInfo);
    }
    // Example: if btnOK is found but idpBtnClose is not, id still holds idpBtnClose. txtInfo is
    // never checked, and the message carries idpBtnClose's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
