/*
 * Gives typed access to the comm message list layout: a list, the refresh container around it, two
 * view stubs and a filter bar, all under a ZmTrackRelativeLayout root. Both inflate overloads end
 * in bind, which can also be called on a root that is already inflated. bind looks up each child
 * by id in a fixed order and throws on the first one that is absent. The private constructor is
 * reached only after every lookup succeeds, so no field of a returned binding is null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.ZmTrackRelativeLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.list.MMListFilterBar;

public final class ZmFragmentCommMsgListBinding implements ViewBinding {
  @NonNull
  private final ZmTrackRelativeLayout rootView;

  @NonNull
  public final RecyclerView cmlListView;

  @NonNull
  public final SwipeRefreshLayout cmlRefreshLayout;

  @NonNull
  public final ViewStub cmlVsEmpty;

  @NonNull
  public final ViewStub cmlVsHeader;

  @NonNull
  public final MMListFilterBar filterBar;

  @NonNull
  public static ZmFragmentCommMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentCommMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root instead
    // of the parent, which is the view bind needs. A non-null parent still supplies layout params.
    // Attaching is then done by hand, so passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.zm_fragment_comm_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZmTrackRelativeLayout getRoot() {
    return rootView;
  }

  private ZmFragmentCommMsgListBinding(@NonNull ZmTrackRelativeLayout rootView,
      @NonNull RecyclerView cmlListView, @NonNull SwipeRefreshLayout cmlRefreshLayout,
      @NonNull ViewStub cmlVsEmpty, @NonNull ViewStub cmlVsHeader,
      @NonNull MMListFilterBar filterBar) {
    this.rootView = rootView;
    this.cmlListView = cmlListView;
    this.cmlRefreshLayout = cmlRefreshLayout;
    this.cmlVsEmpty = cmlVsEmpty;
    this.cmlVsHeader = cmlVsHeader;
    this.filterBar = filterBar;
  }

  @NonNull
  public static ZmFragmentCommMsgListBinding bind(@NonNull View rootView) {
    // id keeps the last id tried, so a break leaves it naming the missing view. For example, if
    // cml_list_view is found but cml_refresh_layout is not, the message reports
    // cml_refresh_layout's resource name, and the ids after it are never checked.
    int id;
    missingId: {
      id = AppResources.ViewIds.cml_list_view;
      RecyclerView cmlListView = ViewBindings.findChildViewById(rootView, id);
      if (cmlListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cml_refresh_layout;
      SwipeRefreshLayout cmlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (cmlRefreshLayout == null) {
        break missingId;
      }

      // The stubs are found only while they are still in the tree, so bind must run before either
      // one is inflated. An inflated ViewStub removes itself from its parent, and this lookup
      // would then throw.
      id = AppResources.ViewIds.cml_vs_empty;
      ViewStub cmlVsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cmlVsEmpty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cml_vs_header;
      ViewStub cmlVsHeader = ViewBindings.findChildViewById(rootView, id);
      if (cmlVsHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.filterBar;
      MMListFilterBar filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ZmTrackRelativeLayout. Any other root type
      // throws ClassCastException, even when all the children were found.
      return new ZmFragmentCommMsgListBinding((ZmTrackRelativeLayout) rootView, cmlListView,
          cmlRefreshLayout, cmlVsEmpty, cmlVsHeader, filterBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
