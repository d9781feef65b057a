/*
 * Inflates a layout with a LinearLayout root and binds three required children: two LinearLayouts
 * and a ZMPrismDefaultTopBar. Each inflate routes through bind, which resolves the ids in turn and
 * throws with the first missing id's resource name, so a returned binding always holds all three
 * views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentLoginActivationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout optionEnterCode;

  @NonNull
  public final LinearLayout optionScanQRCode;

  /**
   * The lookup is generic, so a view with this id but of another class fails with
   * ClassCastException at the assignment in bind rather than with the missing-view error.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public static ZmFragmentLoginActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentLoginActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflate, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_login_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmFragmentLoginActivationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout optionEnterCode, @NonNull LinearLayout optionScanQRCode,
      @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.optionEnterCode = optionEnterCode;
    this.optionScanQRCode = optionScanQRCode;
    this.topBar = topBar;
  }

  @NonNull
  public static ZmFragmentLoginActivationCodeBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.optionEnterCode;
      LinearLayout optionEnterCode = ViewBindings.findChildViewById(rootView, id);
      if (optionEnterCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionScanQRCode;
      LinearLayout optionScanQRCode = ViewBindings.findChildViewById(rootView, id);
      if (optionScanQRCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root cast requires the layout's root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ZmFragmentLoginActivationCodeBinding((LinearLayout) rootView, optionEnterCode,
          optionScanQRCode, topBar);
    }
    // If optionScanQRCode is absent, id still holds its value when the block is left, so the
    // message names that entry and topBar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
