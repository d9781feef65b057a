/*
 * Holds typed references to every required view of the channel search layout, so callers reach
 * them through final fields instead of repeated lookups. Both inflate overloads parse the layout
 * and pass the new root to bind. bind looks up all fourteen children by id. If one is absent it
 * throws a NullPointerException naming the first absent id; otherwise it builds the binding
 * through the private constructor. Callers then keep the binding and use its fields or getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Every field is final and set once by the private constructor, so instances only come from bind
 * or inflate, and those build one only when every child was found.
 */
public final class ZmImSearchChannelBinding implements ViewBinding {
  /**
   * Holds the root passed to bind. It is cast to LinearLayout only after all children are found,
   * so a root of another type throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout channelSearchError;

  @NonNull
  public final LinearLayout panelEmptyView;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  /**
   * Filled from the id panel_search_result, so searching the layout for the field's camel-case
   * name will not find it.
   */
  @NonNull
  public final FrameLayout panelSearchResult;

  @NonNull
  public final RelativeLayout panelTitleBar;

  @NonNull
  public final Button searchAgain;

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
   * Among the layout's TextViews, only this one has no counterpart in the contact search binding.
   */
  @NonNull
  public final TextView txtSearchInputKey;

  /**
   * Only bind calls this. Several parameters share the TextView type, so passing them in a
   * different order would still compile and silently mix up the fields.
   */
  private ZmImSearchChannelBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull LinearLayout channelSearchError, @NonNull LinearLayout panelEmptyView,
      @NonNull ZMSearchBar panelSearchBar, @NonNull FrameLayout panelSearchResult,
      @NonNull RelativeLayout panelTitleBar, @NonNull Button searchAgain,
      @NonNull IMSearchView searchResultListView, @NonNull TextView txtContentLoading,
      @NonNull TextView txtEmpty, @NonNull TextView txtEmptyView, @NonNull TextView txtIBTipsCenter,
      @NonNull TextView txtLoadingError, @NonNull TextView txtSearchInputKey) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.channelSearchError = channelSearchError;
    this.panelEmptyView = panelEmptyView;
    this.panelSearchBar = panelSearchBar;
    this.panelSearchResult = panelSearchResult;
    this.panelTitleBar = panelTitleBar;
    this.searchAgain = searchAgain;
    this.searchResultListView = searchResultListView;
    this.txtContentLoading = txtContentLoading;
    this.txtEmpty = txtEmpty;
    this.txtEmptyView = txtEmptyView;
    this.txtIBTipsCenter = txtIBTipsCenter;
    this.txtLoadingError = txtLoadingError;
    this.txtSearchInputKey = txtSearchInputKey;
  }

  /**
   * Returns the same root object bind received; no new lookup is done.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout params for the root from its layout attributes.
   * Nothing is attached, so the caller must add the root to a hierarchy.
   */
  @NonNull
  public static ZmImSearchChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmImSearchChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot set to false. The inflater can then size the root's
    // layout params against that parent, while attaching stays under the caller's flag below.
    View root = inflater.inflate(AppResources.layout.zm_im_search_channel, parent, false);
    // When the flag is true, the root is appended as the parent's last child before binding. The
    // returned views are then already in the parent's hierarchy.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs straight after inflation, so a layout lacking a required id fails here rather
    // than at a later field access.
    return bind(root);
  }

  /**
   * Also works on a root inflated elsewhere. findChildViewById searches below the root, and the
   * fixed order of lookups decides which id is reported when several are missing.
   */
  @NonNull
  public static ZmImSearchChannelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    // Example: btnBack is found but channelSearchError is not. Then id still holds
    // channelSearchError's id at the break, so that name is reported even if later views are
    // missing too.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channelSearchError;
      LinearLayout channelSearchError = ViewBindings.findChildViewById(rootView, id);
      if (channelSearchError == null) {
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

      id = AppResources.ViewIds.searchAgain;
      Button searchAgain = ViewBindings.findChildViewById(rootView, id);
      if (searchAgain == null) {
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

      id = AppResources.ViewIds.txtSearchInputKey;
      TextView txtSearchInputKey = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchInputKey == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ZmImSearchChannelBinding((LinearLayout) rootView, btnBack, channelSearchError,
          panelEmptyView, panelSearchBar, panelSearchResult, panelTitleBar, searchAgain,
          searchResultListView, txtContentLoading, txtEmpty, txtEmptyView, txtIBTipsCenter,
          txtLoadingError, txtSearchInputKey);
    }
    // getResourceName turns the integer id into its full name, in the form package:type/entry, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that wants to recover from a mismatched layout must catch NullPointerException. The
    // message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
