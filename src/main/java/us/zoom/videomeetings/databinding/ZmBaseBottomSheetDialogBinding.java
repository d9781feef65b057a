/*
 * Binds the zm_base_bottom_sheet_dialog layout, whose FrameLayout root holds a coordinator with a
 * bottom-sheet frame and a touch-outside view. inflate creates the tree and hands it to bind. bind
 * casts the root and then requires the three descendants by ID, and the private constructor stores
 * them. container and rootView are the same FrameLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmBaseBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final View touchOutside;

  private ZmBaseBottomSheetDialogBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout designBottomSheet, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.container = container;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBaseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBaseBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that the layout root, not parent, reaches bind. If attachToParent
    // is true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_base_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBaseBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as the container, because findChildViewById only searches
      // descendants. The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException even if every child is present.
      FrameLayout container = (FrameLayout) rootView;

      id = AppResources.ViewIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = AppResources.ViewIds.touch_outside;
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      return new ZmBaseBottomSheetDialogBinding((FrameLayout) rootView, container, coordinator,
          designBottomSheet, touchOutside);
    }
    // id names the lookup that failed among coordinator, design_bottom_sheet and touch_outside.
    // For example, a layout without touch_outside reports that ID, since the two earlier checks
    // passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
