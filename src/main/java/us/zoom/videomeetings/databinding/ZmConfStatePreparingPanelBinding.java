/*
 * Binds the preparing-panel layout. inflate creates the tree from its layout resource, may add it
 * to a parent, and calls bind. bind looks up seven required children by id, stops at the first
 * missing one and names it in a NullPointerException. The root ConstraintLayout is both getRoot's
 * result and confStatePreparePanel. The btnCancelLeaveMeeting, leaveCancelGroup, placehoder and
 * top_toolbar ids are the same constants that ZmConfOnHoldViewBinding binds.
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

public final class ZmConfStatePreparingPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  /**
   * Same object as rootView; bind takes it by cast because the root itself carries this id.
   */
  @NonNull
  public final ConstraintLayout confStatePreparePanel;

  /**
   * A ConstraintLayout Group, so its visibility setting applies to every view it references.
   */
  @NonNull
  public final Group leaveCancelGroup;

  @NonNull
  public final View placehoder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZMTipLayer tipLayerForPreparing;

  @NonNull
  public final ConstraintLayout topToolbar;

  @NonNull
  public final TextView txtConnecting;

  private ZmConfStatePreparingPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull ConstraintLayout confStatePreparePanel,
      @NonNull Group leaveCancelGroup, @NonNull View placehoder, @NonNull ProgressBar progressBar,
      @NonNull ZMTipLayer tipLayerForPreparing, @NonNull ConstraintLayout topToolbar,
      @NonNull TextView txtConnecting) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.confStatePreparePanel = confStatePreparePanel;
    this.leaveCancelGroup = leaveCancelGroup;
    this.placehoder = placehoder;
    this.progressBar = progressBar;
    this.tipLayerForPreparing = tipLayerForPreparing;
    this.topToolbar = topToolbar;
    this.txtConnecting = txtConnecting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfStatePreparingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfStatePreparingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes resolve against it; attaching is
    // separate so the layout root, not the parent, goes to bind.
    View root = inflater.inflate(AppResources.layout.zm_conf_state_preparing_panel, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfStatePreparingPanelBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // id is set before each lookup, and a null breaks out to the error path below. If progressBar
    // is absent, the message names progressBar and the tip layer, toolbar and text are not
    // checked.
    missingId: {
      id = AppResources.ViewIds.btnCancelLeaveMeeting;
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the root is cast rather than searched for.
      ConstraintLayout confStatePreparePanel = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayerForPreparing;
      ZMTipLayer tipLayerForPreparing = ViewBindings.findChildViewById(rootView, id);
      if (tipLayerForPreparing == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_toolbar;
      ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtConnecting;
      TextView txtConnecting = ViewBindings.findChildViewById(rootView, id);
      if (txtConnecting == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ZmConfStatePreparingPanelBinding((ConstraintLayout) rootView,
          btnCancelLeaveMeeting, confStatePreparePanel, leaveCancelGroup, placehoder, progressBar,
          tipLayerForPreparing, topToolbar, txtConnecting);
    }
    // Gives the failing id's resource name so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
