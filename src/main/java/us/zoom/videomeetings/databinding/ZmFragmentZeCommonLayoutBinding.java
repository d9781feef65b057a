/*
 * Gives typed references to a title bar, a loading close image, a web view container, a
 * FixedSwipeRefreshLayout and a progress bar, all inside a FrameLayout-rooted layout. inflate
 * builds the view tree and hands it to bind. bind checks the five children in declaration order
 * and builds the binding only when all of them are present. Otherwise it throws naming the first
 * absent ID, so fields are never null on a returned instance.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMSquareImageView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zapp.onzoom.FixedSwipeRefreshLayout;

public final class ZmFragmentZeCommonLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout zappCommonTitleBar;

  @NonNull
  public final ZMSquareImageView zeCommonLoadingClose;

  @NonNull
  public final FrameLayout zeCommonWebviewContainer;

  /**
   * The lookup result is assigned to this subclass type, so a view with this ID of any other class
   * makes bind throw ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final FixedSwipeRefreshLayout zmZeRefreshLayout;

  @NonNull
  public final ProgressBar zmZeStoreProgress;

  @NonNull
  public static ZmFragmentZeCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the returned root is
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentZeCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false on inflate, and attaching is done separately, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_ze_common_layout, parent, false);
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

  private ZmFragmentZeCommonLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout zappCommonTitleBar, @NonNull ZMSquareImageView zeCommonLoadingClose,
      @NonNull FrameLayout zeCommonWebviewContainer,
      @NonNull FixedSwipeRefreshLayout zmZeRefreshLayout, @NonNull ProgressBar zmZeStoreProgress) {
    this.rootView = rootView;
    this.zappCommonTitleBar = zappCommonTitleBar;
    this.zeCommonLoadingClose = zeCommonLoadingClose;
    this.zeCommonWebviewContainer = zeCommonWebviewContainer;
    this.zmZeRefreshLayout = zmZeRefreshLayout;
    this.zmZeStoreProgress = zmZeStoreProgress;
  }

  @NonNull
  public static ZmFragmentZeCommonLayoutBinding bind(@NonNull View rootView) {
    // After a break, this holds the ID whose lookup failed, which is the value the exception
    // reports.
    int id;
    missingId: {
      id = AppResources.ViewIds.zapp_common_title_bar;
      FrameLayout zappCommonTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (zappCommonTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ze_common_loading_close;
      ZMSquareImageView zeCommonLoadingClose = ViewBindings.findChildViewById(rootView, id);
      if (zeCommonLoadingClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ze_common_webview_container;
      FrameLayout zeCommonWebviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (zeCommonWebviewContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ze_refresh_layout;
      FixedSwipeRefreshLayout zmZeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmZeRefreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ze_store_progress;
      ProgressBar zmZeStoreProgress = ViewBindings.findChildViewById(rootView, id);
      if (zmZeStoreProgress == null) {
        break missingId;
      }

      // Reached only when all five lookups found their views; the root itself is never searched
      // for by ID, only cast.
      return new ZmFragmentZeCommonLayoutBinding((FrameLayout) rootView, zappCommonTitleBar,
          zeCommonLoadingClose, zeCommonWebviewContainer, zmZeRefreshLayout, zmZeStoreProgress);
    }
    // For example, if the title bar and loading close are found but ze_common_webview_container is
    // not, the message names that resource, and zm_ze_refresh_layout is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
