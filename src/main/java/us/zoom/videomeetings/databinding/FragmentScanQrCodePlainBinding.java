/*
 * Binds a plain QR-scan layout, a ConstraintLayout root holding only a CenterCropSurfaceView and a
 * ViewfinderView, to typed fields. inflate builds the tree and calls bind. bind looks up the two
 * views in order and throws naming the first one missing, so a returned binding always holds both.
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

import us.zoom.libtools.model.zxing.client.android.CenterCropSurfaceView;
import us.zoom.libtools.model.zxing.client.android.ViewfinderView;
import us.zoom.videomeetings.AppResources;

public final class FragmentScanQrCodePlainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Shares the id preview_view with FragmentScanQrCodeBinding but is typed as
   * CenterCropSurfaceView, so this layout must place that class on the id.
   */
  @NonNull
  public final CenterCropSurfaceView previewView;

  @NonNull
  public final ViewfinderView viewfinderView;

  private FragmentScanQrCodePlainBinding(@NonNull ConstraintLayout rootView,
      @NonNull CenterCropSurfaceView previewView, @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrCodePlainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanQrCodePlainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout root itself rather than parent, which is what
    // bind receives and casts.
    View root = inflater.inflate(AppResources.layout.fragment_scan_qr_code_plain, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrCodePlainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If preview_view is found but viewfinder_view is not, id keeps viewfinder_view's id and the
    // exception names it; if preview_view is missing, viewfinder_view is never looked up.
    missingId: {
      id = AppResources.ViewIds.preview_view;
      CenterCropSurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new FragmentScanQrCodePlainBinding((ConstraintLayout) rootView, previewView,
          viewfinderView);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
