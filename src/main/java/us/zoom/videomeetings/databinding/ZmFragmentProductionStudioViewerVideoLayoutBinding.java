/*
 * Binds the production-studio viewer video layout, whose FrameLayout root also serves as the
 * active-video container and holds one required video view. inflate builds the tree and calls
 * bind. bind takes the container straight from the root and looks up only the video view, throwing
 * a NullPointerException naming it if it is absent. activeVideoContainer and getRoot therefore
 * return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmProductionStudioViewerVideoView;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentProductionStudioViewerVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activeVideoContainer;

  @NonNull
  public final ZmProductionStudioViewerVideoView videoView;

  private ZmFragmentProductionStudioViewerVideoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activeVideoContainer,
      @NonNull ZmProductionStudioViewerVideoView videoView) {
    this.rootView = rootView;
    this.activeVideoContainer = activeVideoContainer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentProductionStudioViewerVideoLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentProductionStudioViewerVideoLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_fragment_production_studio_viewer_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentProductionStudioViewerVideoLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The container is the root itself, cast rather than searched, so it cannot be missing and
      // never sets id. id is assigned only by the lookup below, which keeps it definitely assigned
      // on the single break path.
      FrameLayout activeVideoContainer = (FrameLayout) rootView;

      id = AppResources.ViewIds.videoView;
      ZmProductionStudioViewerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // rootView is cast a second time here, giving the same FrameLayout already held in
      // activeVideoContainer.
      return new ZmFragmentProductionStudioViewerVideoLayoutBinding((FrameLayout) rootView,
          activeVideoContainer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
