/*
 * Binds the zm_fragment_video_menu layout's four child views to typed fields: a menu container, a
 * RecyclerView, a video container and the video view inside the layout. inflate builds the tree
 * and calls bind. bind looks up each id in a fixed order and throws a NullPointerException naming
 * the first one that is missing. Otherwise it returns a binding with every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmUserVideoView;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentVideoMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout menuContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View videoContainer;

  @NonNull
  public final ZmUserVideoView videoView;

  @NonNull
  public static ZmFragmentVideoMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentVideoMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_fragment_video_menu, parent, false);
    // parent must be non-null when attachToParent is true; it is used here without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ZmFragmentVideoMenuBinding(@NonNull View rootView, @NonNull FrameLayout menuContainer,
      @NonNull RecyclerView recyclerView, @NonNull View videoContainer,
      @NonNull ZmUserVideoView videoView) {
    this.rootView = rootView;
    this.menuContainer = menuContainer;
    this.recyclerView = recyclerView;
    this.videoContainer = videoContainer;
    this.videoView = videoView;
  }

  @NonNull
  public static ZmFragmentVideoMenuBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so when several views are missing only the first is reported.
    // For example, menuContainer is reported before recyclerView.
    missingId: {
      id = AppResources.ViewIds.menuContainer;
      FrameLayout menuContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoContainer;
      View videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoView;
      ZmUserVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all four lookups returned non-null views.
      return new ZmFragmentVideoMenuBinding(rootView, menuContainer, recyclerView, videoContainer,
          videoView);
    }
    // id holds the last id tried, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
