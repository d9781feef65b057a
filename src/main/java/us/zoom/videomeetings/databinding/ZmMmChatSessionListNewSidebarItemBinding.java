/*
 * Binds the seventeen child views of a list-item layout whose root is a ZMPrismSwipeLayout into
 * final fields. Besides the row content, the layout carries two ZMPrismButton children and a
 * ConstraintLayout named content. Both inflate overloads hand the new root to bind. bind verifies
 * every child in field order before calling the private constructor, so a binding exists only when
 * all seventeen views were found. The object holds these references and nothing else; they never
 * change after construction.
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
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmChatSessionListNewSidebarItemBinding implements ViewBinding {
  /**
   * Typed as ZMPrismSwipeLayout, and getRoot returns that type, so callers get the swipe layout
   * without casting.
   */
  @NonNull
  private final ZMPrismSwipeLayout rootView;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * Looked up like every other field, so a layout variant lacking this button makes bind throw
   * instead of leaving the field null.
   */
  @NonNull
  public final ZMPrismButton btnMarkUnread;

  @NonNull
  public final ZMPrismButton btnMore;

  /**
   * Searched for among rootView's children like the rest, so it must carry its own id inside the
   * swipe root rather than being the root itself.
   */
  @NonNull
  public final ConstraintLayout content;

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
   * Kept as a plain View, which lets the layout use any view class under this id.
   */
  @NonNull
  public final View unreadBubble;

  /**
   * Reached only from bind, which guarantees every argument is non-null and rootView is the swipe
   * layout.
   */
  private ZmMmChatSessionListNewSidebarItemBinding(@NonNull ZMPrismSwipeLayout rootView,
      @NonNull ConstraintLayout avatarLayout, @NonNull ZMPrismAvatarView avatarView,
      @NonNull ZMPrismButton btnMarkUnread, @NonNull ZMPrismButton btnMore,
      @NonNull ConstraintLayout content, @NonNull ImageView imgBell, @NonNull ImageView imgE2EFlag,
      @NonNull ImageView imgErrorMessage, @NonNull AppCompatImageView ivMutedInNewStyle,
      @NonNull AppCompatImageView ivNewBadge,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull LinearLayout statusCollections, @NonNull TextView txtAt,
      @NonNull CommonEmojiTextView txtMessage, @NonNull TextView txtNoteBubble,
      @NonNull TextView txtTime, @NonNull View unreadBubble) {
    this.rootView = rootView;
    this.avatarLayout = avatarLayout;
    this.avatarView = avatarView;
    this.btnMarkUnread = btnMarkUnread;
    this.btnMore = btnMore;
    this.content = content;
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
  public ZMPrismSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmChatSessionListNewSidebarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is returned detached and without
    // container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatSessionListNewSidebarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the item root itself. If the boolean
    // were forwarded as true, inflate would return parent, and bind would search the wrong view.
    View root = inflater.inflate(AppResources.layout.zm_mm_chat_session_list_new_sidebar_item, parent, false);
    // A true flag requires a non-null parent, since parent.addView runs directly. The add happens
    // before bind, so a binding failure still leaves the view attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmChatSessionListNewSidebarItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarLayout;
      // findChildViewById returns null for an absent id rather than throwing, so each null test is
      // the only thing that routes control to the error path.
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      // The button checks come before content and the row views, so a layout missing both a button
      // and a text view reports the button's id.
      id = AppResources.ViewIds.btnMarkUnread;
      ZMPrismButton btnMarkUnread = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkUnread == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      // Reached only when no check broke out. The cast fails with ClassCastException if the
      // inflated root is not a ZMPrismSwipeLayout.
      return new ZmMmChatSessionListNewSidebarItemBinding((ZMPrismSwipeLayout) rootView,
          avatarLayout, avatarView, btnMarkUnread, btnMore, content, imgBell, imgE2EFlag,
          imgErrorMessage, ivMutedInNewStyle, ivNewBadge, sessionListItemTitleView,
          statusCollections, txtAt, txtMessage, txtNoteBubble, txtTime, unreadBubble);
    }
    // getResourceName resolves the id left by the failed check into a readable resource name for
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
