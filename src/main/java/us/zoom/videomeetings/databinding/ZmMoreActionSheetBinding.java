/*
 * Binds an action sheet layout whose ConstraintLayout root holds a cancel button, a recycler list
 * of menu items and an emoji reaction panel. inflate builds the root detached, optionally adds it
 * to parent, then calls bind. bind reuses the root as actionSheetContainer and fetches three
 * required children.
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

import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionSendingPanel;

import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmMoreActionSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final ZmEmojiReactionSendingPanel reactionEmojiSampleView;

  private ZmMoreActionSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull Button btnCancel,
      @NonNull ZMRecyclerView menuList,
      @NonNull ZmEmojiReactionSendingPanel reactionEmojiSampleView) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnCancel = btnCancel;
    this.menuList = menuList;
    this.reactionEmojiSampleView = reactionEmojiSampleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMoreActionSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMoreActionSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so inflate returns the new root rather than parent; attaching happens
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_more_action_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMoreActionSheetBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-ID check runs.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

      // Lookups run in the order btnCancel, menu_list, reaction_emoji_sample_view; the first
      // absent one is the only one reported.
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

      id = AppResources.ViewIds.reaction_emoji_sample_view;
      ZmEmojiReactionSendingPanel reactionEmojiSampleView = ViewBindings.findChildViewById(rootView, id);
      if (reactionEmojiSampleView == null) {
        break missingId;
      }

      return new ZmMoreActionSheetBinding((ConstraintLayout) rootView, actionSheetContainer,
          btnCancel, menuList, reactionEmojiSampleView);
    }
    // Reached only through a break, so id is always the ID of the view just found missing, turned
    // here into package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
