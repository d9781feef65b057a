/*
 * Binds the reaction context-menu dialog layout. inflate builds the tree and bind resolves the
 * cancel button, content area, extra info slot, header and menu list by id. dialogView is not
 * looked up: it is the root itself, so dialogView and getRoot() return the same RelativeLayout.
 * bind checks the children in a fixed order and throws a NullPointerException naming the first one
 * it cannot find.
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
import us.zoom.zphone.zpbx.ui.sms.PBXReactionContextMenuHeaderView;

public final class ZmPbxReactionContextMenuDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the root under this
   * name.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final FrameLayout extraInfoSlot;

  /**
   * Typed as PBXReactionContextMenuHeaderView, so the layout must declare that class, or a
   * subclass, under header_view or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final PBXReactionContextMenuHeaderView headerView;

  @NonNull
  public final ZMRecyclerView menuList;

  private ZmPbxReactionContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull ConstraintLayout contentLayout,
      @NonNull RelativeLayout dialogView, @NonNull FrameLayout extraInfoSlot,
      @NonNull PBXReactionContextMenuHeaderView headerView, @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.extraInfoSlot = extraInfoSlot;
    this.headerView = headerView;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout parameters. Attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_pbx_reaction_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxReactionContextMenuDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // No lookup or null check is needed, since the root is the dialog view. id is left at
      // content_layout, and the cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = AppResources.ViewIds.extra_info_slot;
      FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoSlot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.header_view;
      PBXReactionContextMenuHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // rootView goes in twice: once as the private root and once as dialogView.
      return new ZmPbxReactionContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
          contentLayout, dialogView, extraInfoSlot, headerView, menuList);
    }
    // If header_view is the first view not found, id equals AppResources.ViewIds.header_view and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
