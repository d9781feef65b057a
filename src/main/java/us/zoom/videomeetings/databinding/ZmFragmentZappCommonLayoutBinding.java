/*
 * Gives typed, final references to the children of a layout whose root is a FrameLayout. The
 * children include a web view container, a swipe refresh layout, a title bar and two progress
 * bars. Callers either go through inflate, which always ends in bind, or hand an already inflated
 * root straight to bind. bind looks up each child in a fixed order. It returns an instance only
 * when every lookup succeeds, so a constructed binding never holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMSquareImageView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zapp.view.ZappViewContainer;

public final class ZmFragmentZappCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZappViewContainer containerWebview;

  @NonNull
  public final ZMTextView guestModeTip;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout zappCommonRoot;

  @NonNull
  public final FrameLayout zappCommonTitleBar;

  @NonNull
  public final ZMSquareImageView zmZappLoadingClose;

  @NonNull
  public final ProgressBar zmZappProgressBar;

  @NonNull
  public final ProgressBar zmZappStoreProgress;

  @NonNull
  public static ZmFragmentZappCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentZappCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so a non-null parent only supplies layout params, and attaching
    // is done by hand below; attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_zapp_common_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmFragmentZappCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ZappViewContainer containerWebview, @NonNull ZMTextView guestModeTip,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull FrameLayout zappCommonRoot,
      @NonNull FrameLayout zappCommonTitleBar, @NonNull ZMSquareImageView zmZappLoadingClose,
      @NonNull ProgressBar zmZappProgressBar, @NonNull ProgressBar zmZappStoreProgress) {
    this.rootView = rootView;
    this.containerWebview = containerWebview;
    this.guestModeTip = guestModeTip;
    this.refreshLayout = refreshLayout;
    this.zappCommonRoot = zappCommonRoot;
    this.zappCommonTitleBar = zappCommonTitleBar;
    this.zmZappLoadingClose = zmZappLoadingClose;
    this.zmZappProgressBar = zmZappProgressBar;
    this.zmZappStoreProgress = zmZappStoreProgress;
  }

  @NonNull
  public static ZmFragmentZappCommonLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after any break it names the first missing view,
    // which the exception reports.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and only a full run
    // reaches the return.
    missingId: {
      id = AppResources.ViewIds.container_webview;
      ZappViewContainer containerWebview = ViewBindings.findChildViewById(rootView, id);
      if (containerWebview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guest_mode_tip;
      ZMTextView guestModeTip = ViewBindings.findChildViewById(rootView, id);
      if (guestModeTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This view is not looked up because it is the root itself. If the inflated root is not a
      // FrameLayout, the cast throws ClassCastException here, before the title bar and later views
      // are checked.
      FrameLayout zappCommonRoot = (FrameLayout) rootView;

      id = AppResources.ViewIds.zapp_common_title_bar;
      FrameLayout zappCommonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zappCommonTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_zapp_loading_close;
      ZMSquareImageView zmZappLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (zmZappLoadingClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_zapp_progress_bar;
      ProgressBar zmZappProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (zmZappProgressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_zapp_store_progress;
      ProgressBar zmZappStoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (zmZappStoreProgress == null) {
        break missingId;
      }

      return new ZmFragmentZappCommonLayoutBinding((FrameLayout) rootView, containerWebview,
          guestModeTip, refreshLayout, zappCommonRoot, zappCommonTitleBar, zmZappLoadingClose,
          zmZappProgressBar, zmZappStoreProgress);
    }
    // For example, if container_webview is found but guest_mode_tip is not, id stays at
    // guest_mode_tip, the message names that resource, and refresh_layout and later views are
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
