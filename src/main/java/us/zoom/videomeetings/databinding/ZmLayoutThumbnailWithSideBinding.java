/*
 * Binds a thumbnail layout holding a render view and left and right side image buttons. Its single
 * inflate overload requires a parent: the inflater attaches the inflated content to that parent,
 * and bind then runs on the parent, which becomes the binding's root. bind looks up the three
 * children in order and throws NullPointerException naming the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.render.ZmThumbnailRenderView;

import us.zoom.videomeetings.AppResources;

public final class ZmLayoutThumbnailWithSideBinding implements ViewBinding {
  /**
   * A plain View rather than a layout subclass, holding whatever view bind received without a
   * cast; after inflate it is the parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ZmThumbnailRenderView thumbnailRenderView;

  @NonNull
  public final AppCompatImageButton thumbnailSideLeftView;

  @NonNull
  public final AppCompatImageButton thumbnailSideRightView;

  private ZmLayoutThumbnailWithSideBinding(@NonNull View rootView,
      @NonNull ZmThumbnailRenderView thumbnailRenderView,
      @NonNull AppCompatImageButton thumbnailSideLeftView,
      @NonNull AppCompatImageButton thumbnailSideRightView) {
    this.rootView = rootView;
    this.thumbnailRenderView = thumbnailRenderView;
    this.thumbnailSideLeftView = thumbnailSideLeftView;
    this.thumbnailSideRightView = thumbnailSideRightView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutThumbnailWithSideBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with a NullPointerException whose message is
    // "parent", before any inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the non-null parent, so no separate addView step is
    // needed. Binding the parent lets the lookups reach the attached children.
    inflater.inflate(AppResources.layout.zm_layout_thumbnail_with_side, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmLayoutThumbnailWithSideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup jumps past the return with id set to that view, so only the first missing view
    // of the three is reported.
    missingId: {
      id = AppResources.ViewIds.thumbnailRenderView;
      ZmThumbnailRenderView thumbnailRenderView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailRenderView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.thumbnailSideLeftView;
      AppCompatImageButton thumbnailSideLeftView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSideLeftView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.thumbnailSideRightView;
      AppCompatImageButton thumbnailSideRightView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailSideRightView == null) {
        break missingId;
      }

      return new ZmLayoutThumbnailWithSideBinding(rootView, thumbnailRenderView,
          thumbnailSideLeftView, thumbnailSideRightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
