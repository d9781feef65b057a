/*
 * Binds the content search screen, whose root is a LinearLayout holding a search panel, list title
 * bar, file list, empty panel and several status texts. Each inflate overload inflates
 * zm_mm_content_search and forwards the root to bind. bind looks up sixteen children one after
 * another and stops at the first missing id, so a binding exists only when all of them are
 * present. The fields are public and final, so callers show or hide panels and wire listeners
 * directly on them.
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
import us.zoom.zimmsg.filecontent.MMContentSearchFilesListView;

public final class ZmMmContentSearchBinding implements ViewBinding {
  /**
   * Private; exposed as a LinearLayout through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btnBack;

  @NonNull
  public final Button btnSearch;

  /**
   * Typed as plain View, so any widget the layout puts under this id is accepted without a
   * narrowing cast.
   */
  @NonNull
  public final View divider;

  /**
   * Found under the id filters_btn; the field names for panel_listview_content_title and
   * sort_by_button are likewise camel-case forms of their ids.
   */
  @NonNull
  public final Button filtersBtn;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final MMContentSearchFilesListView listViewContentFiles;

  @NonNull
  public final LinearLayout panelEmptyView;

  @NonNull
  public final RelativeLayout panelListviewContentTitle;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  @NonNull
  public final TextView sortByButton;

  @NonNull
  public final TextView txtBlockedByIB;

  @NonNull
  public final TextView txtContentLoading;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtLoadingError;

  @NonNull
  public final TextView txtSearchE2e;

  /**
   * Private and reached only from bind, which has already found all sixteen children; the
   * constructor just stores them.
   */
  private ZmMmContentSearchBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btnBack,
      @NonNull Button btnSearch, @NonNull View divider, @NonNull Button filtersBtn,
      @NonNull FrameLayout listContainer, @NonNull MMContentSearchFilesListView listViewContentFiles,
      @NonNull LinearLayout panelEmptyView, @NonNull RelativeLayout panelListviewContentTitle,
      @NonNull RelativeLayout panelSearch, @NonNull ZMSearchBar panelSearchBar,
      @NonNull TextView sortByButton, @NonNull TextView txtBlockedByIB,
      @NonNull TextView txtContentLoading, @NonNull TextView txtEmptyView,
      @NonNull TextView txtLoadingError, @NonNull TextView txtSearchE2e) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSearch = btnSearch;
    this.divider = divider;
    this.filtersBtn = filtersBtn;
    this.listContainer = listContainer;
    this.listViewContentFiles = listViewContentFiles;
    this.panelEmptyView = panelEmptyView;
    this.panelListviewContentTitle = panelListviewContentTitle;
    this.panelSearch = panelSearch;
    this.panelSearchBar = panelSearchBar;
    this.sortByButton = sortByButton;
    this.txtBlockedByIB = txtBlockedByIB;
    this.txtContentLoading = txtContentLoading;
    this.txtEmptyView = txtEmptyView;
    this.txtLoadingError = txtLoadingError;
    this.txtSearchE2e = txtSearchE2e;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller places the view later.
   */
  @NonNull
  public static ZmMmContentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params; attaching is done by addView when
   * attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ZmMmContentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_content_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs sixteen lookups in the order the fields are declared, from btnBack through txtSearchE2e.
   * If two ids are missing, say divider and txtEmptyView, only divider is reported because the
   * block is left at the first failure.
   */
  @NonNull
  public static ZmMmContentSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each step writes id first, so on a break it holds the id of the view that was not found.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      RelativeLayout btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSearch;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The id name differs from the field name, so searching the layout for filtersBtn will not
      // find this view.
      id = AppResources.ViewIds.filters_btn;
      Button filtersBtn = ViewBindings.findChildViewById(rootView, id);
      if (filtersBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // Typed as MMContentSearchFilesListView, so the view under listViewContentFiles must be that
      // class or a subclass, or the assignment fails with ClassCastException.
      id = AppResources.ViewIds.listViewContentFiles;
      MMContentSearchFilesListView listViewContentFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewContentFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmptyView;
      LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_listview_content_title;
      RelativeLayout panelListviewContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelListviewContentTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearch;
      RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBar;
      ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sort_by_button;
      TextView sortByButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBlockedByIB;
      TextView txtBlockedByIB = ViewBindings.findChildViewById(rootView, id);
      if (txtBlockedByIB == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContentLoading;
      TextView txtContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtContentLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLoadingError;
      TextView txtLoadingError = ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSearchE2e;
      TextView txtSearchE2e = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchE2e == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only here, after every child lookup has passed.
      return new ZmMmContentSearchBinding((LinearLayout) rootView, btnBack, btnSearch, divider,
          filtersBtn, listContainer, listViewContentFiles, panelEmptyView, panelListviewContentTitle,
          panelSearch, panelSearchBar, sortByButton, txtBlockedByIB, txtContentLoading, txtEmptyView,
          txtLoadingError, txtSearchE2e);
    }
    // Maps the numeric id to its package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
