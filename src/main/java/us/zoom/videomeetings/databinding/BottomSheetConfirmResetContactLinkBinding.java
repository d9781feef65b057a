/*
 * Wraps the bottom_sheet_confirm_reset_contact_link layout, a LinearLayout that holds a cancel
 * button and a reset button. inflate creates the view tree, bind finds both buttons by ID, and the
 * private constructor stores them alongside the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class BottomSheetConfirmResetContactLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnReset;

  /**
   * Called only from bind, after both buttons have been found.
   */
  private BottomSheetConfirmResetContactLinkBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnReset) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnReset = btnReset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetConfirmResetContactLinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConfirmResetContactLinkBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.bottom_sheet_confirm_reset_contact_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConfirmResetContactLinkBinding bind(@NonNull View rootView) {
    int id;
    // Looks up btn_cancel before btn_reset. If both are absent, only btn_cancel appears in the
    // error, because the search stops at the first miss.
    missingId: {
      id = AppResources.ViewIds.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_reset;
      Button btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      return new BottomSheetConfirmResetContactLinkBinding((LinearLayout) rootView, btnCancel,
          btnReset);
    }
    // Here id is whichever button was not found, converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
