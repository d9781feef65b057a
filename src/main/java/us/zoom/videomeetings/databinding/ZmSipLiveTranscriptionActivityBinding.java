/*
 * Wraps a layout whose root is a FrameLayout, exposed both through getRoot and as
 * fragmentContainerView. There are no children to look up, so bind only rejects a null root and
 * casts it.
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

public final class ZmSipLiveTranscriptionActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainerView;

  @NonNull
  public static ZmSipLiveTranscriptionActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipLiveTranscriptionActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here, because attaching through the inflater would return
    // the parent instead of the root. Attaching happens through addView when requested, which
    // throws if parent is null.
    View root = inflater.inflate(AppResources.layout.zm_sip_live_transcription_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmSipLiveTranscriptionActivityBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainerView) {
    this.rootView = rootView;
    this.fragmentContainerView = fragmentContainerView;
  }

  @NonNull
  public static ZmSipLiveTranscriptionActivityBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check is what keeps a null root from being stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same instance as the root; a root of any other type throws ClassCastException here.
    FrameLayout fragmentContainerView = (FrameLayout) rootView;

    return new ZmSipLiveTranscriptionActivityBinding((FrameLayout) rootView,
        fragmentContainerView);
  }
}
