/*
 * Binds the label action sheet layout, whose RelativeLayout root holds a cancel button, a content
 * area, an extra-info slot and two recycler lists, to typed fields. Both inflate overloads pass
 * the inflated root to bind, which finds each child by ID and throws a NullPointerException naming
 * the first one absent. One field, dialogView, is not looked up at all: it is the root itself, so
 * it and getRoot return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmPhoneLabelActionSheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final FrameLayout extraInfoSlot;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final ZMRecyclerView subMenuList;

  @NonNull
  public static ZmPhoneLabelActionSheetBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // No parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneLabelActionSheetBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent
  ) {
    int resId = AppResources.layout.zm_phone_label_action_sheet;
    // inflate with false returns the new root itself, which bind needs; attaching is done
    // separately below.
    View root = inflater.inflate(resId, parent, false);
    // Requires a non-null parent when true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmPhoneLabelActionSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout dialogView, @NonNull FrameLayout extraInfoSlot,
      @NonNull ZMRecyclerView menuList, @NonNull ZMRecyclerView subMenuList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.extraInfoSlot = extraInfoSlot;
    this.menuList = menuList;
    this.subMenuList = subMenuList;
  }

  @NonNull
  public static ZmPhoneLabelActionSheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error below can name the missing view.
    int id;
    // Each failed lookup breaks out with id set to that view's ID; in the order btnCancel,
    // content_layout, extra_info_slot, menu_list, sub_menu_list, a layout missing both menu lists
    // reports only menu_list.
    missingId: {
      id = AppResources.ids.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ids.content_layout;
      // The field is contentLayout but the resource ID is content_layout; a ConstraintLayout is
      // required, so another view type here throws ClassCastException.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is taken as dialogView.
      // This cast runs before the last three lookups, so a non-RelativeLayout root throws
      // ClassCastException even if children are missing.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = AppResources.ids.extra_info_slot;
      FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoSlot == null) {
        break missingId;
      }

      id = AppResources.ids.menu_list;
      // menuList and subMenuList share one type but have separate IDs, so each must exist on its
      // own.
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = AppResources.ids.sub_menu_list;
      ZMRecyclerView subMenuList = ViewBindings.findChildViewById(rootView, id);
      if (subMenuList == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already held in dialogView.
      return new ZmPhoneLabelActionSheetBinding((RelativeLayout) rootView, btnCancel, contentLayout,
          dialogView, extraInfoSlot, menuList, subMenuList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
