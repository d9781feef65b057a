/*
 * Binds the shared-space item v2 layout, exposing an arrow image, an error image, a new badge,
 * three text views and an unread bubble view under a LinearLayout root. inflate builds the tree
 * and passes it to bind, which checks each required child in order. bind builds the instance only
 * when all children are present; otherwise it throws, naming the first missing id. The root is
 * returned by getRoot and also exposed as zmMmSharedSpaceLayout.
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

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.videomeetings.AppResources;

public final class ZmSharedSpaceItemV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final ZMPrismImageView arrowIv;
  @NonNull
  public final ImageView ivErrorMessage;
  @NonNull
  public final AppCompatImageView ivNewBadge;
  @NonNull
  public final TextView tvSharedSpaceAt;
  @NonNull
  public final TextView tvUnreadCount;
  /**
   * Plain View type, so any view class with this id is accepted.
   */
  @NonNull
  public final View viewUnreadBubble;
  /**
   * Same object as the root, not a child.
   */
  @NonNull
  public final LinearLayout zmMmSharedSpaceLayout;
  @NonNull
  public final TextView zmMmSharedSpaceListItemName;
  private ZmSharedSpaceItemV2Binding(
      @NonNull LinearLayout rootView,
      @NonNull ZMPrismImageView arrowIv,
      @NonNull ImageView ivErrorMessage,
      @NonNull AppCompatImageView ivNewBadge,
      @NonNull TextView tvSharedSpaceAt,
      @NonNull TextView tvUnreadCount,
      @NonNull View viewUnreadBubble,
      @NonNull LinearLayout zmMmSharedSpaceLayout,
      @NonNull TextView zmMmSharedSpaceListItemName) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.ivErrorMessage = ivErrorMessage;
    this.ivNewBadge = ivNewBadge;
    this.tvSharedSpaceAt = tvSharedSpaceAt;
    this.tvUnreadCount = tvUnreadCount;
    this.viewUnreadBubble = viewUnreadBubble;
    this.zmMmSharedSpaceLayout = zmMmSharedSpaceLayout;
    this.zmMmSharedSpaceListItemName = zmMmSharedSpaceListItemName;
  }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  @NonNull
  public static ZmSharedSpaceItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attachment.
    return inflate(inflater, null, false);
  }
  @NonNull
  public static ZmSharedSpaceItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. When attachToParent is true, the root is added with addView, so
    // parent must not be null then.
    View root = inflater.inflate(AppResources.layout.zm_shared_space_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
  @NonNull
  public static ZmSharedSpaceItemV2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.arrow_iv;
      ZMPrismImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }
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
      // A root that is not a LinearLayout throws ClassCastException here, after six children were
      // already found.
      LinearLayout zmMmSharedSpaceLayout = (LinearLayout) rootView;
      id = AppResources.ViewIds.zm_mm_shared_space_list_item_Name;
      TextView zmMmSharedSpaceListItemName = ViewBindings.findChildViewById(rootView, id);
      if (zmMmSharedSpaceListItemName == null) {
        break missingId;
      }
      // The root is passed twice, as rootView and as zmMmSharedSpaceLayout.
      return new ZmSharedSpaceItemV2Binding((LinearLayout) rootView, arrowIv, ivErrorMessage,
          ivNewBadge, tvSharedSpaceAt, tvUnreadCount, viewUnreadBubble, zmMmSharedSpaceLayout,
          zmMmSharedSpaceListItemName);
    }
    // id holds the failed lookup. For example, if arrow_iv is missing, the message names arrow_iv
    // at once, because it is checked first, even when later views are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
