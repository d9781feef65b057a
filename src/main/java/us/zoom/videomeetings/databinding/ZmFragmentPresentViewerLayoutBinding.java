/*
 * Binds the present-viewer layout, exposing a thumbnail panel, a FrameLayout and an active-user
 * video view as typed fields over a FrameLayout root. The inflate overloads build the tree and
 * delegate to bind. bind looks up the three children in order and either returns a complete
 * binding or throws a NullPointerException naming the first missing id. Every field is final and
 * non-null once the binding is constructed.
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

import com.belrozo.videobox.conference.ui.view.render.ZmActiveUserVideoView;
import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderViewPanel;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPresentViewerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZmThumbnailRenderViewPanel panelThumbnail;

  @NonNull
  public final FrameLayout presentViewer;

  @NonNull
  public final ZmActiveUserVideoView videoView;

  private ZmFragmentPresentViewerLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ZmThumbnailRenderViewPanel panelThumbnail, @NonNull FrameLayout presentViewer,
      @NonNull ZmActiveUserVideoView videoView) {
    this.rootView = rootView;
    this.panelThumbnail = panelThumbnail;
    this.presentViewer = presentViewer;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPresentViewerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPresentViewerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies the root's layout params here, and attaching happens below.
    // If attachToParent is true while parent is null, the call fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_fragment_present_viewer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPresentViewerLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // If both presentViewer and videoView were missing, the break after the presentViewer lookup
    // leaves id at that view's id. videoView is then never searched, and only presentViewer
    // appears in the message.
    missingId: {
      id = AppResources.ViewIds.panelThumbnail;
      ZmThumbnailRenderViewPanel panelThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (panelThumbnail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.presentViewer;
      FrameLayout presentViewer = ViewBindings.findChildViewById(rootView, id);
      if (presentViewer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.videoView;
      ZmActiveUserVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after the lookups. A root of the wrong type therefore
      // surfaces as ClassCastException only when all three children were found.
      return new ZmFragmentPresentViewerLayoutBinding((FrameLayout) rootView, panelThumbnail,
          presentViewer, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
