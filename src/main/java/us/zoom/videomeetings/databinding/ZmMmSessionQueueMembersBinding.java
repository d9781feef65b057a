/*
 * Inflates or wraps the queue members layout and exposes its LinearLayout root and seven child
 * views as typed final fields. The child views are a RecyclerView, a FrameLayout, two
 * LinearLayouts, a connection alert view, a top bar and a TextView. Both inflate overloads pass
 * the new root to bind. bind looks up all seven ids in a fixed order and then either builds the
 * binding through the private constructor or throws, naming the first id it did not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

/**
 * One instance per inflated tree, with fields fixed at construction. getRoot returns the
 * LinearLayout that bind received.
 */
public final class ZmMmSessionQueueMembersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView membersRecyclerView;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final LinearLayout processLinear;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtEmptyView;

  /**
   * Inflates without a parent and without attaching, so the root has no parent layout params.
   */
  @NonNull
  public static ZmMmSessionQueueMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSessionQueueMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens in the next step, and only
    // when asked.
    View root = inflater.inflate(AppResources.layout.zm_mm_session_queue_members, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmMmSessionQueueMembersBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout emptyLinear, @NonNull FrameLayout listContainer,
      @NonNull RecyclerView membersRecyclerView, @NonNull IMMMConnectAlertView panelConnectionAlert,
      @NonNull LinearLayout processLinear, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtEmptyView) {
    this.rootView = rootView;
    this.emptyLinear = emptyLinear;
    this.listContainer = listContainer;
    this.membersRecyclerView = membersRecyclerView;
    this.panelConnectionAlert = panelConnectionAlert;
    this.processLinear = processLinear;
    this.topBar = topBar;
    this.txtEmptyView = txtEmptyView;
  }

  @NonNull
  public static ZmMmSessionQueueMembersBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // Any failed lookup breaks out of this block, leaving id set to the view that was not found.
    missingId: {
      id = AppResources.ViewIds.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The field is named membersRecyclerView, but the resource id keeps the underscore form
      // members_recycler_view.
      id = AppResources.ViewIds.members_recycler_view;
      RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConnectionAlert;
      // The variable's type drives the generic lookup, so a view with this id that is not an
      // IMMMConnectAlertView throws ClassCastException here.
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.processLinear;
      LinearLayout processLinear = ViewBindings.findChildViewById(rootView, id);
      if (processLinear == null) {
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

      // Runs only after all seven views were found. It also requires the root to be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ZmMmSessionQueueMembersBinding((LinearLayout) rootView, emptyLinear, listContainer,
          membersRecyclerView, panelConnectionAlert, processLinear, topBar, txtEmptyView);
    }
    // The resource name of the first missing id goes into the NullPointerException message. No
    // binding is returned in that case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
