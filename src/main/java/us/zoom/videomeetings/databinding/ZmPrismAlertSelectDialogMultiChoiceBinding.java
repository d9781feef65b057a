/*
 * Binds a multiple-choice list row whose root is a checked text view, exposed both as the binding
 * root and as text1. inflate creates the row unattached, attaches it only on request, and bind
 * rejects a null view before casting it.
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

public final class ZmPrismAlertSelectDialogMultiChoiceBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogCheckedTextView rootView;

  /**
   * Same object as rootView, since the row has no child views to look up.
   */
  @NonNull
  public final ZMPrismDialogCheckedTextView text1;

  @NonNull
  public static ZmPrismAlertSelectDialogMultiChoiceBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertSelectDialogMultiChoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the row itself, which bind needs; a null parent
    // with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.zm_prism_alert_select_dialog_multi_choice, parent, false);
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

  private ZmPrismAlertSelectDialogMultiChoiceBinding(
      @NonNull ZMPrismDialogCheckedTextView rootView,
      @NonNull ZMPrismDialogCheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @NonNull
  public static ZmPrismAlertSelectDialogMultiChoiceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting fails with ClassCastException if the layout root is another view type.
    ZMPrismDialogCheckedTextView text1 = (ZMPrismDialogCheckedTextView) rootView;

    return new ZmPrismAlertSelectDialogMultiChoiceBinding(
        (ZMPrismDialogCheckedTextView) rootView, text1);
  }
}
