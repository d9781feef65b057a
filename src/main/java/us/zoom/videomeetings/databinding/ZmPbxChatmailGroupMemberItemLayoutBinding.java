/*
 * Binds a three-child layout whose root is a ZMPrismSwipeLayout and gives callers an avatar, a
 * button and a text view as fields. bind looks the three ids up in order and builds the binding
 * through the private constructor when all exist; otherwise it throws naming the first one
 * missing. The inflate overloads produce the view tree and hand it to bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

/**
 * A view binding for the {@code zm_pbx_chatmail_group_member_item_layout} layout.
 */
public final class ZmPbxChatmailGroupMemberItemLayoutBinding implements ViewBinding {
  /**
   * Typed as ZMPrismSwipeLayout to match the cast in bind, so getRoot hands it back with that type
   * and callers need no cast.
   */
  @NonNull
  private final ZMPrismSwipeLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ZMPrismButton btnRemove;

  @NonNull
  public final ZMPrismTextView tvName;

  @NonNull
  public static ZmPbxChatmailGroupMemberItemLayoutBinding inflate(
      @NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmPbxChatmailGroupMemberItemLayoutBinding inflate(
      @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // parent only informs the root's layout params here; the addView below does the attaching, so
    // bind still receives the inflated root.
    final View root = layoutInflater
        .inflate(AppResources.layout.zm_pbx_chatmail_group_member_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismSwipeLayout getRoot() {
    return rootView;
  }

  private ZmPbxChatmailGroupMemberItemLayoutBinding(@NonNull final ZMPrismSwipeLayout rootView,
      @NonNull final ZMPrismAvatarView avatarView, @NonNull final ZMPrismButton btnRemove,
      @NonNull final ZMPrismTextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnRemove = btnRemove;
    this.tvName = tvName;
  }

  @NonNull
  public static ZmPbxChatmailGroupMemberItemLayoutBinding bind(@NonNull final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Example: with avatarView and btnRemove present but tvName absent, the third lookup breaks
    // out with id equal to tvName's id, and the message below names that entry.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      final ZMPrismAvatarView avatarView =
          (ZMPrismAvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRemove;
      final ZMPrismButton btnRemove =
          (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvName;
      final ZMPrismTextView tvName =
          (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ZmPbxChatmailGroupMemberItemLayoutBinding((ZMPrismSwipeLayout) rootView, avatarView,
          btnRemove, tvName);
    }
    // Throwing here, instead of returning a binding with a null field, makes a mismatch between
    // layout and binding fail at bind time rather than at first use of a field.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
