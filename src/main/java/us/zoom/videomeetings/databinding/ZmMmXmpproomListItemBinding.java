/*
 * Binds a list-item layout whose LinearLayout root holds an avatar, an end-to-end flag image, a
 * title view and a message text view. Either inflate overload builds the layout detached from any
 * parent, optionally adds it, and passes the inflated root to bind. bind requires all four
 * children, checked in declaration order, and reports the first one missing by resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmXmpproomListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ImageView imgE2EFlag;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final CommonEmojiTextView txtMessage;

  private ZmMmXmpproomListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ImageView imgE2EFlag,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull CommonEmojiTextView txtMessage) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgE2EFlag = imgE2EFlag;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmXmpproomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's own layout attributes get no LayoutParams, since the inflater
    // needs a parent to build them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmXmpproomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_xmpproom_list_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, as it receives the addView call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmXmpproomListItemBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Example: if imgE2EFlag is absent, id still holds its ID at the break, so after avatarView
    // passes, the thrown message names imgE2EFlag whatever the state of the last two views.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgE2EFlag;
      ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgE2EFlag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sessionListItemTitleView;
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a root of another type that also lacks
      // a child reports the missing child first.
      return new ZmMmXmpproomListItemBinding((LinearLayout) rootView, avatarView, imgE2EFlag,
          sessionListItemTitleView, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
