/*
 * Binds the FrameLayout-rooted fecc layout to typed fields: four ImageView controls (close,
 * switch, zoom in, zoom out) and a ZMPieView. inflate creates the tree from the layout resource,
 * and bind resolves the five children in a fixed order. It returns a binding only when every child
 * exists, so callers can use each field without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMPieView;

import us.zoom.videomeetings.AppResources;

public final class ZmFeccViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final ImageView btnZoomIn;

  @NonNull
  public final ImageView btnZoomOut;

  @NonNull
  public final ZMPieView pieView;

  @NonNull
  public static ZmFeccViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFeccViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int layoutRes = AppResources.layout.zm_fecc_view;
    // Passing false keeps the return value the FrameLayout root itself, even when a parent is
    // given for layout params.
    View root = inflater.inflate(layoutRes, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since the parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmFeccViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnSwitch, @NonNull ImageView btnZoomIn, @NonNull ImageView btnZoomOut,
      @NonNull ZMPieView pieView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSwitch = btnSwitch;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.pieView = pieView;
  }

  @NonNull
  public static ZmFeccViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSwitch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnZoomIn;
      ImageView btnZoomIn = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnZoomOut;
      ImageView btnZoomOut = ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pieView;
      // The pie view is looked up last, so it is reported as missing only when all four image
      // views were found.
      ZMPieView pieView = ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, or ClassCastException is thrown.
      return new ZmFeccViewBinding((FrameLayout) rootView, btnClose, btnSwitch, btnZoomIn,
          btnZoomOut, pieView);
    }
    // Only the first failure is reported. For example, if both btnZoomIn and pieView are absent,
    // the break after btnZoomIn leaves id on btnZoomIn, and pieView is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
