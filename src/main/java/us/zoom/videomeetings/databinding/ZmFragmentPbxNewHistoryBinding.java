/*
 * Wraps the view tree inflated from the zm_fragment_pbx_new_history layout and exposes eight of
 * its descendant views as non-null final fields, so callers need no findViewById lookups or casts.
 * Both inflate overloads end in bind, which looks each child up by id in a fixed order. If every
 * child is found, bind builds the binding through the private constructor; otherwise it throws,
 * naming the first absent id. Instances cannot change after construction.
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

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxNewHistoryBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. bind fills it by casting the view it was given.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnExitModeHistoryNewNav;

  @NonNull
  public final ZMPrismButton btnFilterHistoryNewNav;

  @NonNull
  public final ZMPrismButton btnMoreHistoryNewNav;

  @NonNull
  public final ZMPrismConstraintLayout historyLayoutFilter;

  /**
   * historyListView and historyRefreshLayout are searched for under the root, so they may be
   * nested at any depth. Neither is null once construction succeeds.
   */
  @NonNull
  public final ZMPrismRecyclerView historyListView;

  @NonNull
  public final SwipeRefreshLayout historyRefreshLayout;

  @NonNull
  public final ZMPrismImageView ivFilterNotifierHistoryNewNav;

  @NonNull
  public final ZMTextView tvTitleHistoryNewNav;

  /**
   * Private, so bind is the only way to get an instance, and bind has already checked each
   * argument for null. The constructor only stores the references and checks nothing itself.
   */
  private ZmFragmentPbxNewHistoryBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismButton btnExitModeHistoryNewNav, @NonNull ZMPrismButton btnFilterHistoryNewNav,
      @NonNull ZMPrismButton btnMoreHistoryNewNav,
      @NonNull ZMPrismConstraintLayout historyLayoutFilter,
      @NonNull ZMPrismRecyclerView historyListView,
      @NonNull SwipeRefreshLayout historyRefreshLayout,
      @NonNull ZMPrismImageView ivFilterNotifierHistoryNewNav,
      @NonNull ZMTextView tvTitleHistoryNewNav) {
    this.rootView = rootView;
    this.btnExitModeHistoryNewNav = btnExitModeHistoryNewNav;
    this.btnFilterHistoryNewNav = btnFilterHistoryNewNav;
    this.btnMoreHistoryNewNav = btnMoreHistoryNewNav;
    this.historyLayoutFilter = historyLayoutFilter;
    this.historyListView = historyListView;
    this.historyRefreshLayout = historyRefreshLayout;
    this.ivFilterNotifierHistoryNewNav = ivFilterNotifierHistoryNewNav;
    this.tvTitleHistoryNewNav = tvTitleHistoryNewNav;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxNewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent. The view gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxNewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. The parent, if given, only supplies
    // layout params, and the explicit addView below does the attaching, so bind always receives
    // the inflated root rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_new_history, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxNewHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this labeled block, skipping the constructor and landing
    // at the throw with id still holding the missing view's id. Example: if historyLayoutFilter is
    // absent, the three buttons are found, id is left at historyLayoutFilter's id, and lookups
    // five through eight never run.
    missingId: {
      id = AppResources.ViewIds.btnExitModeHistoryNewNav;
      ZMPrismButton btnExitModeHistoryNewNav = ViewBindings.findChildViewById(rootView, id);
      if (btnExitModeHistoryNewNav == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnFilterHistoryNewNav;
      ZMPrismButton btnFilterHistoryNewNav = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterHistoryNewNav == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMoreHistoryNewNav;
      ZMPrismButton btnMoreHistoryNewNav = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreHistoryNewNav == null) {
        break missingId;
      }

      id = AppResources.ViewIds.historyLayoutFilter;
      ZMPrismConstraintLayout historyLayoutFilter = ViewBindings.findChildViewById(rootView, id);
      if (historyLayoutFilter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.historyListView;
      ZMPrismRecyclerView historyListView = ViewBindings.findChildViewById(rootView, id);
      if (historyListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.historyRefreshLayout;
      SwipeRefreshLayout historyRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (historyRefreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivFilterNotifierHistoryNewNav;
      ZMPrismImageView ivFilterNotifierHistoryNewNav = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNotifierHistoryNewNav == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitleHistoryNewNav;
      ZMTextView tvTitleHistoryNewNav = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHistoryNewNav == null) {
        break missingId;
      }

      // The root is cast to ZMPrismLinearLayout. A view of another type passed to bind fails here
      // with a ClassCastException, and only after all eight children were found.
      return new ZmFragmentPbxNewHistoryBinding((ZMPrismLinearLayout) rootView,
          btnExitModeHistoryNewNav, btnFilterHistoryNewNav, btnMoreHistoryNewNav,
          historyLayoutFilter, historyListView, historyRefreshLayout, ivFilterNotifierHistoryNewNav,
          tvTitleHistoryNewNav);
    }
    // Reached only after a break. The numeric id is turned into its resource name, so the message
    // names the missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
