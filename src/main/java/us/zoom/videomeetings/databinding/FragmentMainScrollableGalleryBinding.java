/*
 * Binds a layout whose root FrameLayout is also the single exposed view. bind casts the root once
 * and stores that one object in both rootView and scrollalbeGalleryFragment. With no child
 * lookups, the only failures are a null view and a root of another type.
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

public final class FragmentMainScrollableGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout scrollalbeGalleryFragment;

  @NonNull
  public static FragmentMainScrollableGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root unattached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainScrollableGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.fragment_main_scrollable_gallery, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentMainScrollableGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout scrollalbeGalleryFragment) {
    this.rootView = rootView;
    this.scrollalbeGalleryFragment = scrollalbeGalleryFragment;
  }

  @NonNull
  public static FragmentMainScrollableGalleryBinding bind(@NonNull View rootView) {
    // A null view is rejected with the message rootView, even though the parameter is marked
    // @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field is the root itself, not a child; any root type other than FrameLayout throws
    // ClassCastException.
    FrameLayout scrollalbeGalleryFragment = (FrameLayout) rootView;

    return new FragmentMainScrollableGalleryBinding((FrameLayout) rootView, scrollalbeGalleryFragment);
  }
}
