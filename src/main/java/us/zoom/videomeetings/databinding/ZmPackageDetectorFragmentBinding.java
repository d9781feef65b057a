/*
 * Binds the zm_package_detector_fragment layout, a ConstraintLayout root holding two ZMPrismButton
 * views, a CameraX PreviewView, a plain cropFrame view, a bottom bar, a title bar and a progress
 * bar. Views come from inflate, which builds and optionally attaches the root, or from bind on an
 * existing root. bind resolves all seven children by id in a fixed order and throws on the first
 * one missing, so every field of a constructed instance is non-null. No other state is kept beyond
 * these view references.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

public final class ZmPackageDetectorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btnBrightness;

  @NonNull
  public final ZMPrismButton btnCapture;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final View cropFrame;

  @NonNull
  public final RelativeLayout packageDetectorBottomBar;

  @NonNull
  public final FrameLayout packageDetectorTitleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public static ZmPackageDetectorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPackageDetectorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned for bind; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.zm_package_detector_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPackageDetectorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton btnBrightness, @NonNull ZMPrismButton btnCapture,
      @NonNull PreviewView cameraPreview, @NonNull View cropFrame,
      @NonNull RelativeLayout packageDetectorBottomBar,
      @NonNull FrameLayout packageDetectorTitleBar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnBrightness = btnBrightness;
    this.btnCapture = btnCapture;
    this.cameraPreview = cameraPreview;
    this.cropFrame = cropFrame;
    this.packageDetectorBottomBar = packageDetectorBottomBar;
    this.packageDetectorTitleBar = packageDetectorTitleBar;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ZmPackageDetectorFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the seven lookups; a break leaves it at the first id that
    // found nothing, and only that one is reported.
    missingId: {
      id = AppResources.ViewIds.btn_brightness;
      ZMPrismButton btnBrightness = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnBrightness == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_capture;
      ZMPrismButton btnCapture = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCapture == null) {
        break missingId;
      }

      id = AppResources.ViewIds.camera_preview;
      PreviewView cameraPreview = (PreviewView) ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.crop_frame;
      // No cast here: cropFrame is kept as a plain View, so any view type carrying this id
      // satisfies the lookup.
      View cropFrame = ViewBindings.findChildViewById(rootView, id);
      if (cropFrame == null) {
        break missingId;
      }

      id = AppResources.ViewIds.package_detector_bottom_bar;
      RelativeLayout packageDetectorBottomBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (packageDetectorBottomBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.package_detector_title_bar;
      FrameLayout packageDetectorTitleBar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (packageDetectorTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast; other root types throw
      // ClassCastException after all lookups have succeeded.
      return new ZmPackageDetectorFragmentBinding((ConstraintLayout) rootView, btnBrightness,
          btnCapture, cameraPreview, cropFrame, packageDetectorBottomBar, packageDetectorTitleBar,
          progressBar);
    }
    // Worked case: if btn_brightness and btn_capture are found but camera_preview is not, id holds
    // camera_preview's id here and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
