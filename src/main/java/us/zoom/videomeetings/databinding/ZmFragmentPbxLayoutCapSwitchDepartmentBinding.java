/*
 * Gives typed access to the views of the choose-department fragment layout. inflate turns the
 * layout resource into a view tree and passes the root to bind. bind requires the department list,
 * the top bar and the prompt text, checked in that order. Only after all three are found does it
 * create the binding that holds them with the root. Callers then read these views from public
 * final fields instead of searching by id.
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

import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxLayoutCapSwitchDepartmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismRecyclerView recycleViewDepartment;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView txtChooseDepartment;

  @NonNull
  public static ZmFragmentPbxLayoutCapSwitchDepartmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root's layout attributes unresolved, which suits a view whose
    // container is decided later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxLayoutCapSwitchDepartmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false on purpose. Attaching is handled by the explicit addView below,
    // so inflation never adds the view to the parent itself.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_layout_cap_switch_department, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances exist only through bind, which verifies each view before calling here.
   */
  private ZmFragmentPbxLayoutCapSwitchDepartmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismRecyclerView recycleViewDepartment, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull ZMPrismTextView txtChooseDepartment) {
    this.rootView = rootView;
    this.recycleViewDepartment = recycleViewDepartment;
    this.topBar = topBar;
    this.txtChooseDepartment = txtChooseDepartment;
  }

  @NonNull
  public static ZmFragmentPbxLayoutCapSwitchDepartmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id assignment precedes its lookup, so the value left in id after a break always
    // identifies the missing view. If recycleViewDepartment and topBar are found but
    // txtChooseDepartment is absent, the exception names txtChooseDepartment.
    missingId: {
      id = AppResources.id.recycleViewDepartment;
      ZMPrismRecyclerView recycleViewDepartment = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewDepartment == null) {
        break missingId;
      }

      id = AppResources.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.id.txtChooseDepartment;
      ZMPrismTextView txtChooseDepartment = ViewBindings.findChildViewById(rootView, id);
      if (txtChooseDepartment == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ZmFragmentPbxLayoutCapSwitchDepartmentBinding((ConstraintLayout) rootView,
          recycleViewDepartment, topBar, txtChooseDepartment);
    }
    // This runs only after a break. The resource name replaces the raw integer id in the message,
    // which makes a layout mismatch easy to track down.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
