/*
 * Binds the shared-space item layout, giving typed access to an avatar, three text views, two
 * image views and an unread bubble view under a LinearLayout root. Either inflate overload builds
 * the tree and hands it to bind, which checks each required child in a fixed order and creates the
 * instance only when all were found. The root is returned by getRoot and is also exposed as
 * zmMmSharedSpaceLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;

public final class ZmSharedSpaceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ImageView ivErrorMessage;
  @NonNull
  public final AppCompatImageView ivNewBadge;
  @NonNull
  public final TextView tvSharedSpaceAt;
  @NonNull
  public final TextView tvUnreadCount;
  /**
   * Typed as plain View, so bind accepts any view class for this id.
   */
  @NonNull
  public final View viewUnreadBubble;
  /**
   * The root itself, assigned by cast in bind rather than found as a child.
   */
  @NonNull
  public final LinearLayout zmMmSharedSpaceLayout;
  @NonNull
  public final ZMPrismAvatarView zmMmSharedSpaceListItemAvatarView;
  @NonNull
  public final TextView zmMmSharedSpaceListItemName;
  private ZmSharedSpaceItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull ImageView ivErrorMessage,
      @NonNull AppCompatImageView ivNewBadge,
      @NonNull TextView tvSharedSpaceAt,
      @NonNull TextView tvUnreadCount,
      @NonNull View viewUnreadBubble,
      @NonNull LinearLayout zmMmSharedSpaceLayout,
      @NonNull ZMPrismAvatarView zmMmSharedSpaceListItemAvatarView,
      @NonNull TextView zmMmSharedSpaceListItemName) {
    this.rootView = rootView;
    this.ivErrorMessage = ivErrorMessage;
    this.ivNewBadge = ivNewBadge;
    this.tvSharedSpaceAt = tvSharedSpaceAt;
    this.tvUnreadCount = tvUnreadCount;
    this.viewUnreadBubble = viewUnreadBubble;
    this.zmMmSharedSpaceLayout = zmMmSharedSpaceLayout;
    this.zmMmSharedSpaceListItemAvatarView = zmMmSharedSpaceListItemAvatarView;
    this.zmMmSharedSpaceListItemName = zmMmSharedSpaceListItemName;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static ZmSharedSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without layout params from a parent.
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ZmSharedSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params suit it, but attaching is done by addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_shared_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static ZmSharedSpaceItemBinding bind(@NonNull View rootView) {
    // Set before every lookup so the failure path can name the view that was not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_error_message;
      ImageView ivErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (ivErrorMessage == null) {
        break missingId;
      }
      id = AppResources.ViewIds.ivNewBadge;
      AppCompatImageView ivNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBadge == null) {
        break missingId;
      }
      id = AppResources.ViewIds.tv_shared_space_at;
      TextView tvSharedSpaceAt = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedSpaceAt == null) {
        break missingId;
      }
      id = AppResources.ViewIds.tv_unread_count;
      TextView tvUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadCount == null) {
        break missingId;
      }
      id = AppResources.ViewIds.view_unread_bubble;
      View viewUnreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (viewUnreadBubble == null) {
        break missingId;
      }
      // Cast only after the first five lookups succeed, so a wrong root class shows up as
      // ClassCastException only once those children exist.
      LinearLayout zmMmSharedSpaceLayout = (LinearLayout) rootView;
      id = AppResources.ViewIds.zm_mm_shared_space_list_item_avatarView;
      ZMPrismAvatarView zmMmSharedSpaceListItemAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (zmMmSharedSpaceListItemAvatarView == null) {
        break missingId;
      }
      id = AppResources.ViewIds.zm_mm_shared_space_list_item_Name;
      TextView zmMmSharedSpaceListItemName = ViewBindings.findChildViewById(rootView, id);
      if (zmMmSharedSpaceListItemName == null) {
        break missingId;
      }
      // Every argument is non-null here, and the constructor stores each one as a final field.
      return new ZmSharedSpaceItemBinding((LinearLayout) rootView, ivErrorMessage, ivNewBadge,
          tvSharedSpaceAt, tvUnreadCount, viewUnreadBubble, zmMmSharedSpaceLayout,
          zmMmSharedSpaceListItemAvatarView, zmMmSharedSpaceListItemName);
    }
    // Reached only by break, with id naming the first missing view in lookup order. For example,
    // if both tv_unread_count and the name view are absent, only tv_unread_count is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
