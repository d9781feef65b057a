/*
 * Binds the fourteen required children of the file-content screen layout under a LinearLayout
 * root. inflate creates the tree, optionally adds it to a parent, and hands the root to bind. bind
 * resolves each child by resource id in a fixed order, stopping at the first one that is absent.
 * The only constructor is private and called only after every lookup succeeds, so each public
 * field of a built binding is non-null and refers to a view inside getRoot().
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMAlertView;
import us.zoom.videomeetings.R;

public final class ZmMmFileContentBinding implements ViewBinding {
  /**
   * The view bind received, kept as the LinearLayout it was cast to; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authFileStorageButton;

  @NonNull
  public final TextView authTypeTextView;

  @NonNull
  public final ConstraintLayout authenticateFileStorageLayout;

  @NonNull
  public final ZMSearchBar edtSearch;

  @NonNull
  public final Button filtersBtn;

  @NonNull
  public final ConstraintLayout panelListviewContentTitle;

  @NonNull
  public final ZMAlertView panelTimedChatHint;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView sortByButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtContentLoading;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtLoadingError;

  /**
   * Detached inflation with no parent, so layout params come from the layout's defaults and the
   * caller attaches getRoot() later.
   */
  @NonNull
  public static ZmMmFileContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmFileContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params; attachment is then done
    // explicitly so that bind receives the inflated root and not parent. Passing attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.zm_mm_file_content, parent, false);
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

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ZmMmFileContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView authFileStorageButton, @NonNull TextView authTypeTextView,
      @NonNull ConstraintLayout authenticateFileStorageLayout, @NonNull ZMSearchBar edtSearch,
      @NonNull Button filtersBtn, @NonNull ConstraintLayout panelListviewContentTitle,
      @NonNull ZMAlertView panelTimedChatHint, @NonNull RecyclerView rvItems,
      @NonNull TextView sortByButton, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtContentLoading,
      @NonNull TextView txtEmptyView, @NonNull TextView txtLoadingError) {
    this.rootView = rootView;
    this.authFileStorageButton = authFileStorageButton;
    this.authTypeTextView = authTypeTextView;
    this.authenticateFileStorageLayout = authenticateFileStorageLayout;
    this.edtSearch = edtSearch;
    this.filtersBtn = filtersBtn;
    this.panelListviewContentTitle = panelListviewContentTitle;
    this.panelTimedChatHint = panelTimedChatHint;
    this.rvItems = rvItems;
    this.sortByButton = sortByButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
    this.txtContentLoading = txtContentLoading;
    this.txtEmptyView = txtEmptyView;
    this.txtLoadingError = txtLoadingError;
  }

  @NonNull
  public static ZmMmFileContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break leaves this block and falls through to the throw below; the block can only
    // complete through its return statement, so reaching the code after it always means a lookup
    // failed.
    missingId: {
      id = R.id.authFileStorageButton;
      TextView authFileStorageButton = ViewBindings.findChildViewById(rootView, id);
      if (authFileStorageButton == null) {
        break missingId;
      }

      id = R.id.authTypeTextView;
      TextView authTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (authTypeTextView == null) {
        break missingId;
      }

      id = R.id.authenticateFileStorageLayout;
      // The local's declared type fixes what findChildViewById returns, so a view with this id but
      // a different class fails with ClassCastException at this assignment, not with the
      // missing-view error.
      ConstraintLayout authenticateFileStorageLayout = ViewBindings.findChildViewById(rootView, id);
      if (authenticateFileStorageLayout == null) {
        break missingId;
      }

      id = R.id.edtSearch;
      ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // Resource ids with underscores map to camelCase field names: filters_btn becomes
      // filtersBtn, as do panel_listview_content_title and sort_by_button further down.
      id = R.id.filters_btn;
      Button filtersBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = R.id.panel_listview_content_title;
      ConstraintLayout panelListviewContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelListviewContentTitle == null) {
        break missingId;
      }

      id = R.id.panelTimedChatHint;
      ZMAlertView panelTimedChatHint = ViewBindings.findChildViewById(rootView, id);
      if (panelTimedChatHint == null) {
        break missingId;
      }

      id = R.id.rvItems;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R.id.sort_by_button;
      TextView sortByButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txtContentLoading;
      TextView txtContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtContentLoading == null) {
        break missingId;
      }

      id = R.id.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = R.id.txtLoadingError;
      TextView txtLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingError == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException even after
      // all fourteen lookups have succeeded.
      return new ZmMmFileContentBinding((LinearLayout) rootView, authFileStorageButton,
          authTypeTextView, authenticateFileStorageLayout, edtSearch, filtersBtn,
          panelListviewContentTitle, panelTimedChatHint, rvItems, sortByButton, swipeRefreshLayout,
          topBar, txtContentLoading, txtEmptyView, txtLoadingError);
    }
    // The message carries the full resource name of the first failed id. For example, if edtSearch
    // and rvItems are both missing, only edtSearch is reported, because the lookup for rvItems is
    // never reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
