/*
 * Binds the scrolling action sheet layout: a ConstraintLayout root that doubles as the action
 * sheet container, a cancel Button and a ZMRecyclerView menu list. The inflate overloads inflate
 * the layout and pass the root to bind, which takes the container from the root and then looks up
 * the two children. rootView and actionSheetContainer are the same object, so changes made through
 * either field reach the same view.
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

public final class ZmScrollMoreActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public static ZmScrollMoreActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmScrollMoreActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False leaves attaching to the lines below, with parent used only for layout parameters;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_scroll_more_action_sheet, parent, false);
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

  private ZmScrollMoreActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
  }

  @NonNull
  public static ZmScrollMoreActionSheetBinding bind(@NonNull View rootView) {
    // The root view itself serves as the action sheet container.
    ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;
    // Each lookup first stores its ID in id, so breaking out leaves id naming the missing view; if
    // btnCancel is found but the menu list is not, the message names menu_list.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as actionSheetContainer, both pointing
      // to one instance.
      return new ZmScrollMoreActionSheetBinding((ConstraintLayout) rootView, actionSheetContainer,
          btnCancel, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
