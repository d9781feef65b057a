/*
 * Wraps the zm_mm_content_file_item_v2 row, whose root is a LinearLayout, and exposes seven of its
 * child views as typed, final fields. Callers inflate through either inflate overload or hand an
 * existing view to bind, and both paths finish in bind. bind resolves each required child by id
 * before the private constructor runs, so every field of a returned binding is non-null. getRoot
 * hands back the bound LinearLayout for adding to a list or container.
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

public final class ZmMmContentFileItemV2Binding implements ViewBinding {
  /**
   * Private root reference; callers get it as a LinearLayout through getRoot.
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
  public final TextView txtFileGroups;

  @NonNull
  public final ZMSimpleEmojiTextView txtFileName;

  @NonNull
  public final ZMSimpleEmojiTextView txtFileOwner;

  /**
   * Only bind calls this, after all seven lookups succeeded, so the fields are never null; nothing
   * else is checked here.
   */
  private ZmMmContentFileItemV2Binding(@NonNull LinearLayout rootView,
      @NonNull ImageView externalFileLinkIndicatorImageView, @NonNull ImageView iconVideo,
      @NonNull CommonEmojiTextView imgEmoji, @NonNull ZMGifView imgFileLogo,
      @NonNull TextView txtFileGroups, @NonNull ZMSimpleEmojiTextView txtFileName,
      @NonNull ZMSimpleEmojiTextView txtFileOwner) {
    this.rootView = rootView;
    this.externalFileLinkIndicatorImageView = externalFileLinkIndicatorImageView;
    this.iconVideo = iconVideo;
    this.imgEmoji = imgEmoji;
    this.imgFileLogo = imgFileLogo;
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
   * Leaves the row without a parent, so layout params on the root element are not resolved against
   * any container.
   */
  @NonNull
  public static ZmMmContentFileItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets attach false so that inflate can return the row's own root, then the
   * view is added manually when asked. attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static ZmMmContentFileItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_content_file_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the seven children in declaration order and throws for the first one not found; the
   * LinearLayout cast runs only once all of them exist.
   */
  @NonNull
  public static ZmMmContentFileItemV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Every lookup writes its id before searching, so at a break the variable holds exactly the id
    // that failed. For example, if txtFileGroups is absent, the lookups for txtFileName and
    // txtFileOwner never run.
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

      return new ZmMmContentFileItemV2Binding((LinearLayout) rootView,
          externalFileLinkIndicatorImageView, iconVideo, imgEmoji, imgFileLogo, txtFileGroups,
          txtFileName, txtFileOwner);
    }
    // Resolves the failing id to its resource name so the thrown NullPointerException message
    // points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
