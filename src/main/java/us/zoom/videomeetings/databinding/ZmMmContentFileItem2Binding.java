/*
 * Binds the views of the zm_mm_content_file_item2 layout, whose root is a ConstraintLayout, to
 * typed fields. inflate builds that layout, may attach it to a parent, and calls bind. bind makes
 * ten child lookups in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. One field needs no lookup because it is the root itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;

public final class ZmMmContentFileItem2Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as itemMmContentFileItem2.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView externalFileLinkIndicatorImageView;

  @NonNull
  public final FrameLayout iconFrameLayout;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final TextView imgEmoji;

  @NonNull
  public final ZMGifView imgFileLogo;

  /**
   * Holds the root again rather than a child, so code that changes this field's view also changes
   * getRoot's.
   */
  @NonNull
  public final ConstraintLayout itemMmContentFileItem2;

  @NonNull
  public final View separatorLine;

  /**
   * This field and the next hold ViewStub objects; once a stub is inflated, Android replaces it in
   * the hierarchy with the view it inflates, and these fields keep the stub, not that view.
   */
  @NonNull
  public final ViewStub subFileName;

  @NonNull
  public final ViewStub subSenderNameTextView;

  @NonNull
  public final FrameLayout titleFrameLayout;

  @NonNull
  public final TextView txtFileFrom;

  /**
   * Private; only bind calls it, after all ten lookups have succeeded.
   */
  private ZmMmContentFileItem2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView externalFileLinkIndicatorImageView,
      @NonNull FrameLayout iconFrameLayout, @NonNull ImageView iconVideo, @NonNull TextView imgEmoji,
      @NonNull ZMGifView imgFileLogo, @NonNull ConstraintLayout itemMmContentFileItem2,
      @NonNull View separatorLine, @NonNull ViewStub subFileName,
      @NonNull ViewStub subSenderNameTextView, @NonNull FrameLayout titleFrameLayout,
      @NonNull TextView txtFileFrom) {
    this.rootView = rootView;
    this.externalFileLinkIndicatorImageView = externalFileLinkIndicatorImageView;
    this.iconFrameLayout = iconFrameLayout;
    this.iconVideo = iconVideo;
    this.imgEmoji = imgEmoji;
    this.imgFileLogo = imgFileLogo;
    this.itemMmContentFileItem2 = itemMmContentFileItem2;
    this.separatorLine = separatorLine;
    this.subFileName = subFileName;
    this.subSenderNameTextView = subSenderNameTextView;
    this.titleFrameLayout = titleFrameLayout;
    this.txtFileFrom = txtFileFrom;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmContentFileItem2Binding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root element's layout_ attributes are not resolved, so the containing
    // list or view must supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmContentFileItem2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root, not the parent, comes back for bind; parent must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_mm_content_file_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be a ConstraintLayout, since it is cast twice: once for
   * itemMmContentFileItem2 and once for the root field.
   */
  @NonNull
  public static ZmMmContentFileItem2Binding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      id = AppResources.ViewIds.externalFileLinkIndicatorImageView;
      ImageView externalFileLinkIndicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (externalFileLinkIndicatorImageView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconFrameLayout;
      FrameLayout iconFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconFrameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconVideo;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgEmoji;
      TextView imgEmoji = ViewBindings.findChildViewById(rootView, id);
      if (imgEmoji == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFileLogo;
      ZMGifView imgFileLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFileLogo == null) {
        break missingId;
      }

      // No lookup is made here, so id keeps the previous lookup's value; a failure at this step
      // would surface as a ClassCastException, never as the missing-view error.
      ConstraintLayout itemMmContentFileItem2 = (ConstraintLayout) rootView;

      // Typed as plain View, so any view class under this id satisfies the lookup.
      id = AppResources.ViewIds.separatorLine;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subFileName;
      ViewStub subFileName = ViewBindings.findChildViewById(rootView, id);
      if (subFileName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subSenderNameTextView;
      ViewStub subSenderNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (subSenderNameTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleFrameLayout;
      FrameLayout titleFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleFrameLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFileFrom;
      TextView txtFileFrom = ViewBindings.findChildViewById(rootView, id);
      if (txtFileFrom == null) {
        break missingId;
      }

      // Reached only if all ten lookups found a view; the root is passed both as rootView and as
      // itemMmContentFileItem2.
      return new ZmMmContentFileItem2Binding((ConstraintLayout) rootView,
          externalFileLinkIndicatorImageView, iconFrameLayout, iconVideo, imgEmoji, imgFileLogo,
          itemMmContentFileItem2, separatorLine, subFileName, subSenderNameTextView,
          titleFrameLayout, txtFileFrom);
    }
    // id is the one that failed, for example the subFileName id when the first five lookups
    // succeed but that stub is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
