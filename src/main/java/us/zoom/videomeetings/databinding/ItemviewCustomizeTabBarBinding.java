/*
 * Binds a tab-bar customization row whose root is a ConstraintLayout holding a drag handle, a hide
 * button, the tab name text and a vertical divider. Both inflate overloads end in bind, which
 * finds each child by id in a fixed order, fails on the first one missing, and casts the root
 * before building the binding. Once an instance exists, its public view fields are final and
 * non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ItemviewCustomizeTabBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismImageView dragItemIb;

  @NonNull
  public final ZMPrismImageView hideIb;

  @NonNull
  public final ZMPrismTextView tabNameTv;

  @NonNull
  public final View verticalDivider;

  private ItemviewCustomizeTabBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismImageView dragItemIb, @NonNull ZMPrismImageView hideIb,
      @NonNull ZMPrismTextView tabNameTv, @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.dragItemIb = dragItemIb;
    this.hideIb = hideIb;
    this.tabNameTv = tabNameTv;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemviewCustomizeTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent-less overload never attaches, so the row comes back detached and gets no layout
    // parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemviewCustomizeTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout parameters without
    // adding the row. Attaching is done by hand below, so bind receives the row itself rather than
    // the parent.
    View root = inflater.inflate(AppResources.layout.itemview_customize_tab_bar, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemviewCustomizeTabBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // Checks run in field order, so if both hide_ib and tab_name_tv are absent, only hide_ib is
      // reported.
      id = AppResources.ViewIds.drag_item_ib;
      ZMPrismImageView dragItemIb = ViewBindings.findChildViewById(rootView, id);
      if (dragItemIb == null) {
        break missingId;
      }

      id = AppResources.ViewIds.hide_ib;
      ZMPrismImageView hideIb = ViewBindings.findChildViewById(rootView, id);
      if (hideIb == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_name_tv;
      ZMPrismTextView tabNameTv = ViewBindings.findChildViewById(rootView, id);
      if (tabNameTv == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // Even with every child found, a root that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      return new ItemviewCustomizeTabBarBinding((ConstraintLayout) rootView, dragItemIb, hideIb,
          tabNameTv, verticalDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
