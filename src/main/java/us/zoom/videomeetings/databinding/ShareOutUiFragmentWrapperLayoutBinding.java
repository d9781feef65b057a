/*
 * Wraps the root FrameLayout of the share-out wrapper layout. The layout has no child views bound
 * by ID, so bind only checks the root for null and casts it, and inflate builds the root and
 * passes it to bind.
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

public final class ShareOutUiFragmentWrapperLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ShareOutUiFragmentWrapperLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareOutUiFragmentWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareOutUiFragmentWrapperLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, with parent used only for layout parameters, and is added to
    // parent afterward when asked; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.share_out_ui_fragment_wrapper_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ShareOutUiFragmentWrapperLayoutBinding.bind(root);
  }

  @NonNull
  public static ShareOutUiFragmentWrapperLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout causes a ClassCastException here.
    return new ShareOutUiFragmentWrapperLayoutBinding((FrameLayout) rootView);
  }
}
