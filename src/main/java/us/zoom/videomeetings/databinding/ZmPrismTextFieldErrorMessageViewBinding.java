/*
 * Binds the text field error message layout, whose only view is a ZMPrismTextView. Either inflate
 * overload creates it unattached, adds it to the parent on request, and passes it to bind, which
 * returns it as both root and tvErrorMsg.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismTextFieldErrorMessageViewBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  /**
   * 错误信息
   */
  @NonNull
  public final ZMPrismTextView tvErrorMsg;

  @NonNull
  public static ZmPrismTextFieldErrorMessageViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismTextFieldErrorMessageViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_prism_text_field_error_message_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismTextView getRoot() {
    return rootView;
  }

  private ZmPrismTextFieldErrorMessageViewBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView tvErrorMsg) {
    this.rootView = rootView;
    this.tvErrorMsg = tvErrorMsg;
  }

  @NonNull
  public static ZmPrismTextFieldErrorMessageViewBinding bind(@NonNull View rootView) {
    // The root is the error message view itself, so the only check is for null, which fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here. On success, tvErrorMsg and getRoot
    // return the same object.
    ZMPrismTextView tvErrorMsg = (ZMPrismTextView) rootView;

    return new ZmPrismTextFieldErrorMessageViewBinding((ZMPrismTextView) rootView, tvErrorMsg);
  }
}
