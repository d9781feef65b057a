/*
 * Binds the layout variant named for_pip, exposing a share view and an active-user video view
 * inside a FrameLayout root. Both inflate overloads build the tree and call bind. bind finds
 * shareVideoView first and videoView second, and throws a NullPointerException with the resource
 * name of the first one that is absent. A returned binding therefore always holds both views.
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

import com.belrozo.videobox.confapp.meeting.scene.share.ZmUserShareView;
import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPresentViewerLayoutForPipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZmUserShareView shareVideoView;

  @NonNull
  public final ZmActiveUserVideoView videoView;

  private ZmFragmentPresentViewerLayoutForPipBinding(@NonNull FrameLayout rootView,
      @NonNull ZmUserShareView shareVideoView, @NonNull ZmActiveUserVideoView videoView) {
    this.rootView = rootView;
    this.shareVideoView = shareVideoView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPresentViewerLayoutForPipBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPresentViewerLayoutForPipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout root, which bind needs;
    // addView then attaches it only when asked.
    View root = inflater.inflate(AppResources.layout.zm_fragment_present_viewer_layout_for_pip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPresentViewerLayoutForPipBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.ViewIds.shareVideoView;
      ZmUserShareView shareVideoView = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoView;
      ZmActiveUserVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, share view before video view. Because the
      // two have distinct types, swapping them would not compile.
      return new ZmFragmentPresentViewerLayoutForPipBinding((FrameLayout) rootView, shareVideoView,
          videoView);
    }
    // This is reached only after a break, with id holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
