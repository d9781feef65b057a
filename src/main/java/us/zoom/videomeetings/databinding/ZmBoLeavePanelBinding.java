/*
 * Gives the zm_bo_leave_panel layout typed access to its views. It looks up the same six child
 * IDs, in the same order, as ZmBoLeaveMenuBinding. It also exposes the root ScrollView as
 * leaveBoContainer. inflate builds the tree and delegates to bind. bind creates the binding only
 * when every lookup succeeds and otherwise throws a NullPointerException naming the first missing
 * child.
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
 * The seven public view fields are final and set once by the private constructor.
 */
public final class ZmBoLeavePanelBinding implements ViewBinding {
  /**
   * This is the same object as leaveBoContainer; getRoot returns it.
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

  /**
   * Not found by ID, so bind cannot fail on this field; it holds the root ScrollView itself.
   */
  @NonNull
  public final ScrollView leaveBoContainer;

  @NonNull
  public final LinearLayout panelConfirmEndMeeting;

  @NonNull
  public final LinearLayout panelNormalEndBO;

  /**
   * With no parent, the root gets no container layout params and stays detached.
   */
  @NonNull
  public static ZmBoLeavePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params during inflation; attaching is a separate addView
   * step.
   */
  @NonNull
  public static ZmBoLeavePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_bo_leave_panel, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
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
   * Private, so instances exist only after bind has found all six children.
   */
  private ZmBoLeavePanelBinding(@NonNull ScrollView rootView,
      @NonNull Button btnConfirmEndMeeting, @NonNull Button btnEndMeeting,
      @NonNull Button btnLeaveBO, @NonNull Button btnLeaveMeeting,
      @NonNull ScrollView leaveBoContainer, @NonNull LinearLayout panelConfirmEndMeeting,
      @NonNull LinearLayout panelNormalEndBO) {
    this.rootView = rootView;
    this.btnConfirmEndMeeting = btnConfirmEndMeeting;
    this.btnEndMeeting = btnEndMeeting;
    this.btnLeaveBO = btnLeaveBO;
    this.btnLeaveMeeting = btnLeaveMeeting;
    this.leaveBoContainer = leaveBoContainer;
    this.panelConfirmEndMeeting = panelConfirmEndMeeting;
    this.panelNormalEndBO = panelNormalEndBO;
  }

  /**
   * Each step sets id before its lookup, so a null result leaves id naming the missing view.
   * Example: if the four buttons are found but panelConfirmEndMeeting is not, the block exits with
   * that panel's ID. The message names it, and panelNormalEndBO is never searched.
   */
  @NonNull
  public static ZmBoLeavePanelBinding bind(@NonNull View rootView) {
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

      // The root scroll view doubles as the container.
      ScrollView leaveBoContainer = (ScrollView) rootView;

      // The root was cast to ScrollView before this lookup. A root ViewGroup of another type
      // therefore fails with ClassCastException before either panel is searched.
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

      // This second cast of the same root gives rootView the same object as leaveBoContainer.
      return new ZmBoLeavePanelBinding((ScrollView) rootView, btnConfirmEndMeeting, btnEndMeeting,
          btnLeaveBO, btnLeaveMeeting, leaveBoContainer, panelConfirmEndMeeting, panelNormalEndBO);
    }
    // getResourceName turns the failing ID into a readable name and throws if the ID is not a
    // known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
