/*
 * Maps the zm_contact_requests_v2 layout, which pairs a contact-request recycler view with an
 * empty-list view under a LinearLayout root, onto typed fields. inflate builds the view tree and
 * hands it to bind. bind accepts it only when both children are found and throws naming the first
 * absent id.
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

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.contacts.MMContactRequestRecyclerView;
import us.zoom.zmsg.list.MMListEmptyView;

public final class ZmContactRequestsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MMListEmptyView emptyView;

  @NonNull
  public final MMContactRequestRecyclerView systemNotificationListView;

  /**
   * Reached only from bind, after both lookups returned non-null views.
   */
  private ZmContactRequestsV2Binding(@NonNull LinearLayout rootView,
      @NonNull MMListEmptyView emptyView,
      @NonNull MMContactRequestRecyclerView systemNotificationListView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.systemNotificationListView = systemNotificationListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactRequestsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactRequestsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching is done separately so the returned
    // view is the inflated root.
    View root = inflater.inflate(AppResources.layout.zm_contact_requests_v2, parent, false);
    // A true attachToParent with a null parent makes addView fail, so callers pair the flag with a
    // real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactRequestsV2Binding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.emptyView;
      MMListEmptyView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.systemNotificationListView;
      MMContactRequestRecyclerView systemNotificationListView = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationListView == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookups, so a root of another type passes them and
      // then fails here.
      return new ZmContactRequestsV2Binding((LinearLayout) rootView, emptyView,
          systemNotificationListView);
    }
    // Example: if emptyView is absent, the block is left right away with id set to
    // AppResources.ViewIds.emptyView, and the list view is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
