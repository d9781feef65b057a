/*
 * Gives typed access to the layout webwb_canvas_fragment_wrapper_layout, whose root is a
 * FrameLayout. Both inflate overloads route the inflated view through bind. bind makes no child
 * lookups, only a null check and a cast, so the binding carries nothing but that root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class WebwbCanvasFragmentWrapperLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private WebwbCanvasFragmentWrapperLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebwbCanvasFragmentWrapperLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebwbCanvasFragmentWrapperLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets parent contribute layout params without attaching. The addView
    // below attaches the view on request, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(AppResources.layout.webwb_canvas_fragment_wrapper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebwbCanvasFragmentWrapperLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new WebwbCanvasFragmentWrapperLayoutBinding((FrameLayout) rootView);
  }
}
