/*
 * Binds a layout whose only bound view is its FrameLayout root. inflate builds it from the layout
 * resource, may attach it to a parent, and bind wraps the root without any child lookups.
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

public final class ZmConfStatePresentRoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout confStatePresentRoom;

  private ZmConfStatePresentRoomBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout confStatePresentRoom) {
    this.rootView = rootView;
    this.confStatePresentRoom = confStatePresentRoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfStatePresentRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfStatePresentRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_conf_state_present_room, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfStatePresentRoomBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing id to report, so the only check is for a null
    // root, reported under the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Same view as rootView; a root of another type fails this cast with ClassCastException.
    FrameLayout confStatePresentRoom = (FrameLayout) rootView;

    return new ZmConfStatePresentRoomBinding((FrameLayout) rootView, confStatePresentRoom);
  }
}
