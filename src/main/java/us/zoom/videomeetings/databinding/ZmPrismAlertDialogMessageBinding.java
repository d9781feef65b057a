/*
 * Wraps a layout whose root is a dialog message view with no bound child views, so the binding
 * holds only the root. inflate creates the root detached, adds it to the parent only when asked,
 * and passes it to bind, which checks for null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.dialog.ZMPrismDialogController;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertDialogMessageBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogController.ZMPrismDialogMessageView rootView;

  @NonNull
  public static ZmPrismAlertDialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while false keeps inflate returning the new
    // root rather than the parent.
    View root = inflater.inflate(R.layout.zm_prism_alert_dialog_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismDialogController.ZMPrismDialogMessageView getRoot() {
    return rootView;
  }

  private ZmPrismAlertDialogMessageBinding(
      @NonNull ZMPrismDialogController.ZMPrismDialogMessageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmPrismAlertDialogMessageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type fails here with ClassCastException.
    return new ZmPrismAlertDialogMessageBinding(
        (ZMPrismDialogController.ZMPrismDialogMessageView) rootView);
  }
}
