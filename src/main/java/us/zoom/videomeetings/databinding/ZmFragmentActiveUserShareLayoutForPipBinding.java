/*
 * Binds the zm_fragment_active_user_share_layout_for_pip layout, a FrameLayout root with a
 * thumbnail panel, a share view and an active-user video view. These are three of the same view
 * types and ids that ZmFragmentActiveUserShareLayoutBinding binds, without its buttons and panels.
 * inflate produces the root and always ends in bind. bind looks up the three children and builds
 * the holder of final fields, or throws an exception naming the first missing id.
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
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentActiveUserShareLayoutForPipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZmThumbnailRenderViewPanel panelThumbnail;

  @NonNull
  public final ZmUserShareView shareVideoView;

  @NonNull
  public final ZmActiveUserVideoView videoView;

  /**
   * This is called only from bind, with three views already checked for null.
   */
  private ZmFragmentActiveUserShareLayoutForPipBinding(@NonNull FrameLayout rootView,
      @NonNull ZmThumbnailRenderViewPanel panelThumbnail,
      @NonNull ZmUserShareView shareVideoView, @NonNull ZmActiveUserVideoView videoView) {
    this.rootView = rootView;
    this.panelThumbnail = panelThumbnail;
    this.shareVideoView = shareVideoView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentActiveUserShareLayoutForPipBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentActiveUserShareLayoutForPipBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the inflated root, not parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_active_user_share_layout_for_pip, parent, false);
    if (attachToParent) {
      // parent must be non-null here when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentActiveUserShareLayoutForPipBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // Lookups run thumbnail, share view, then video view; the first null skips the rest.
      id = AppResources.ids.panelThumbnail;
      ZmThumbnailRenderViewPanel panelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (panelThumbnail == null) {
        break missingId;
      }

      id = AppResources.ids.shareVideoView;
      ZmUserShareView shareVideoView = ViewBindings.findChildViewById(rootView, id);
      if (shareVideoView == null) {
        break missingId;
      }

      id = AppResources.ids.videoView;
      ZmActiveUserVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // This throws ClassCastException if the root is not a FrameLayout.
      return new ZmFragmentActiveUserShareLayoutForPipBinding((FrameLayout) rootView, panelThumbnail,
          shareVideoView, videoView);
    }
    // id names the first lookup that failed; for example, it is shareVideoView's id if the
    // thumbnail panel was found but the share view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
