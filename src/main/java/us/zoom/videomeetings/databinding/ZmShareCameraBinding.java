/*
 * Binds the zm_share_camera layout, a FrameLayout root holding one ZMTextButton, to a typed
 * object. Both inflate paths end in bind, which finds the button by id and throws if it is absent,
 * so a returned binding always has it.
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

import us.zoom.uicommon.widget.view.ZMTextButton;
import us.zoom.videomeetings.AppResources;

public final class ZmShareCameraBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMTextButton btnControlCamera;

  private ZmShareCameraBinding(@NonNull FrameLayout rootView,
      @NonNull ZMTextButton btnControlCamera) {
    this.rootView = rootView;
    this.btnControlCamera = btnControlCamera;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmShareCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation keeps the returned view equal to the layout root; with attachToParent
    // true, a null parent makes addView throw.
    View root = inflater.inflate(AppResources.layout.zm_share_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmShareCameraBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.btnControlCamera;
      ZMTextButton btnControlCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnControlCamera == null) {
        break missingId;
      }

      // The button lookup has already passed, so only a root that is not a FrameLayout can fail
      // here, with ClassCastException.
      return new ZmShareCameraBinding((FrameLayout) rootView, btnControlCamera);
    }
    // With a single lookup, id can only be btnControlCamera's id when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
