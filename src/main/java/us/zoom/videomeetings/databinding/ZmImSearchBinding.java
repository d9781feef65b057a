/*
 * Wraps the zm_im_search layout: a LinearLayout root holding a back control, a title bar, a search
 * bar, a result frame with an IMSearchView list, an empty panel, and several status texts for
 * loading, error, empty and tips states. inflate builds the tree and hands the root to bind. bind
 * runs eleven id lookups in a fixed order and stops at the first absent view. The holder is built
 * only when all eleven are found, so every public field is non-null. Unlike the other holders in
 * this package, the root is kept only as rootView, not also as a public field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.search.IMSearchView;

public final class ZmImSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout panelEmptyView;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  @NonNull
  public final FrameLayout panelSearchResult;

  @NonNull
  public final RelativeLayout panelTitleBar;

  /**
   * Located by id anywhere under the root, not just among its direct children, so its nesting
   * inside the result frame does not affect the lookup.
   */
  @NonNull
  public final IMSearchView searchResultListView;

  @NonNull
  public final TextView txtContentLoading;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtIBTips;

  @NonNull
  public final TextView txtLoadingError;

  /**
   * Arguments are stored in the same order bind passes them. Swapping two same-typed TextView
   * arguments would compile but bind the wrong views.
   */
  private ZmImSearchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull LinearLayout panelEmptyView, @NonNull ZMSearchBar panelSearchBar,
      @NonNull FrameLayout panelSearchResult, @NonNull RelativeLayout panelTitleBar,
      @NonNull IMSearchView searchResultListView, @NonNull TextView txtContentLoading,
      @NonNull TextView txtEmpty, @NonNull TextView txtEmptyView, @NonNull TextView txtIBTips,
      @NonNull TextView txtLoadingError) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelEmptyView = panelEmptyView;
    this.panelSearchBar = panelSearchBar;
    this.panelSearchResult = panelSearchResult;
    this.panelTitleBar = panelTitleBar;
    this.searchResultListView = searchResultListView;
    this.txtContentLoading = txtContentLoading;
    this.txtEmpty = txtEmpty;
    this.txtEmptyView = txtEmptyView;
    this.txtIBTips = txtIBTips;
    this.txtLoadingError = txtLoadingError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params. The inflater never attaches, and the explicit addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_im_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmImSearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    // Each step first sets id and then searches, so at any break id names the view just missed.
    // For example, if the first five lookups succeed and searchResultListView is absent, the txt
    // lookups are skipped and that view's name is reported.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmptyView;
      LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBar;
      ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      // The resource id uses a snake_case name while the field is camelCase. Renaming either side
      // must keep this line in step.
      id = AppResources.ViewIds.panel_search_result;
      FrameLayout panelSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchResult == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      RelativeLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchResultListView;
      IMSearchView searchResultListView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContentLoading;
      TextView txtContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtContentLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmpty;
      TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
      if (txtEmpty == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtIBTips;
      TextView txtIBTips = ViewBindings.findChildViewById(rootView, id);
      if (txtIBTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLoadingError;
      TextView txtLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingError == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups. A root that is not a LinearLayout throws
      // ClassCastException at this point, not at the start.
      return new ZmImSearchBinding((LinearLayout) rootView, btnBack, panelEmptyView, panelSearchBar,
          panelSearchResult, panelTitleBar, searchResultListView, txtContentLoading, txtEmpty,
          txtEmptyView, txtIBTips, txtLoadingError);
    }
    // Reached only by a break, so id is always one of the eleven ids set above, and the exception
    // message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
