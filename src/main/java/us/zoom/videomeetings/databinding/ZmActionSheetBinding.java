/*
 * Wraps the action sheet layout so callers get its cancel button and menu list as typed fields
 * instead of looking them up by id. Both inflate overloads build the layout and pass its root to
 * bind, which checks each required child and throws at the first one that is absent. The root is a
 * ConstraintLayout that also serves as the container field.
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

public final class ZmActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public static ZmActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets the parent supply layout params, and it returns the inflated view
    // rather than the parent, which is the view bind needs. If attachToParent is true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.zm_action_sheet, parent, false);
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

  private ZmActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
  }

  @NonNull
  public static ZmActionSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The container is the root itself, cast rather than searched for, so both fields refer to
      // one object. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;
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

      return new ZmActionSheetBinding((ConstraintLayout) rootView, actionSheetContainer, btnCancel,
          menuList);
    }
    // id keeps the value set just before the failed lookup. For example, if btnCancel is found but
    // menu_list is not, the message names menu_list's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
