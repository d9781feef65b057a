/*
 * Binds the fax history screen layout, exposing its sixteen child views as typed, non-null fields.
 * The children include the list, its pull-to-refresh container, a filter stub, and the selection
 * and delete-banner controls. Callers get a binding either from an inflate overload, which
 * inflates the layout and then calls bind, or by calling bind directly on an existing root. Bind
 * checks every child in declaration order before anything is built. Any absent child stops
 * construction with an exception naming its resource id, so a binding object always has all
 * sixteen references set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxFaxHistoryFragmentBinding implements ViewBinding {
  /**
   * The root is a ZMPrismConstraintLayout; bind casts the view it is given to this type only after
   * every child lookup succeeds.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btDeleteNew;

  @NonNull
  public final ZMPrismButton btEraserNew;

  @NonNull
  public final ZMPrismButton btFollowUpNew;

  @NonNull
  public final ZMPrismButton btSelectAllNew;

  @NonNull
  public final ZMPrismButton btSyncNew;

  /**
   * The list view sits alongside faxRefreshLayout in the same hierarchy, and both are resolved
   * from the root independently rather than one from the other.
   */
  @NonNull
  public final ZMPrismRecyclerView faxListView;

  @NonNull
  public final SwipeRefreshLayout faxRefreshLayout;

  /**
   * A ViewStub replaces itself in its parent when inflated, so this field keeps pointing at the
   * stub and never at the view it produces. Code that needs the inflated filter view must take it
   * from the stub's inflate result.
   */
  @NonNull
  public final ViewStub historyFilterViewStub;

  /**
   * Declared as a ZMPrismButton despite its prefix, so callers must use it as a button, not as an
   * ImageView.
   */
  @NonNull
  public final ZMPrismButton ivCreateFax;

  @NonNull
  public final ZMPrismLinearLayout layoutDeleteBannerNew;

  @NonNull
  public final ZMPrismLinearLayout layoutFilterNew;

  @NonNull
  public final ZMPrismRelativeLayout layoutSelectNew;

  @NonNull
  public final ZMPrismRelativeLayout layoutSelectSelectedNew;

  /**
   * A plain View: only View methods such as visibility and layout params are available on it
   * without a cast.
   */
  @NonNull
  public final View topPadding;

  @NonNull
  public final ZMPrismTextView tvDeleteBannerNew;

  @NonNull
  public final ZMPrismTextView tvSelectNew;

  @NonNull
  public static ZmPbxFaxHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive the root's layout
    // params from that container. The separate addView then attaches the root when asked. A true
    // attachToParent needs a non-null parent, because addView is called on it without a check.
    View root = inflater.inflate(AppResources.layout.zm_pbx_fax_history_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    // Returns the same root that bind received, cast to its layout type.
    return rootView;
  }

  private ZmPbxFaxHistoryFragmentBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismButton btDeleteNew, @NonNull ZMPrismButton btEraserNew,
      @NonNull ZMPrismButton btFollowUpNew, @NonNull ZMPrismButton btSelectAllNew,
      @NonNull ZMPrismButton btSyncNew, @NonNull ZMPrismRecyclerView faxListView,
      @NonNull SwipeRefreshLayout faxRefreshLayout, @NonNull ViewStub historyFilterViewStub,
      @NonNull ZMPrismButton ivCreateFax, @NonNull ZMPrismLinearLayout layoutDeleteBannerNew,
      @NonNull ZMPrismLinearLayout layoutFilterNew, @NonNull ZMPrismRelativeLayout layoutSelectNew,
      @NonNull ZMPrismRelativeLayout layoutSelectSelectedNew, @NonNull View topPadding,
      @NonNull ZMPrismTextView tvDeleteBannerNew, @NonNull ZMPrismTextView tvSelectNew) {
    this.rootView = rootView;
    this.btDeleteNew = btDeleteNew;
    this.btEraserNew = btEraserNew;
    this.btFollowUpNew = btFollowUpNew;
    this.btSelectAllNew = btSelectAllNew;
    this.btSyncNew = btSyncNew;
    this.faxListView = faxListView;
    this.faxRefreshLayout = faxRefreshLayout;
    this.historyFilterViewStub = historyFilterViewStub;
    this.ivCreateFax = ivCreateFax;
    this.layoutDeleteBannerNew = layoutDeleteBannerNew;
    this.layoutFilterNew = layoutFilterNew;
    this.layoutSelectNew = layoutSelectNew;
    this.layoutSelectSelectedNew = layoutSelectSelectedNew;
    this.topPadding = topPadding;
    this.tvDeleteBannerNew = tvDeleteBannerNew;
    this.tvSelectNew = tvSelectNew;
  }

  @NonNull
  public static ZmPbxFaxHistoryFragmentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Several resource entries use underscores (bt_delete_new) while the fields use camel case
      // (btDeleteNew). A search of the layout for a field name can therefore miss its view; search
      // for the entry named here instead.
      id = AppResources.ViewIds.bt_delete_new;
      ZMPrismButton btDeleteNew = ViewBindings.findChildViewById(rootView, id);
      if (btDeleteNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bt_eraser_new;
      ZMPrismButton btEraserNew = ViewBindings.findChildViewById(rootView, id);
      if (btEraserNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bt_follow_up_new;
      ZMPrismButton btFollowUpNew = ViewBindings.findChildViewById(rootView, id);
      if (btFollowUpNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bt_select_all_new;
      ZMPrismButton btSelectAllNew = ViewBindings.findChildViewById(rootView, id);
      if (btSelectAllNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bt_sync_new;
      ZMPrismButton btSyncNew = ViewBindings.findChildViewById(rootView, id);
      if (btSyncNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.faxListView;
      ZMPrismRecyclerView faxListView = ViewBindings.findChildViewById(rootView, id);
      if (faxListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.faxRefreshLayout;
      SwipeRefreshLayout faxRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (faxRefreshLayout == null) {
        break missingId;
      }

      // The stub is found only while it is still in the hierarchy, which is the case when bind
      // runs straight after inflation, before anything has inflated the stub.
      id = AppResources.ViewIds.historyFilterViewStub;
      ViewStub historyFilterViewStub = ViewBindings.findChildViewById(rootView, id);
      if (historyFilterViewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivCreateFax;
      ZMPrismButton ivCreateFax = ViewBindings.findChildViewById(rootView, id);
      if (ivCreateFax == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_delete_banner_new;
      ZMPrismLinearLayout layoutDeleteBannerNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteBannerNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_filter_new;
      ZMPrismLinearLayout layoutFilterNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutFilterNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_select_new;
      ZMPrismRelativeLayout layoutSelectNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_select_selected_new;
      ZMPrismRelativeLayout layoutSelectSelectedNew = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectSelectedNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topPadding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDeleteBannerNew;
      ZMPrismTextView tvDeleteBannerNew = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteBannerNew == null) {
        break missingId;
      }

      // The entry name tvSelect_new mixes both styles and differs from the field name tvSelectNew.
      // A renamed id in the layout must be matched here, or bind will throw.
      id = AppResources.ViewIds.tvSelect_new;
      ZMPrismTextView tvSelectNew = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectNew == null) {
        break missingId;
      }

      // The root is cast only after all sixteen lookups pass, so a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new ZmPbxFaxHistoryFragmentBinding((ZMPrismConstraintLayout) rootView, btDeleteNew,
          btEraserNew, btFollowUpNew, btSelectAllNew, btSyncNew, faxListView, faxRefreshLayout,
          historyFilterViewStub, ivCreateFax, layoutDeleteBannerNew, layoutFilterNew,
          layoutSelectNew, layoutSelectSelectedNew, topPadding, tvDeleteBannerNew, tvSelectNew);
    }
    // Only reachable by a break, with id left at the first failing lookup. For example, if
    // bt_sync_new is absent but every earlier child exists, the message ends in id/bt_sync_new,
    // and the later children are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
