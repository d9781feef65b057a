/*
 * Gives typed access to a layout with a LinearLayout root and nine required children, among them a
 * search bar, a tab layout, a view pager and a recent-searches list. inflate turns the layout
 * resource into views and passes the root to bind. bind resolves each child in a fixed order and
 * builds the holder only after all nine are found; otherwise a NullPointerException names the
 * first absent ID. The fields are final, so an instance stays tied to the tree it was bound to.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMViewPager;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.search.MMRecentSearchesRecycleView;
import us.zoom.zimmsg.view.mm.GestureScrollSearchView;

public final class FragmentImSearchTabBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot already typed as LinearLayout, so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final LinearLayout panelRecentSearch;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  @NonNull
  public final GestureScrollSearchView panelSearchResult;

  @NonNull
  public final RelativeLayout panelTitleBar;

  @NonNull
  public final MMRecentSearchesRecycleView recentSearchesView;

  @NonNull
  public final TabLayout tabLayoutType;

  @NonNull
  public final TextView txtRecent;

  @NonNull
  public final ZMViewPager viewpagerSearch;

  @NonNull
  public static FragmentImSearchTabBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImSearchTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot true, inflate would return parent, which bind could not use; that is why
    // attaching is a separate addView.
    View root = inflater.inflate(AppResources.layout.fragment_im_search_tab, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private FragmentImSearchTabBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout btnBack, @NonNull LinearLayout panelRecentSearch,
      @NonNull ZMSearchBar panelSearchBar, @NonNull GestureScrollSearchView panelSearchResult,
      @NonNull RelativeLayout panelTitleBar, @NonNull MMRecentSearchesRecycleView recentSearchesView,
      @NonNull TabLayout tabLayoutType, @NonNull TextView txtRecent,
      @NonNull ZMViewPager viewpagerSearch) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelRecentSearch = panelRecentSearch;
    this.panelSearchBar = panelSearchBar;
    this.panelSearchResult = panelSearchResult;
    this.panelTitleBar = panelTitleBar;
    this.recentSearchesView = recentSearchesView;
    this.tabLayoutType = tabLayoutType;
    this.txtRecent = txtRecent;
    this.viewpagerSearch = viewpagerSearch;
  }

  @NonNull
  public static FragmentImSearchTabBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    // The nine lookups run in declaration order. For example, if panelSearchBar and txt_recent are
    // both absent, id is left at panelSearchBar and that name is reported.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_recent_search;
      LinearLayout panelRecentSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelRecentSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBar;
      // Each result is cast on assignment, so a view of a different class with this ID throws
      // ClassCastException rather than being treated as missing.
      ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_search_result;
      GestureScrollSearchView panelSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchResult == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      // The ID is searched only under this rootView. FragmentMeetingVideoSettingAdvancedV2Binding
      // reads the same ID as a ZMPrismDefaultTopBar in its own tree without conflict.
      RelativeLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recent_searches_view;
      MMRecentSearchesRecycleView recentSearchesView = ViewBindings.findChildViewById(rootView, id);
      if (recentSearchesView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tab_layout_type;
      TabLayout tabLayoutType = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_recent;
      TextView txtRecent = ViewBindings.findChildViewById(rootView, id);
      if (txtRecent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewpager_search;
      ZMViewPager viewpagerSearch = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSearch == null) {
        break missingId;
      }

      // This is the only return path. The root itself must be a LinearLayout or the cast throws
      // ClassCastException.
      return new FragmentImSearchTabBinding((LinearLayout) rootView, btnBack, panelRecentSearch,
          panelSearchBar, panelSearchResult, panelTitleBar, recentSearchesView, tabLayoutType,
          txtRecent, viewpagerSearch);
    }
    // id still holds the ID that came back null; getResourceName converts it to the full name
    // shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
