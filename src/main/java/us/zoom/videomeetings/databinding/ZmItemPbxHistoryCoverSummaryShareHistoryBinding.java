/*
 * Binds a share-history row: an AvatarView, a ZMSimpleEmojiTextView for the name and two
 * TextViews, under a ConstraintLayout root. Callers go through inflate or bind. Each path resolves
 * all four children in a fixed order and stores them in final fields, so later code can use them
 * without null checks. A layout missing any of them throws instead of returning a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * Immutable once built: every field is final and set only by the private constructor, which only
 * bind calls.
 */
public final class ZmItemPbxHistoryCoverSummaryShareHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMSimpleEmojiTextView tvBuddyName;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvShareTime;

  @NonNull
  public static ZmItemPbxHistoryCoverSummaryShareHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemPbxHistoryCoverSummaryShareHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the row itself rather than the parent. That is what
    // bind below needs as its root.
    View root = inflater.inflate(AppResources.layout.zm_item_pbx_history_cover_summary_share_history, parent, false);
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

  private ZmItemPbxHistoryCoverSummaryShareHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMSimpleEmojiTextView tvBuddyName,
      @NonNull TextView tvEmail, @NonNull TextView tvShareTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.tvBuddyName = tvBuddyName;
    this.tvEmail = tvEmail;
    this.tvShareTime = tvShareTime;
  }

  @NonNull
  public static ZmItemPbxHistoryCoverSummaryShareHistoryBinding bind(@NonNull View rootView) {
    int id;
    // id records the ID being looked up at each step. For example, if tvEmail is absent, the block
    // exits with id set to the tvEmail ID, and the message names it.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvBuddyName;
      ZMSimpleEmojiTextView tvBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (tvBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // Last required child. Finding it means all four lookups succeeded.
      id = AppResources.ViewIds.tvShareTime;
      TextView tvShareTime = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTime == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a ConstraintLayout.
      return new ZmItemPbxHistoryCoverSummaryShareHistoryBinding((ConstraintLayout) rootView,
          avatarView, tvBuddyName, tvEmail, tvShareTime);
    }
    // Reached only via break; converts the failing ID to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
