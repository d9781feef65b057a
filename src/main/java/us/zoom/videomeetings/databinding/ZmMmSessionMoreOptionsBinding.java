/*
 * Wraps one inflated layout and hands out typed references to its child views, so callers need no
 * lookups of their own. Either inflate overload builds the view tree from
 * AppResources.layout.zm_mm_session_more_options and passes the root to bind. bind looks up each
 * of 37 required children by id and passes them to the private constructor. bind is the only
 * caller of that constructor and stops at the first failed lookup, so every public field of a
 * returned instance is non-null. If the layout lacks any of these ids, bind throws a
 * NullPointerException that names the missing resource rather than returning a partial binding.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * All references are final and assigned once, so a binding stays tied to the view tree it was
 * built from. Inflating again produces a new instance holding new views; nothing is shared between
 * instances.
 */
public final class ZmMmSessionMoreOptionsBinding implements ViewBinding {
  /**
   * The top-level view of the layout, kept private and exposed through getRoot. bind casts the
   * root it is given to LinearLayout before storing it here, so the layout's top element must be
   * of that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public references below are final and non-null. Each is fetched by the
   * AppResources.ViewIds entry of the same name, except the three reset-invite-link fields, whose
   * ids are written in snake_case.
   */
  @NonNull
  public final LinearLayout advancedPermissionBtn;

  @NonNull
  public final ZMSettingsCategory advancedPermissionPanel;

  @NonNull
  public final LinearLayout btnArchiveGroup;

  @NonNull
  public final LinearLayout btnChangeChannelType;

  @NonNull
  public final LinearLayout btnClearHistory;

  @NonNull
  public final LinearLayout btnConvertToChannel;

  @NonNull
  public final LinearLayout btnDeleteGroup;

  @NonNull
  public final LinearLayout btnQuitGroup;

  @NonNull
  public final LinearLayout btnTransferAdmin;

  @NonNull
  public final LinearLayout btnUnArchiveGroup;

  @NonNull
  public final ZMSettingsCategory channelAppsAndWorkflowsPanel;

  @NonNull
  public final LinearLayout channelAppsPanel;

  @NonNull
  public final LinearLayout channelTypeContainer;

  @NonNull
  public final LinearLayout channelWorkflowsPanel;

  /**
   * Both checked-text fields are declared as ZMCheckedTextView, so the views carrying these ids
   * must be that class or a subclass. Otherwise the typed assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final ZMCheckedTextView chkAccessHistory;

  @NonNull
  public final ZMCheckedTextView chkSyncedChannel;

  @NonNull
  public final ImageView imgChannelTypeArrow;

  @NonNull
  public final LinearLayout optionAccessHistory;

  @NonNull
  public final ZMSettingsCategory panelAccessHistory;

  @NonNull
  public final ZMSettingsCategory panelChangeChannelType;

  @NonNull
  public final ZMSettingsCategory panelConvertToChannel;

  @NonNull
  public final ZMSettingsCategory panelQuitGroup;

  @NonNull
  public final LinearLayout panelSharedSpaceSyncedOpenChannel;

  @NonNull
  public final ZMSettingsCategory panelTransferAdmin;

  /**
   * Fetched through the id reset_invite_link_category, not a camelCase id. Renaming this field
   * does not change which view bind looks up.
   */
  @NonNull
  public final ZMSettingsCategory resetInviteLinkCategory;

  @NonNull
  public final LinearLayout resetInviteLinkLayout;

  @NonNull
  public final TextView resetInviteLinkTextView;

  /**
   * The typed fields pin the layout to specific classes. If the view with id topBar were changed
   * to another class, bind would throw a ClassCastException instead of returning.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtArchiveGroup;

  @NonNull
  public final TextView txtChannelType;

  @NonNull
  public final TextView txtChannelWorkflows;

  @NonNull
  public final TextView txtClearHistory;

  /**
   * Declared as ZMPrismTextView rather than TextView, unlike the neighbouring text fields. The
   * layout entry for txtClearHistoryDescription must keep that class for bind to succeed.
   */
  @NonNull
  public final ZMPrismTextView txtClearHistoryDescription;

  @NonNull
  public final TextView txtConvertToChannel;

  @NonNull
  public final TextView txtDeleteGroup;

  @NonNull
  public final TextView txtQuitGroup;

  @NonNull
  public final TextView txtUnArchiveGroup;

  private ZmMmSessionMoreOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout advancedPermissionBtn,
      @NonNull ZMSettingsCategory advancedPermissionPanel,
      @NonNull LinearLayout btnArchiveGroup, @NonNull LinearLayout btnChangeChannelType,
      @NonNull LinearLayout btnClearHistory, @NonNull LinearLayout btnConvertToChannel,
      @NonNull LinearLayout btnDeleteGroup, @NonNull LinearLayout btnQuitGroup,
      @NonNull LinearLayout btnTransferAdmin, @NonNull LinearLayout btnUnArchiveGroup,
      @NonNull ZMSettingsCategory channelAppsAndWorkflowsPanel,
      @NonNull LinearLayout channelAppsPanel, @NonNull LinearLayout channelTypeContainer,
      @NonNull LinearLayout channelWorkflowsPanel, @NonNull ZMCheckedTextView chkAccessHistory,
      @NonNull ZMCheckedTextView chkSyncedChannel, @NonNull ImageView imgChannelTypeArrow,
      @NonNull LinearLayout optionAccessHistory, @NonNull ZMSettingsCategory panelAccessHistory,
      @NonNull ZMSettingsCategory panelChangeChannelType,
      @NonNull ZMSettingsCategory panelConvertToChannel, @NonNull ZMSettingsCategory panelQuitGroup,
      @NonNull LinearLayout panelSharedSpaceSyncedOpenChannel,
      @NonNull ZMSettingsCategory panelTransferAdmin,
      @NonNull ZMSettingsCategory resetInviteLinkCategory,
      @NonNull LinearLayout resetInviteLinkLayout, @NonNull TextView resetInviteLinkTextView,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull TextView txtArchiveGroup,
      @NonNull TextView txtChannelType, @NonNull TextView txtChannelWorkflows,
      @NonNull TextView txtClearHistory, @NonNull ZMPrismTextView txtClearHistoryDescription,
      @NonNull TextView txtConvertToChannel, @NonNull TextView txtDeleteGroup,
      @NonNull TextView txtQuitGroup, @NonNull TextView txtUnArchiveGroup) {
    // Plain copies with no checks of their own. All null checks happen in bind before this
    // constructor runs.
    this.rootView = rootView;
    this.advancedPermissionBtn = advancedPermissionBtn;
    this.advancedPermissionPanel = advancedPermissionPanel;
    this.btnArchiveGroup = btnArchiveGroup;
    this.btnChangeChannelType = btnChangeChannelType;
    this.btnClearHistory = btnClearHistory;
    this.btnConvertToChannel = btnConvertToChannel;
    this.btnDeleteGroup = btnDeleteGroup;
    this.btnQuitGroup = btnQuitGroup;
    this.btnTransferAdmin = btnTransferAdmin;
    this.btnUnArchiveGroup = btnUnArchiveGroup;
    this.channelAppsAndWorkflowsPanel = channelAppsAndWorkflowsPanel;
    this.channelAppsPanel = channelAppsPanel;
    this.channelTypeContainer = channelTypeContainer;
    this.channelWorkflowsPanel = channelWorkflowsPanel;
    this.chkAccessHistory = chkAccessHistory;
    this.chkSyncedChannel = chkSyncedChannel;
    this.imgChannelTypeArrow = imgChannelTypeArrow;
    this.optionAccessHistory = optionAccessHistory;
    this.panelAccessHistory = panelAccessHistory;
    this.panelChangeChannelType = panelChangeChannelType;
    this.panelConvertToChannel = panelConvertToChannel;
    this.panelQuitGroup = panelQuitGroup;
    this.panelSharedSpaceSyncedOpenChannel = panelSharedSpaceSyncedOpenChannel;
    this.panelTransferAdmin = panelTransferAdmin;
    this.resetInviteLinkCategory = resetInviteLinkCategory;
    this.resetInviteLinkLayout = resetInviteLinkLayout;
    this.resetInviteLinkTextView = resetInviteLinkTextView;
    this.topBar = topBar;
    this.txtArchiveGroup = txtArchiveGroup;
    this.txtChannelType = txtChannelType;
    this.txtChannelWorkflows = txtChannelWorkflows;
    this.txtClearHistory = txtClearHistory;
    this.txtClearHistoryDescription = txtClearHistoryDescription;
    this.txtConvertToChannel = txtConvertToChannel;
    this.txtDeleteGroup = txtDeleteGroup;
    this.txtQuitGroup = txtQuitGroup;
    this.txtUnArchiveGroup = txtUnArchiveGroup;
  }

  /**
   * Narrows the View return type declared by ViewBinding to LinearLayout. Callers can then use
   * LinearLayout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a parent and is not attached to
   * anything. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmMmSessionMoreOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSessionMoreOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent only supplies layout params during inflation,
    // and attaching is done explicitly below. This keeps the returned view the layout's own top
    // element: with true, LayoutInflater returns the parent, which bind would then wrongly cast
    // and search.
    View root = inflater.inflate(AppResources.layout.zm_mm_session_more_options, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. Passing true with a null parent throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView. If a required view is missing, the exception is thrown while the
    // root is already a child of parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose ids match this layout. Every lookup must succeed and
   * rootView must be a LinearLayout; otherwise this method throws instead of returning.
   */
  @NonNull
  public static ZmMmSessionMoreOptionsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // Labeled block. Each failed lookup breaks out with id still holding the id that failed, so
    // the code after the block runs only on failure. The success path returns from inside the
    // block.
    missingId: {
      // The order of these checks decides which view is named when several are missing. Only the
      // first one in this sequence is reported.
      id = AppResources.ViewIds.advancedPermissionBtn;
      // findChildViewById searches below rootView and is generic. Assigning its result to a
      // LinearLayout local therefore also checks the class of whatever view carries this id.
      LinearLayout advancedPermissionBtn = ViewBindings.findChildViewById(rootView, id);
      if (advancedPermissionBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.advancedPermissionPanel;
      ZMSettingsCategory advancedPermissionPanel = ViewBindings.findChildViewById(rootView, id);
      if (advancedPermissionPanel == null) {
        break missingId;
      }

      // Example: if the layout lacks btnArchiveGroup, the first two lookups succeed and this one
      // returns null. id is left as AppResources.ViewIds.btnArchiveGroup, the break skips the
      // remaining 34 lookups, and the exception message names that resource.
      id = AppResources.ViewIds.btnArchiveGroup;
      LinearLayout btnArchiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnArchiveGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnChangeChannelType;
      LinearLayout btnChangeChannelType = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeChannelType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClearHistory;
      LinearLayout btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnConvertToChannel;
      LinearLayout btnConvertToChannel = ViewBindings.findChildViewById(rootView, id);
      if (btnConvertToChannel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDeleteGroup;
      LinearLayout btnDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnQuitGroup;
      LinearLayout btnQuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnQuitGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTransferAdmin;
      LinearLayout btnTransferAdmin = ViewBindings.findChildViewById(rootView, id);
      if (btnTransferAdmin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnUnArchiveGroup;
      LinearLayout btnUnArchiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnUnArchiveGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channelAppsAndWorkflowsPanel;
      ZMSettingsCategory channelAppsAndWorkflowsPanel = ViewBindings.findChildViewById(rootView, id);
      if (channelAppsAndWorkflowsPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channelAppsPanel;
      LinearLayout channelAppsPanel = ViewBindings.findChildViewById(rootView, id);
      if (channelAppsPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channelTypeContainer;
      LinearLayout channelTypeContainer = ViewBindings.findChildViewById(rootView, id);
      if (channelTypeContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.channelWorkflowsPanel;
      LinearLayout channelWorkflowsPanel = ViewBindings.findChildViewById(rootView, id);
      if (channelWorkflowsPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkAccessHistory;
      ZMCheckedTextView chkAccessHistory = ViewBindings.findChildViewById(rootView, id);
      if (chkAccessHistory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkSyncedChannel;
      ZMCheckedTextView chkSyncedChannel = ViewBindings.findChildViewById(rootView, id);
      if (chkSyncedChannel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgChannelTypeArrow;
      ImageView imgChannelTypeArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgChannelTypeArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAccessHistory;
      LinearLayout optionAccessHistory = ViewBindings.findChildViewById(rootView, id);
      if (optionAccessHistory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAccessHistory;
      ZMSettingsCategory panelAccessHistory = ViewBindings.findChildViewById(rootView, id);
      if (panelAccessHistory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelChangeChannelType;
      ZMSettingsCategory panelChangeChannelType = ViewBindings.findChildViewById(rootView, id);
      if (panelChangeChannelType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConvertToChannel;
      ZMSettingsCategory panelConvertToChannel = ViewBindings.findChildViewById(rootView, id);
      if (panelConvertToChannel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelQuitGroup;
      ZMSettingsCategory panelQuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (panelQuitGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSharedSpaceSyncedOpenChannel;
      LinearLayout panelSharedSpaceSyncedOpenChannel = ViewBindings.findChildViewById(rootView, id);
      if (panelSharedSpaceSyncedOpenChannel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTransferAdmin;
      ZMSettingsCategory panelTransferAdmin = ViewBindings.findChildViewById(rootView, id);
      if (panelTransferAdmin == null) {
        break missingId;
      }

      // The local is camelCase but the id is snake_case. The id and the local must stay paired,
      // because the value left in id is the one reported on failure.
      id = AppResources.ViewIds.reset_invite_link_category;
      ZMSettingsCategory resetInviteLinkCategory = ViewBindings.findChildViewById(rootView, id);
      if (resetInviteLinkCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reset_invite_link_layout;
      LinearLayout resetInviteLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetInviteLinkLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.reset_invite_link_text_view;
      TextView resetInviteLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (resetInviteLinkTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtArchiveGroup;
      TextView txtArchiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtArchiveGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtChannelType;
      TextView txtChannelType = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtChannelWorkflows;
      TextView txtChannelWorkflows = ViewBindings.findChildViewById(rootView, id);
      if (txtChannelWorkflows == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtClearHistory;
      TextView txtClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (txtClearHistory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtClearHistoryDescription;
      ZMPrismTextView txtClearHistoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtClearHistoryDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtConvertToChannel;
      TextView txtConvertToChannel = ViewBindings.findChildViewById(rootView, id);
      if (txtConvertToChannel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDeleteGroup;
      TextView txtDeleteGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtQuitGroup;
      TextView txtQuitGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtQuitGroup == null) {
        break missingId;
      }

      // The last required lookup. Getting past it means all 37 views were found and have the
      // expected classes.
      id = AppResources.ViewIds.txtUnArchiveGroup;
      TextView txtUnArchiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (txtUnArchiveGroup == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. A different root class would
      // throw a ClassCastException here even though every child lookup succeeded.
      return new ZmMmSessionMoreOptionsBinding((LinearLayout) rootView, advancedPermissionBtn,
          advancedPermissionPanel, btnArchiveGroup, btnChangeChannelType, btnClearHistory,
          btnConvertToChannel, btnDeleteGroup, btnQuitGroup, btnTransferAdmin, btnUnArchiveGroup,
          channelAppsAndWorkflowsPanel, channelAppsPanel, channelTypeContainer,
          channelWorkflowsPanel, chkAccessHistory, chkSyncedChannel, imgChannelTypeArrow,
          optionAccessHistory, panelAccessHistory, panelChangeChannelType, panelConvertToChannel,
          panelQuitGroup, panelSharedSpaceSyncedOpenChannel, panelTransferAdmin,
          resetInviteLinkCategory, resetInviteLinkLayout, resetInviteLinkTextView, topBar,
          txtArchiveGroup, txtChannelType, txtChannelWorkflows, txtClearHistory,
          txtClearHistoryDescription, txtConvertToChannel, txtDeleteGroup, txtQuitGroup,
          txtUnArchiveGroup);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message identifies the view by name rather than by number. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so no caller ever holds a binding with a null field. Only
    // the first missing id appears in the message, even if later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
