/*
 * Binds a layout whose only bound view is its root, a LinearLayout of channel tabs. bind does no
 * child lookups; it casts the root and exposes it both as getRoot and as channelTabs, so the two
 * are the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMmImChannelContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout channelTabs;

  private ZmMmImChannelContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout channelTabs) {
    this.rootView = rootView;
    this.channelTabs = channelTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmImChannelContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmImChannelContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_im_channel_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmImChannelContainerBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup below touches rootView before the cast. Without this
    // check, a null would pass the cast and be stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    LinearLayout channelTabs = (LinearLayout) rootView;

    return new ZmMmImChannelContainerBinding((LinearLayout) rootView, channelTabs);
  }
}
