/*
 * Wraps the view tree of the zm_im_view_video_effects_bottom_content layout and gives typed access
 * to a close ImageView, a TabLayout and a ViewPager2 under a ConstraintLayout root. Callers either
 * inflate the layout through one of the inflate overloads, both of which end in bind, or pass an
 * already inflated root to bind directly. bind looks up each required child in turn and either
 * returns a binding with every field set or throws. All fields are final, so the binding keeps the
 * views found at bind time.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import us.zoom.videomeetings.AppResources;

public final class ZmImViewVideoEffectsBottomContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeVBPanel;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static ZmImViewVideoEffectsBottomContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root stays detached and gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImViewVideoEffectsBottomContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies LayoutParams and attaching is done
    // separately below; when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.zm_im_view_video_effects_bottom_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmImViewVideoEffectsBottomContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeVBPanel, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.closeVBPanel = closeVBPanel;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ZmImViewVideoEffectsBottomContentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a lookup returns null and control breaks out of
    // this block, id still holds the missing view's id; checks run in field order, so only the
    // first missing view is reported.
    missingId: {
      id = AppResources.ViewIds.closeVBPanel;
      ImageView closeVBPanel = ViewBindings.findChildViewById(rootView, id);
      if (closeVBPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other view type throws
      // ClassCastException here.
      return new ZmImViewVideoEffectsBottomContentBinding((ConstraintLayout) rootView, closeVBPanel,
          tabLayout, viewPager);
    }
    // Turns the failing id into its resource name, for example one ending in id/tabLayout, so the
    // message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
