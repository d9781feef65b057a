/*
 * Binds the views of the zm_simple_reaction_context_menu_dialog layout to typed final fields.
 * Either inflate overload builds the view tree and hands its root to bind. bind looks up each
 * required child by id and constructs the holder only when every lookup succeeds; otherwise it
 * throws, naming the first id that was not found. Callers then reach the views through the public
 * fields and getRoot.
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

public final class ZmSimpleReactionContextMenuDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomExtraInfoSlot;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * This is the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final FrameLayout extraInfoSlot;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public static ZmSimpleReactionContextMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSimpleReactionContextMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false, so parent only supplies layout params and attaching is done by
    // the addView call below. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.zm_simple_reaction_context_menu_dialog, parent, false);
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

  private ZmSimpleReactionContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomExtraInfoSlot, @NonNull Button btnCancel,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout dialogView,
      @NonNull FrameLayout extraInfoSlot, @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.bottomExtraInfoSlot = bottomExtraInfoSlot;
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.extraInfoSlot = extraInfoSlot;
    this.menuList = menuList;
  }

  @NonNull
  public static ZmSimpleReactionContextMenuDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the exception below can name
    // exactly the view that was missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.bottom_extra_info_slot;
      // findChildViewById returns null when no descendant has the id. If a view with the id exists
      // but has another type, the assignment fails with ClassCastException.
      FrameLayout bottomExtraInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (bottomExtraInfoSlot == null) {
        break missingId;
      }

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

      // The root is the dialog view itself. ViewBindings searches only below the root, so this
      // step needs no lookup or null check.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = AppResources.ViewIds.extra_info_slot;
      FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoSlot == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // This is reached only when all five lookups succeeded. The cast throws ClassCastException
      // if the inflated root is not a RelativeLayout.
      return new ZmSimpleReactionContextMenuDialogBinding((RelativeLayout) rootView,
          bottomExtraInfoSlot, btnCancel, contentLayout, dialogView, extraInfoSlot, menuList);
    }
    // This is reached only through a break. Lookups run in a fixed order, so if both btnCancel and
    // menu_list are absent, the message names btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
