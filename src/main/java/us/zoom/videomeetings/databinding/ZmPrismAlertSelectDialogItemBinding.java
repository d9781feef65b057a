/*
 * Binds a single-view list item layout whose root is a text view, exposed both as the binding root
 * and as text1. inflate builds the root without attaching it, attaches through addView when
 * requested, and bind checks for null before casting the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertSelectDialogItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ZMPrismTextView text1;

  @NonNull
  public static ZmPrismAlertSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertSelectDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the text view itself; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.zm_prism_alert_select_dialog_item, parent, false);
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

  private ZmPrismAlertSelectDialogItemBinding(@NonNull ZMPrismTextView rootView,
      @NonNull ZMPrismTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public static ZmPrismAlertSelectDialogItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ZMPrismTextView throws ClassCastException.
    ZMPrismTextView text1 = (ZMPrismTextView) rootView;

    return new ZmPrismAlertSelectDialogItemBinding((ZMPrismTextView) rootView, text1);
  }
}
