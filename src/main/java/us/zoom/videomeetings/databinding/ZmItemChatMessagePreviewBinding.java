/*
 * Binds a chat message preview item: a FrameLayout root holding a title, a description, an icon
 * and a delete image. inflate creates the views and passes the root to bind. bind looks up the
 * four children in order, builds the binding when all are present, and otherwise throws with the
 * resource name of the first one missing. Callers reach the views through the public final fields
 * and the root through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmItemChatMessagePreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chatMsgDes;

  @NonNull
  public final TextView chatMsgTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatImageView ivDelete;

  private ZmItemChatMessagePreviewBinding(@NonNull FrameLayout rootView,
      @NonNull TextView chatMsgDes, @NonNull TextView chatMsgTitle, @NonNull ImageView icon,
      @NonNull AppCompatImageView ivDelete) {
    this.rootView = rootView;
    this.chatMsgDes = chatMsgDes;
    this.chatMsgTitle = chatMsgTitle;
    this.icon = icon;
    this.ivDelete = ivDelete;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmItemChatMessagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemChatMessagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the view being attached; attaching is done just
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_item_chat_message_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmItemChatMessagePreviewBinding bind(@NonNull View rootView) {
    // On leaving the block, id holds the id of the first required child that is missing.
    int id;
    // Any break leaves this block and falls through to the error code; only the path where all
    // four lookups succeed returns from inside it.
    missingId: {
      id = AppResources.ViewIds.chatMsgDes;
      TextView chatMsgDes = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chatMsgTitle;
      TextView chatMsgTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatMsgTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The lookup uses the iv_delete id constant, and only the id decides which view is bound, so
      // the field name ivDelete plays no part in matching.
      id = AppResources.ViewIds.iv_delete;
      AppCompatImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ZmItemChatMessagePreviewBinding((FrameLayout) rootView, chatMsgDes, chatMsgTitle,
          icon, ivDelete);
    }
    // For example, with the title and description present but icon absent, the break leaves id at
    // the icon id, so the message names the icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
