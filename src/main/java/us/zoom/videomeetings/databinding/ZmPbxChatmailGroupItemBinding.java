/*
 * Holds typed references to the twelve child views of an inflated layout whose root is a
 * ConstraintLayout, so callers reach them as fields instead of repeated lookups. Callers either
 * use one of the two inflate overloads, which create the view tree and hand its root to bind, or
 * pass an existing view straight to bind. bind resolves every child id in a fixed order. It builds
 * the object through the private constructor only when all lookups succeed, and otherwise throws
 * naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

/**
 * A view binding for the {@code zm_pbx_chatmail_group_item} layout.
 */
public final class ZmPbxChatmailGroupItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; typed as ConstraintLayout because bind casts the view it is given to
   * that class, so a root of another class fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is set once by the constructor, and only bind calls that constructor
   * after checking every lookup, so the fields hold non-null views for the life of the binding.
   */
  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CheckBox checkSelectItem;

  @NonNull
  public final ZMPrismView divider;

  @NonNull
  public final ZMPrismImageView imgOutCall;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ZMPrismImageView ivBubble;

  @NonNull
  public final ZMPrismRelativeLayout layoutAvatar;

  @NonNull
  public final ZMPrismImageView showDialog;

  @NonNull
  public final ZMSimpleEmojiTextView txtBuddyName;

  @NonNull
  public final ZMPrismTextView txtDate;

  @NonNull
  public final ZMPrismTextView txtDraft;

  @NonNull
  public final ZMPrismTextView txtTrashLeftDay;

  /**
   * With no parent, the root gets no parent-derived layout params and is not attached, so the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmPbxChatmailGroupItemBinding inflate(
      @NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmPbxChatmailGroupItemBinding inflate(@NonNull final LayoutInflater layoutInflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root, while attachment
    // is declined here and done by addView below; with attachToRoot true the inflater would return
    // parent, not the layout root that bind needs.
    final View root =
        layoutInflater.inflate(AppResources.layout.zm_pbx_chatmail_group_item, parent, false);
    // parent must be non-null on this branch; the one-argument overload passes null together with
    // false, so it never reaches here.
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

  /**
   * Private so that bind is the one way to build an instance, which is what keeps every field
   * non-null.
   */
  private ZmPbxChatmailGroupItemBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AvatarView avatarView, @NonNull final CheckBox checkSelectItem,
      @NonNull final ZMPrismView divider, @NonNull final ZMPrismImageView imgOutCall,
      @NonNull final IMPresenceStateView imgPresence, @NonNull final ZMPrismImageView ivBubble,
      @NonNull final ZMPrismRelativeLayout layoutAvatar,
      @NonNull final ZMPrismImageView showDialog, @NonNull final ZMSimpleEmojiTextView txtBuddyName,
      @NonNull final ZMPrismTextView txtDate, @NonNull final ZMPrismTextView txtDraft,
      @NonNull final ZMPrismTextView txtTrashLeftDay) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.checkSelectItem = checkSelectItem;
    this.divider = divider;
    this.imgOutCall = imgOutCall;
    this.imgPresence = imgPresence;
    this.ivBubble = ivBubble;
    this.layoutAvatar = layoutAvatar;
    this.showDialog = showDialog;
    this.txtBuddyName = txtBuddyName;
    this.txtDate = txtDate;
    this.txtDraft = txtDraft;
    this.txtTrashLeftDay = txtTrashLeftDay;
  }

  @NonNull
  public static ZmPbxChatmailGroupItemBinding bind(@NonNull final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup leaves this labeled block and skips the return, falling through to the throw
    // with id still naming the failed view; e.g. if txtDraft is absent but the ten views before it
    // resolve, id holds txtDraft's id on exit.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      final AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkSelectItem;
      final CheckBox checkSelectItem = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkSelectItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      final ZMPrismView divider = (ZMPrismView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgOutCall;
      final ZMPrismImageView imgOutCall =
          (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOutCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPresence;
      final IMPresenceStateView imgPresence =
          (IMPresenceStateView) ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivBubble;
      final ZMPrismImageView ivBubble =
          (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBubble == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutAvatar;
      final ZMPrismRelativeLayout layoutAvatar =
          (ZMPrismRelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.showDialog;
      final ZMPrismImageView showDialog =
          (ZMPrismImageView) ViewBindings.findChildViewById(rootView, id);
      if (showDialog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBuddyName;
      final ZMSimpleEmojiTextView txtBuddyName =
          (ZMSimpleEmojiTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDate;
      final ZMPrismTextView txtDate =
          (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDraft;
      final ZMPrismTextView txtDraft =
          (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtDraft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTrashLeftDay;
      final ZMPrismTextView txtTrashLeftDay =
          (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTrashLeftDay == null) {
        break missingId;
      }

      return new ZmPbxChatmailGroupItemBinding((ConstraintLayout) rootView, avatarView,
          checkSelectItem, divider, imgOutCall, imgPresence, ivBubble, layoutAvatar, showDialog,
          txtBuddyName, txtDate, txtDraft, txtTrashLeftDay);
    }
    // getResourceName yields a package:type/entry string, so the message ends in something like
    // id/txtDraft; only the first missing view in lookup order is reported.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
