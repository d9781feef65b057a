/*
 * Binds the zm_addrbook_list layout to typed view references. The two inflate methods build the
 * view tree and pass it to bind, and bind is the only place the private constructor is called.
 * bind looks up thirty-three views by id in a fixed order inside a labeled block and stores them
 * in final public fields under a FrameLayout root. The first lookup that returns null ends the
 * block, and its id becomes the message of a NullPointerException. A binding is therefore either
 * returned with every view present or not returned at all.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.IMDirectoryRecyclerView;
import com.belrozo.videobox.view.ZMSearchBar;
import com.belrozo.videobox.view.mm.MMContactsAppsListView;
import com.belrozo.videobox.view.mm.MMContactsGroupListView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmAddrbookListBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind, cast to FrameLayout. getRoot returns it, and
   * every public field was found below it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the ViewStub itself, not the view it inflates. Once the stub is inflated, Android
   * replaces it in the hierarchy, so this reference no longer points to an attached view.
   */
  @NonNull
  public final ViewStub addContactViewStub;

  @NonNull
  public final MMContactsAppsListView appsListView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnInvite;

  @NonNull
  public final AppCompatImageView btnMeetingsAicPlus;

  /**
   * Typed as IMDirectoryRecyclerView, so the view with this id in the layout must be that class or
   * a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final IMDirectoryRecyclerView directoryRecyclerView;

  @NonNull
  public final ZMSearchBar edtAppSearch;

  @NonNull
  public final ZMSearchBar edtGroupSearch;

  /**
   * Several fields share the ZMSearchBar type (this one, edtAppSearch, edtGroupSearch and
   * panelSearchBarReal). Each is found by its own id, so swapping ids in the layout would not be
   * caught by type.
   */
  @NonNull
  public final ZMSearchBar edtSearch;

  @NonNull
  public final MMContactsGroupListView groupsListView;

  @NonNull
  public final RelativeLayout panelAppSearchBar;

  @NonNull
  public final FrameLayout panelApps;

  @NonNull
  public final LinearLayout panelAppsNoItemMsg;

  /**
   * The same IMMMConnectAlertView type and panelConnectionAlert id are also bound by
   * ZmAddrbookSetNumberBinding, but each binding holds the instance from its own inflated tree.
   */
  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final FrameLayout panelContacts;

  @NonNull
  public final RelativeLayout panelGroupSearchBar;

  @NonNull
  public final FrameLayout panelGroups;

  @NonNull
  public final LinearLayout panelGroupsBtn;

  @NonNull
  public final LinearLayout panelGroupsNoItemMsg;

  @NonNull
  public final LinearLayout panelGroupsOperator;

  @NonNull
  public final LinearLayout panelJoinPublicGroup;

  @NonNull
  public final LinearLayout panelNewGroup;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final RelativeLayout panelSearchBar;

  @NonNull
  public final ZMSearchBar panelSearchBarReal;

  @NonNull
  public final RelativeLayout panelTabApps;

  @NonNull
  public final RelativeLayout panelTabContacts;

  @NonNull
  public final RelativeLayout panelTabGroups;

  @NonNull
  public final LinearLayout panelTitleBar;

  @NonNull
  public final TextView txtNoContactsMessage;

  @NonNull
  public final TextView txtTabBots;

  @NonNull
  public final TextView txtTabChannels;

  @NonNull
  public final TextView txtTabContacts;

  /**
   * Stores each argument unchanged and does no checks of its own. It relies on bind having
   * rejected nulls, and it depends on positional order, so the argument order here must match the
   * call in bind.
   */
  private ZmAddrbookListBinding(@NonNull FrameLayout rootView, @NonNull ViewStub addContactViewStub,
      @NonNull MMContactsAppsListView appsListView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnInvite, @NonNull AppCompatImageView btnMeetingsAicPlus,
      @NonNull IMDirectoryRecyclerView directoryRecyclerView, @NonNull ZMSearchBar edtAppSearch,
      @NonNull ZMSearchBar edtGroupSearch, @NonNull ZMSearchBar edtSearch,
      @NonNull MMContactsGroupListView groupsListView, @NonNull RelativeLayout panelAppSearchBar,
      @NonNull FrameLayout panelApps, @NonNull LinearLayout panelAppsNoItemMsg,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull FrameLayout panelContacts,
      @NonNull RelativeLayout panelGroupSearchBar, @NonNull FrameLayout panelGroups,
      @NonNull LinearLayout panelGroupsBtn, @NonNull LinearLayout panelGroupsNoItemMsg,
      @NonNull LinearLayout panelGroupsOperator, @NonNull LinearLayout panelJoinPublicGroup,
      @NonNull LinearLayout panelNewGroup, @NonNull LinearLayout panelNoItemMsg,
      @NonNull RelativeLayout panelSearchBar, @NonNull ZMSearchBar panelSearchBarReal,
      @NonNull RelativeLayout panelTabApps, @NonNull RelativeLayout panelTabContacts,
      @NonNull RelativeLayout panelTabGroups, @NonNull LinearLayout panelTitleBar,
      @NonNull TextView txtNoContactsMessage, @NonNull TextView txtTabBots,
      @NonNull TextView txtTabChannels, @NonNull TextView txtTabContacts) {
    this.rootView = rootView;
    this.addContactViewStub = addContactViewStub;
    this.appsListView = appsListView;
    this.btnBack = btnBack;
    this.btnInvite = btnInvite;
    this.btnMeetingsAicPlus = btnMeetingsAicPlus;
    this.directoryRecyclerView = directoryRecyclerView;
    this.edtAppSearch = edtAppSearch;
    this.edtGroupSearch = edtGroupSearch;
    this.edtSearch = edtSearch;
    this.groupsListView = groupsListView;
    this.panelAppSearchBar = panelAppSearchBar;
    this.panelApps = panelApps;
    this.panelAppsNoItemMsg = panelAppsNoItemMsg;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelContacts = panelContacts;
    this.panelGroupSearchBar = panelGroupSearchBar;
    this.panelGroups = panelGroups;
    this.panelGroupsBtn = panelGroupsBtn;
    this.panelGroupsNoItemMsg = panelGroupsNoItemMsg;
    this.panelGroupsOperator = panelGroupsOperator;
    this.panelJoinPublicGroup = panelJoinPublicGroup;
    this.panelNewGroup = panelNewGroup;
    this.panelNoItemMsg = panelNoItemMsg;
    this.panelSearchBar = panelSearchBar;
    this.panelSearchBarReal = panelSearchBarReal;
    this.panelTabApps = panelTabApps;
    this.panelTabContacts = panelTabContacts;
    this.panelTabGroups = panelTabGroups;
    this.panelTitleBar = panelTitleBar;
    this.txtNoContactsMessage = txtNoContactsMessage;
    this.txtTabBots = txtTabBots;
    this.txtTabChannels = txtTabChannels;
    this.txtTabContacts = txtTabContacts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. With no parent the inflater cannot build LayoutParams for the root, so
   * layout_ attributes on the root element are not applied. Use the three-argument form when a
   * container is known.
   */
  @NonNull
  public static ZmAddrbookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so parent is used only to build LayoutParams. Attaching
    // is done by hand below, which lets this method bind the layout's own root instead of the
    // parent that the inflater returns when it attaches.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_list, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding right after inflation means a layout that lacks any expected id fails here, at
    // creation, rather than later when a field is used.
    return bind(root);
  }

  /**
   * Accepts a root from any source, such as an included layout. The root must be a FrameLayout, or
   * the cast in the return statement throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ZmAddrbookListBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    // id is reassigned before each lookup, so when a check breaks out it holds the id that failed.
    // For example, if btnInvite is absent, the first three checks pass, id is left at
    // AppResources.ViewIds.btnInvite, and the message names that resource.
    missingId: {
      id = AppResources.ViewIds.addContactViewStub;
      // findChildViewById searches the views below rootView and returns null when none has this
      // id. Its generic result is cast to the local's type, so a view with the right id but the
      // wrong class throws ClassCastException instead of taking the null branch.
      ViewStub addContactViewStub = ViewBindings.findChildViewById(rootView, id);
      if (addContactViewStub == null) {
        break missingId;
      }

      id = AppResources.ViewIds.appsListView;
      MMContactsAppsListView appsListView = ViewBindings.findChildViewById(rootView, id);
      if (appsListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnInvite;
      ImageButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      // The resource id is written in snake case while the field is camelCase. The lookup uses the
      // resource name exactly as the layout defines it.
      id = AppResources.ViewIds.btn_meetings_aic_plus;
      AppCompatImageView btnMeetingsAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (btnMeetingsAicPlus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.directoryRecyclerView;
      IMDirectoryRecyclerView directoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (directoryRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtAppSearch;
      ZMSearchBar edtAppSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtAppSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtGroupSearch;
      ZMSearchBar edtGroupSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtGroupSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.groupsListView;
      MMContactsGroupListView groupsListView = ViewBindings.findChildViewById(rootView, id);
      if (groupsListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAppSearchBar;
      RelativeLayout panelAppSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelAppSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelApps;
      FrameLayout panelApps = ViewBindings.findChildViewById(rootView, id);
      if (panelApps == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAppsNoItemMsg;
      LinearLayout panelAppsNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelAppsNoItemMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelContacts;
      FrameLayout panelContacts = ViewBindings.findChildViewById(rootView, id);
      if (panelContacts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelGroupSearchBar;
      RelativeLayout panelGroupSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelGroupSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelGroups;
      FrameLayout panelGroups = ViewBindings.findChildViewById(rootView, id);
      if (panelGroups == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelGroupsBtn;
      LinearLayout panelGroupsBtn = ViewBindings.findChildViewById(rootView, id);
      if (panelGroupsBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelGroupsNoItemMsg;
      LinearLayout panelGroupsNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelGroupsNoItemMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelGroupsOperator;
      LinearLayout panelGroupsOperator = ViewBindings.findChildViewById(rootView, id);
      if (panelGroupsOperator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelJoinPublicGroup;
      LinearLayout panelJoinPublicGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelJoinPublicGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNewGroup;
      LinearLayout panelNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelNewGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBar;
      RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBarReal;
      ZMSearchBar panelSearchBarReal = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBarReal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTabApps;
      RelativeLayout panelTabApps = ViewBindings.findChildViewById(rootView, id);
      if (panelTabApps == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTabContacts;
      RelativeLayout panelTabContacts = ViewBindings.findChildViewById(rootView, id);
      if (panelTabContacts == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTabGroups;
      RelativeLayout panelTabGroups = ViewBindings.findChildViewById(rootView, id);
      if (panelTabGroups == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      LinearLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNoContactsMessage;
      TextView txtNoContactsMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtNoContactsMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTabBots;
      TextView txtTabBots = ViewBindings.findChildViewById(rootView, id);
      if (txtTabBots == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTabChannels;
      TextView txtTabChannels = ViewBindings.findChildViewById(rootView, id);
      if (txtTabChannels == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTabContacts;
      TextView txtTabContacts = ViewBindings.findChildViewById(rootView, id);
      if (txtTabContacts == null) {
        break missingId;
      }

      // Reached only when all thirty-three lookups returned views, and in the order checked above.
      return new ZmAddrbookListBinding((FrameLayout) rootView, addContactViewStub, appsListView,
          btnBack, btnInvite, btnMeetingsAicPlus, directoryRecyclerView, edtAppSearch, edtGroupSearch,
          edtSearch, groupsListView, panelAppSearchBar, panelApps, panelAppsNoItemMsg,
          panelConnectionAlert, panelContacts, panelGroupSearchBar, panelGroups, panelGroupsBtn,
          panelGroupsNoItemMsg, panelGroupsOperator, panelJoinPublicGroup, panelNewGroup,
          panelNoItemMsg, panelSearchBar, panelSearchBarReal, panelTabApps, panelTabContacts,
          panelTabGroups, panelTitleBar, txtNoContactsMessage, txtTabBots, txtTabChannels, txtTabContacts);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The error is thrown rather than null being returned, so bind and both inflate methods never
    // yield null. Callers learn which id the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
