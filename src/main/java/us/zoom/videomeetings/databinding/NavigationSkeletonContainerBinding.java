/*
 * Binds the skeleton container layout, whose two card slots are each bound as a nested
 * NavigationSkeletonCardBinding rather than as plain views. bind finds each card root below the
 * ConstraintLayout root and at once passes it to NavigationSkeletonCardBinding.bind. The whole
 * tree is therefore checked in one pass: first card, its four skeletons, then second card and its
 * skeletons. A missing card slot is reported here, while a missing skeleton inside a card is
 * reported by the nested bind's own exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class NavigationSkeletonContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding whose getRoot is the view found under first_skeleton_card; its skeleton views
   * are reached through it.
   */
  @NonNull
  public final NavigationSkeletonCardBinding firstSkeletonCard;

  @NonNull
  public final NavigationSkeletonCardBinding secondSkeletonCard;

  private NavigationSkeletonContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull NavigationSkeletonCardBinding firstSkeletonCard,
      @NonNull NavigationSkeletonCardBinding secondSkeletonCard) {
    this.rootView = rootView;
    this.firstSkeletonCard = firstSkeletonCard;
    this.secondSkeletonCard = secondSkeletonCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationSkeletonContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavigationSkeletonContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the ConstraintLayout root, not the parent.
    View root = inflater.inflate(AppResources.layout.navigation_skeleton_container, parent, false);
    // attachToParent must only be true with a non-null parent, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavigationSkeletonContainerBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      id = AppResources.ViewIds.first_skeleton_card;
      View firstSkeletonCard = ViewBindings.findChildViewById(rootView, id);
      if (firstSkeletonCard == null) {
        break missingId;
      }
      // If a skeleton inside the first card is missing, the nested bind throws its own
      // NullPointerException here, naming that skeleton, and the second card is never looked up. A
      // first card root that is not a CardView also fails at this point.
      NavigationSkeletonCardBinding binding_firstSkeletonCard = NavigationSkeletonCardBinding.bind(firstSkeletonCard);

      id = AppResources.ViewIds.second_skeleton_card;
      View secondSkeletonCard = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeletonCard == null) {
        break missingId;
      }
      // Same nesting for the second card; its skeletons are checked only after the first card has
      // bound fully.
      NavigationSkeletonCardBinding binding_secondSkeletonCard = NavigationSkeletonCardBinding.bind(secondSkeletonCard);

      // The cast throws ClassCastException unless the root given to bind is the container's
      // ConstraintLayout.
      return new NavigationSkeletonContainerBinding((ConstraintLayout) rootView,
          binding_firstSkeletonCard, binding_secondSkeletonCard);
    }
    // Reached only for a missing card slot. Failures inside a card leave through the nested bind
    // before this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
