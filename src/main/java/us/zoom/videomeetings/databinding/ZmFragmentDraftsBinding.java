/*
 * Binds the drafts layout, whose root is a ConstraintLayout, to twelve required child views. These
 * are a RecyclerView inside a SwipeRefreshLayout, several LinearLayout and ConstraintLayout
 * groups, two alert views, a FrameLayout and three ZMButtons. The inflate overloads inflate the
 * layout without attaching it and pass the root to bind, which resolves each child by id in
 * declaration order. A missing child aborts binding with an exception naming its id, so callers
 * receive either a fully populated holder or nothing. All fields are final and set once in the
 * private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.uicommon.widget.view.ZMButton;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmFragmentDraftsBinding implements ViewBinding {
  /**
   * The root ConstraintLayout, the same view object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout chatInputFragmentLayout;

  @NonNull
  public final RecyclerView draftRecyclerview;

  @NonNull
  public final SwipeRefreshLayout draftSwipeRefreshLayout;

  @NonNull
  public final LinearLayout emptyDraftLayout;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final LinearLayout panelForAlert;

  @NonNull
  public final ZMAlertView panelServerError;

  @NonNull
  public final ZMButton selectAllButton;

  @NonNull
  public final ZMButton selectDeleteButton;

  @NonNull
  public final ConstraintLayout selectionLayout;

  @NonNull
  public final ZMButton sortButton;

  @NonNull
  public final ConstraintLayout sortLayout;

  /**
   * Convenience form with no parent, so the root is created without layout params from any
   * container.
   */
  @NonNull
  public static ZmFragmentDraftsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentDraftsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent. The actual add is left to the explicit addView below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_drafts, parent, false);
    // If attachToParent is true and parent is null, the call fails at addView, so callers must
    // pass a parent in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmFragmentDraftsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout chatInputFragmentLayout, @NonNull RecyclerView draftRecyclerview,
      @NonNull SwipeRefreshLayout draftSwipeRefreshLayout, @NonNull LinearLayout emptyDraftLayout,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull LinearLayout panelForAlert,
      @NonNull ZMAlertView panelServerError, @NonNull ZMButton selectAllButton,
      @NonNull ZMButton selectDeleteButton, @NonNull ConstraintLayout selectionLayout,
      @NonNull ZMButton sortButton, @NonNull ConstraintLayout sortLayout) {
    this.rootView = rootView;
    this.chatInputFragmentLayout = chatInputFragmentLayout;
    this.draftRecyclerview = draftRecyclerview;
    this.draftSwipeRefreshLayout = draftSwipeRefreshLayout;
    this.emptyDraftLayout = emptyDraftLayout;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelForAlert = panelForAlert;
    this.panelServerError = panelServerError;
    this.selectAllButton = selectAllButton;
    this.selectDeleteButton = selectDeleteButton;
    this.selectionLayout = selectionLayout;
    this.sortButton = sortButton;
    this.sortLayout = sortLayout;
  }

  /**
   * Can also be called directly on a root inflated elsewhere, as long as that root is a
   * ConstraintLayout containing all twelve ids.
   */
  @NonNull
  public static ZmFragmentDraftsBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Assigning id before each lookup is what lets the code after the block report which view
      // was missing. Moving an assignment after its lookup would make the message name the
      // previous view.
      id = AppResources.ViewIds.chat_input_fragment_layout;
      FrameLayout chatInputFragmentLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (chatInputFragmentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.draft_recyclerview;
      RecyclerView draftRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (draftRecyclerview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.draft_swipe_refresh_layout;
      SwipeRefreshLayout draftSwipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (draftSwipeRefreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.empty_draft_layout;
      LinearLayout emptyDraftLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyDraftLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = (IMMMConnectAlertView) ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelForAlert;
      LinearLayout panelForAlert = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (panelForAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelServerError;
      ZMAlertView panelServerError = (ZMAlertView) ViewBindings.findChildViewById(rootView, id);
      if (panelServerError == null) {
        break missingId;
      }

      // The three ZMButton fields are looked up by separate ids. If select_all_button is present
      // but select_delete_button is absent, binding stops at that second lookup and its id appears
      // in the message.
      id = AppResources.ViewIds.select_all_button;
      ZMButton selectAllButton = (ZMButton) ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.select_delete_button;
      ZMButton selectDeleteButton = (ZMButton) ViewBindings.findChildViewById(rootView, id);
      if (selectDeleteButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.selection_layout;
      ConstraintLayout selectionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (selectionLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sort_button;
      ZMButton sortButton = (ZMButton) ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sort_layout;
      ConstraintLayout sortLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      // Reached only when all twelve views are non-null, which is what makes the @NonNull fields
      // hold.
      return new ZmFragmentDraftsBinding((ConstraintLayout) rootView, chatInputFragmentLayout, draftRecyclerview, draftSwipeRefreshLayout, emptyDraftLayout, panelConnectionAlert, panelForAlert, panelServerError, selectAllButton, selectDeleteButton, selectionLayout, sortButton, sortLayout);
    }
    // Runs only after a break. getResourceName converts the stored id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
