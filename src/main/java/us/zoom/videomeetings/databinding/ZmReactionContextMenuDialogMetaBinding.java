/*
 * Binds a context menu dialog layout with a RelativeLayout root holding a cancel button, an emoji
 * panel area with a view stub, an extra-info frame, a recycler menu and a header layout. It has
 * the same shape as the non-meta context menu binding but resolves no header view and no emoji
 * sample view. inflate creates the tree and defers to bind, which checks five children by id and
 * throws on the first absent one. A returned binding carries all seven view fields non-null, with
 * the root held as both rootView and dialogView.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.R;

public final class ZmReactionContextMenuDialogMetaBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Same instance as rootView; bind obtains it by casting the root.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ConstraintLayout emojiPanelLayout;

  /**
   * Points at the stub, which standard ViewStub inflation removes from the hierarchy. After
   * inflation, callers should use the view returned by inflating the stub, not this field, to
   * reach panel content.
   */
  @NonNull
  public final ViewStub emojiPanelViewStub;

  @NonNull
  public final FrameLayout extraInfoSlot;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final LinearLayout reactionHeaderLayout;

  @NonNull
  public static ZmReactionContextMenuDialogMetaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReactionContextMenuDialogMetaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_reaction_context_menu_dialog_meta, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmReactionContextMenuDialogMetaBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull RelativeLayout dialogView,
      @NonNull ConstraintLayout emojiPanelLayout, @NonNull ViewStub emojiPanelViewStub,
      @NonNull FrameLayout extraInfoSlot, @NonNull ZMRecyclerView menuList,
      @NonNull LinearLayout reactionHeaderLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dialogView = dialogView;
    this.emojiPanelLayout = emojiPanelLayout;
    this.emojiPanelViewStub = emojiPanelViewStub;
    this.extraInfoSlot = extraInfoSlot;
    this.menuList = menuList;
    this.reactionHeaderLayout = reactionHeaderLayout;
  }

  @NonNull
  public static ZmReactionContextMenuDialogMetaBinding bind(@NonNull View rootView) {
    // Lookups run in the order btnCancel, emoji_panel_layout, emoji_panel_view_stub,
    // extra_info_slot, menu_list, reaction_header_layout. Setting id just before each one makes a
    // break report exactly the first view not found.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Cast only after btnCancel is found, so a missing cancel button is reported before any
      // ClassCastException from a root that is not a RelativeLayout.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = R.id.emoji_panel_layout;
      ConstraintLayout emojiPanelLayout = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanelLayout == null) {
        break missingId;
      }

      id = R.id.emoji_panel_view_stub;
      ViewStub emojiPanelViewStub = ViewBindings.findChildViewById(rootView, id);
      if (emojiPanelViewStub == null) {
        break missingId;
      }

      id = R.id.extra_info_slot;
      FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoSlot == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.reaction_header_layout;
      LinearLayout reactionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionHeaderLayout == null) {
        break missingId;
      }

      return new ZmReactionContextMenuDialogMetaBinding((RelativeLayout) rootView, btnCancel,
          dialogView, emojiPanelLayout, emojiPanelViewStub, extraInfoSlot, menuList,
          reactionHeaderLayout);
    }
    // Reached only through a break. The resource name of the failing id becomes the tail of the
    // exception message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
