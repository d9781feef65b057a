/*
 * Wraps a layout whose root is a LinearLayout and exposes two required children, a LinearLayout
 * and a FrameLayout. inflate produces the tree and delegates to bind. bind checks both children in
 * order and then either builds the holder or throws, naming the absent ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class FragmentHybirdPreMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout skeletonLayout;

  @NonNull
  public final FrameLayout videoGroup;

  @NonNull
  public static FragmentHybirdPreMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHybirdPreMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters here. Attaching happens in the next step so that bind
    // receives the inflated root and not parent.
    View root = inflater.inflate(AppResources.layout.fragment_hybird_pre_meeting, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentHybirdPreMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout skeletonLayout, @NonNull FrameLayout videoGroup) {
    this.rootView = rootView;
    this.skeletonLayout = skeletonLayout;
    this.videoGroup = videoGroup;
  }

  @NonNull
  public static FragmentHybirdPreMeetingBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // skeleton_layout is checked before videoGroup, so when both are missing the message names
      // skeleton_layout.
      id = AppResources.ViewIds.skeleton_layout;
      LinearLayout skeletonLayout = ViewBindings.findChildViewById(rootView, id);
      if (skeletonLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoGroup;
      FrameLayout videoGroup = ViewBindings.findChildViewById(rootView, id);
      if (videoGroup == null) {
        break missingId;
      }

      // Requires the layout's root to be a LinearLayout, the type getRoot returns; otherwise the
      // cast throws ClassCastException.
      return new FragmentHybirdPreMeetingBinding((LinearLayout) rootView, skeletonLayout,
          videoGroup);
    }
    // id holds the ID whose lookup returned null; getResourceName gives its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
