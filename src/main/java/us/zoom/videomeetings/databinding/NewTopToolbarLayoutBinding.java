/*
 * Binds the new top toolbar layout: a LinearLayout root holding one ComposeView for the top bar.
 * With a single required view, bind needs no labeled block. It looks the view up, throws naming
 * its resource if the view is absent, and otherwise builds the binding. inflate routes through the
 * same bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class NewTopToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView composeTopbarView;

  private NewTopToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView composeTopbarView) {
    this.rootView = rootView;
    this.composeTopbarView = composeTopbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewTopToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached, with no parent layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewTopToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the LinearLayout root that it casts.
    View root = inflater.inflate(AppResources.layout.new_top_toolbar_layout, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewTopToolbarLayoutBinding bind(@NonNull View rootView) {
    int id = AppResources.ViewIds.composeTopbarView;
    // The search covers only views below the root, so a ComposeView serving as the root itself
    // would not be found.
    ComposeView composeTopbarView = ViewBindings.findChildViewById(rootView, id);
    if (composeTopbarView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException when the root given to bind is not a LinearLayout.
    return new NewTopToolbarLayoutBinding((LinearLayout) rootView, composeTopbarView);
  }
}
