/*
 * Binds the contact search layout to a holder of eleven typed child views plus the root. Both
 * inflate overloads parse the layout and hand the root to bind. bind checks each child id in a
 * fixed order and throws for the first one absent. The field set matches the channel search
 * binding except for channelSearchError, searchAgain and txtSearchInputKey, which this layout does
 * not need.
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

/**
 * All fields are final and non-null once constructed. Instances exist only through bind, so a
 * holder never has a missing view.
 */
public final class ZmImSearchContactBinding implements ViewBinding {
  /**
   * Holds the view given to bind. It is cast to LinearLayout after the child lookups, so a
   * differently typed root throws ClassCastException rather than the missing-id error.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout panelEmptyView;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  /**
   * Filled from the id panel_search_result, not from an id matching the field's name.
   */
  @NonNull
  public final FrameLayout panelSearchResult;

  @NonNull
  public final RelativeLayout panelTitleBar;

  @NonNull
  public final IMSearchView searchResultListView;

  @NonNull
  public final TextView txtContentLoading;

  @NonNull
  public final TextView txtEmpty;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtIBTipsCenter;

  @NonNull
  public final TextView txtLoadingError;

  /**
   * The argument order must match the call in bind. Four trailing parameters are TextViews, so a
   * swapped order would compile and bind the wrong views.
   */
  private ZmImSearchContactBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull LinearLayout panelEmptyView, @NonNull ZMSearchBar panelSearchBar,
      @NonNull FrameLayout panelSearchResult, @NonNull RelativeLayout panelTitleBar,
      @NonNull IMSearchView searchResultListView, @NonNull TextView txtContentLoading,
      @NonNull TextView txtEmpty, @NonNull TextView txtEmptyView, @NonNull TextView txtIBTipsCenter,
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
    this.txtIBTipsCenter = txtIBTipsCenter;
    this.txtLoadingError = txtLoadingError;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmImSearchContactBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from the inflater and is left unattached
    // for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImSearchContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent only supplies layout params
    // here, and attaching is decided by the flag below.
    View root = inflater.inflate(AppResources.layout.zm_im_search_contact, parent, false);
    // With the flag set, the root becomes the parent's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root that contains all eleven ids somewhere in its descendants. The order of
   * lookups below fixes which id is named when several are missing.
   */
  @NonNull
  public static ZmImSearchContactBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    // Example: panelEmptyView is missing. The block exits after the second lookup with id holding
    // panelEmptyView's id, and no later lookup runs.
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

      id = AppResources.ViewIds.txtIBTipsCenter;
      TextView txtIBTipsCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtIBTipsCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLoadingError;
      TextView txtLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingError == null) {
        break missingId;
      }

      // Only reached after every lookup returned non-null.
      return new ZmImSearchContactBinding((LinearLayout) rootView, btnBack, panelEmptyView,
          panelSearchBar, panelSearchResult, panelTitleBar, searchResultListView,
          txtContentLoading, txtEmpty, txtEmptyView, txtIBTipsCenter, txtLoadingError);
    }
    // The failing id is converted to its package:type/entry resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
