/*
 * Gives typed access to the badge text, icon and title text of the navigation item layout. Callers
 * either inflate the layout, which ends in bind, or call bind on a view they already inflated.
 * bind looks up all three children and builds the object only when every one is found. The fields
 * are final, so a binding keeps pointing at the same view tree for its whole life.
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

public final class ZmNavigationItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView navigationItemBadge;

  @NonNull
  public final ImageView navigationItemIcon;

  @NonNull
  public final TextView navigationItemTitle;

  private ZmNavigationItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView navigationItemBadge, @NonNull ImageView navigationItemIcon,
      @NonNull TextView navigationItemTitle) {
    this.rootView = rootView;
    this.navigationItemBadge = navigationItemBadge;
    this.navigationItemIcon = navigationItemIcon;
    this.navigationItemTitle = navigationItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNavigationItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNavigationItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params for that container, and attaching
    // is done separately, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_navigation_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNavigationItemViewBinding bind(@NonNull View rootView) {
    // When a child view is missing, id still holds the ID that was not found.
    int id;
    // id is set before each lookup, so a break leaves it naming the first absent child; with badge
    // and icon both absent, only the badge is reported.
    missingId: {
      id = AppResources.ViewIds.navigationItemBadge;
      TextView navigationItemBadge = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemBadge == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigationItemIcon;
      ImageView navigationItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.navigationItemTitle;
      TextView navigationItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (navigationItemTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException.
      return new ZmNavigationItemViewBinding((ConstraintLayout) rootView, navigationItemBadge,
          navigationItemIcon, navigationItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
