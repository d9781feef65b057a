/*
 * Wraps the zm_cmc_guide_layout tree, whose root NestedScrollView is itself the only view exposed,
 * and inflation goes through bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmCmcGuideLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to both fields.
   */
  @NonNull
  public final NestedScrollView pmcGuideUI;

  @NonNull
  public static ZmCmcGuideLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCmcGuideLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_cmc_guide_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ZmCmcGuideLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView pmcGuideUI) {
    this.rootView = rootView;
    this.pmcGuideUI = pmcGuideUI;
  }

  @NonNull
  public static ZmCmcGuideLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made here: the root itself is cast and used for this field, so a root of
    // any other type throws ClassCastException.
    NestedScrollView pmcGuideUI = (NestedScrollView) rootView;

    return new ZmCmcGuideLayoutBinding((NestedScrollView) rootView, pmcGuideUI);
  }
}
