/*
 * Binds the present-selector viewer layout, whose only exposed view is its own FrameLayout root.
 * inflate builds the tree from the layout resource and passes it to bind, which does no child
 * lookup and just casts the root. As a result, chosenViewContainer and getRoot return the same
 * object.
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

public final class ZmFragmentPresentSelectorViewerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView under a second name, not a child of it.
   */
  @NonNull
  public final FrameLayout chosenViewContainer;

  private ZmFragmentPresentSelectorViewerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout chosenViewContainer) {
    this.rootView = rootView;
    this.chosenViewContainer = chosenViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPresentSelectorViewerLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPresentSelectorViewerLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_fragment_present_selector_viewer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPresentSelectorViewerLayoutBinding bind(@NonNull View rootView) {
    // This explicit guard is needed because no lookup runs that could fail first. Casting null
    // succeeds in Java, so without the guard a null root would be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout chosenViewContainer = (FrameLayout) rootView;

    return new ZmFragmentPresentSelectorViewerLayoutBinding((FrameLayout) rootView,
        chosenViewContainer);
  }
}
