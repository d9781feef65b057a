/*
 * Holds typed references to the progress toolbar layout, whose root is a ZMPrismLinearLayout with
 * a progress indicator and a title text. Both inflate methods end in bind, and bind can also be
 * called directly on a root that was already inflated. bind builds an instance only when both
 * children are found, so every public field is non-null on a returned binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.indicators.ZMPrismProgressIndicatorView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPrismProgressToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismProgressIndicatorView progressIndicator;

  @NonNull
  public final ZMPrismTextView toolbarTitle;

  @NonNull
  public static ZmPrismProgressToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPrismProgressToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The addView below then attaches it, so parent must be non-null whenever attachToParent
    // is true.
    View root = inflater.inflate(AppResources.layout.zm_prism_progress_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmPrismProgressToolbarLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismProgressIndicatorView progressIndicator,
      @NonNull ZMPrismTextView toolbarTitle) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public static ZmPrismProgressToolbarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching, so a break leaves id naming the first missing
    // view. For example, with progressIndicator absent the message reports that name and
    // toolbarTitle is never searched.
    missingId: {
      id = AppResources.ViewIds.progressIndicator;
      ZMPrismProgressIndicatorView progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolbarTitle;
      ZMPrismTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ZMPrismLinearLayout.
      return new ZmPrismProgressToolbarLayoutBinding((ZMPrismLinearLayout) rootView,
          progressIndicator, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
