/*
 * Binds the fecc panel layout to typed fields. The layout is a ConstraintLayout root with four
 * ImageView children and a ZMPieView. Callers get an instance from inflate or bind, and inflate
 * always ends in bind. bind checks the five children in field order before the private constructor
 * stores them along with the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMPieView;

import us.zoom.videomeetings.AppResources;

public final class ZmDynamicFeccPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final ImageView btnZoomIn;

  @NonNull
  public final ImageView btnZoomOut;

  /**
   * The root again, under its layout id name. getRoot and this field return the same instance.
   */
  @NonNull
  public final ConstraintLayout dynamicFecc;

  @NonNull
  public final ZMPieView pieView;

  @NonNull
  public static ZmDynamicFeccPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicFeccPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false uses the parent only for layout params. Setting
    // attachToParent to true with a null parent throws NullPointerException on addView.
    View root = inflater.inflate(AppResources.layout.zm_dynamic_fecc_panel, parent, false);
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

  private ZmDynamicFeccPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView btnSwitch, @NonNull ImageView btnZoomIn,
      @NonNull ImageView btnZoomOut, @NonNull ConstraintLayout dynamicFecc,
      @NonNull ZMPieView pieView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSwitch = btnSwitch;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.dynamicFecc = dynamicFecc;
    this.pieView = pieView;
  }

  @NonNull
  public static ZmDynamicFeccPanelBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnClose;
      // Each cast assumes the layout's view class at that id. A view of another class under
      // btnClose gives ClassCastException rather than the missing-view error.
      ImageView btnClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSwitch;
      ImageView btnSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnZoomIn;
      ImageView btnZoomIn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnZoomIn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnZoomOut;
      ImageView btnZoomOut = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnZoomOut == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById looks only at descendants. The
      // cast is placed after the four buttons are found, so those lookups run first.
      ConstraintLayout dynamicFecc = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.pieView;
      ZMPieView pieView = (ZMPieView) ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      return new ZmDynamicFeccPanelBinding((ConstraintLayout) rootView, btnClose, btnSwitch,
          btnZoomIn, btnZoomOut, dynamicFecc, pieView);
    }
    // Example: with btnZoomIn and pieView both absent, the block is left at btnZoomIn. pieView is
    // never searched, and the message names only btnZoomIn's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
