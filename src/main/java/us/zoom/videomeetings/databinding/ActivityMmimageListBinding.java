/*
 * Binds the image list screen, whose LinearLayout root holds a single ViewPager. inflate loads the
 * layout and hands its root to bind. bind either returns a binding holding the pager or throws a
 * NullPointerException naming the missing id.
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
import androidx.viewpager.widget.ViewPager;

import us.zoom.videomeetings.AppResources;

public final class ActivityMmimageListBinding implements ViewBinding {
@NonNull
private final LinearLayout rootView;

@NonNull
public final ViewPager mmImageListViewPager;

@NonNull
public static ActivityMmimageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

/**
 * When attachToParent is true, parent must be non-null. The root is attached after inflation so
 * that bind receives the root rather than the parent.
 */
@NonNull
public static ActivityMmimageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_mmimage_list, parent, false);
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

  private ActivityMmimageListBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager mmImageListViewPager) {
    this.rootView = rootView;
    this.mmImageListViewPager = mmImageListViewPager;
  }

@NonNull
public static ActivityMmimageListBinding bind(@NonNull View rootView) {
    // There is only one required child, so a direct check is enough and no labeled block is
    // needed.
    int id = AppResources.ViewIds.mm_image_list_viewPager;
    // findChildViewById searches only below rootView, so a pager that is the root itself would not
    // be found.
    ViewPager mmImageListViewPager = ViewBindings.findChildViewById(rootView, id);
    if (mmImageListViewPager == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the pager is found. A root that is not a LinearLayout fails here
    // with ClassCastException.
    return new ActivityMmimageListBinding((LinearLayout) rootView, mmImageListViewPager);
  }
}
