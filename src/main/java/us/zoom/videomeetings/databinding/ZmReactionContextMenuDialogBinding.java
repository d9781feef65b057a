/*
 * Binds the reaction context menu dialog layout, a RelativeLayout root holding a cancel button, an
 * emoji panel area with a view stub, an extra-info frame, a header view, a recycler menu, an emoji
 * sample view and a header layout. Both inflate overloads produce the view tree and call bind.
 * bind resolves the seven children by id in a fixed order and throws on the first one missing, so
 * a returned binding has all nine view fields non-null. The root is stored twice, as rootView and
 * as dialogView.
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
import us.zoom.zmsg.view.mm.ReactionEmojiContextMenuHeaderView;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public final class ZmReactionContextMenuDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Same instance as rootView, taken by casting the root inside bind.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ConstraintLayout emojiPanelLayout;

  /**
   * Refers to the stub itself. Under standard ViewStub behaviour, inflating the stub replaces it
   * in the hierarchy, so after that this field no longer points at a view on screen, and the
   * inflated view must be taken from the stub's inflate result.
   */
  @NonNull
  public final ViewStub emojiPanelViewStub;

  @NonNull
  public final FrameLayout extraInfoSlot;

  @NonNull
  public final ReactionEmojiContextMenuHeaderView headerView;

  /**
   * Unlike the sibling sheet bindings, menu_list here is bound as a ZMRecyclerView, so this layout
   * must use that class for the id or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final ReactionEmojiSampleView reactionEmojiSampleView;

  @NonNull
  public final LinearLayout reactionHeaderLayout;

  @NonNull
  public static ZmReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only lends layout params to the root, and attachment is
    // done explicitly below.
    View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_reaction_context_menu_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmReactionContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull RelativeLayout dialogView,
      @NonNull ConstraintLayout emojiPanelLayout, @NonNull ViewStub emojiPanelViewStub,
      @NonNull FrameLayout extraInfoSlot, @NonNull ReactionEmojiContextMenuHeaderView headerView,
      @NonNull ZMRecyclerView menuList, @NonNull ReactionEmojiSampleView reactionEmojiSampleView,
      @NonNull LinearLayout reactionHeaderLayout) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dialogView = dialogView;
    this.emojiPanelLayout = emojiPanelLayout;
    this.emojiPanelViewStub = emojiPanelViewStub;
    this.extraInfoSlot = extraInfoSlot;
    this.headerView = headerView;
    this.menuList = menuList;
    this.reactionEmojiSampleView = reactionEmojiSampleView;
    this.reactionHeaderLayout = reactionHeaderLayout;
  }

  @NonNull
  public static ZmReactionContextMenuDialogBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that a break leaves it naming the first missing view.
    // The order is btnCancel, emoji_panel_layout, emoji_panel_view_stub, extra_info_slot,
    // header_view, menu_list, reaction_emoji_sample_view, reaction_header_layout.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // This cast runs only after btnCancel is found. A layout lacking btnCancel reports the
      // missing view even if the root is not a RelativeLayout; with btnCancel present, a wrong
      // root type throws ClassCastException here.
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

      id = R.id.header_view;
      ReactionEmojiContextMenuHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.reaction_emoji_sample_view;
      ReactionEmojiSampleView reactionEmojiSampleView = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmojiSampleView == null) {
        break missingId;
      }

      id = R.id.reaction_header_layout;
      LinearLayout reactionHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (reactionHeaderLayout == null) {
        break missingId;
      }

      // The root is cast a second time for rootView; both casts yield the same object, so rootView
      // and dialogView are always identical.
      return new ZmReactionContextMenuDialogBinding((RelativeLayout) rootView, btnCancel, dialogView,
          emojiPanelLayout, emojiPanelViewStub, extraInfoSlot, headerView, menuList,
          reactionEmojiSampleView, reactionHeaderLayout);
    }
    // Maps the failing id to its resource name for the message. For example, if only header_view
    // is absent, the message ends with the name of header_view.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
