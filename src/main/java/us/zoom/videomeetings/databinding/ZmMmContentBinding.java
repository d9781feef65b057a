/*
 * Binds the views of the zm_mm_content layout, whose root is a RelativeLayout, to typed fields so
 * callers can reach them without their own id lookups. The inflate overloads inflate that layout,
 * may add the result to a parent, and then pass it to bind. bind looks up 31 children in a fixed
 * order and calls the private constructor only when every one is found. If any lookup fails, it
 * throws a NullPointerException that names the missing view, so a caller never gets a half-filled
 * binding. After construction every field refers to a view inside the same tree, and getRoot
 * returns that tree's root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.filecontentv2.MMContentAllFilesListView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmMmContentBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the view returned by getRoot; every public field below refers to
   * a descendant of it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on is set once by the constructor with a view that bind has
   * already found, so none of them is null on a constructed binding.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClearSearchView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ZMSearchBar edtSearch;

  @NonNull
  public final Button filtersBtn;

  @NonNull
  public final FrameLayout listContainer;

  /**
   * The four list fields share one view type and differ only in the id bind used to find them, so
   * swapping two ids in bind would swap their roles without any compile error.
   */
  @NonNull
  public final MMContentAllFilesListView listViewDocs;

  @NonNull
  public final MMContentAllFilesListView listViewPersonalFiles;

  @NonNull
  public final MMContentAllFilesListView listViewSharedFiles;

  @NonNull
  public final MMContentAllFilesListView listViewWhiteBoard;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final LinearLayout panelContent;

  @NonNull
  public final RelativeLayout panelDocs;

  @NonNull
  public final LinearLayout panelEmptyView;

  @NonNull
  public final LinearLayout panelOperator;

  @NonNull
  public final RelativeLayout panelPerson;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final RelativeLayout panelShared;

  @NonNull
  public final RelativeLayout panelSortBy;

  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelTitleCenter;

  @NonNull
  public final RelativeLayout panelWhiteboard;

  @NonNull
  public final TextView sortByButton;

  @NonNull
  public final TextView txtAllFiles;

  @NonNull
  public final TextView txtContentLoading;

  @NonNull
  public final TextView txtDocs;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtLoadingError;

  @NonNull
  public final TextView txtMyFiles;

  @NonNull
  public final TextView txtSearchE2e;

  @NonNull
  public final TextView txtWhiteboards;

  /**
   * Private, so bind is the only way in; it stores the views it is given without checking them,
   * and relies on bind having rejected any null.
   */
  private ZmMmContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnClearSearchView, @NonNull Button btnClose, @NonNull ZMSearchBar edtSearch,
      @NonNull Button filtersBtn, @NonNull FrameLayout listContainer,
      @NonNull MMContentAllFilesListView listViewDocs,
      @NonNull MMContentAllFilesListView listViewPersonalFiles,
      @NonNull MMContentAllFilesListView listViewSharedFiles,
      @NonNull MMContentAllFilesListView listViewWhiteBoard,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull LinearLayout panelContent,
      @NonNull RelativeLayout panelDocs, @NonNull LinearLayout panelEmptyView,
      @NonNull LinearLayout panelOperator, @NonNull RelativeLayout panelPerson,
      @NonNull RelativeLayout panelSearch, @NonNull RelativeLayout panelShared,
      @NonNull RelativeLayout panelSortBy, @NonNull LinearLayout panelTitleBar,
      @NonNull LinearLayout panelTitleCenter, @NonNull RelativeLayout panelWhiteboard,
      @NonNull TextView sortByButton, @NonNull TextView txtAllFiles,
      @NonNull TextView txtContentLoading, @NonNull TextView txtDocs,
      @NonNull TextView txtEmptyView, @NonNull TextView txtLoadingError,
      @NonNull TextView txtMyFiles, @NonNull TextView txtSearchE2e,
      @NonNull TextView txtWhiteboards) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClearSearchView = btnClearSearchView;
    this.btnClose = btnClose;
    this.edtSearch = edtSearch;
    this.filtersBtn = filtersBtn;
    this.listContainer = listContainer;
    this.listViewDocs = listViewDocs;
    this.listViewPersonalFiles = listViewPersonalFiles;
    this.listViewSharedFiles = listViewSharedFiles;
    this.listViewWhiteBoard = listViewWhiteBoard;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelContent = panelContent;
    this.panelDocs = panelDocs;
    this.panelEmptyView = panelEmptyView;
    this.panelOperator = panelOperator;
    this.panelPerson = panelPerson;
    this.panelSearch = panelSearch;
    this.panelShared = panelShared;
    this.panelSortBy = panelSortBy;
    this.panelTitleBar = panelTitleBar;
    this.panelTitleCenter = panelTitleCenter;
    this.panelWhiteboard = panelWhiteboard;
    this.sortByButton = sortByButton;
    this.txtAllFiles = txtAllFiles;
    this.txtContentLoading = txtContentLoading;
    this.txtDocs = txtDocs;
    this.txtEmptyView = txtEmptyView;
    this.txtLoadingError = txtLoadingError;
    this.txtMyFiles = txtMyFiles;
    this.txtSearchE2e = txtSearchE2e;
    this.txtWhiteboards = txtWhiteboards;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind, cast to RelativeLayout there.
    return rootView;
  }

  @NonNull
  public static ZmMmContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot resolve the layout_ attributes of the root element, so
    // the root gets default layout params until a container assigns its own.
    return inflate(inflater, null, false);
  }

  /**
   * The parent, if given, supplies layout params for the root; attachToParent decides whether the
   * root is also added to it.
   */
  @NonNull
  public static ZmMmContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose: with true, LayoutInflater returns the parent instead of
    // the inflated root, and bind needs the root itself.
    View root = inflater.inflate(AppResources.layout.zm_mm_content, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws a
      // NullPointerException before any binding is made.
      parent.addView(root);
    }
    // Binding happens after the optional attach, so a missing view is reported only after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids; the root must also be a
   * RelativeLayout, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ZmMmContentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    // Every failed lookup breaks out of this block and skips the return, so control reaches the
    // error code below only with id holding the id that was not found.
    missingId: {
      // Lookups run in field order and stop at the first miss, so only the first missing view in
      // this order is reported even if several are absent.
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClearSearchView;
      Button btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      // This id's resource name differs in form from the field name; the error message below uses
      // the resource name, not the field name.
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

      id = AppResources.ViewIds.listViewDocs;
      MMContentAllFilesListView listViewDocs = ViewBindings.findChildViewById(rootView, id);
      if (listViewDocs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listViewPersonalFiles;
      MMContentAllFilesListView listViewPersonalFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewPersonalFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listViewSharedFiles;
      MMContentAllFilesListView listViewSharedFiles = ViewBindings.findChildViewById(rootView, id);
      if (listViewSharedFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listViewWhiteBoard;
      MMContentAllFilesListView listViewWhiteBoard = ViewBindings.findChildViewById(rootView, id);
      if (listViewWhiteBoard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelContent;
      LinearLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDocs;
      RelativeLayout panelDocs = ViewBindings.findChildViewById(rootView, id);
      if (panelDocs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmptyView;
      LinearLayout panelEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOperator;
      LinearLayout panelOperator = ViewBindings.findChildViewById(rootView, id);
      if (panelOperator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPerson;
      RelativeLayout panelPerson = ViewBindings.findChildViewById(rootView, id);
      if (panelPerson == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearch;
      RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelShared;
      RelativeLayout panelShared = ViewBindings.findChildViewById(rootView, id);
      if (panelShared == null) {
        break missingId;
      }

      // Like filtersBtn, the resource name here is not the field name, so search by the id when
      // matching an error message to this field.
      id = AppResources.ViewIds.panel_sort_by;
      RelativeLayout panelSortBy = ViewBindings.findChildViewById(rootView, id);
      if (panelSortBy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleCenter;
      LinearLayout panelTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelWhiteboard;
      RelativeLayout panelWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (panelWhiteboard == null) {
        break missingId;
      }

      // Same split between resource name and field name; an error message names the id, not
      // sortByButton.
      id = AppResources.ViewIds.sort_by_button;
      TextView sortByButton = ViewBindings.findChildViewById(rootView, id);
      if (sortByButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAllFiles;
      TextView txtAllFiles = ViewBindings.findChildViewById(rootView, id);
      if (txtAllFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContentLoading;
      TextView txtContentLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtContentLoading == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDocs;
      TextView txtDocs = ViewBindings.findChildViewById(rootView, id);
      if (txtDocs == null) {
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

      id = AppResources.ViewIds.txtMyFiles;
      TextView txtMyFiles = ViewBindings.findChildViewById(rootView, id);
      if (txtMyFiles == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSearchE2e;
      TextView txtSearchE2e = ViewBindings.findChildViewById(rootView, id);
      if (txtSearchE2e == null) {
        break missingId;
      }

      // Last of the 31 lookups; passing it means every required view exists under the root.
      id = AppResources.ViewIds.txtWhiteboards;
      TextView txtWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (txtWhiteboards == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null; the root cast is the
      // one step here that can still throw.
      return new ZmMmContentBinding((RelativeLayout) rootView, btnBack, btnClearSearchView, btnClose,
          edtSearch, filtersBtn, listContainer, listViewDocs, listViewPersonalFiles,
          listViewSharedFiles, listViewWhiteBoard, panelConnectionAlert, panelContent, panelDocs,
          panelEmptyView, panelOperator, panelPerson, panelSearch, panelShared, panelSortBy,
          panelTitleBar, panelTitleCenter, panelWhiteboard, sortByButton, txtAllFiles,
          txtContentLoading, txtDocs, txtEmptyView, txtLoadingError, txtMyFiles, txtSearchE2e,
          txtWhiteboards);
    }
    // Turns the numeric id into its resource name for the message; for example, if btnBack was
    // found but btnClearSearchView was not, id holds the btnClearSearchView id and that is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is signalled with NullPointerException rather than a checked exception, so
    // callers need no throws clause and an incompatible layout fails at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
