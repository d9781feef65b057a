/*
 * Wraps the shared-space searchable item layout, either by inflating it here or by binding a view
 * that is already inflated. Both paths end in bind, which checks that each required child exists
 * and stores typed references to it. The root also serves as sharedSpaceLayout, so those two
 * fields point at the same object. Instances are built only through bind, and callers read the
 * public final fields afterwards.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSharedSpaceSearchableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sharedSpaceDetails;

  @NonNull
  public final ImageView sharedSpaceImageHolder;

  @NonNull
  public final ConstraintLayout sharedSpaceLayout;

  @NonNull
  public final TextView sharedSpaceName;

  @NonNull
  public static ZmSharedSpaceSearchableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSharedSpaceSearchableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the return value the layout's own root, which bind needs;
    // the parent still supplies layout params. The view is added by hand below, so when
    // attachToParent is true a null parent makes addView throw.
    View root = inflater.inflate(AppResources.layout.zm_shared_space_searchable_item, parent, false);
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

  private ZmSharedSpaceSearchableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sharedSpaceDetails, @NonNull ImageView sharedSpaceImageHolder,
      @NonNull ConstraintLayout sharedSpaceLayout, @NonNull TextView sharedSpaceName) {
    this.rootView = rootView;
    this.sharedSpaceDetails = sharedSpaceDetails;
    this.sharedSpaceImageHolder = sharedSpaceImageHolder;
    this.sharedSpaceLayout = sharedSpaceLayout;
    this.sharedSpaceName = sharedSpaceName;
  }

  @NonNull
  public static ZmSharedSpaceSearchableItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the absent view; the first
    // missing one in check order is reported.
    missingId: {
      id = AppResources.ViewIds.shared_space_details;
      TextView sharedSpaceDetails = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpaceDetails == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shared_space_image_holder;
      ImageView sharedSpaceImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpaceImageHolder == null) {
        break missingId;
      }

      // No lookup is done here because the root itself is this layout. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout sharedSpaceLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.shared_space_name;
      TextView sharedSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (sharedSpaceName == null) {
        break missingId;
      }

      return new ZmSharedSpaceSearchableItemBinding((ConstraintLayout) rootView,
          sharedSpaceDetails, sharedSpaceImageHolder, sharedSpaceLayout, sharedSpaceName);
    }
    // getResourceName turns the numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
