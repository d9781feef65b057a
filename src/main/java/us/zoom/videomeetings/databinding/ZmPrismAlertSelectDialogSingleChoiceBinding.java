/*
 * Binds a single-choice list row whose root view is a checked text view, stored both as rootView
 * and as text1. Either inflate overload produces the row detached, adds it to the parent only when
 * attachToParent is true, and hands it to bind, which throws on null and then casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.dialog.ZMPrismDialogCheckedTextView;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertSelectDialogSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogCheckedTextView rootView;

  /**
   * Points at the root itself, as the row holds no bound children.
   */
  @NonNull
  public final ZMPrismDialogCheckedTextView text1;

  @NonNull
  public static ZmPrismAlertSelectDialogSingleChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertSelectDialogSingleChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the row rather than parent; parent, if
    // given, must be non-null for the addView below.
    View root = inflater.inflate(R.layout.zm_prism_alert_select_dialog_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismDialogCheckedTextView getRoot() {
    return rootView;
  }

  private ZmPrismAlertSelectDialogSingleChoiceBinding(
      @NonNull ZMPrismDialogCheckedTextView rootView,
      @NonNull ZMPrismDialogCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public static ZmPrismAlertSelectDialogSingleChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the layout root is not a ZMPrismDialogCheckedTextView.
    ZMPrismDialogCheckedTextView text1 = (ZMPrismDialogCheckedTextView) rootView;

    return new ZmPrismAlertSelectDialogSingleChoiceBinding(
        (ZMPrismDialogCheckedTextView) rootView, text1);
  }
}
