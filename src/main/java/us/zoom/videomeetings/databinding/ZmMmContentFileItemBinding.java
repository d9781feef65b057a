/*
 * Wraps a list row whose root is a LinearLayout and exposes eight of its child views as typed,
 * final fields. A caller either inflates the zm_mm_content_file_item layout through one of the
 * inflate overloads or passes an already inflated view to bind. Both paths end in bind, which
 * looks up every required child by id and only then calls the private constructor. A finished
 * binding therefore never holds a null view, and getRoot returns the same LinearLayout that was
 * bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class ZmMmContentFileItemBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView externalFileLinkIndicatorImageView;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final CommonEmojiTextView imgEmoji;

  @NonNull
  public final ZMGifView imgFileLogo;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final TextView txtFileGroups;

  @NonNull
  public final ZMSimpleEmojiTextView txtFileName;

  @NonNull
  public final ZMSimpleEmojiTextView txtFileOwner;

  /**
   * Private, so every instance comes from bind after all eight children were found; it only stores
   * the references.
   */
  private ZmMmContentFileItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView externalFileLinkIndicatorImageView, @NonNull ImageView iconVideo,
      @NonNull CommonEmojiTextView imgEmoji, @NonNull ZMGifView imgFileLogo,
      @NonNull ImageView imgShare, @NonNull TextView txtFileGroups,
      @NonNull ZMSimpleEmojiTextView txtFileName, @NonNull ZMSimpleEmojiTextView txtFileOwner) {
    this.rootView = rootView;
    this.externalFileLinkIndicatorImageView = externalFileLinkIndicatorImageView;
    this.iconVideo = iconVideo;
    this.imgEmoji = imgEmoji;
    this.imgFileLogo = imgFileLogo;
    this.imgShare = imgShare;
    this.txtFileGroups = txtFileGroups;
    this.txtFileName = txtFileName;
    this.txtFileOwner = txtFileOwner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the row is left detached and the layout params on its root
   * element get no parent to be resolved against.
   */
  @NonNull
  public static ZmMmContentFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent so the root gets layout params from it, but never lets the inflater
   * attach. The view is added by hand only when attachToParent is true, so a caller passing true
   * must also pass a non-null parent.
   */
  @NonNull
  public static ZmMmContentFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_content_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in field order and stops at the first miss, so when several are absent
   * only the first in this order is named. A root that is not a LinearLayout fails with
   * ClassCastException, but only after every lookup has succeeded.
   */
  @NonNull
  public static ZmMmContentFileItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    missingId: {
      id = AppResources.ViewIds.externalFileLinkIndicatorImageView;
      ImageView externalFileLinkIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (externalFileLinkIndicatorImageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconVideo;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgEmoji;
      CommonEmojiTextView imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFileLogo;
      ZMGifView imgFileLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFileLogo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFileGroups;
      TextView txtFileGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtFileGroups == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFileName;
      ZMSimpleEmojiTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFileOwner;
      ZMSimpleEmojiTextView txtFileOwner = ViewBindings.findChildViewById(rootView, id);
      if (txtFileOwner == null) {
        break missingId;
      }

      return new ZmMmContentFileItemBinding((LinearLayout) rootView,
          externalFileLinkIndicatorImageView, iconVideo, imgEmoji, imgFileLogo, imgShare,
          txtFileGroups, txtFileName, txtFileOwner);
    }
    // Turns the saved numeric id into its resource name in package:type/entry form, so the
    // exception message names the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
