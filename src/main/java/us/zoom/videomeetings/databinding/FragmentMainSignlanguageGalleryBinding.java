/*
 * Exposes a layout whose root FrameLayout doubles as its one named view,
 * sigualnguageGalleryFragment. inflate produces the tree and calls bind, which null-checks and
 * casts the root and stores the same object in both fields. No IDs are looked up, so no
 * missing-view exception can occur.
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

public final class FragmentMainSignlanguageGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout sigualnguageGalleryFragment;

  @NonNull
  public static FragmentMainSignlanguageGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is returned unattached and has no LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSignlanguageGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent serves only layout parameters; addView below attaches when requested, so bind gets
    // the layout root.
    View root = inflater.inflate(AppResources.layout.fragment_main_signlanguage_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private FragmentMainSignlanguageGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout sigualnguageGalleryFragment) {
    this.rootView = rootView;
    this.sigualnguageGalleryFragment = sigualnguageGalleryFragment;
  }

  @NonNull
  public static FragmentMainSignlanguageGalleryBinding bind(@NonNull View rootView) {
    // Null is turned into a NullPointerException with the message rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException; both fields reference this one
    // view.
    FrameLayout sigualnguageGalleryFragment = (FrameLayout) rootView;

    return new FragmentMainSignlanguageGalleryBinding((FrameLayout) rootView, sigualnguageGalleryFragment);
  }
}
