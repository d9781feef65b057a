/*
 * Binds the sdk_layout_share_gallery layout into a given parent, exposing two image views and two
 * LinearLayout panels whose names end in Land and Port. inflate adds the layout's views directly
 * to parent and then binds parent, so getRoot returns that parent. bind requires all four views to
 * be present at once and throws naming the first one it cannot find, in the order they are
 * declared.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class SdkLayoutShareGalleryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Both the Land and Port variants of the arrow and the panel are required; a hierarchy holding
   * only one of each makes bind throw.
   */
  @NonNull
  public final ImageView galleryViewExpandArrowImgLand;

  @NonNull
  public final ImageView galleryViewExpandArrowImgPort;

  @NonNull
  public final LinearLayout panelShareGalleryExpandLandView;

  @NonNull
  public final LinearLayout panelShareGalleryExpandPortView;

  /**
   * Reached only from bind after all four lookups succeed.
   */
  private SdkLayoutShareGalleryBinding(@NonNull View rootView,
      @NonNull ImageView galleryViewExpandArrowImgLand,
      @NonNull ImageView galleryViewExpandArrowImgPort,
      @NonNull LinearLayout panelShareGalleryExpandLandView,
      @NonNull LinearLayout panelShareGalleryExpandPortView) {
    this.rootView = rootView;
    this.galleryViewExpandArrowImgLand = galleryViewExpandArrowImgLand;
    this.galleryViewExpandArrowImgPort = galleryViewExpandArrowImgPort;
    this.panelShareGalleryExpandLandView = panelShareGalleryExpandLandView;
    this.panelShareGalleryExpandPortView = panelShareGalleryExpandPortView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SdkLayoutShareGalleryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its own id.
    int id;
    // The two image views are checked before the two panels, so a message naming a panel means
    // both arrows were found.
    missingId: {
      id = AppResources.ViewIds.galleryViewExpandArrowImgLand;
      ImageView galleryViewExpandArrowImgLand = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewExpandArrowImgLand == null) {
        break missingId;
      }

      id = AppResources.ViewIds.galleryViewExpandArrowImgPort;
      ImageView galleryViewExpandArrowImgPort = ViewBindings.findChildViewById(rootView, id);
      if (galleryViewExpandArrowImgPort == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelShareGalleryExpandLandView;
      LinearLayout panelShareGalleryExpandLandView = ViewBindings.findChildViewById(rootView, id);
      if (panelShareGalleryExpandLandView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelShareGalleryExpandPortView;
      LinearLayout panelShareGalleryExpandPortView = ViewBindings.findChildViewById(rootView, id);
      if (panelShareGalleryExpandPortView == null) {
        break missingId;
      }

      return new SdkLayoutShareGalleryBinding(rootView, galleryViewExpandArrowImgLand,
          galleryViewExpandArrowImgPort, panelShareGalleryExpandLandView,
          panelShareGalleryExpandPortView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SdkLayoutShareGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check because @NonNull is not enforced at run time; a null parent fails here before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    int layout = AppResources.layout.sdk_layout_share_gallery;
    // Attaches the views to parent; the return value, which is parent itself, is not needed.
    inflater.inflate(layout, parent);
    // Lookups run over all of parent's descendants, so views already in parent with these ids can
    // be bound instead of the new ones.
    return bind(parent);
  }
}
