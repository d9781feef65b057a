/*
 * Binds a LinearLayout-rooted layout with seven required views: three ImageViews, a
 * ConstraintLayout and three TextViews. inflate creates the tree and forwards its root to bind.
 * bind looks up each id in the order the fields are declared and throws on the first one missing;
 * otherwise it builds a holder of final references.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessageTemplateVideoViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBtnPlay;

  @NonNull
  public final ImageView ivProviderIcon;

  @NonNull
  public final ImageView thumbImage;

  /**
   * Found by id under the root like the other views, so thumbImage is bound whether or not it sits
   * inside this container; the binding does not check nesting.
   */
  @NonNull
  public final ConstraintLayout thumbnailContainer;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvProviderName;

  @NonNull
  public final TextView tvVideoTitle;

  private ZmMmMessageTemplateVideoViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBtnPlay, @NonNull ImageView ivProviderIcon,
      @NonNull ImageView thumbImage, @NonNull ConstraintLayout thumbnailContainer,
      @NonNull TextView tvAuthorName, @NonNull TextView tvProviderName,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivBtnPlay = ivBtnPlay;
    this.ivProviderIcon = ivProviderIcon;
    this.thumbImage = thumbImage;
    this.thumbnailContainer = thumbnailContainer;
    this.tvAuthorName = tvAuthorName;
    this.tvProviderName = tvProviderName;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessageTemplateVideoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageTemplateVideoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only contributes layout params; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_template_video_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageTemplateVideoViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.iv_btn_play;
      ImageView ivBtnPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivBtnPlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_provider_icon;
      ImageView ivProviderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProviderIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.thumbImage;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      // Looked up after thumbImage, so a layout missing both the image and this container reports
      // thumbImage.
      id = AppResources.ViewIds.thumbnailContainer;
      ConstraintLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_author_name;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_provider_name;
      TextView tvProviderName = ViewBindings.findChildViewById(rootView, id);
      if (tvProviderName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the LinearLayout cast is the last
      // check.
      return new ZmMmMessageTemplateVideoViewBinding((LinearLayout) rootView, ivBtnPlay,
          ivProviderIcon, thumbImage, thumbnailContainer, tvAuthorName, tvProviderName, tvVideoTitle);
    }
    // getResourceName converts the failing id to its full resource name, for example the
    // tv_author_name resource when the first four views exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
