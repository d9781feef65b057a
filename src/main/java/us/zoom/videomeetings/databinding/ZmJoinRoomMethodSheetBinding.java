/*
 * Binds the zm_join_room_method_sheet layout: a ConstraintLayout root, two TextViews, a cancel
 * button and a recycler view. The actionSheetContainer field is not a child but the root itself,
 * so getRoot and actionSheetContainer return the same object. inflate passes the freshly inflated
 * tree to bind, which resolves the four children by id and throws, naming the first one absent.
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

public final class ZmJoinRoomMethodSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same instance as rootView; bind fills it by casting the root rather than by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final TextView actionSubTitle;

  @NonNull
  public final TextView actionTitle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public static ZmJoinRoomMethodSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmJoinRoomMethodSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_join_room_method_sheet, parent, false);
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

  private ZmJoinRoomMethodSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull TextView actionSubTitle,
      @NonNull TextView actionTitle, @NonNull Button btnCancel, @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.actionSubTitle = actionSubTitle;
    this.actionTitle = actionTitle;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
  }

  @NonNull
  public static ZmJoinRoomMethodSheetBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, report its resource name.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches only the root's children, so the container that is
      // the root itself is taken by casting rootView. This cast runs before any id is set, and a
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

      // These ids use snake_case resource entries while the fields use camelCase. A missing child
      // is reported by its resource entry, such as action_sub_title, not by the field name
      // actionSubTitle.
      id = AppResources.ids.action_sub_title;
      TextView actionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionSubTitle == null) {
        break missingId;
      }

      id = AppResources.ids.action_title;
      TextView actionTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionTitle == null) {
        break missingId;
      }

      id = AppResources.ids.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ids.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The same root object fills both the rootView and the actionSheetContainer parameters.
      return new ZmJoinRoomMethodSheetBinding((ConstraintLayout) rootView, actionSheetContainer,
          actionSubTitle, actionTitle, btnCancel, menuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
