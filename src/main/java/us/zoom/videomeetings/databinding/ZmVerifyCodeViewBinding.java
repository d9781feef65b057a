/*
 * Binds a small layout whose root is a FrameLayout to typed fields for its send button and its
 * sending text. Both inflate methods inflate the layout and delegate to bind, which checks both
 * children and throws, naming the first one absent, before any binding is built.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmVerifyCodeViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final TextView txtSending;

  @NonNull
  public static ZmVerifyCodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root and no attachment; the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVerifyCodeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_verify_code_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmVerifyCodeViewBinding(@NonNull FrameLayout rootView, @NonNull Button btnSendCode,
      @NonNull TextView txtSending) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.txtSending = txtSending;
  }

  @NonNull
  public static ZmVerifyCodeViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // Lookups run in a fixed order; a missing btnSendCode is reported even if txtSending is also
    // missing.
    missingId: {
      id = AppResources.ViewIds.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSending;
      TextView txtSending = ViewBindings.findChildViewById(rootView, id);
      if (txtSending == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws ClassCastException here.
      return new ZmVerifyCodeViewBinding((FrameLayout) rootView, btnSendCode, txtSending);
    }
    // Example: with btnSendCode found and txtSending absent, id still holds the txtSending id, so
    // its resource name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
