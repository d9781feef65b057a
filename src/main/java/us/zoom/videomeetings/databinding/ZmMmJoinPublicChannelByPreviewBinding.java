/*
 * Wraps a layout whose root is a RelativeLayout and exposes no child views, so binding only checks
 * and casts the root. inflate builds the tree, optionally adds it to a parent, then binds it; bind
 * can also wrap a root that already exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMmJoinPublicChannelByPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private ZmMmJoinPublicChannelByPreviewBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmJoinPublicChannelByPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmJoinPublicChannelByPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned; a given parent only supplies layout
    // params, and attaching needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_join_public_channel_by_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmJoinPublicChannelByPreviewBinding bind(@NonNull View rootView) {
    // No children are looked up, so a null root is the only failure reported here; a root that is
    // not a RelativeLayout fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ZmMmJoinPublicChannelByPreviewBinding((RelativeLayout) rootView);
  }
}
