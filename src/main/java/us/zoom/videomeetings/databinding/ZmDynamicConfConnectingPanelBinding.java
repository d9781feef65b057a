/*
 * Binds the connecting panel layout to typed fields. The layout is a ConstraintLayout root with a
 * Button, a Group, a plain View, a ProgressBar, a ZMTipLayer, a nested ConstraintLayout and a
 * TextView. Both inflate overloads delegate to bind. bind resolves the seven children in a fixed
 * order and throws on the first one absent, and the private constructor just stores them. The root
 * is held twice, as rootView for getRoot and as dynamicConnectingPanel.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmDynamicConfConnectingPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  /**
   * Same instance as rootView, stored under the root's own id name.
   */
  @NonNull
  public final ConstraintLayout dynamicConnectingPanel;

  /**
   * A Group helper is a view in the root's tree, so it is found by id like any other child, and a
   * layout without it fails bind.
   */
  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final View placehoder;

  @NonNull
  public final ProgressBar progressbarConnecting;

  @NonNull
  public final ZMTipLayer tipLayerForConnecting;

  @NonNull
  public final ConstraintLayout topToolbar;

  @NonNull
  public final TextView txtConnecting;

  @NonNull
  public static ZmDynamicConfConnectingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDynamicConfConnectingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false, the parent only supplies layout params. Attaching happens by hand
    // afterwards, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_dynamic_conf_connecting_panel, parent, false);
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

  private ZmDynamicConfConnectingPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull ConstraintLayout dynamicConnectingPanel,
      @NonNull Group leaveCancelGroup, @NonNull View placehoder,
      @NonNull ProgressBar progressbarConnecting, @NonNull ZMTipLayer tipLayerForConnecting,
      @NonNull ConstraintLayout topToolbar, @NonNull TextView txtConnecting) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.dynamicConnectingPanel = dynamicConnectingPanel;
    this.leaveCancelGroup = leaveCancelGroup;
    this.placehoder = placehoder;
    this.progressbarConnecting = progressbarConnecting;
    this.tipLayerForConnecting = tipLayerForConnecting;
    this.topToolbar = topToolbar;
    this.txtConnecting = txtConnecting;
  }

  @NonNull
  public static ZmDynamicConfConnectingPanelBinding bind(@NonNull View rootView) {
    // On a missing child view, leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancelLeaveMeeting;
      Button btnCancelLeaveMeeting = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      // Taken by cast, not lookup, since findChildViewById never matches the root itself. A root
      // of another type throws ClassCastException here, not the missing-view error.
      ConstraintLayout dynamicConnectingPanel = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.leaveCancelGroup;
      Group leaveCancelGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.placehoder;
      // placehoder is kept as a plain View, so any view class under that id is accepted with no
      // cast.
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressbarConnecting;
      ProgressBar progressbarConnecting = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressbarConnecting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayerForConnecting;
      ZMTipLayer tipLayerForConnecting = (ZMTipLayer) ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForConnecting == null) {
        break missingId;
      }

      // The field is topToolbar but the resource id is top_toolbar. A failure here reports the
      // name ending in top_toolbar.
      id = AppResources.ViewIds.top_toolbar;
      ConstraintLayout topToolbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtConnecting;
      TextView txtConnecting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtConnecting == null) {
        break missingId;
      }

      return new ZmDynamicConfConnectingPanelBinding((ConstraintLayout) rootView,
          btnCancelLeaveMeeting, dynamicConnectingPanel, leaveCancelGroup, placehoder,
          progressbarConnecting, tipLayerForConnecting, topToolbar, txtConnecting);
    }
    // Example: if only progressbarConnecting is absent, the first three lookups succeed. The block
    // is left with id holding progressbarConnecting, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
