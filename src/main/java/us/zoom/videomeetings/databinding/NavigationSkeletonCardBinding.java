/*
 * Exposes the four skeleton placeholder views of a card layout, rooted in a CardView, as typed
 * fields. inflate loads the layout and passes its root to bind. bind also serves callers that
 * already hold a card root, such as NavigationSkeletonContainerBinding, which binds each of its
 * two cards through it. Every skeleton is required, and the first one absent in the checked order
 * aborts binding with a NullPointerException naming its resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.skeleton.ZMPrismSkeletonView;
import us.zoom.videomeetings.AppResources;

public final class NavigationSkeletonCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ZMPrismSkeletonView firstSkeleton;

  @NonNull
  public final ZMPrismSkeletonView fourthSkeleton;

  @NonNull
  public final ZMPrismSkeletonView secondSkeleton;

  @NonNull
  public final ZMPrismSkeletonView thirdSkeleton;

  /**
   * Parameters run alphabetically (first, fourth, second, third), not in numeric order, so
   * positional arguments in bind must follow that order or the fields get swapped views.
   */
  private NavigationSkeletonCardBinding(@NonNull CardView rootView,
      @NonNull ZMPrismSkeletonView firstSkeleton, @NonNull ZMPrismSkeletonView fourthSkeleton,
      @NonNull ZMPrismSkeletonView secondSkeleton, @NonNull ZMPrismSkeletonView thirdSkeleton) {
    this.rootView = rootView;
    this.firstSkeleton = firstSkeleton;
    this.fourthSkeleton = fourthSkeleton;
    this.secondSkeleton = secondSkeleton;
    this.thirdSkeleton = thirdSkeleton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSkeletonCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached card with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSkeletonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned root is the CardView that bind casts
    // below.
    View root = inflater.inflate(AppResources.layout.navigation_skeleton_card, parent, false);
    // attachToParent with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSkeletonCardBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Checks follow the same alphabetical order, so with fourth_skeleton and third_skeleton both
      // missing, the error names fourth_skeleton.
      id = AppResources.ViewIds.first_skeleton;
      ZMPrismSkeletonView firstSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (firstSkeleton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fourth_skeleton;
      ZMPrismSkeletonView fourthSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (fourthSkeleton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.second_skeleton;
      ZMPrismSkeletonView secondSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeleton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.third_skeleton;
      ZMPrismSkeletonView thirdSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (thirdSkeleton == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all four lookups have
      // passed.
      return new NavigationSkeletonCardBinding((CardView) rootView, firstSkeleton, fourthSkeleton,
          secondSkeleton, thirdSkeleton);
    }
    // id is the one whose lookup returned null, turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
