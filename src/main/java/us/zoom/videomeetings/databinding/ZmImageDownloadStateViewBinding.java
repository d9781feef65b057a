/*
 * Binds the error ImageView, RoundedImageView and ProgressBar of the zm_image_download_state_view
 * layout. inflate requires a parent, adds the layout's views into it and then binds against that
 * parent, so the binding's root is the caller's ViewGroup rather than a new view. bind fails at
 * once with a NullPointerException that names the first required view it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.roundedview.RoundedImageView;

public final class ZmImageDownloadStateViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView error;

  @NonNull
  public final RoundedImageView image;

  @NonNull
  public final ProgressBar progress;

  private ZmImageDownloadStateViewBinding(@NonNull View rootView, @NonNull ImageView error,
      @NonNull RoundedImageView image, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.error = error;
    this.image = image;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImageDownloadStateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.error;
      ImageView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image;
      RoundedImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null views.
      return new ZmImageDownloadStateViewBinding(rootView, error, image, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmImageDownloadStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check throws before anything is inflated, even though parent is annotated NonNull,
    // because the annotation is not enforced at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind(parent)
    // below can find them among its descendants.
    inflater.inflate(AppResources.layout.zm_image_download_state_view, parent);
    return bind(parent);
  }
}
