/*
 * Binds the zm_immersive_layout views, a FrameLayout cover container and a ZmImmersiveVideoView.
 * inflate adds the layout's content straight into the given parent and binds the parent, so
 * getRoot returns that parent. bind checks the cover container first and then the video view, and
 * throws a NullPointerException naming whichever one is first absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.confapp.meeting.immersive.view.videoview.ZmImmersiveVideoView;

import us.zoom.videomeetings.AppResources;

public final class ZmImmersiveLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout immersiveCoverContainer;

  @NonNull
  public final ZmImmersiveVideoView immersiveVideoView;

  private ZmImmersiveLayoutBinding(@NonNull View rootView,
      @NonNull FrameLayout immersiveCoverContainer,
      @NonNull ZmImmersiveVideoView immersiveVideoView) {
    this.rootView = rootView;
    this.immersiveCoverContainer = immersiveCoverContainer;
    this.immersiveVideoView = immersiveVideoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImmersiveLayoutBinding bind(@NonNull View rootView) {
    // id carries the last id tried out of the labeled block; if the container is found but
    // immersiveVideoView is not, the message names immersiveVideoView.
    int id;
    missingId: {
      id = AppResources.ViewIds.immersiveCoverContainer;
      FrameLayout immersiveCoverContainer = ViewBindings.findChildViewById(rootView, id);
      if (immersiveCoverContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.immersiveVideoView;
      ZmImmersiveVideoView immersiveVideoView = ViewBindings.findChildViewById(rootView, id);
      if (immersiveVideoView == null) {
        break missingId;
      }

      // rootView is not cast, so any View type may serve as the root.
      return new ZmImmersiveLayoutBinding(rootView, immersiveCoverContainer, immersiveVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmImmersiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws before inflating, because the NonNull annotation alone does not stop a null parent at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so bind(parent) finds both views as
    // descendants of parent.
    inflater.inflate(AppResources.layout.zm_immersive_layout, parent);
    return bind(parent);
  }
}
