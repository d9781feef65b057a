/*
 * Holds typed references to the linear-layout root of the zm_fragment_pbx_push_to_call layout and
 * two of its descendants, a recycler view and a swipe-refresh layout. Both inflate overloads end
 * in bind, which checks the two lookups in order. bind then either returns a new binding or
 * throws, naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxPushToCallBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismRecyclerView p2tListView;

  @NonNull
  public final SwipeRefreshLayout pttRefreshLayout;

  /**
   * Private, so callers must go through bind, which has already done the null checks.
   */
  private ZmFragmentPbxPushToCallBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismRecyclerView p2tListView,
      @NonNull SwipeRefreshLayout pttRefreshLayout) {
    this.rootView = rootView;
    this.p2tListView = p2tListView;
    this.pttRefreshLayout = pttRefreshLayout;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxPushToCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxPushToCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the explicit addView alone controls attaching. With attachToParent
    // true the parent must not be null.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_push_to_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxPushToCallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out leaves id at the failed lookup. If p2t_list_view is missing, pttRefreshLayout
    // is never searched for and the message names p2t_list_view.
    missingId: {
      id = AppResources.ViewIds.p2t_list_view;
      ZMPrismRecyclerView p2tListView = ViewBindings.findChildViewById(rootView, id);
      if (p2tListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pttRefreshLayout;
      SwipeRefreshLayout pttRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (pttRefreshLayout == null) {
        break missingId;
      }

      // The root must be a ZMPrismLinearLayout; otherwise this cast throws a ClassCastException.
      return new ZmFragmentPbxPushToCallBinding((ZMPrismLinearLayout) rootView, p2tListView,
          pttRefreshLayout);
    }
    // Converts the id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
