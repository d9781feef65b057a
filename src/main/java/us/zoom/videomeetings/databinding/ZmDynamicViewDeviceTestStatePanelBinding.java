/*
 * Wraps the inflated zm_dynamic_view_device_test_state_panel layout, exposing its root
 * ConstraintLayout and one TextView. inflate builds the view tree and hands the root to bind. bind
 * casts the root and requires the txtDeviceTestMode child, throwing NullPointerException with that
 * id's resource name if it is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmDynamicViewDeviceTestStatePanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dynamicViewTestDevice;

  @NonNull
  public final TextView txtDeviceTestMode;

  private ZmDynamicViewDeviceTestStatePanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dynamicViewTestDevice, @NonNull TextView txtDeviceTestMode) {
    this.rootView = rootView;
    this.dynamicViewTestDevice = dynamicViewTestDevice;
    this.txtDeviceTestMode = txtDeviceTestMode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDynamicViewDeviceTestStatePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicViewDeviceTestStatePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned; the parent only supplies layout params. A
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_dynamic_view_device_test_state_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmDynamicViewDeviceTestStatePanelBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // The root doubles as the dynamicViewTestDevice field. The cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      ConstraintLayout dynamicViewTestDevice = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.txtDeviceTestMode;
      TextView txtDeviceTestMode = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceTestMode == null) {
        break missingId;
      }

      return new ZmDynamicViewDeviceTestStatePanelBinding((ConstraintLayout) rootView, dynamicViewTestDevice,
          txtDeviceTestMode);
    }
    // This is reached only through the break, with id always holding txtDeviceTestMode, the single
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
