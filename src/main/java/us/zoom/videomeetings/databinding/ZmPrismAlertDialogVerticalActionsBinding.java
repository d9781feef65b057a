/*
 * Binds a vertical button panel whose root layout holds three buttons using the platform ids
 * button1, button2 and button3. bind finds them in that order and throws a NullPointerException
 * naming the first id not found; the root is cast and stored both as rootView and buttonPanel.
 * inflate builds the root unattached, attaches it only when asked, then binds.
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
import us.zoom.prism.dialog.ZMPrismDialogVerticalButtonLayout;
import us.zoom.videomeetings.R;

public final class ZmPrismAlertDialogVerticalActionsBinding implements ViewBinding {
  @NonNull
  private final ZMPrismDialogVerticalButtonLayout rootView;

  @NonNull
  public final ZMPrismButton button1;

  @NonNull
  public final ZMPrismButton button2;

  @NonNull
  public final ZMPrismButton button3;

  /**
   * Same object as rootView, not a separate child.
   */
  @NonNull
  public final ZMPrismDialogVerticalButtonLayout buttonPanel;

  @NonNull
  public static ZmPrismAlertDialogVerticalActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismAlertDialogVerticalActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.zm_prism_alert_dialog_vertical_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismDialogVerticalButtonLayout getRoot() {
    return rootView;
  }

  private ZmPrismAlertDialogVerticalActionsBinding(
      @NonNull ZMPrismDialogVerticalButtonLayout rootView, @NonNull ZMPrismButton button1,
      @NonNull ZMPrismButton button2, @NonNull ZMPrismButton button3,
      @NonNull ZMPrismDialogVerticalButtonLayout buttonPanel) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.button3 = button3;
    this.buttonPanel = buttonPanel;
  }

  @NonNull
  public static ZmPrismAlertDialogVerticalActionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These ids come from the platform's android.R, not the app's R, so the layout must declare
      // them as @android:id/button1 and so on.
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

      // Cast rather than looked up, since the panel is the root; another root type throws
      // ClassCastException.
      ZMPrismDialogVerticalButtonLayout buttonPanel = (ZMPrismDialogVerticalButtonLayout) rootView;

      return new ZmPrismAlertDialogVerticalActionsBinding(
          (ZMPrismDialogVerticalButtonLayout) rootView, button1, button2, button3, buttonPanel);
    }
    // getResourceName resolves the platform id too, e.g. a missing third button yields a message
    // ending in android:id/button3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
