/*
 * Binds the fourteen child views of one inflated list-item layout into final fields, so callers
 * can reach them without repeated view lookups. Both inflate overloads end in bind. bind checks
 * every required child in a fixed order and only then calls the private constructor, so a returned
 * binding never holds a null view. The ConstraintLayout root is exposed through getRoot. Fields
 * are set once, and the binding keeps no other state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmChatSessionListItemBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final ImageView imgE2EFlag;

  @NonNull
  public final ImageView imgErrorMessage;

  @NonNull
  public final AppCompatImageView ivMutedInNewStyle;

  @NonNull
  public final AppCompatImageView ivNewBadge;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final LinearLayout statusCollections;

  @NonNull
  public final TextView txtAt;

  @NonNull
  public final CommonEmojiTextView txtMessage;

  @NonNull
  public final TextView txtNoteBubble;

  @NonNull
  public final TextView txtTime;

  /**
   * Declared as a plain View, so bind accepts whatever view class carries this id in the layout.
   */
  @NonNull
  public final View unreadBubble;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private ZmMmChatSessionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout avatarLayout, @NonNull ZMPrismAvatarView avatarView,
      @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag,
      @NonNull ImageView imgErrorMessage, @NonNull AppCompatImageView ivMutedInNewStyle,
      @NonNull AppCompatImageView ivNewBadge,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull LinearLayout statusCollections, @NonNull TextView txtAt,
      @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtNoteBubble,
      @NonNull TextView txtTime, @NonNull View unreadBubble) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.imgBell = imgBell;
    this.imgE2EFlag = imgE2EFlag;
    this.imgErrorMessage = imgErrorMessage;
    this.ivMutedInNewStyle = ivMutedInNewStyle;
    this.ivNewBadge = ivNewBadge;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.statusCollections = statusCollections;
    this.txtAt = txtAt;
    this.txtMessage = txtMessage;
    this.txtNoteBubble = txtNoteBubble;
    this.txtTime = txtTime;
    this.unreadBubble = unreadBubble;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatSessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root from a container, so the
    // root's layout attributes take effect only once the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the item root rather than parent. bind needs that root, because its
    // children are what it searches.
    View root = inflater.inflate(AppResources.layout.zm_mm_chat_session_list_item, parent, false);
    // Passing true with a null parent fails here, since addView is called on parent, so callers
    // that attach must supply a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatSessionListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarLayout;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // yields null when no match exists, which is the case each check tests.
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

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

      id = AppResources.ViewIds.sessionListItemTitleView;
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statusCollections;
      LinearLayout statusCollections = ViewBindings.findChildViewById(rootView, id);
      if (statusCollections == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAt;
      TextView txtAt = ViewBindings.findChildViewById(rootView, id);
      if (txtAt == null) {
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

      id = AppResources.ViewIds.unreadBubble;
      View unreadBubble = ViewBindings.findChildViewById(rootView, id);
      if (unreadBubble == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout. Any other root type fails
      // here with ClassCastException, even after every child check has passed.
      return new ZmMmChatSessionListItemBinding((ConstraintLayout) rootView, avatarLayout,
          avatarView, imgBell, imgE2EFlag, imgErrorMessage, ivMutedInNewStyle, ivNewBadge,
          sessionListItemTitleView, statusCollections, txtAt, txtMessage, txtNoteBubble, txtTime,
          unreadBubble);
    }
    // Turns the numeric id held when the block was left into its resource name. For example, if
    // txtAt is the first absent child, id equals AppResources.ViewIds.txtAt, the message names
    // that entry, and txtMessage and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
