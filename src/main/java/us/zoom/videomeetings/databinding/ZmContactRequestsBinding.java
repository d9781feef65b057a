/*
 * Maps the zm_contact_requests layout, a list screen with a title bar, a recycler view and a panel
 * for the no-items case, onto three typed fields. The inflate overloads inflate the layout and
 * defer to bind. bind checks each required child in turn and either builds the binding or throws
 * naming the first missing id.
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
import us.zoom.zimmsg.contacts.MMContactRequestRecyclerView;

public final class ZmContactRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public final MMContactRequestRecyclerView systemNotificationListView;

  /**
   * Only bind calls this, after all three lookups have succeeded.
   */
  private ZmContactRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelNoItemMsg, @NonNull ZMPrismDefaultTopBar panelTitleBar,
      @NonNull MMContactRequestRecyclerView systemNotificationListView) {
    this.rootView = rootView;
    this.panelNoItemMsg = panelNoItemMsg;
    this.panelTitleBar = panelTitleBar;
    this.systemNotificationListView = systemNotificationListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off gives the root parent-derived LayoutParams while still
    // returning the root itself.
    View root = inflater.inflate(AppResources.layout.zm_contact_requests, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactRequestsBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.systemNotificationListView;
      MMContactRequestRecyclerView systemNotificationListView = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationListView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so a root of another type fails with
      // ClassCastException even when all children exist.
      return new ZmContactRequestsBinding((LinearLayout) rootView, panelNoItemMsg, panelTitleBar,
          systemNotificationListView);
    }
    // Example: when panelNoItemMsg and panelTitleBar are found but the list view is not, id still
    // holds AppResources.ViewIds.systemNotificationListView and that resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
