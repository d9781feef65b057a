/*
 * Binds the zm_pbx_item_switch_cap_department row to typed fields for its divider, two image views
 * and a name text. Both inflate overloads lead into bind, which resolves the four children in
 * order. The binding is constructed only if every child exists; otherwise bind raises a
 * NullPointerException carrying the missing view's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxItemSwitchCapDepartmentBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismView divider;

  @NonNull
  public final ZMPrismImageView ivArrow;

  @NonNull
  public final ZMPrismImageView ivCurrentLabel;

  @NonNull
  public final ZMPrismTextView txtName;

  @NonNull
  public static ZmPbxItemSwitchCapDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so no container is touched and the caller is responsible for
    // attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxItemSwitchCapDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_item_switch_cap_department, parent, false);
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

  private ZmPbxItemSwitchCapDepartmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismView divider, @NonNull ZMPrismImageView ivArrow,
      @NonNull ZMPrismImageView ivCurrentLabel, @NonNull ZMPrismTextView txtName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivCurrentLabel = ivCurrentLabel;
    this.txtName = txtName;
  }

  @NonNull
  public static ZmPbxItemSwitchCapDepartmentBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Because the labelled block exits at the first null,
    // this value identifies the missing child.
    int id;
    missingId: {
      id = AppResources.ViewIds.divider;
      ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // ivArrow and ivCurrentLabel share the ZMPrismImageView type, so only the id tells them
      // apart. Swapping the two ids would still bind without any error.
      id = AppResources.ViewIds.ivArrow;
      ZMPrismImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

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

      // The constructor only stores references. rootView is cast here, so a root of another class
      // throws ClassCastException instead of the missing-view error.
      return new ZmPbxItemSwitchCapDepartmentBinding((ZMPrismConstraintLayout) rootView, divider,
          ivArrow, ivCurrentLabel, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
