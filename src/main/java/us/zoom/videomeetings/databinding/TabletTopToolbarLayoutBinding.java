/*
 * Binds a top toolbar layout whose LinearLayout root both wraps an included toolbar and serves as
 * the wrapper field. bind finds the included view by ID and hands it to that toolbar's own binding
 * class. It stores the nested binding rather than the raw view, so the toolbar's children are
 * reached through that object. The wrapper needs no lookup because it is the root itself.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class TabletTopToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZmConfControlViewTopbarTabletBinding tabletTopToolbarLayout;

  @NonNull
  public final LinearLayout tabletTopToolbarWrapper;

  @NonNull
  public static TabletTopToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletTopToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.tablet_top_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private TabletTopToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZmConfControlViewTopbarTabletBinding tabletTopToolbarLayout,
      @NonNull LinearLayout tabletTopToolbarWrapper) {
    this.rootView = rootView;
    this.tabletTopToolbarLayout = tabletTopToolbarLayout;
    this.tabletTopToolbarWrapper = tabletTopToolbarWrapper;
  }

  @NonNull
  public static TabletTopToolbarLayoutBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = AppResources.ViewIds.tabletTopToolbarLayout;
      // Typed as plain View because it is only an input to the nested binding's bind and is not
      // stored directly.
      View tabletTopToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabletTopToolbarLayout == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives an existing view.
      ZmConfControlViewTopbarTabletBinding binding_tabletTopToolbarLayout = ZmConfControlViewTopbarTabletBinding.bind(tabletTopToolbarLayout);

      // The wrapper is the root view itself, so it is taken by cast rather than by an ID lookup,
      // and this field and getRoot return the same object.
      LinearLayout tabletTopToolbarWrapper = (LinearLayout) rootView;

      return new TabletTopToolbarLayoutBinding((LinearLayout) rootView,
          binding_tabletTopToolbarLayout, tabletTopToolbarWrapper);
    }
    // Only the included toolbar's ID can reach this line, since it is the sole lookup that can
    // break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
