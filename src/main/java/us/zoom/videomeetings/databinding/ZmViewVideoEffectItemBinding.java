/*
 * Binds a video effect item layout whose image is a Material ShapeableImageView, alongside a
 * delete button, a name text view, an icon and a progress bar under a ConstraintLayout root.
 * inflate turns the layout resource into a tree and gives its root to bind. bind looks the five
 * children up by ID in order. The first miss ends the labelled block with that ID in id, and it is
 * reported through the resource name in a NullPointerException. If none is missing, the children
 * and root become public final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmViewVideoEffectItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnDelete;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ZMCommonTextView name;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Reachable only from bind, which has checked every argument against null.
   */
  private ZmViewVideoEffectItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnDelete, @NonNull ShapeableImageView image,
      @NonNull ZMCommonTextView name, @NonNull ImageView nameIcon,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.image = image;
    this.name = name;
    this.nameIcon = nameIcon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmViewVideoEffectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmViewVideoEffectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the item root. Attaching is manual, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_view_video_effect_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmViewVideoEffectItemBinding bind(@NonNull View rootView) {
    // Kept outside the block so the ID of the failed lookup is still available after the break.
    // For example, a missing progressBar leaves id equal to AppResources.ViewIds.progressBar.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnDelete;
      ImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image;
      // Must resolve to a ShapeableImageView. A view of another class with this ID fails with
      // ClassCastException instead of the missing-view exception.
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResources.ViewIds.name;
      ZMCommonTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResources.ViewIds.nameIcon;
      ImageView nameIcon = ViewBindings.findChildViewById(rootView, id);
      if (nameIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new ZmViewVideoEffectItemBinding((ConstraintLayout) rootView, btnDelete, image, name,
          nameIcon, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
