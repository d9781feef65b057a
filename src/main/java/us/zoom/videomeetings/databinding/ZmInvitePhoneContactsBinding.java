/*
 * Binds the invite phone contacts layout, exposing nine children: two buttons, the contact list, a
 * search field and search bar, list and search panels, and the title bar with its title text. bind
 * resolves each child by ID in declaration order and hands them all, with the LinearLayout root,
 * to the private constructor, while inflate only produces the tree and delegates to bind. A failed
 * lookup stops the process with an exception carrying the missing ID's resource name, so no field
 * of a built binding is null.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmInvitePhoneContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnInvite;

  @NonNull
  public final QuickSearchListView contactListView;

  @NonNull
  public final EditText edtSearch;

  /**
   * Resolved from the ID invite_phone_contact_search_bar, the only ID in this binding written with
   * underscores, so a search for the field name will not find it in the layout.
   */
  @NonNull
  public final ZMSearchBar invitePhoneContactSearchBar;

  @NonNull
  public final FrameLayout panelListViews;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public static ZmInvitePhoneContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with a null parent and attachToParent false; nothing is added to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInvitePhoneContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the layout root itself, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(AppResources.layout.zm_invite_phone_contacts, parent, false);
    if (attachToParent) {
      // Manual attach after inflation; a null parent combined with attachToParent set to true
      // throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmInvitePhoneContactsBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnInvite, @NonNull QuickSearchListView contactListView,
      @NonNull EditText edtSearch, @NonNull ZMSearchBar invitePhoneContactSearchBar,
      @NonNull FrameLayout panelListViews, @NonNull RelativeLayout panelSearch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnInvite = btnInvite;
    this.contactListView = contactListView;
    this.edtSearch = edtSearch;
    this.invitePhoneContactSearchBar = invitePhoneContactSearchBar;
    this.panelListViews = panelListViews;
    this.panelSearch = panelSearch;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmInvitePhoneContactsBinding bind(@NonNull View rootView) {
    // Records the ID of the view being looked up, so that a break at any of the nine checks leaves
    // the failing ID for the message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Each lookup is independent; a view found earlier is simply discarded if a later one is
      // missing, since no binding is built.
      id = AppResources.ViewIds.btnInvite;
      Button btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = AppResources.ViewIds.contactListView;
      QuickSearchListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.invite_phone_contact_search_bar;
      ZMSearchBar invitePhoneContactSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (invitePhoneContactSearchBar == null) {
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

      // All nine children were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new ZmInvitePhoneContactsBinding((LinearLayout) rootView, btnCancel, btnInvite,
          contactListView, edtSearch, invitePhoneContactSearchBar, panelListViews, panelSearch,
          panelTitleBar, txtTitle);
    }
    // Builds the message from the failing ID's resource name; an ID absent from the resources
    // would instead raise Resources.NotFoundException from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
