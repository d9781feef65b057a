/*
 * Wraps the zm_plist_invite_action_sheet layout: a ConstraintLayout root that also serves as
 * actionSheetContainer, with a cancel button, a header text view and a menu list recycler view.
 * inflate loads the layout and hands the root to bind. bind resolves the three children in order
 * and throws a NullPointerException naming the first missing one.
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

public final class ZmPlistInviteActionSheetBinding implements ViewBinding {
  /**
   * Same object as actionSheetContainer, since bind passes the root for both.
   */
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
  public static ZmPlistInviteActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPlistInviteActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes layout params. The conditional addView
    // attaches the root and requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_plist_invite_action_sheet, parent, false);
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

  private ZmPlistInviteActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull TextView header, @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.header = header;
    this.menuList = menuList;
  }

  @NonNull
  public static ZmPlistInviteActionSheetBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      // The container is the root itself, cast before any id is set, and a root that is not a
      // ConstraintLayout throws ClassCastException here. No break can happen before id is assigned
      // below.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      // The resource id is menu_list while the field is menuList, and error messages use the
      // resource name.
      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new ZmPlistInviteActionSheetBinding((ConstraintLayout) rootView,
          actionSheetContainer, btnCancel, header, menuList);
    }
    // For example, with btnCancel and header found but menu_list absent, id holds menu_list's id
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
