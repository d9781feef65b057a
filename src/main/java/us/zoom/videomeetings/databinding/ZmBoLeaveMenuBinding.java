/*
 * Gives the zm_bo_leave_menu layout typed access to its views: a ScrollView root with four buttons
 * and two LinearLayout panels. inflate builds the tree and passes the root to bind. bind looks up
 * the six children by ID in a fixed order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first child not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * The six public fields are final and set once by the private constructor.
 */
public final class ZmBoLeaveMenuBinding implements ViewBinding {
  /**
   * This is the root of the inflated tree, cast to ScrollView in bind and returned by getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnConfirmEndMeeting;

  @NonNull
  public final Button btnEndMeeting;

  @NonNull
  public final Button btnLeaveBO;

  @NonNull
  public final Button btnLeaveMeeting;

  @NonNull
  public final LinearLayout panelConfirmEndMeeting;

  @NonNull
  public final LinearLayout panelNormalEndBO;

  /**
   * Without a parent, the root has no container layout params and is not attached.
   */
  @NonNull
  public static ZmBoLeaveMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; attaching happens below with addView.
   */
  @NonNull
  public static ZmBoLeaveMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_bo_leave_menu, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Private, so only bind constructs instances, after every lookup has succeeded.
   */
  private ZmBoLeaveMenuBinding(@NonNull ScrollView rootView,
      @NonNull Button btnConfirmEndMeeting, @NonNull Button btnEndMeeting,
      @NonNull Button btnLeaveBO, @NonNull Button btnLeaveMeeting,
      @NonNull LinearLayout panelConfirmEndMeeting, @NonNull LinearLayout panelNormalEndBO) {
    this.rootView = rootView;
    this.btnConfirmEndMeeting = btnConfirmEndMeeting;
    this.btnEndMeeting = btnEndMeeting;
    this.btnLeaveBO = btnLeaveBO;
    this.btnLeaveMeeting = btnLeaveMeeting;
    this.panelConfirmEndMeeting = panelConfirmEndMeeting;
    this.panelNormalEndBO = panelNormalEndBO;
  }

  /**
   * Lookups run in field order and stop at the first null, with id holding that view's ID.
   * Example: if both confirm and end buttons are found but btnLeaveBO is not, the block breaks at
   * the third lookup. The message names btnLeaveBO even if btnLeaveMeeting or the panels are also
   * absent.
   */
  @NonNull
  public static ZmBoLeaveMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btnConfirmEndMeeting;
      Button btnConfirmEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmEndMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEndMeeting;
      Button btnEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnEndMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeaveBO;
      Button btnLeaveBO = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveBO == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeaveMeeting;
      Button btnLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConfirmEndMeeting;
      LinearLayout panelConfirmEndMeeting = ViewBindings.findChildViewById(rootView, id);
      if (panelConfirmEndMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNormalEndBO;
      LinearLayout panelNormalEndBO = ViewBindings.findChildViewById(rootView, id);
      if (panelNormalEndBO == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ScrollView; this is checked only
      // after all six children were found.
      return new ZmBoLeaveMenuBinding((ScrollView) rootView, btnConfirmEndMeeting, btnEndMeeting,
          btnLeaveBO, btnLeaveMeeting, panelConfirmEndMeeting, panelNormalEndBO);
    }
    // Converts the failing ID to its resource name; getResourceName throws if the ID is unknown to
    // the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
