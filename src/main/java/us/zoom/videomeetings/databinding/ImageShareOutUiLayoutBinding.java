/*
 * Binds an image-share layout whose views are inflated straight into a caller's parent, so that
 * parent becomes the binding's root. inflate loads the layout into the parent and then calls bind.
 * bind finds the image view, the share control panel and the toolbar under that root and stores
 * them in final fields. The constructor is private, so bind is the only way to build an instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.component.businessline.meeting.feature.share.outer.ui.view.ImageShareControlView;
import us.zoom.uicommon.widget.view.TouchImageView;
import us.zoom.videomeetings.AppResources;

public final class ImageShareOutUiLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TouchImageView imageview;

  @NonNull
  public final ImageShareControlView panelShareControl;

  @NonNull
  public final View shareImageToolbar;

  private ImageShareOutUiLayoutBinding(@NonNull View rootView, @NonNull TouchImageView imageview,
      @NonNull ImageShareControlView panelShareControl, @NonNull View shareImageToolbar) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.panelShareControl = panelShareControl;
    this.shareImageToolbar = shareImageToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageShareOutUiLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the non-null parent, which is why
    // the next line binds the parent rather than a separate new root.
    inflater.inflate(AppResources.layout.image_share_out_ui_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageShareOutUiLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // Lookups search beneath rootView, so the content must already be attached to it, as inflate
      // ensures.
      id = AppResources.ViewIds.imageview;
      TouchImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelShareControl;
      ImageShareControlView panelShareControl = ViewBindings.findChildViewById(rootView, id);
      if (panelShareControl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareImageToolbar;
      View shareImageToolbar = ViewBindings.findChildViewById(rootView, id);
      if (shareImageToolbar == null) {
        break missingId;
      }

      return new ImageShareOutUiLayoutBinding(rootView, imageview, panelShareControl,
          shareImageToolbar);
    }
    // If imageview and panelShareControl are found but shareImageToolbar is not, id still holds
    // the toolbar's id when the break lands here, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
