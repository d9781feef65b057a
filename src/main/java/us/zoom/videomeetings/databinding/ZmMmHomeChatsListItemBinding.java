/*
 * Binds one row of the home chat list, whose layout puts its views straight into a given parent
 * instead of bringing its own root. inflate adds the layout's views to parent and then binds
 * parent itself, so getRoot returns that parent and every lookup searches under it. bind needs all
 * seventeen listed views, checked in a fixed order. It fails on the first absent view with a
 * NullPointerException naming its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmHomeChatsListItemBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate this is the caller's parent, which is
   * why it is typed as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final ImageView imgE2EFlag;

  @NonNull
  public final ImageView imgErrorMessage;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final AppCompatImageView ivMutedInNewStyle;

  @NonNull
  public final AppCompatImageView ivNewBadge;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final CommonEmojiTextView sharedSpace;

  @NonNull
  public final LinearLayout sharedSpaceLayer;

  @NonNull
  public final TextView txtAt;

  @NonNull
  public final LinearLayout txtLayer;

  @NonNull
  public final CommonEmojiTextView txtMessage;

  @NonNull
  public final TextView txtNoteBubble;

  @NonNull
  public final TextView txtTime;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View unreadBubble;

  private ZmMmHomeChatsListItemBinding(@NonNull View rootView, @NonNull ZMPrismAvatarView avatarView,
      @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag, @NonNull ImageView imgErrorMessage,
      @NonNull IMPresenceStateView imgPresence, @NonNull AppCompatImageView ivMutedInNewStyle,
      @NonNull AppCompatImageView ivNewBadge, @NonNull LinearLayout layoutTitle,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull CommonEmojiTextView sharedSpace, @NonNull LinearLayout sharedSpaceLayer,
      @NonNull TextView txtAt, @NonNull LinearLayout txtLayer,
      @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtNoteBubble,
      @NonNull TextView txtTime, @NonNull View unreadBubble) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imgBell = imgBell;
    this.imgE2EFlag = imgE2EFlag;
    this.imgErrorMessage = imgErrorMessage;
    this.imgPresence = imgPresence;
    this.ivMutedInNewStyle = ivMutedInNewStyle;
    this.ivNewBadge = ivNewBadge;
    this.layoutTitle = layoutTitle;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.sharedSpace = sharedSpace;
    this.sharedSpaceLayer = sharedSpaceLayer;
    this.txtAt = txtAt;
    this.txtLayer = txtLayer;
    this.txtMessage = txtMessage;
    this.txtNoteBubble = txtNoteBubble;
    this.txtTime = txtTime;
    this.unreadBubble = unreadBubble;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmHomeChatsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked even though the parameter is annotated NonNull, because the layout needs a container
    // to add its views to. A null parent fails here rather than inside inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so no addView call follows.
    // Calling it twice on one parent adds a second set of views.
    inflater.inflate(AppResources.layout.zm_mm_home_chats_list_item, parent);
    // With a non-null parent, inflate returns parent anyway; binding parent makes every field
    // point into the caller's container.
    return bind(parent);
  }

  @NonNull
  public static ZmMmHomeChatsListItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress; a break leaves it pointing at the missing view, so the
    // message after the block names it.
    missingId: {
      // Lookups follow field order. If several views are missing, only the first in this order,
      // starting with avatarView, is reported.
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgBell;
      ImageView imgBell = ViewBindings.findChildViewById(rootView, id);
      if (imgBell == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgE2EFlag;
      ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgE2EFlag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgErrorMessage;
      ImageView imgErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivMutedInNewStyle;
      AppCompatImageView ivMutedInNewStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivMutedInNewStyle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivNewBadge;
      AppCompatImageView ivNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivNewBadge == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_title;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sessionListItemTitleView;
      // If the layout declares a different class under this id, the assignment from the generic
      // lookup fails with ClassCastException rather than the missing-view error.
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shared_space;
      CommonEmojiTextView sharedSpace = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpace == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shared_space_layer;
      LinearLayout sharedSpaceLayer = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpaceLayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAt;
      TextView txtAt = ViewBindings.findChildViewById(rootView, id);
      if (txtAt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_layer;
      LinearLayout txtLayer = ViewBindings.findChildViewById(rootView, id);
      if (txtLayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      CommonEmojiTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNoteBubble;
      TextView txtNoteBubble = ViewBindings.findChildViewById(rootView, id);
      if (txtNoteBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      // This is the last check; the binding is built only once all seventeen views are found.
      id = AppResources.ViewIds.unreadBubble;
      View unreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (unreadBubble == null) {
        break missingId;
      }

      return new ZmMmHomeChatsListItemBinding(rootView, avatarView, imgBell, imgE2EFlag,
          imgErrorMessage, imgPresence, ivMutedInNewStyle, ivNewBadge, layoutTitle,
          sessionListItemTitleView, sharedSpace, sharedSpaceLayer, txtAt, txtLayer, txtMessage,
          txtNoteBubble, txtTime, unreadBubble);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
