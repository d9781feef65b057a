/*
 * Wraps an already built view tree for the shared-message detail layout and gives typed, non-null
 * access to its root and 23 child views. Callers either inflate the layout through one of the
 * inflate methods or hand an existing tree to bind; both paths end in bind, which looks up every
 * child by id and then calls the private constructor. If any child is absent, bind throws instead
 * of returning a partial binding, so code holding an instance can use every public field without
 * null checks. The instance keeps no state beyond these view references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.AudioPlayerControllerButton;

public final class ZmPbxChatmailSharedMsgDetailViewBinding implements ViewBinding {
  /**
   * The top of the bound tree, typed as the layout's root class and reachable from outside only
   * through getRoot; bind casts the view it was given into this field.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatar;

  @NonNull
  public final ZMPrismTextBadgeImageView badgeStatus;

  @NonNull
  public final ZMPrismButton btnResume;

  @NonNull
  public final AudioPlayerControllerButton btnToggle;

  @NonNull
  public final ZMPrismButton btnViewTranscription;

  @NonNull
  public final View divider;

  @NonNull
  public final ZMPrismImageView iconShare;

  @NonNull
  public final ZMPrismImageView iconVoicemail;

  @NonNull
  public final ZMPrismImageView ivStatus;

  @NonNull
  public final ZMPrismLinearLayout layoutDeletedMessage;

  @NonNull
  public final ZMPrismLinearLayout layoutMessageBody;

  @NonNull
  public final ZMPrismConstraintLayout layoutSharedMsgBody;

  @NonNull
  public final View leftBanner;

  @NonNull
  public final ZMPrismTextView tvDeletedMessage;

  @NonNull
  public final ZMPrismTextView tvDuration;

  @NonNull
  public final ZMPrismTextView tvMessage;

  @NonNull
  public final ZMPrismTextView tvName;

  @NonNull
  public final ZMPrismTextView tvOriginalGroupName;

  @NonNull
  public final ZMPrismTextView tvOriginalName;

  @NonNull
  public final ZMPrismTextView tvOriginalTime;

  @NonNull
  public final ZMPrismTextView tvSharePrefixTitle;

  @NonNull
  public final ZMPrismTextView tvTime;

  /**
   * Holds the ViewStub itself, not the view it expands into; after inflate() is called on the
   * stub, Android swaps it out of the hierarchy, so this reference then points at a detached stub
   * and the expanded view must be taken from inflate()'s return value.
   */
  @NonNull
  public final ViewStub vsTranscriptionView;

  /**
   * Reached only from bind, which has already rejected every null lookup, so each field is set
   * once to a non-null view. Many arguments share a type, so swapping two ZMPrismTextView
   * arguments would still compile but wire the wrong views; the order must match the field list.
   */
  private ZmPbxChatmailSharedMsgDetailViewBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatar, @NonNull ZMPrismTextBadgeImageView badgeStatus,
      @NonNull ZMPrismButton btnResume, @NonNull AudioPlayerControllerButton btnToggle,
      @NonNull ZMPrismButton btnViewTranscription, @NonNull View divider,
      @NonNull ZMPrismImageView iconShare, @NonNull ZMPrismImageView iconVoicemail,
      @NonNull ZMPrismImageView ivStatus, @NonNull ZMPrismLinearLayout layoutDeletedMessage,
      @NonNull ZMPrismLinearLayout layoutMessageBody,
      @NonNull ZMPrismConstraintLayout layoutSharedMsgBody, @NonNull View leftBanner,
      @NonNull ZMPrismTextView tvDeletedMessage, @NonNull ZMPrismTextView tvDuration,
      @NonNull ZMPrismTextView tvMessage, @NonNull ZMPrismTextView tvName,
      @NonNull ZMPrismTextView tvOriginalGroupName, @NonNull ZMPrismTextView tvOriginalName,
      @NonNull ZMPrismTextView tvOriginalTime, @NonNull ZMPrismTextView tvSharePrefixTitle,
      @NonNull ZMPrismTextView tvTime, @NonNull ViewStub vsTranscriptionView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeStatus = badgeStatus;
    this.btnResume = btnResume;
    this.btnToggle = btnToggle;
    this.btnViewTranscription = btnViewTranscription;
    this.divider = divider;
    this.iconShare = iconShare;
    this.iconVoicemail = iconVoicemail;
    this.ivStatus = ivStatus;
    this.layoutDeletedMessage = layoutDeletedMessage;
    this.layoutMessageBody = layoutMessageBody;
    this.layoutSharedMsgBody = layoutSharedMsgBody;
    this.leftBanner = leftBanner;
    this.tvDeletedMessage = tvDeletedMessage;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvOriginalGroupName = tvOriginalGroupName;
    this.tvOriginalName = tvOriginalName;
    this.tvOriginalTime = tvOriginalTime;
    this.tvSharePrefixTitle = tvSharePrefixTitle;
    this.tvTime = tvTime;
    this.vsTranscriptionView = vsTranscriptionView;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    // Returns the same object bind received, so it is identical to the view passed in or the one
    // produced by inflate.
    return rootView;
  }

  @NonNull
  public static ZmPbxChatmailSharedMsgDetailViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent the root gets no layout params from a container, and
    // the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxChatmailSharedMsgDetailViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can generate layout params for the root, while
    // attachToRoot false stops it from adding the view; attaching by hand below keeps root
    // pointing at the inflated view rather than at the parent.
    View root = inflater.inflate(AppResources.layout.zm_pbx_chatmail_shared_msg_detail_view, parent, false);
    // When attachToParent is true the parent has to be non-null, because addView is called on it;
    // a null parent is only usable together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxChatmailSharedMsgDetailViewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the code after it can read whichever id was assigned
    // last before a lookup failed.
    int id;
    // Each step stores its id before searching and leaves the block on the first null, so only the
    // first missing view in this order is reported and later ids are never checked. Example: if
    // tvName is absent, the lookups from avatar through tvMessage succeed, id becomes tvName's id,
    // and control jumps to the throw.
    missingId: {
      id = AppResources.ViewIds.avatar;
      // findChildViewById searches the children of rootView, not rootView itself, and yields null
      // when rootView is not a ViewGroup; the result is cast to the declared type, so a view with
      // the right id but another class fails with ClassCastException rather than reaching the
      // missing-id path.
      ZMPrismAvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.badgeStatus;
      ZMPrismTextBadgeImageView badgeStatus = ViewBindings.findChildViewById(rootView, id);
      if (badgeStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnResume;
      ZMPrismButton btnResume = ViewBindings.findChildViewById(rootView, id);
      if (btnResume == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnToggle;
      AudioPlayerControllerButton btnToggle = ViewBindings.findChildViewById(rootView, id);
      if (btnToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnViewTranscription;
      ZMPrismButton btnViewTranscription = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTranscription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconShare;
      ZMPrismImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconVoicemail;
      ZMPrismImageView iconVoicemail = ViewBindings.findChildViewById(rootView, id);
      if (iconVoicemail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivStatus;
      ZMPrismImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutDeletedMessage;
      ZMPrismLinearLayout layoutDeletedMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeletedMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutMessageBody;
      ZMPrismLinearLayout layoutMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutSharedMsgBody;
      ZMPrismConstraintLayout layoutSharedMsgBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutSharedMsgBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftBanner;
      View leftBanner = ViewBindings.findChildViewById(rootView, id);
      if (leftBanner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDeletedMessage;
      ZMPrismTextView tvDeletedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDeletedMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDuration;
      ZMPrismTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvMessage;
      ZMPrismTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvName;
      ZMPrismTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvOriginalGroupName;
      ZMPrismTextView tvOriginalGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalGroupName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvOriginalName;
      ZMPrismTextView tvOriginalName = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvOriginalTime;
      ZMPrismTextView tvOriginalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvSharePrefixTitle;
      ZMPrismTextView tvSharePrefixTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePrefixTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTime;
      ZMPrismTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.vsTranscriptionView;
      // A stub is only found while it is still in the tree; binding a tree in which this stub has
      // already been inflated reports its id as missing.
      ViewStub vsTranscriptionView = ViewBindings.findChildViewById(rootView, id);
      if (vsTranscriptionView == null) {
        break missingId;
      }

      // The root is cast to the layout's root class, so a view of another type passed to bind
      // throws ClassCastException here even after every child was found.
      return new ZmPbxChatmailSharedMsgDetailViewBinding((ZMPrismConstraintLayout) rootView, avatar,
          badgeStatus, btnResume, btnToggle, btnViewTranscription, divider, iconShare,
          iconVoicemail, ivStatus, layoutDeletedMessage, layoutMessageBody, layoutSharedMsgBody,
          leftBanner, tvDeletedMessage, tvDuration, tvMessage, tvName, tvOriginalGroupName,
          tvOriginalName, tvOriginalTime, tvSharePrefixTitle, tvTime, vsTranscriptionView);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so the message names
    // the view rather than showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
