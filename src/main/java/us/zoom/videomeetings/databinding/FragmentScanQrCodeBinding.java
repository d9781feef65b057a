/*
 * Binds the QR-scan layout, a ConstraintLayout root with an ImageView, a SurfaceView preview, a
 * TextView and a ViewfinderView, to typed fields. inflate builds the tree and calls bind. bind
 * checks the four children in order and throws with the first missing id's resource name, so a
 * returned binding always has all four.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.libtools.model.zxing.client.android.ViewfinderView;
import us.zoom.videomeetings.AppResources;

public final class FragmentScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Typed as a plain SurfaceView here, while FragmentScanQrCodePlainBinding binds the same id,
   * preview_view, as CenterCropSurfaceView; each binding's type must match the view in its own
   * layout, or the lookup's assignment fails with a ClassCastException.
   */
  @NonNull
  public final SurfaceView previewView;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ViewfinderView viewfinderView;

  private FragmentScanQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
      @NonNull SurfaceView previewView, @NonNull TextView txtTitle,
      @NonNull ViewfinderView viewfinderView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.previewView = previewView;
    this.txtTitle = txtTitle;
    this.viewfinderView = viewfinderView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root rather than parent, which is what bind
    // expects to receive.
    View root = inflater.inflate(AppResources.layout.fragment_scan_qr_code, parent, false);
    // Requires parent to be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Order is btnClose, previewView, txtTitle, viewfinderView; if only viewfinder_view is absent,
    // the first three lookups succeed and the exception names viewfinder_view.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview_view;
      SurfaceView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewfinder_view;
      ViewfinderView viewfinderView = ViewBindings.findChildViewById(rootView, id);
      if (viewfinderView == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new FragmentScanQrCodeBinding((ConstraintLayout) rootView, btnClose, previewView,
          txtTitle, viewfinderView);
    }
    // Converts the failed id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
