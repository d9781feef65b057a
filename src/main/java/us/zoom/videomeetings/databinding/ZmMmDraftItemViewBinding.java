/*
 * Gathers the views of the draft-item layout into one object, with a final field for each child.
 * Both inflate overloads lead to the three-argument one, which inflates the layout and passes the
 * new root to bind. bind finds every child by ID and only then calls the private constructor, so a
 * returned binding never has a null field. A missing child stops binding with a
 * NullPointerException that names the first absent ID, and a root that is not a ConstraintLayout
 * makes the casts in bind throw.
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

public final class ZmMmDraftItemViewBinding implements ViewBinding {
  /**
   * Same object as the public layout field, since bind casts the one root view into both.
   */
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
   * Not a looked-up child: bind fills it by casting the root itself, so it is always identical to
   * getRoot().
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

  private ZmMmDraftItemViewBinding(@NonNull ConstraintLayout rootView,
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached root: with no parent, no container supplies layout params, and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static ZmMmDraftItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added to it by hand
   * after inflation.
   */
  @NonNull
  public static ZmMmDraftItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // supplies layout params; the call then returns the inflated root, not the parent, which is
    // the view bind needs.
    View root = inflater.inflate(AppResources.layout.zm_mm_draft_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmDraftItemViewBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatar_view;
      // findChildViewById searches below the root but not the root itself, and its generic result
      // is cast to the declared type, so a view with this ID but another class fails with
      // ClassCastException instead of the missing-view error.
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

      // This cast sits inside the lookup sequence, so a root that is not a ConstraintLayout throws
      // ClassCastException after the first eight lookups succeed and never reaches the
      // missing-view message.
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

      // Reached only when all 14 lookups returned non-null; the root is cast again here for the
      // rootView field, giving the same object as layout.
      return new ZmMmDraftItemViewBinding((ConstraintLayout) rootView, avatarView, checkImageView,
          contentTextview, datetimeTextview, editedTextview, fileImageview, fileTextview,
          imgE2EFlag, layout, menuImageButton, progressIndicator, replytoTextview, rvAvatarLayout,
          sessionListItemTitleView, uncheckImageView);
    }
    // id still holds the value of the failed lookup, since each step assigns id before searching;
    // if menu_image_button and uncheck_image_view were both absent, only menu_image_button is
    // named, because the break happens at the first null. getResourceName gives a
    // "package:type/entry" string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
