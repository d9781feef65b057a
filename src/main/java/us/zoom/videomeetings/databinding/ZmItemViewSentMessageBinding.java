/*
 * Binds the sent-message item layout to fifteen public view fields, one of which is the root
 * itself. inflate builds the tree and passes its root to bind. bind looks up each child by ID in a
 * fixed order and calls the private constructor only when all are found. The root is held twice,
 * as the private rootView returned by getRoot and as the public layout field, both the same
 * ConstraintLayout. Every field is final and set once, so a binding describes one inflated tree
 * for its lifetime.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZmSessionBriefInfoTitleView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmItemViewSentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ImageView checkImageView;

  @NonNull
  public final CommonEmojiTextView contentTextview;

  @NonNull
  public final TextView datetimeTextview;

  @NonNull
  public final TextView editedTextview;

  @NonNull
  public final ImageView fileImageview;

  @NonNull
  public final TextView fileTextview;

  @NonNull
  public final ImageView imgE2EFlag;

  /**
   * Holds the same object as rootView, not a child; bind casts the root rather than looking up an
   * ID for it.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageButton menuImageButton;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final CommonEmojiTextView replytoTextview;

  @NonNull
  public final RelativeLayout rvAvatarLayout;

  @NonNull
  public final ZmSessionBriefInfoTitleView sessionListItemTitleView;

  @NonNull
  public final ImageView uncheckImageView;

  @NonNull
  public static ZmItemViewSentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemViewSentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root parent-derived layout params while
    // returning the root itself rather than the parent; attaching is then done by hand.
    View root = inflater.inflate(AppResources.layout.zm_item_view_sent_message, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmItemViewSentMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ImageView checkImageView,
      @NonNull CommonEmojiTextView contentTextview, @NonNull TextView datetimeTextview,
      @NonNull TextView editedTextview, @NonNull ImageView fileImageview,
      @NonNull TextView fileTextview, @NonNull ImageView imgE2EFlag,
      @NonNull ConstraintLayout layout, @NonNull ImageButton menuImageButton,
      @NonNull CircularProgressIndicator progressIndicator,
      @NonNull CommonEmojiTextView replytoTextview, @NonNull RelativeLayout rvAvatarLayout,
      @NonNull ZmSessionBriefInfoTitleView sessionListItemTitleView,
      @NonNull ImageView uncheckImageView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.checkImageView = checkImageView;
    this.contentTextview = contentTextview;
    this.datetimeTextview = datetimeTextview;
    this.editedTextview = editedTextview;
    this.fileImageview = fileImageview;
    this.fileTextview = fileTextview;
    this.imgE2EFlag = imgE2EFlag;
    this.layout = layout;
    this.menuImageButton = menuImageButton;
    this.progressIndicator = progressIndicator;
    this.replytoTextview = replytoTextview;
    this.rvAvatarLayout = rvAvatarLayout;
    this.sessionListItemTitleView = sessionListItemTitleView;
    this.uncheckImageView = uncheckImageView;
  }

  @NonNull
  public static ZmItemViewSentMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id still holds its ID for the error message.
    int id;
    // Lookups run in this order, and the first one that returns null breaks out of the block. For
    // example, if avatar_view and check_image_view are found but content_textview is not, the
    // remaining lookups are skipped and the message names content_textview.
    missingId: {
      id = AppResources.ViewIds.avatar_view;
      // findChildViewById searches the root's children, skipping the root itself, so an ID carried
      // only by the root is not matched here.
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.check_image_view;
      ImageView checkImageView = ViewBindings.findChildViewById(rootView, id);
      if (checkImageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_textview;
      CommonEmojiTextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.datetime_textview;
      TextView datetimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (datetimeTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edited_textview;
      TextView editedTextview = ViewBindings.findChildViewById(rootView, id);
      if (editedTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.file_imageview;
      ImageView fileImageview = ViewBindings.findChildViewById(rootView, id);
      if (fileImageview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.file_textview;
      TextView fileTextview = ViewBindings.findChildViewById(rootView, id);
      if (fileTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgE2EFlag;
      ImageView imgE2EFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgE2EFlag == null) {
        break missingId;
      }

      // No ID lookup and no id update happen here: the layout field is the root cast to
      // ConstraintLayout. This cast throws ClassCastException for another root type before the
      // remaining lookups run.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.menu_image_button;
      ImageButton menuImageButton = ViewBindings.findChildViewById(rootView, id);
      if (menuImageButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.replyto_textview;
      CommonEmojiTextView replytoTextview = ViewBindings.findChildViewById(rootView, id);
      if (replytoTextview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvAvatarLayout;
      RelativeLayout rvAvatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (rvAvatarLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sessionListItemTitleView;
      ZmSessionBriefInfoTitleView sessionListItemTitleView = ViewBindings.findChildViewById(rootView, id);
      if (sessionListItemTitleView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.uncheck_image_view;
      ImageView uncheckImageView = ViewBindings.findChildViewById(rootView, id);
      if (uncheckImageView == null) {
        break missingId;
      }

      // Only reached when all fourteen child lookups succeeded; the root cast here repeats the
      // earlier one and cannot fail at this point.
      return new ZmItemViewSentMessageBinding((ConstraintLayout) rootView, avatarView,
          checkImageView, contentTextview, datetimeTextview, editedTextview, fileImageview,
          fileTextview, imgE2EFlag, layout, menuImageButton, progressIndicator, replytoTextview,
          rvAvatarLayout, sessionListItemTitleView, uncheckImageView);
    }
    // getResourceName converts the numeric ID held in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child is reported as a NullPointerException whose message ends with that resource
    // name, and no partial binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
