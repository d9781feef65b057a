/*
 * Holds typed references to six children of the FrameLayout-rooted layout
 * AppResources.layout.zm_fragment_pbx_cq_monitor. inflate builds the tree and passes the root to
 * bind, which resolves the children by id and throws on the first one it cannot find. The private
 * constructor stores them only after all six are found. Custom widgets such as
 * PhonePBXSharedLineRecyclerView and ZMTipLayer are type-checked by the typed assignment, not by
 * the lookup, which matches ids alone.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;
import us.zoom.zphone.zpbx.ui.PhonePBXSharedLineRecyclerView;

public final class ZmFragmentPbxCqMonitorBinding implements ViewBinding {
  /**
   * This is the root passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout panelEmptyView;

  @NonNull
  public final PhonePBXSharedLineRecyclerView sharedLineRecyclerView;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtEmptyViewTitle;

  @NonNull
  public static ZmFragmentPbxCqMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxCqMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while keeping attachToRoot false gives the root layout params suited to
    // parent and keeps the returned View equal to the layout root.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_cq_monitor, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent is dereferenced here, so it must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This constructor only assigns the fields; bind has already done all lookups and null checks.
   */
  private ZmFragmentPbxCqMonitorBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout panelEmptyView,
      @NonNull PhonePBXSharedLineRecyclerView sharedLineRecyclerView, @NonNull ZMTipLayer tipLayer,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtEmptyView,
      @NonNull TextView txtEmptyViewTitle) {
    this.rootView = rootView;
    this.panelEmptyView = panelEmptyView;
    this.sharedLineRecyclerView = sharedLineRecyclerView;
    this.tipLayer = tipLayer;
    this.topBar = topBar;
    this.txtEmptyView = txtEmptyView;
    this.txtEmptyViewTitle = txtEmptyViewTitle;
  }

  @NonNull
  public static ZmFragmentPbxCqMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = AppResources.ViewIds.panelEmptyView;
      LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sharedLineRecyclerView;
      // If the view with this id is not a PhonePBXSharedLineRecyclerView, the assignment throws
      // ClassCastException here rather than the missing-view exception.
      PhonePBXSharedLineRecyclerView sharedLineRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sharedLineRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyViewTitle;
      TextView txtEmptyViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyViewTitle == null) {
        break missingId;
      }

      // Casting the root requires it to be a FrameLayout; otherwise ClassCastException is thrown
      // after all six children were found.
      return new ZmFragmentPbxCqMonitorBinding((FrameLayout) rootView, panelEmptyView,
          sharedLineRecyclerView, tipLayer, topBar, txtEmptyView, txtEmptyViewTitle);
    }
    // For instance, with topBar absent, the message reports topBar's resource name, and
    // txtEmptyView and txtEmptyViewTitle are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
