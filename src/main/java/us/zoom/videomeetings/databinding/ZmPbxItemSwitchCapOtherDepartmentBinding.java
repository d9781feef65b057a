/*
 * Binds the zm_pbx_item_switch_cap_other_department row: two image views and a name text under a
 * ZMPrismConstraintLayout root. Unlike the department row binding it has no divider, so bind
 * checks three ids. It returns a binding only when every id resolves, and otherwise throws naming
 * the first missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxItemSwitchCapOtherDepartmentBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView ivArrow;

  @NonNull
  public final ZMPrismImageView ivCurrentLabel;

  @NonNull
  public final ZMPrismTextView txtName;

  @NonNull
  public static ZmPbxItemSwitchCapOtherDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxItemSwitchCapOtherDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false keeps parent's layout params but returns
    // this row's root, which bind needs. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_pbx_item_switch_cap_other_department, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPbxItemSwitchCapOtherDepartmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismImageView ivArrow, @NonNull ZMPrismImageView ivCurrentLabel,
      @NonNull ZMPrismTextView txtName) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.ivCurrentLabel = ivCurrentLabel;
    this.txtName = txtName;
  }

  @NonNull
  public static ZmPbxItemSwitchCapOtherDepartmentBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still holds the id whose lookup
    // returned null.
    int id;
    missingId: {
      id = AppResources.ViewIds.ivArrow;
      ZMPrismImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Example: ivArrow resolves but ivCurrentLabel does not. The block exits here, the message
      // names ivCurrentLabel, and txtName is never searched.
      id = AppResources.ViewIds.ivCurrentLabel;
      ZMPrismImageView ivCurrentLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrentLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtName;
      ZMPrismTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Reached only with all three views found. Casting rootView fails with ClassCastException if
      // the root is not a ZMPrismConstraintLayout.
      return new ZmPbxItemSwitchCapOtherDepartmentBinding((ZMPrismConstraintLayout) rootView,
          ivArrow, ivCurrentLabel, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
