/*
 * Gives typed access to the views of the share-history fragment layout. inflate builds the view
 * tree from its layout resource, attaches it to a parent if asked, and passes the root to bind.
 * bind finds the list and the top bar by id and wraps them, together with the root, in a new
 * instance. The constructor is private and only bind calls it, so each public field is set once to
 * a view that was found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismRecyclerView listHistory;

  @NonNull
  public final ZMPrismDefaultTopBar panelTitleBar;

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root's layout attributes are not resolved against any container. Use
    // the three-argument form when the view will live inside a known parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asked to attach. The parent is
    // passed only so the root's layout attributes resolve against it, and the addView below does
    // the attaching.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_history_cover_summary_share_history, parent, false);
    if (attachToParent) {
      // The caller must supply a non-null parent whenever attachToParent is true, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding(
      @NonNull ZMPrismLinearLayout rootView, @NonNull ZMPrismRecyclerView listHistory,
      @NonNull ZMPrismDefaultTopBar panelTitleBar) {
    this.rootView = rootView;
    this.listHistory = listHistory;
    this.panelTitleBar = panelTitleBar;
  }

  @NonNull
  public static ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves it holding the missing view's id. For
    // example, if listHistory is found but panelTitleBar is absent, the message names
    // panelTitleBar.
    missingId: {
      id = AppResources.id.listHistory;
      ZMPrismRecyclerView listHistory = ViewBindings.findChildViewById(rootView, id);
      if (listHistory == null) {
        break missingId;
      }

      id = AppResources.id.panelTitleBar;
      ZMPrismDefaultTopBar panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      // The layout's root must be this linear layout type, or the cast throws ClassCastException.
      return new ZmFragmentPbxHistoryCoverSummaryShareHistoryBinding((ZMPrismLinearLayout) rootView,
          listHistory, panelTitleBar);
    }
    // This is reached only through a break. getResourceName turns the numeric id into a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
