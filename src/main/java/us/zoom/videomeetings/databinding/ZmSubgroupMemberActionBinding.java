/*
 * Holds typed references to the views of the subgroup member action layout: its ConstraintLayout
 * root, a cancel button, a header text and a menu list. Both inflate overloads inflate the layout
 * and pass the root to bind. bind looks up each child by id and builds the instance only when all
 * are found; otherwise it throws with the name of the missing id.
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
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSubgroupMemberActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMCommonTextView header;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public static ZmSubgroupMemberActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSubgroupMemberActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done by hand below, while a given parent still
    // supplies layout params. If attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(AppResources.layout.zm_subgroup_member_action, parent, false);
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

  private ZmSubgroupMemberActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull ZMCommonTextView header, @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.header = header;
    this.menuList = menuList;
  }

  @NonNull
  public static ZmSubgroupMemberActionBinding bind(@NonNull View rootView) {
    ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;
    // id is reassigned before each lookup, so after a break it names the first view not found; a
    // missing header, for example, leaves id set to the header id for the exception message.
    int id = AppResources.ViewIds.btnCancel;
    missingId: {
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.header;
      ZMCommonTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new ZmSubgroupMemberActionBinding((ConstraintLayout) rootView, actionSheetContainer,
          btnCancel, header, menuList);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
