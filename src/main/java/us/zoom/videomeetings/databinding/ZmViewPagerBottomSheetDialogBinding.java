/*
 * Binds a bottom sheet dialog layout: a CoordinatorLayout root holding a FrameLayout and a plain
 * View. Both inflate overloads end in bind, which finds design_bottom_sheet and then touch_outside
 * by ID. If one is missing, the break leaves its ID in id, and the code after the labelled block
 * throws with that ID's resource name. On success the root and both children are held in final
 * fields.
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

public final class ZmViewPagerBottomSheetDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final View touchOutside;

  private ZmViewPagerBottomSheetDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout designBottomSheet, @NonNull View touchOutside) {
    this.rootView = rootView;
    this.designBottomSheet = designBottomSheet;
    this.touchOutside = touchOutside;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmViewPagerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmViewPagerBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_view_pager_bottom_sheet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmViewPagerBottomSheetDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.design_bottom_sheet;
      FrameLayout designBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (designBottomSheet == null) {
        break missingId;
      }

      id = AppResources.ViewIds.touch_outside;
      // Typed only as View, so any view class carrying this ID passes the lookup.
      View touchOutside = ViewBindings.findChildViewById(rootView, id);
      if (touchOutside == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout. Another root type throws
      // ClassCastException even though both children were found.
      return new ZmViewPagerBottomSheetDialogBinding((CoordinatorLayout) rootView,
          designBottomSheet, touchOutside);
    }
    // Runs only after a break, with id holding the ID of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
