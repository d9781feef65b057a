/*
 * Binds the tablet action-sheet layout. Its ConstraintLayout root doubles as the
 * actionSheetContainer field, and it holds a cancel Button, a ZMRecyclerView menu list and a plain
 * View named spacePanel. The inflate methods feed their result into bind, which casts the root
 * first and then looks up the three children in order, throwing for the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmTabletAicActionsheetLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind takes it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final View spacePanel;

  @NonNull
  public static ZmTabletAicActionsheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTabletAicActionsheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_tablet_aic_actionsheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmTabletAicActionsheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull ZMRecyclerView menuList, @NonNull View spacePanel) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
    this.spacePanel = spacePanel;
  }

  @NonNull
  public static ZmTabletAicActionsheetLayoutBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when all children are present.
    ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // findChildViewById returns a generic type inferred from this variable, so a view of another
      // class under menu_list fails with ClassCastException here rather than returning null.
      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.spacePanel;
      View spacePanel = ViewBindings.findChildViewById(rootView, id);
      if (spacePanel == null) {
        break missingId;
      }

      return new ZmTabletAicActionsheetLayoutBinding((ConstraintLayout) rootView,
          actionSheetContainer, btnCancel, menuList, spacePanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
