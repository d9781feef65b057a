/*
 * Gives typed access to the layout inflated from zm_fragment_cq_analysis: a container frame, a
 * progress bar and a top bar under a ZMPrismLinearLayout root. inflate builds that layout and
 * hands its root to bind. bind finds the three children by id, throws on the first one absent, and
 * only then constructs the binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentCqAnalysisBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismFrameLayout container;

  @NonNull
  public final ProgressBar cqProgressBar;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public static ZmFragmentCqAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentCqAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the layout root that bind
    // expects. When attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.zm_fragment_cq_analysis, parent, false);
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

  private ZmFragmentCqAnalysisBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismFrameLayout container, @NonNull ProgressBar cqProgressBar,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.container = container;
    this.cqProgressBar = cqProgressBar;
    this.topBar = topBar;
  }

  @NonNull
  public static ZmFragmentCqAnalysisBinding bind(@NonNull View rootView) {
    // If container is found but cqProgressBar is not, id is left at cqProgressBar and the
    // exception names that resource. topBar is then never looked up.
    int id;
    missingId: {
      id = AppResources.ViewIds.container;
      ZMPrismFrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cqProgressBar;
      ProgressBar cqProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (cqProgressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a ZMPrismLinearLayout, or this cast throws ClassCastException.
      return new ZmFragmentCqAnalysisBinding((ZMPrismLinearLayout) rootView, container, cqProgressBar,
          topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
