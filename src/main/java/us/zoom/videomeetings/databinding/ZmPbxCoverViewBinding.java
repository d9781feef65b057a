/*
 * Wraps a layout that consists of a single PhonePBXListCoverView and exposes it both as the root
 * and as the cover field; inflate creates it and bind casts the root without searching any
 * children.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.coverview.PhonePBXListCoverView;

public final class ZmPbxCoverViewBinding implements ViewBinding {
  @NonNull
  private final PhonePBXListCoverView rootView;

  @NonNull
  public final PhonePBXListCoverView cover;

  @NonNull
  public static ZmPbxCoverViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so parent only supplies layout parameters here and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_pbx_cover_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public PhonePBXListCoverView getRoot() {
    return rootView;
  }

  private ZmPbxCoverViewBinding(@NonNull PhonePBXListCoverView rootView,
      @NonNull PhonePBXListCoverView cover) {
    this.rootView = rootView;
    this.cover = cover;
  }

  @NonNull
  public static ZmPbxCoverViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // cover and rootView refer to the same view. The cast throws ClassCastException if the root is
    // another class, for instance when bind is given a tree from a different layout.
    PhonePBXListCoverView cover = (PhonePBXListCoverView) rootView;

    return new ZmPbxCoverViewBinding((PhonePBXListCoverView) rootView, cover);
  }
}
