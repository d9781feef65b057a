/*
 * Binds a thumbnail layout whose ConstraintLayout root also serves as the panel field and which
 * holds one render view. The inflate overloads inflate the layout and pass the root to bind. bind
 * casts the root for the panel and looks up the render view, throwing NullPointerException with
 * the render view's resource name if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutThumbnailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final ConstraintLayout panelThumbnail;

  @NonNull
  public final ZmThumbnailRenderView thumbnailRenderView;

  private ZmLayoutThumbnailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout panelThumbnail,
      @NonNull ZmThumbnailRenderView thumbnailRenderView) {
    this.rootView = rootView;
    this.panelThumbnail = panelThumbnail;
    this.thumbnailRenderView = thumbnailRenderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutThumbnailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; with attachToParent true the root is added to parent below, which
    // must then be non-null.
    View root = inflater.inflate(AppResources.layout.zm_layout_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutThumbnailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The panel is the root itself, since findChildViewById does not match the root's own id.
      // This cast cannot reach the missing-id path, so thumbnailRenderView is the only id the
      // error can name.
      ConstraintLayout panelThumbnail = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.thumbnailRenderView;
      ZmThumbnailRenderView thumbnailRenderView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailRenderView == null) {
        break missingId;
      }

      return new ZmLayoutThumbnailBinding((ConstraintLayout) rootView, panelThumbnail,
          thumbnailRenderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
