/*
 * Wraps the action sheet layout that adds a header text above the menu list, giving typed access
 * to the cancel button, header and list. Inflation passes the new root to bind, which checks the
 * required children in a fixed order and stops at the first one missing. The container field is
 * the root ConstraintLayout itself, so no lookup can fail for it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmActionSheetWithHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView header;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public static ZmActionSheetWithHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmActionSheetWithHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root while still taking layout params
    // from parent. The manual addView that follows needs a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(AppResources.layout.zm_action_sheet_with_header, parent, false);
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

  private ZmActionSheetWithHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull TextView header, @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.header = header;
    this.menuList = menuList;
  }

  @NonNull
  public static ZmActionSheetWithHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is not searched for. It is the cast root, so rootView and
      // actionSheetContainer are the same object, and a root of another type throws
      // ClassCastException.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The lookups run in the order btnCancel, header, menu_list, so when several views are
      // absent the error reports only the earliest of them.
      id = AppResources.ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new ZmActionSheetWithHeaderBinding((ConstraintLayout) rootView, actionSheetContainer,
          btnCancel, header, menuList);
    }
    // For example, a layout that has btnCancel but no header leaves id set to the header id, and
    // the exception message carries that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
