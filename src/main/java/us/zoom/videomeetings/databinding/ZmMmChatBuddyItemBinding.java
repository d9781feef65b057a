/*
 * Binds the zm_mm_chat_buddy_item layout, a RelativeLayout row with an avatar, a remove icon, role
 * and screen-name texts and an inner content layout, to typed fields. The inflate overloads create
 * the row, optionally add it to a parent, and pass the root to bind. bind resolves the five
 * children by id in declaration order. It then either constructs the binding or throws a
 * NullPointerException naming the first id not found. Since inflate always goes through bind, an
 * inflated binding has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmMmChatBuddyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMPrismAvatarView imgAvatar;

  @NonNull
  public final ImageView imgRemove;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  /**
   * A separate RelativeLayout found under the root, distinct from rootView.
   */
  @NonNull
  public final RelativeLayout viewContent;

  @NonNull
  public static ZmMmChatBuddyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatBuddyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false here keeps the row's own root as the result; adding it to parent
    // happens below only when asked.
    View root = inflater.inflate(AppResources.layout.zm_mm_chat_buddy_item, parent, false);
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

  private ZmMmChatBuddyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMPrismAvatarView imgAvatar, @NonNull ImageView imgRemove,
      @NonNull TextView txtRole, @NonNull ZMSimpleEmojiTextView txtScreenName,
      @NonNull RelativeLayout viewContent) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgRemove = imgRemove;
    this.txtRole = txtRole;
    this.txtScreenName = txtScreenName;
    this.viewContent = viewContent;
  }

  @NonNull
  public static ZmMmChatBuddyItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.ViewIds.imgAvatar;
      ZMPrismAvatarView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgRemove;
      ImageView imgRemove = ViewBindings.findChildViewById(rootView, id);
      if (imgRemove == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRole;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      // Typed as ZMSimpleEmojiTextView, unlike txtRole, so the view with this id in the layout
      // must be that class or the assignment throws ClassCastException.
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewContent;
      RelativeLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      return new ZmMmChatBuddyItemBinding((RelativeLayout) rootView, imgAvatar, imgRemove, txtRole,
          txtScreenName, viewContent);
    }
    // Resolves the last assigned id, for example viewContent when the first four lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
