/*
 * Binds the views of the zm_advanced_permissions_for_create_group layout to typed, final fields,
 * so callers reach each control without calling findViewById themselves. Control flows one way.
 * Either inflate overload produces the layout's root view and hands it to bind. bind looks up each
 * required child by its resource ID, casts it to the field's declared type and, only when every
 * lookup succeeds, passes them all to the private constructor. No instance exists unless all
 * lookups found a view, so every public field is non-null once a binding is returned. A missing
 * view aborts bind with a NullPointerException naming the first absent resource, and nothing is
 * cached or shared between instances.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMAxCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

/**
 * Holding a binding keeps its whole view tree reachable, because every field references a view
 * inside that tree. Fields, constructor parameters and lookups in bind are all in alphabetical
 * order by name. That order groups related views by name prefix only and says nothing about where
 * they sit in the layout.
 */
public final class ZmAdvancedPermissionsForCreateGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object bind received, cast to
   * LinearLayout, so the layout's top-level element must be a LinearLayout or bind fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most option rows here come as an ImageView plus a container, sometimes with a TextView. Each
   * is found below the root by the resource ID of the same name and is never reassigned, so code
   * may keep these references for the binding's whole lifetime.
   */
  @NonNull
  public final ImageView addAppsByAdminImg;

  @NonNull
  public final LinearLayout addAppsByAdminPanel;

  /**
   * Among the addApps rows, the admins row has a label field and the everyone row has both a label
   * and a warning, while the internal row has neither; code needing text for a row without a field
   * has no handle to it here.
   */
  @NonNull
  public final TextView addAppsByAdminsAndOwnerLabel;

  @NonNull
  public final ImageView addAppsByEveryoneImg;

  @NonNull
  public final TextView addAppsByEveryoneLabel;

  /**
   * Declared as ConstraintLayout while the neighbouring addApps panels are LinearLayout. If the
   * layout element changes class, this field type and the matching lookup in bind must change with
   * it, or binding throws ClassCastException at the assignment.
   */
  @NonNull
  public final ConstraintLayout addAppsByEveryonePanel;

  /**
   * One of two Warning TextViews in this binding; the other is instantMeetingByEveryoneWarning.
   * Both sit in groups whose everyone container is a ConstraintLayout.
   */
  @NonNull
  public final TextView addAppsByEveryoneWarning;

  @NonNull
  public final ImageView addAppsByInternalImg;

  @NonNull
  public final LinearLayout addAppsByInternalPanel;

  /**
   * The first of nine ZMSettingsCategory fields: addAppsPanel, externalUserCategory,
   * inviteCategory, optionInstantMeetingPanel, optionWhoCanInstantMeetingPanel, panelAddMembers,
   * panelNotificationFor, panelSetExternal and workflowPanel. Views nested inside any of them at
   * any depth still get their own fields, because the lookup searches every descendant of the
   * root.
   */
  @NonNull
  public final ZMSettingsCategory addAppsPanel;

  @NonNull
  public final TextView addAppsTxt;

  /**
   * One of seven LinearLayout fields ending in ViewGroup: addAppsViewGroup,
   * addMemberPermissionsViewGroup, addTabsViewGroup, instantMeetingViewGroup,
   * useAtAllPermissionsViewGroup, whoCanInstantMeetingViewGroup and workflowViewGroup. Changing
   * the visibility of one of them affects every view the layout places inside it.
   */
  @NonNull
  public final LinearLayout addAppsViewGroup;

  /**
   * The addExternal group has three image and panel pairs, for admin, all and same-org. Only the
   * admin row also has a TextView field, addExternalByAdminText.
   */
  @NonNull
  public final ImageView addExternalByAdminImg;

  @NonNull
  public final LinearLayout addExternalByAdminPanel;

  @NonNull
  public final TextView addExternalByAdminText;

  @NonNull
  public final ImageView addExternalByAllImg;

  @NonNull
  public final LinearLayout addExternalByAllPanel;

  @NonNull
  public final ImageView addExternalBySameOrgImg;

  @NonNull
  public final LinearLayout addExternalBySameOrgPanel;

  /**
   * The addMember group follows the same pattern with two rows: admin has image, panel and text,
   * while all has only image and panel.
   */
  @NonNull
  public final ImageView addMemberByAdminImg;

  @NonNull
  public final LinearLayout addMemberByAdminPanel;

  @NonNull
  public final TextView addMemberByAdminText;

  @NonNull
  public final ImageView addMemberByAllImg;

  @NonNull
  public final LinearLayout addMemberByAllPanel;

  @NonNull
  public final LinearLayout addMemberPermissionsViewGroup;

  @NonNull
  public final TextView addMembersTitle;

  /**
   * addTabsByAdminsTxt has no everyone counterpart. The containers for this group are named
   * panelAddTabsByAdmins and panelAddTabsByEveryone rather than carrying the addTabs prefix, so
   * search for both spellings when tracing it.
   */
  @NonNull
  public final ImageView addTabsByAdminsImg;

  @NonNull
  public final TextView addTabsByAdminsTxt;

  @NonNull
  public final ImageView addTabsByEveryoneImg;

  @NonNull
  public final LinearLayout addTabsViewGroup;

  /**
   * The chk fields mix ZMCheckedTextView and ZMAxCheckedTextView. For each one, the element in the
   * layout must be that class or a subclass, because bind assigns the looked-up view to a variable
   * of exactly this declared type.
   */
  @NonNull
  public final ZMCheckedTextView chkEveryReply;

  @NonNull
  public final ZMAxCheckedTextView chkInstantMeetingSetting;

  @NonNull
  public final ZMAxCheckedTextView chkSetExternal;

  @NonNull
  public final ZMCheckedTextView chkSetInviteExternalUsers;

  /**
   * The Legacy fields sit beside non-legacy twins: chkSetInviteExternalUsers,
   * optionInviteExternalUsers and externalUserEnableTitleTextView. bind requires both sets, so
   * removing either from the layout makes binding fail.
   */
  @NonNull
  public final ZMCheckedTextView chkSetInviteExternalUsersLegacy;

  @NonNull
  public final ZMAxCheckedTextView chkWorkflowSetting;

  @NonNull
  public final TextView disableInviteExternalSubtext;

  @NonNull
  public final ZMSettingsCategory externalUserCategory;

  /**
   * Bound from external_user_enable_description_text_view. This field, the three after it,
   * inviteCategory, inviteCategoryTitleTextView and the two option_invite_require_owner_approval
   * fields all take camelCase names from underscored IDs, so search the layout by the underscored
   * form.
   */
  @NonNull
  public final TextView externalUserEnableDescriptionTextView;

  @NonNull
  public final TextView externalUserEnableTitleTextView;

  @NonNull
  public final TextView externalUserEnableTitleTextViewLegacy;

  @NonNull
  public final TextView externalUserOptionTitleTextView;

  /**
   * The instantMeeting everyone row is spread across instantMeetingByEveryoneImg, Label, Warning
   * and the container panelInstantMeetingByEveryone, whose name does not share the prefix. The
   * admin row is just an image and a panel.
   */
  @NonNull
  public final ImageView instantMeetingByAdminImg;

  @NonNull
  public final LinearLayout instantMeetingByAdminPanel;

  @NonNull
  public final ImageView instantMeetingByEveryoneImg;

  @NonNull
  public final TextView instantMeetingByEveryoneLabel;

  @NonNull
  public final TextView instantMeetingByEveryoneWarning;

  @NonNull
  public final TextView instantMeetingDisableExplainTxt;

  @NonNull
  public final TextView instantMeetingPermissionTxt;

  /**
   * A ConstraintLayout Guideline, which draws nothing and only serves as an anchor for sibling
   * constraints. Moving it repositions the views constrained to it within its own ConstraintLayout
   * parent.
   */
  @NonNull
  public final Guideline instantMeetingRightGuide;

  @NonNull
  public final TextView instantMeetingTitleTxt;

  @NonNull
  public final LinearLayout instantMeetingViewGroup;

  @NonNull
  public final ZMSettingsCategory inviteCategory;

  @NonNull
  public final TextView inviteCategoryTitleTextView;

  @NonNull
  public final TextView inviteExternalOnlyForAccAdmin;

  /**
   * A LinearLayout container from the option group. Like every field, it is required, so a layout
   * without it cannot be bound by this class at all.
   */
  @NonNull
  public final LinearLayout optionIncludeExternal;

  @NonNull
  public final ZMSettingsCategory optionInstantMeetingPanel;

  @NonNull
  public final LinearLayout optionInstantMeetingSetting;

  /**
   * ConstraintLayout here, while optionInviteExternalUsersLegacy is a LinearLayout. Code handling
   * both containers through one path can rely only on their common ViewGroup methods.
   */
  @NonNull
  public final ConstraintLayout optionInviteExternalUsers;

  @NonNull
  public final LinearLayout optionInviteExternalUsersLegacy;

  @NonNull
  public final ZMCheckedTextView optionInviteRequireOwnerApprovalCheck;

  @NonNull
  public final LinearLayout optionInviteRequireOwnerApprovalLayout;

  @NonNull
  public final ZMSettingsCategory optionWhoCanInstantMeetingPanel;

  @NonNull
  public final LinearLayout optionWorkflowSetting;

  @NonNull
  public final ZMSettingsCategory panelAddMembers;

  @NonNull
  public final LinearLayout panelAddTabsByAdmins;

  @NonNull
  public final LinearLayout panelAddTabsByEveryone;

  @NonNull
  public final LinearLayout panelAllowReply;

  @NonNull
  public final LinearLayout panelExternalDisabled;

  /**
   * The only instantMeeting container typed as ConstraintLayout. This mirrors
   * addAppsByEveryonePanel, where the everyone row that carries a warning TextView is also a
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout panelInstantMeetingByEveryone;

  @NonNull
  public final ZMSettingsCategory panelNotificationFor;

  /**
   * A ScrollView, which accepts only one direct child. Views added at runtime must go into that
   * child rather than into panelOptions itself.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMSettingsCategory panelSetExternal;

  /**
   * Three sibling containers for the useAtAll choices. There are images for admins, everyone and
   * nobody, but TextView fields only for admins and nobody.
   */
  @NonNull
  public final LinearLayout panelUseAtAllByAdmins;

  @NonNull
  public final LinearLayout panelUseAtAllByEveryone;

  @NonNull
  public final LinearLayout panelUseAtAllByNobody;

  @NonNull
  public final LinearLayout panelWorkflowByEveryone;

  /**
   * postByAdmin has image, panel and text fields, while postByAll has only image and panel,
   * matching the addMember group's shape.
   */
  @NonNull
  public final ImageView postByAdminImg;

  @NonNull
  public final LinearLayout postByAdminPanel;

  @NonNull
  public final TextView postByAdminText;

  @NonNull
  public final ImageView postByAllImg;

  @NonNull
  public final LinearLayout postByAllPanel;

  /**
   * A second Guideline, separate from instantMeetingRightGuide. Adjusting one does not move views
   * constrained to the other.
   */
  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  /**
   * A plain TextView handle. Any text it shows is set by code outside this class, since the
   * binding only stores the reference.
   */
  @NonNull
  public final TextView txtExternalUserCanBeAdded;

  @NonNull
  public final TextView txtNotificationFor;

  @NonNull
  public final ImageView useAtAllByAdminsImg;

  @NonNull
  public final TextView useAtAllByAdminsTxt;

  @NonNull
  public final ImageView useAtAllByEveryoneImg;

  @NonNull
  public final ImageView useAtAllByNobodyImg;

  @NonNull
  public final TextView useAtAllByNobodyTxt;

  @NonNull
  public final LinearLayout useAtAllPermissionsViewGroup;

  @NonNull
  public final TextView whoCanInstantMeetingTitleTxt;

  @NonNull
  public final LinearLayout whoCanInstantMeetingViewGroup;

  /**
   * The workflow admin row is workflowByAdminImg with workflowByAdminPanel. The everyone side uses
   * workflowByEveryoneImg with panelWorkflowByEveryone, under the panel prefix. chkWorkflowSetting
   * and optionWorkflowSetting sort elsewhere alphabetically.
   */
  @NonNull
  public final ImageView workflowByAdminImg;

  @NonNull
  public final LinearLayout workflowByAdminPanel;

  @NonNull
  public final ImageView workflowByEveryoneImg;

  @NonNull
  public final ZMSettingsCategory workflowPanel;

  @NonNull
  public final TextView workflowTxt;

  /**
   * The last public field. The constructor, the lookups in bind and the final constructor call
   * list views in the same order as these declarations, which keeps the positional arguments
   * aligned.
   */
  @NonNull
  public final LinearLayout workflowViewGroup;

  /**
   * Private, so bind is the only path to an instance, and every argument has already passed its
   * null check. Arguments are positional and many share a type. Two ImageView or LinearLayout
   * arguments swapped at the call in bind would still compile and would silently bind each field
   * to the other's view.
   */
  private ZmAdvancedPermissionsForCreateGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addAppsByAdminImg, @NonNull LinearLayout addAppsByAdminPanel,
      @NonNull TextView addAppsByAdminsAndOwnerLabel, @NonNull ImageView addAppsByEveryoneImg,
      @NonNull TextView addAppsByEveryoneLabel, @NonNull ConstraintLayout addAppsByEveryonePanel,
      @NonNull TextView addAppsByEveryoneWarning, @NonNull ImageView addAppsByInternalImg,
      @NonNull LinearLayout addAppsByInternalPanel, @NonNull ZMSettingsCategory addAppsPanel,
      @NonNull TextView addAppsTxt, @NonNull LinearLayout addAppsViewGroup,
      @NonNull ImageView addExternalByAdminImg, @NonNull LinearLayout addExternalByAdminPanel,
      @NonNull TextView addExternalByAdminText, @NonNull ImageView addExternalByAllImg,
      @NonNull LinearLayout addExternalByAllPanel, @NonNull ImageView addExternalBySameOrgImg,
      @NonNull LinearLayout addExternalBySameOrgPanel, @NonNull ImageView addMemberByAdminImg,
      @NonNull LinearLayout addMemberByAdminPanel, @NonNull TextView addMemberByAdminText,
      @NonNull ImageView addMemberByAllImg, @NonNull LinearLayout addMemberByAllPanel,
      @NonNull LinearLayout addMemberPermissionsViewGroup, @NonNull TextView addMembersTitle,
      @NonNull ImageView addTabsByAdminsImg, @NonNull TextView addTabsByAdminsTxt,
      @NonNull ImageView addTabsByEveryoneImg, @NonNull LinearLayout addTabsViewGroup,
      @NonNull ZMCheckedTextView chkEveryReply,
      @NonNull ZMAxCheckedTextView chkInstantMeetingSetting,
      @NonNull ZMAxCheckedTextView chkSetExternal,
      @NonNull ZMCheckedTextView chkSetInviteExternalUsers,
      @NonNull ZMCheckedTextView chkSetInviteExternalUsersLegacy,
      @NonNull ZMAxCheckedTextView chkWorkflowSetting,
      @NonNull TextView disableInviteExternalSubtext,
      @NonNull ZMSettingsCategory externalUserCategory,
      @NonNull TextView externalUserEnableDescriptionTextView,
      @NonNull TextView externalUserEnableTitleTextView,
      @NonNull TextView externalUserEnableTitleTextViewLegacy,
      @NonNull TextView externalUserOptionTitleTextView, @NonNull ImageView instantMeetingByAdminImg,
      @NonNull LinearLayout instantMeetingByAdminPanel,
      @NonNull ImageView instantMeetingByEveryoneImg, @NonNull TextView instantMeetingByEveryoneLabel,
      @NonNull TextView instantMeetingByEveryoneWarning,
      @NonNull TextView instantMeetingDisableExplainTxt,
      @NonNull TextView instantMeetingPermissionTxt,
      @NonNull Guideline instantMeetingRightGuide, @NonNull TextView instantMeetingTitleTxt,
      @NonNull LinearLayout instantMeetingViewGroup, @NonNull ZMSettingsCategory inviteCategory,
      @NonNull TextView inviteCategoryTitleTextView,
      @NonNull TextView inviteExternalOnlyForAccAdmin, @NonNull LinearLayout optionIncludeExternal,
      @NonNull ZMSettingsCategory optionInstantMeetingPanel,
      @NonNull LinearLayout optionInstantMeetingSetting,
      @NonNull ConstraintLayout optionInviteExternalUsers,
      @NonNull LinearLayout optionInviteExternalUsersLegacy,
      @NonNull ZMCheckedTextView optionInviteRequireOwnerApprovalCheck,
      @NonNull LinearLayout optionInviteRequireOwnerApprovalLayout,
      @NonNull ZMSettingsCategory optionWhoCanInstantMeetingPanel,
      @NonNull LinearLayout optionWorkflowSetting, @NonNull ZMSettingsCategory panelAddMembers,
      @NonNull LinearLayout panelAddTabsByAdmins, @NonNull LinearLayout panelAddTabsByEveryone,
      @NonNull LinearLayout panelAllowReply, @NonNull LinearLayout panelExternalDisabled,
      @NonNull ConstraintLayout panelInstantMeetingByEveryone,
      @NonNull ZMSettingsCategory panelNotificationFor, @NonNull ScrollView panelOptions,
      @NonNull ZMSettingsCategory panelSetExternal, @NonNull LinearLayout panelUseAtAllByAdmins,
      @NonNull LinearLayout panelUseAtAllByEveryone, @NonNull LinearLayout panelUseAtAllByNobody,
      @NonNull LinearLayout panelWorkflowByEveryone, @NonNull ImageView postByAdminImg,
      @NonNull LinearLayout postByAdminPanel, @NonNull TextView postByAdminText,
      @NonNull ImageView postByAllImg, @NonNull LinearLayout postByAllPanel,
      @NonNull Guideline rightGuide, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtExternalUserCanBeAdded, @NonNull TextView txtNotificationFor,
      @NonNull ImageView useAtAllByAdminsImg, @NonNull TextView useAtAllByAdminsTxt,
      @NonNull ImageView useAtAllByEveryoneImg, @NonNull ImageView useAtAllByNobodyImg,
      @NonNull TextView useAtAllByNobodyTxt, @NonNull LinearLayout useAtAllPermissionsViewGroup,
      @NonNull TextView whoCanInstantMeetingTitleTxt,
      @NonNull LinearLayout whoCanInstantMeetingViewGroup, @NonNull ImageView workflowByAdminImg,
      @NonNull LinearLayout workflowByAdminPanel, @NonNull ImageView workflowByEveryoneImg,
      @NonNull ZMSettingsCategory workflowPanel, @NonNull TextView workflowTxt,
      @NonNull LinearLayout workflowViewGroup) {
    // Plain reference stores with no validation. The androidx @NonNull annotations are not
    // enforced at runtime; the non-null guarantee comes only from the checks in bind.
    this.rootView = rootView;
    this.addAppsByAdminImg = addAppsByAdminImg;
    this.addAppsByAdminPanel = addAppsByAdminPanel;
    this.addAppsByAdminsAndOwnerLabel = addAppsByAdminsAndOwnerLabel;
    this.addAppsByEveryoneImg = addAppsByEveryoneImg;
    this.addAppsByEveryoneLabel = addAppsByEveryoneLabel;
    this.addAppsByEveryonePanel = addAppsByEveryonePanel;
    this.addAppsByEveryoneWarning = addAppsByEveryoneWarning;
    this.addAppsByInternalImg = addAppsByInternalImg;
    this.addAppsByInternalPanel = addAppsByInternalPanel;
    this.addAppsPanel = addAppsPanel;
    this.addAppsTxt = addAppsTxt;
    this.addAppsViewGroup = addAppsViewGroup;
    this.addExternalByAdminImg = addExternalByAdminImg;
    this.addExternalByAdminPanel = addExternalByAdminPanel;
    this.addExternalByAdminText = addExternalByAdminText;
    this.addExternalByAllImg = addExternalByAllImg;
    this.addExternalByAllPanel = addExternalByAllPanel;
    this.addExternalBySameOrgImg = addExternalBySameOrgImg;
    this.addExternalBySameOrgPanel = addExternalBySameOrgPanel;
    this.addMemberByAdminImg = addMemberByAdminImg;
    this.addMemberByAdminPanel = addMemberByAdminPanel;
    this.addMemberByAdminText = addMemberByAdminText;
    this.addMemberByAllImg = addMemberByAllImg;
    this.addMemberByAllPanel = addMemberByAllPanel;
    this.addMemberPermissionsViewGroup = addMemberPermissionsViewGroup;
    this.addMembersTitle = addMembersTitle;
    this.addTabsByAdminsImg = addTabsByAdminsImg;
    this.addTabsByAdminsTxt = addTabsByAdminsTxt;
    this.addTabsByEveryoneImg = addTabsByEveryoneImg;
    this.addTabsViewGroup = addTabsViewGroup;
    this.chkEveryReply = chkEveryReply;
    this.chkInstantMeetingSetting = chkInstantMeetingSetting;
    this.chkSetExternal = chkSetExternal;
    this.chkSetInviteExternalUsers = chkSetInviteExternalUsers;
    this.chkSetInviteExternalUsersLegacy = chkSetInviteExternalUsersLegacy;
    this.chkWorkflowSetting = chkWorkflowSetting;
    this.disableInviteExternalSubtext = disableInviteExternalSubtext;
    this.externalUserCategory = externalUserCategory;
    this.externalUserEnableDescriptionTextView = externalUserEnableDescriptionTextView;
    this.externalUserEnableTitleTextView = externalUserEnableTitleTextView;
    this.externalUserEnableTitleTextViewLegacy = externalUserEnableTitleTextViewLegacy;
    this.externalUserOptionTitleTextView = externalUserOptionTitleTextView;
    this.instantMeetingByAdminImg = instantMeetingByAdminImg;
    this.instantMeetingByAdminPanel = instantMeetingByAdminPanel;
    this.instantMeetingByEveryoneImg = instantMeetingByEveryoneImg;
    this.instantMeetingByEveryoneLabel = instantMeetingByEveryoneLabel;
    this.instantMeetingByEveryoneWarning = instantMeetingByEveryoneWarning;
    this.instantMeetingDisableExplainTxt = instantMeetingDisableExplainTxt;
    this.instantMeetingPermissionTxt = instantMeetingPermissionTxt;
    this.instantMeetingRightGuide = instantMeetingRightGuide;
    this.instantMeetingTitleTxt = instantMeetingTitleTxt;
    this.instantMeetingViewGroup = instantMeetingViewGroup;
    this.inviteCategory = inviteCategory;
    this.inviteCategoryTitleTextView = inviteCategoryTitleTextView;
    this.inviteExternalOnlyForAccAdmin = inviteExternalOnlyForAccAdmin;
    this.optionIncludeExternal = optionIncludeExternal;
    this.optionInstantMeetingPanel = optionInstantMeetingPanel;
    this.optionInstantMeetingSetting = optionInstantMeetingSetting;
    this.optionInviteExternalUsers = optionInviteExternalUsers;
    this.optionInviteExternalUsersLegacy = optionInviteExternalUsersLegacy;
    this.optionInviteRequireOwnerApprovalCheck = optionInviteRequireOwnerApprovalCheck;
    this.optionInviteRequireOwnerApprovalLayout = optionInviteRequireOwnerApprovalLayout;
    this.optionWhoCanInstantMeetingPanel = optionWhoCanInstantMeetingPanel;
    this.optionWorkflowSetting = optionWorkflowSetting;
    this.panelAddMembers = panelAddMembers;
    this.panelAddTabsByAdmins = panelAddTabsByAdmins;
    this.panelAddTabsByEveryone = panelAddTabsByEveryone;
    this.panelAllowReply = panelAllowReply;
    this.panelExternalDisabled = panelExternalDisabled;
    this.panelInstantMeetingByEveryone = panelInstantMeetingByEveryone;
    this.panelNotificationFor = panelNotificationFor;
    this.panelOptions = panelOptions;
    this.panelSetExternal = panelSetExternal;
    this.panelUseAtAllByAdmins = panelUseAtAllByAdmins;
    this.panelUseAtAllByEveryone = panelUseAtAllByEveryone;
    this.panelUseAtAllByNobody = panelUseAtAllByNobody;
    this.panelWorkflowByEveryone = panelWorkflowByEveryone;
    this.postByAdminImg = postByAdminImg;
    this.postByAdminPanel = postByAdminPanel;
    this.postByAdminText = postByAdminText;
    this.postByAllImg = postByAllImg;
    this.postByAllPanel = postByAllPanel;
    this.rightGuide = rightGuide;
    this.topBar = topBar;
    this.txtExternalUserCanBeAdded = txtExternalUserCanBeAdded;
    this.txtNotificationFor = txtNotificationFor;
    this.useAtAllByAdminsImg = useAtAllByAdminsImg;
    this.useAtAllByAdminsTxt = useAtAllByAdminsTxt;
    this.useAtAllByEveryoneImg = useAtAllByEveryoneImg;
    this.useAtAllByNobodyImg = useAtAllByNobodyImg;
    this.useAtAllByNobodyTxt = useAtAllByNobodyTxt;
    this.useAtAllPermissionsViewGroup = useAtAllPermissionsViewGroup;
    this.whoCanInstantMeetingTitleTxt = whoCanInstantMeetingTitleTxt;
    this.whoCanInstantMeetingViewGroup = whoCanInstantMeetingViewGroup;
    this.workflowByAdminImg = workflowByAdminImg;
    this.workflowByAdminPanel = workflowByAdminPanel;
    this.workflowByEveryoneImg = workflowByEveryoneImg;
    this.workflowPanel = workflowPanel;
    this.workflowTxt = workflowTxt;
    this.workflowViewGroup = workflowViewGroup;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers get
   * LinearLayout methods without a cast. This root is the view to attach to a window or parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. The root element's layout_ attributes then have no parent type to
   * build LayoutParams from, so the caller gets a detached tree and supplies params when adding it
   * somewhere.
   */
  @NonNull
  public static ZmAdvancedPermissionsForCreateGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload yourself with a null parent and false. The
    // bind step and its failure behaviour are identical.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. Passing a parent, even with attachToParent
   * false, still lets the inflater build LayoutParams of that parent's type for the root.
   */
  @NonNull
  public static ZmAdvancedPermissionsForCreateGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, because LayoutInflater.inflate returns the parent instead of the
    // layout root when asked to attach. bind needs the layout root, so attaching is done by hand
    // below.
    View root = inflater.inflate(AppResources.layout.zm_advanced_permissions_for_create_group, parent, false);
    // parent is dereferenced only on this branch. A call with attachToParent true needs a non-null
    // parent, while with false a null parent is accepted.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after the optional addView. If a required view is missing, the inflated tree is already
    // attached to parent when the exception propagates.
    return bind(root);
  }

  /**
   * Wraps an already inflated view without inflating again. Calling it twice on the same view
   * yields two bindings whose fields point at the same view objects.
   */
  @NonNull
  public static ZmAdvancedPermissionsForCreateGroupBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its resource name.
    int id;
    // The labeled block serves as the error exit. Each failed check breaks out of the block,
    // skipping the return, so control reaches the throw below with id still holding the resource
    // that was not found.
    missingId: {
      // id is one variable reassigned before each lookup, not one per view, because it must stay
      // in scope after the block to report which lookup failed.
      id = AppResources.ViewIds.addAppsByAdminImg;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when nothing matches. The generic result is cast by this assignment, so a view of
      // another class with this ID throws ClassCastException here instead of being reported as
      // missing.
      ImageView addAppsByAdminImg = ViewBindings.findChildViewById(rootView, id);
      // Example: if the layout lacks this image, id equals AppResources.ViewIds.addAppsByAdminImg
      // when the block is left, and no further lookups run.
      if (addAppsByAdminImg == null) {
        break missingId;
      }

      // If several views are missing, only the first in this sequence is named. Example: with
      // addAppsByAdminPanel and workflowTxt both absent, the message names addAppsByAdminPanel,
      // and workflowTxt shows up only after the first is restored.
      id = AppResources.ViewIds.addAppsByAdminPanel;
      LinearLayout addAppsByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByAdminPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addAppsByAdminsAndOwnerLabel;
      TextView addAppsByAdminsAndOwnerLabel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByAdminsAndOwnerLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addAppsByEveryoneImg;
      ImageView addAppsByEveryoneImg = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByEveryoneImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addAppsByEveryoneLabel;
      TextView addAppsByEveryoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByEveryoneLabel == null) {
        break missingId;
      }

      // The cast target switches to ConstraintLayout here. Changing the element to a LinearLayout
      // in the layout would fail at this line with ClassCastException rather than through the
      // missing-view path.
      id = AppResources.ViewIds.addAppsByEveryonePanel;
      ConstraintLayout addAppsByEveryonePanel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByEveryonePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addAppsByEveryoneWarning;
      TextView addAppsByEveryoneWarning = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByEveryoneWarning == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addAppsByInternalImg;
      ImageView addAppsByInternalImg = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByInternalImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addAppsByInternalPanel;
      LinearLayout addAppsByInternalPanel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsByInternalPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addAppsPanel;
      ZMSettingsCategory addAppsPanel = ViewBindings.findChildViewById(rootView, id);
      if (addAppsPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addAppsTxt;
      TextView addAppsTxt = ViewBindings.findChildViewById(rootView, id);
      if (addAppsTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addAppsViewGroup;
      LinearLayout addAppsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (addAppsViewGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addExternalByAdminImg;
      ImageView addExternalByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (addExternalByAdminImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addExternalByAdminPanel;
      LinearLayout addExternalByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (addExternalByAdminPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addExternalByAdminText;
      TextView addExternalByAdminText = ViewBindings.findChildViewById(rootView, id);
      if (addExternalByAdminText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addExternalByAllImg;
      ImageView addExternalByAllImg = ViewBindings.findChildViewById(rootView, id);
      if (addExternalByAllImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addExternalByAllPanel;
      LinearLayout addExternalByAllPanel = ViewBindings.findChildViewById(rootView, id);
      if (addExternalByAllPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addExternalBySameOrgImg;
      ImageView addExternalBySameOrgImg = ViewBindings.findChildViewById(rootView, id);
      if (addExternalBySameOrgImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addExternalBySameOrgPanel;
      LinearLayout addExternalBySameOrgPanel = ViewBindings.findChildViewById(rootView, id);
      if (addExternalBySameOrgPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addMemberByAdminImg;
      ImageView addMemberByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (addMemberByAdminImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addMemberByAdminPanel;
      LinearLayout addMemberByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (addMemberByAdminPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addMemberByAdminText;
      TextView addMemberByAdminText = ViewBindings.findChildViewById(rootView, id);
      if (addMemberByAdminText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addMemberByAllImg;
      ImageView addMemberByAllImg = ViewBindings.findChildViewById(rootView, id);
      if (addMemberByAllImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addMemberByAllPanel;
      LinearLayout addMemberByAllPanel = ViewBindings.findChildViewById(rootView, id);
      if (addMemberByAllPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addMemberPermissionsViewGroup;
      LinearLayout addMemberPermissionsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (addMemberPermissionsViewGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addMembersTitle;
      TextView addMembersTitle = ViewBindings.findChildViewById(rootView, id);
      if (addMembersTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addTabsByAdminsImg;
      ImageView addTabsByAdminsImg = ViewBindings.findChildViewById(rootView, id);
      if (addTabsByAdminsImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addTabsByAdminsTxt;
      TextView addTabsByAdminsTxt = ViewBindings.findChildViewById(rootView, id);
      if (addTabsByAdminsTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addTabsByEveryoneImg;
      ImageView addTabsByEveryoneImg = ViewBindings.findChildViewById(rootView, id);
      if (addTabsByEveryoneImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.addTabsViewGroup;
      LinearLayout addTabsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (addTabsViewGroup == null) {
        break missingId;
      }

      // The first of the checked-text lookups. The cast to ZMCheckedTextView succeeds for that
      // class or any subclass, so a layout using a subclass still binds.
      id = AppResources.ViewIds.chkEveryReply;
      ZMCheckedTextView chkEveryReply = ViewBindings.findChildViewById(rootView, id);
      if (chkEveryReply == null) {
        break missingId;
      }

      // Cast to ZMAxCheckedTextView, a different declared class from the lookup just above. The
      // two kinds are not interchangeable in the layout unless one extends the other.
      id = AppResources.ViewIds.chkInstantMeetingSetting;
      ZMAxCheckedTextView chkInstantMeetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (chkInstantMeetingSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkSetExternal;
      ZMAxCheckedTextView chkSetExternal = ViewBindings.findChildViewById(rootView, id);
      if (chkSetExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkSetInviteExternalUsers;
      ZMCheckedTextView chkSetInviteExternalUsers = ViewBindings.findChildViewById(rootView, id);
      if (chkSetInviteExternalUsers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkSetInviteExternalUsersLegacy;
      ZMCheckedTextView chkSetInviteExternalUsersLegacy = ViewBindings.findChildViewById(rootView, id);
      if (chkSetInviteExternalUsersLegacy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkWorkflowSetting;
      ZMAxCheckedTextView chkWorkflowSetting = ViewBindings.findChildViewById(rootView, id);
      if (chkWorkflowSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.disableInviteExternalSubtext;
      TextView disableInviteExternalSubtext = ViewBindings.findChildViewById(rootView, id);
      if (disableInviteExternalSubtext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.externalUserCategory;
      ZMSettingsCategory externalUserCategory = ViewBindings.findChildViewById(rootView, id);
      if (externalUserCategory == null) {
        break missingId;
      }

      // The ID constant is underscored while the local and field are camelCase. The resource and
      // the field can be renamed independently, but this line must be updated to match either
      // change.
      id = AppResources.ViewIds.external_user_enable_description_text_view;
      TextView externalUserEnableDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalUserEnableDescriptionTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.external_user_enable_title_text_view;
      TextView externalUserEnableTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalUserEnableTitleTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.external_user_enable_title_text_view_legacy;
      TextView externalUserEnableTitleTextViewLegacy = ViewBindings.findChildViewById(rootView, id);
      if (externalUserEnableTitleTextViewLegacy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.external_user_option_title_text_view;
      TextView externalUserOptionTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalUserOptionTitleTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.instantMeetingByAdminImg;
      ImageView instantMeetingByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingByAdminImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.instantMeetingByAdminPanel;
      LinearLayout instantMeetingByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingByAdminPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.instantMeetingByEveryoneImg;
      ImageView instantMeetingByEveryoneImg = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingByEveryoneImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.instantMeetingByEveryoneLabel;
      TextView instantMeetingByEveryoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingByEveryoneLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.instantMeetingByEveryoneWarning;
      TextView instantMeetingByEveryoneWarning = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingByEveryoneWarning == null) {
        break missingId;
      }

      id = AppResources.ViewIds.instantMeetingDisableExplainTxt;
      TextView instantMeetingDisableExplainTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingDisableExplainTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.instantMeetingPermissionTxt;
      TextView instantMeetingPermissionTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingPermissionTxt == null) {
        break missingId;
      }

      // Guidelines are looked up like any other view. A layout that drops one fails bind even if
      // no code reads the field.
      id = AppResources.ViewIds.instantMeetingRightGuide;
      Guideline instantMeetingRightGuide = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingRightGuide == null) {
        break missingId;
      }

      id = AppResources.ViewIds.instantMeetingTitleTxt;
      TextView instantMeetingTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingTitleTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.instantMeetingViewGroup;
      LinearLayout instantMeetingViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (instantMeetingViewGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.invite_category;
      ZMSettingsCategory inviteCategory = ViewBindings.findChildViewById(rootView, id);
      if (inviteCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.invite_category_title_text_view;
      TextView inviteCategoryTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (inviteCategoryTitleTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inviteExternalOnlyForAccAdmin;
      TextView inviteExternalOnlyForAccAdmin = ViewBindings.findChildViewById(rootView, id);
      if (inviteExternalOnlyForAccAdmin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionIncludeExternal;
      LinearLayout optionIncludeExternal = ViewBindings.findChildViewById(rootView, id);
      if (optionIncludeExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionInstantMeetingPanel;
      ZMSettingsCategory optionInstantMeetingPanel = ViewBindings.findChildViewById(rootView, id);
      if (optionInstantMeetingPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionInstantMeetingSetting;
      LinearLayout optionInstantMeetingSetting = ViewBindings.findChildViewById(rootView, id);
      if (optionInstantMeetingSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionInviteExternalUsers;
      ConstraintLayout optionInviteExternalUsers = ViewBindings.findChildViewById(rootView, id);
      if (optionInviteExternalUsers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionInviteExternalUsersLegacy;
      LinearLayout optionInviteExternalUsersLegacy = ViewBindings.findChildViewById(rootView, id);
      if (optionInviteExternalUsersLegacy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.option_invite_require_owner_approval_check;
      ZMCheckedTextView optionInviteRequireOwnerApprovalCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionInviteRequireOwnerApprovalCheck == null) {
        break missingId;
      }

      id = AppResources.ViewIds.option_invite_require_owner_approval_layout;
      LinearLayout optionInviteRequireOwnerApprovalLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionInviteRequireOwnerApprovalLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionWhoCanInstantMeetingPanel;
      ZMSettingsCategory optionWhoCanInstantMeetingPanel = ViewBindings.findChildViewById(rootView, id);
      if (optionWhoCanInstantMeetingPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionWorkflowSetting;
      LinearLayout optionWorkflowSetting = ViewBindings.findChildViewById(rootView, id);
      if (optionWorkflowSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAddMembers;
      ZMSettingsCategory panelAddMembers = ViewBindings.findChildViewById(rootView, id);
      if (panelAddMembers == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAddTabsByAdmins;
      LinearLayout panelAddTabsByAdmins = ViewBindings.findChildViewById(rootView, id);
      if (panelAddTabsByAdmins == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAddTabsByEveryone;
      LinearLayout panelAddTabsByEveryone = ViewBindings.findChildViewById(rootView, id);
      if (panelAddTabsByEveryone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllowReply;
      LinearLayout panelAllowReply = ViewBindings.findChildViewById(rootView, id);
      if (panelAllowReply == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelExternalDisabled;
      LinearLayout panelExternalDisabled = ViewBindings.findChildViewById(rootView, id);
      if (panelExternalDisabled == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelInstantMeetingByEveryone;
      ConstraintLayout panelInstantMeetingByEveryone = ViewBindings.findChildViewById(rootView, id);
      if (panelInstantMeetingByEveryone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNotificationFor;
      ZMSettingsCategory panelNotificationFor = ViewBindings.findChildViewById(rootView, id);
      if (panelNotificationFor == null) {
        break missingId;
      }

      // Views inside this scroll container are still found by their own entries, because the
      // search descends into every child regardless of nesting depth.
      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSetExternal;
      ZMSettingsCategory panelSetExternal = ViewBindings.findChildViewById(rootView, id);
      if (panelSetExternal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelUseAtAllByAdmins;
      LinearLayout panelUseAtAllByAdmins = ViewBindings.findChildViewById(rootView, id);
      if (panelUseAtAllByAdmins == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelUseAtAllByEveryone;
      LinearLayout panelUseAtAllByEveryone = ViewBindings.findChildViewById(rootView, id);
      if (panelUseAtAllByEveryone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelUseAtAllByNobody;
      LinearLayout panelUseAtAllByNobody = ViewBindings.findChildViewById(rootView, id);
      if (panelUseAtAllByNobody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelWorkflowByEveryone;
      LinearLayout panelWorkflowByEveryone = ViewBindings.findChildViewById(rootView, id);
      if (panelWorkflowByEveryone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.postByAdminImg;
      ImageView postByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (postByAdminImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.postByAdminPanel;
      LinearLayout postByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (postByAdminPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.postByAdminText;
      TextView postByAdminText = ViewBindings.findChildViewById(rootView, id);
      if (postByAdminText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.postByAllImg;
      ImageView postByAllImg = ViewBindings.findChildViewById(rootView, id);
      if (postByAllImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.postByAllPanel;
      LinearLayout postByAllPanel = ViewBindings.findChildViewById(rootView, id);
      if (postByAllPanel == null) {
        break missingId;
      }

      // The second Guideline lookup. Like the first, it needs only a matching ID and class; where
      // the guide sits in the tree does not matter to bind.
      id = AppResources.ViewIds.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, id);
      if (rightGuide == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtExternalUserCanBeAdded;
      TextView txtExternalUserCanBeAdded = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUserCanBeAdded == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNotificationFor;
      TextView txtNotificationFor = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationFor == null) {
        break missingId;
      }

      id = AppResources.ViewIds.useAtAllByAdminsImg;
      ImageView useAtAllByAdminsImg = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllByAdminsImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.useAtAllByAdminsTxt;
      TextView useAtAllByAdminsTxt = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllByAdminsTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.useAtAllByEveryoneImg;
      ImageView useAtAllByEveryoneImg = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllByEveryoneImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.useAtAllByNobodyImg;
      ImageView useAtAllByNobodyImg = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllByNobodyImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.useAtAllByNobodyTxt;
      TextView useAtAllByNobodyTxt = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllByNobodyTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.useAtAllPermissionsViewGroup;
      LinearLayout useAtAllPermissionsViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (useAtAllPermissionsViewGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.whoCanInstantMeetingTitleTxt;
      TextView whoCanInstantMeetingTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (whoCanInstantMeetingTitleTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.whoCanInstantMeetingViewGroup;
      LinearLayout whoCanInstantMeetingViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (whoCanInstantMeetingViewGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.workflowByAdminImg;
      ImageView workflowByAdminImg = ViewBindings.findChildViewById(rootView, id);
      if (workflowByAdminImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.workflowByAdminPanel;
      LinearLayout workflowByAdminPanel = ViewBindings.findChildViewById(rootView, id);
      if (workflowByAdminPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.workflowByEveryoneImg;
      ImageView workflowByEveryoneImg = ViewBindings.findChildViewById(rootView, id);
      if (workflowByEveryoneImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.workflowPanel;
      ZMSettingsCategory workflowPanel = ViewBindings.findChildViewById(rootView, id);
      if (workflowPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.workflowTxt;
      TextView workflowTxt = ViewBindings.findChildViewById(rootView, id);
      if (workflowTxt == null) {
        break missingId;
      }

      // The last lookup. Reaching the return means every lookup above found a view of the right
      // type.
      id = AppResources.ViewIds.workflowViewGroup;
      LinearLayout workflowViewGroup = ViewBindings.findChildViewById(rootView, id);
      if (workflowViewGroup == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only now, after all lookups. A root of another class
      // therefore throws ClassCastException here even though every child was found.
      return new ZmAdvancedPermissionsForCreateGroupBinding((LinearLayout) rootView, addAppsByAdminImg,
          addAppsByAdminPanel, addAppsByAdminsAndOwnerLabel, addAppsByEveryoneImg,
          addAppsByEveryoneLabel, addAppsByEveryonePanel, addAppsByEveryoneWarning,
          addAppsByInternalImg, addAppsByInternalPanel, addAppsPanel, addAppsTxt, addAppsViewGroup,
          addExternalByAdminImg, addExternalByAdminPanel, addExternalByAdminText, addExternalByAllImg,
          addExternalByAllPanel, addExternalBySameOrgImg, addExternalBySameOrgPanel,
          addMemberByAdminImg, addMemberByAdminPanel, addMemberByAdminText, addMemberByAllImg,
          addMemberByAllPanel, addMemberPermissionsViewGroup, addMembersTitle, addTabsByAdminsImg,
          addTabsByAdminsTxt, addTabsByEveryoneImg, addTabsViewGroup, chkEveryReply,
          chkInstantMeetingSetting, chkSetExternal, chkSetInviteExternalUsers,
          chkSetInviteExternalUsersLegacy, chkWorkflowSetting, disableInviteExternalSubtext,
          externalUserCategory, externalUserEnableDescriptionTextView, externalUserEnableTitleTextView,
          externalUserEnableTitleTextViewLegacy, externalUserOptionTitleTextView,
          instantMeetingByAdminImg, instantMeetingByAdminPanel, instantMeetingByEveryoneImg,
          instantMeetingByEveryoneLabel, instantMeetingByEveryoneWarning,
          instantMeetingDisableExplainTxt, instantMeetingPermissionTxt, instantMeetingRightGuide,
          instantMeetingTitleTxt, instantMeetingViewGroup, inviteCategory, inviteCategoryTitleTextView,
          inviteExternalOnlyForAccAdmin, optionIncludeExternal, optionInstantMeetingPanel,
          optionInstantMeetingSetting, optionInviteExternalUsers, optionInviteExternalUsersLegacy,
          optionInviteRequireOwnerApprovalCheck, optionInviteRequireOwnerApprovalLayout,
          optionWhoCanInstantMeetingPanel, optionWorkflowSetting, panelAddMembers, panelAddTabsByAdmins,
          panelAddTabsByEveryone, panelAllowReply, panelExternalDisabled,
          panelInstantMeetingByEveryone, panelNotificationFor, panelOptions, panelSetExternal,
          panelUseAtAllByAdmins, panelUseAtAllByEveryone, panelUseAtAllByNobody,
          panelWorkflowByEveryone, postByAdminImg, postByAdminPanel, postByAdminText, postByAllImg,
          postByAllPanel, rightGuide, topBar, txtExternalUserCanBeAdded, txtNotificationFor,
          useAtAllByAdminsImg, useAtAllByAdminsTxt, useAtAllByEveryoneImg, useAtAllByNobodyImg,
          useAtAllByNobodyTxt, useAtAllPermissionsViewGroup, whoCanInstantMeetingTitleTxt,
          whoCanInstantMeetingViewGroup, workflowByAdminImg, workflowByAdminPanel,
          workflowByEveryoneImg, workflowPanel, workflowTxt, workflowViewGroup);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the layout element that is absent rather than
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it propagates out of bind, and out of either
    // inflate overload, without callers having to declare or catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
