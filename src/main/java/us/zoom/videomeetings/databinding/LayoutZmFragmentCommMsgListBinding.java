/*
 * Binds the views of the layout_zm_fragment_comm_msg_list layout to typed fields, so callers reach
 * its list, refresh container, two view stubs, filter bar and progress bar without repeated
 * lookups. Both inflate overloads end in bind. bind looks up each required child by ID in a fixed
 * order. It either builds the holder or throws, naming the first ID it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import us.zoom.uicommon.widget.ZmTrackRelativeLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.list.MMListFilterBar;

public final class LayoutZmFragmentCommMsgListBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the concrete root type rather than a
   * plain View.
   */
  @NonNull private final ZmTrackRelativeLayout rootView;

  @NonNull public final RecyclerView cmlListView;

  @NonNull public final SmartRefreshLayout cmlRefreshLayout;

  @NonNull public final ViewStub cmlVsEmpty;

  @NonNull public final ViewStub cmlVsHeader;

  @NonNull public final MMListFilterBar filterBar;

  @NonNull public final ProgressBar progressBar;

  private LayoutZmFragmentCommMsgListBinding(@NonNull ZmTrackRelativeLayout rootView,
      @NonNull RecyclerView cmlListView, @NonNull SmartRefreshLayout cmlRefreshLayout,
      @NonNull ViewStub cmlVsEmpty, @NonNull ViewStub cmlVsHeader,
      @NonNull MMListFilterBar filterBar, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cmlListView = cmlListView;
    this.cmlRefreshLayout = cmlRefreshLayout;
    this.cmlVsEmpty = cmlVsEmpty;
    this.cmlVsHeader = cmlVsHeader;
    this.filterBar = filterBar;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ZmTrackRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZmFragmentCommMsgListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout parameters from a container, and attaching
    // is always skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZmFragmentCommMsgListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root itself rather than the
    // parent; attaching happens on the next lines. parent must be non-null whenever attachToParent
    // is true, because addView is called on it.
    View root = inflater.inflate(AppResources.layout.layout_zm_fragment_comm_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZmFragmentCommMsgListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID just tried,
    // so the code after the block can report which view was absent. Only a complete set of views
    // reaches the return.
    missingId: {
      id = AppResources.ViewIds.cml_list_view;
      RecyclerView cmlListView = ViewBindings.findChildViewById(rootView, id);
      if (cmlListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cml_refresh_layout;
      SmartRefreshLayout cmlRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (cmlRefreshLayout == null) {
        break missingId;
      }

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

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must really be a ZmTrackRelativeLayout, or this cast throws ClassCastException
      // even though every child was found.
      return new LayoutZmFragmentCommMsgListBinding((ZmTrackRelativeLayout) rootView, cmlListView,
          cmlRefreshLayout, cmlVsEmpty, cmlVsHeader, filterBar, progressBar);
    }
    // For example, if the list view is found but cml_refresh_layout is not, id still holds
    // cml_refresh_layout here and the message names that resource; later IDs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
