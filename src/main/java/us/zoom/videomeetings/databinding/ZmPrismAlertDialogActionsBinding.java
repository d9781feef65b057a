/*
 * Binds the zm_prism_alert_dialog_actions layout, a ZMPrismDialogButtonLayout holding three
 * ZMPrismButton children. The buttons are found by the platform ids android.R.id.button1 to
 * button3 rather than app ids. bind checks them in that order and throws on the first one missing.
 * The root itself is also exposed as buttonPanel.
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
import us.zoom.prism.dialog.ZMPrismDialogButtonLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismAlertDialogActionsBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogButtonLayout rootView;

  /**
   * Looked up by android.R.id.button1, a platform id, so the layout must use that id for this
   * button.
   */
  @NonNull
  public final ZMPrismButton button1;

  @NonNull
  public final ZMPrismButton button2;

  @NonNull
  public final ZMPrismButton button3;

  /**
   * Refers to the same object as rootView; see bind.
   */
  @NonNull
  public final ZMPrismDialogButtonLayout buttonPanel;

  private ZmPrismAlertDialogActionsBinding(@NonNull ZMPrismDialogButtonLayout rootView,
      @NonNull ZMPrismButton button1, @NonNull ZMPrismButton button2,
      @NonNull ZMPrismButton button3, @NonNull ZMPrismDialogButtonLayout buttonPanel) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonPanel = buttonPanel;
  }

  @Override
  @NonNull
  public ZMPrismDialogButtonLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPrismAlertDialogActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the button layout itself and not parent. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_prism_alert_dialog_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPrismAlertDialogActionsBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing view can be named in the error.
    int id;
    missingId: {
      // Platform ids resolve through the framework's resources. So if this lookup fails,
      // getResourceName below yields a name like android:id/button1.
      id = android.R.id.button1;
      ZMPrismButton button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      ZMPrismButton button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = android.R.id.button3;
      ZMPrismButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      // The root is taken by cast instead of a search, because findChildViewById looks only below
      // rootView. This cast and the constructor's first argument are the same object, and both
      // throw ClassCastException if the root has another type.
      ZMPrismDialogButtonLayout buttonPanel = (ZMPrismDialogButtonLayout) rootView;

      return new ZmPrismAlertDialogActionsBinding((ZMPrismDialogButtonLayout) rootView, button1,
          button2, button3, buttonPanel);
    }
    // For example, if button1 and button2 are found but button3 is not, id is android.R.id.button3
    // and the message ends with android:id/button3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
