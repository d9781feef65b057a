/*
 * Ties the contacts-in-zoom screen layout to typed references for its root LinearLayout and eleven
 * child views. The inflate overloads build the view tree from the layout resource and hand it to
 * bind. bind finds every child by ID and creates the binding only when all of them are present.
 * Callers then reach the views through the public final fields, and the root through getRoot. The
 * fields are set once in the private constructor, so a binding keeps referring to the same views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

/**
 * Holds nothing but view references, and creating one does not change the views it wraps.
 */
public final class ZmContactsInZoomBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the view it is given to
   * LinearLayout, so any other root type fails with ClassCastException before this field is ever
   * set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView btnInviteZoom;

  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final QuickSearchListView contactListView;

  /**
   * Looked up under the resource ID contacts_in_zoom_panel_search_bar, so a missing search bar is
   * reported under that name rather than the field name.
   */
  @NonNull
  public final ZMSearchBar contactsInZoomPanelSearchBar;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final FrameLayout panelListViews;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found in the tree.
   */
  private ZmContactsInZoomBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull TextView btnInviteZoom, @NonNull LinearLayout btnNext,
      @NonNull QuickSearchListView contactListView, @NonNull ZMSearchBar contactsInZoomPanelSearchBar,
      @NonNull EditText edtSearch, @NonNull LinearLayout emptyView,
      @NonNull FrameLayout panelListViews, @NonNull RelativeLayout panelSearch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnInviteZoom = btnInviteZoom;
    this.btnNext = btnNext;
    this.contactListView = contactListView;
    this.contactsInZoomPanelSearchBar = contactsInZoomPanelSearchBar;
    this.edtSearch = edtSearch;
    this.emptyView = emptyView;
    this.panelListViews = panelListViews;
    this.panelSearch = panelSearch;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params generated from a container and is returned
   * detached.
   */
  @NonNull
  public static ZmContactsInZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactsInZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so the root's layout params are
    // generated from the parent's type while the inflater still returns the layout root itself
    // rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_contacts_in_zoom, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmContactsInZoomBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block to the throw below, with id still holding the
    // ID that was not found; the return inside is the only way to finish normally.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnInviteZoom;
      TextView btnInviteZoom = ViewBindings.findChildViewById(rootView, id);
      if (btnInviteZoom == null) {
        break missingId;
      }

      // Order only affects the error message: if btnNext and txtTitle were both absent, the lookup
      // stops here and only btnNext is reported.
      id = AppResources.ViewIds.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contactListView;
      QuickSearchListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contacts_in_zoom_panel_search_bar;
      ZMSearchBar contactsInZoomPanelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (contactsInZoomPanelSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelListViews;
      FrameLayout panelListViews = ViewBindings.findChildViewById(rootView, id);
      if (panelListViews == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearch;
      RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException rather than the missing-view message.
      return new ZmContactsInZoomBinding((LinearLayout) rootView, btnCancel, btnInviteZoom, btnNext,
          contactListView, contactsInZoomPanelSearchBar, edtSearch, emptyView, panelListViews,
          panelSearch, panelTitleBar, txtTitle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
