/*
 * Binds an item layout whose root ConstraintLayout holds an inner container, a shapeable image, a
 * name icon and a progress bar. inflate inflates the item layout and delegates to bind. bind finds
 * the four children by ID in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first one that is absent.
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

import us.zoom.videomeetings.AppResources;

public final class ZmCreateAvatarElementItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final ImageView nameIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static ZmCreateAvatarElementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCreateAvatarElementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the item from the parent's
    // layout params. Attaching is done separately and only when requested, which requires a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_create_avatar_element_item, parent, false);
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

  private ZmCreateAvatarElementItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ShapeableImageView image,
      @NonNull ImageView nameIcon, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.nameIcon = nameIcon;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ZmCreateAvatarElementItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // findChildViewById searches rootView's children, so container is an inner ConstraintLayout
      // distinct from the root.
      id = AppResources.ViewIds.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ZmCreateAvatarElementItemBinding((ConstraintLayout) rootView, container, image,
          nameIcon, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if image and nameIcon exist but progressBar does not, id was last set to
    // ViewIds.progressBar and the message names that resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
