/*
 * Binds the views of the zm_advanced_permissions layout to typed, final fields so callers can
 * reach them without doing their own lookups. An instance comes from one of the inflate overloads,
 * which inflate the layout and pass its root to bind, or from bind directly when a view tree
 * already exists. bind looks up 108 child views by id in a fixed order and calls the constructor
 * only when every lookup has found its view, so every public field is non-null for the life of the
 * object. If any lookup fails, bind throws a NullPointerException naming the resource of the first
 * id it could not find, and no binding is returned.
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
 * Holds one field per bound child plus the root. The fields are final and set once by the private
 * constructor, so a binding reflects the view tree as it was at bind time and never searches it
 * again. Implementing ViewBinding lets generic code reach the root through getRoot without knowing
 * the concrete class.
 */
public final class ZmAdvancedPermissionsBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it receives to LinearLayout, so a layout whose top
   * element has any other type fails with ClassCastException at the constructor call, after all
   * 108 child lookups have already succeeded. It is private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is filled from the AppResources.ViewIds constant spelled like the field,
   * except the eight noted below whose ids are snake_case. The declared type must match the view
   * class in the layout, because the generic lookup result in bind is cast to this type on
   * assignment, and a mismatch raises ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final ImageView addAppsByAdminsAndOwnerImg;

  @NonNull
  public final TextView addAppsByAdminsAndOwnerLabel;

  @NonNull
  public final LinearLayout addAppsByAdminsAndOwnerPanel;

  @NonNull
  public final ImageView addAppsByEveryoneImg;

  @NonNull
  public final TextView addAppsByEveryoneLabel;

  /**
   * Declared as ConstraintLayout, unlike the LinearLayout panels around it. Changing this
   * container's class in the layout means changing this field, its constructor parameter and its
   * local in bind together.
   */
  @NonNull
  public final ConstraintLayout addAppsByEveryonePanel;

  @NonNull
  public final TextView addAppsByEveryoneWarning;

  @NonNull
  public final ImageView addAppsByInternalImg;

  @NonNull
  public final LinearLayout addAppsByInternalPanel;

  @NonNull
  public final ZMSettingsCategory addAppsPanel;

  @NonNull
  public final TextView addAppsTxt;

  @NonNull
  public final LinearLayout addAppsViewGroup;

  /**
   * Filled right after the addApps group, in the same order as it is declared. Every field here is
   * required, even one no caller reads: removing its element from the layout makes bind throw for
   * the whole screen.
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
  public final TextView addExternalByAllText;

  @NonNull
  public final ImageView addExternalBySameOrgImg;

  @NonNull
  public final LinearLayout addExternalBySameOrgPanel;

  /**
   * The addMember views follow the addExternal ones in the lookup order. Their ids resolve through
   * AppResources.ViewIds, so renaming an element's id in the layout also means updating the
   * constant used for it in bind.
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
   * Note the mixed types within this group: two ImageViews, one TextView and one LinearLayout.
   * Each must match its layout element exactly, or be a subclass of the declared type.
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
   * The seven check fields use two classes: four are ZMCheckedTextView and three are
   * ZMAxCheckedTextView. The declared class of each is fixed here and must agree with the layout
   * element for bind to succeed.
   */
  @NonNull
  public final ZMCheckedTextView chkEveryReply;

  @NonNull
  public final ZMAxCheckedTextView chkInstantMeetingSetting;

  /**
   * One of the three ZMAxCheckedTextView fields, together with chkInstantMeetingSetting and
   * chkWorkflowSetting. Swapping its layout element to ZMCheckedTextView without changing this
   * declaration fails at the assignment in bind.
   */
  @NonNull
  public final ZMAxCheckedTextView chkSetExternal;

  @NonNull
  public final ZMCheckedTextView chkSetInviteExternalUsers;

  /**
   * Typed ZMCheckedTextView like its non-Legacy sibling. Both ids must be present in the layout,
   * because bind requires both regardless of which one a caller shows.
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
   * Filled from the snake_case id external_user_enable_description_text_view, not from an id
   * spelled like the field. Renaming the field does not affect the lookup, but renaming that id in
   * the layout requires changing the constant used in bind.
   */
  @NonNull
  public final TextView externalUserEnableDescriptionTextView;

  /**
   * Filled from external_user_enable_title_text_view; the Legacy variant below has its own id with
   * a _legacy suffix, and bind requires both.
   */
  @NonNull
  public final TextView externalUserEnableTitleTextView;

  @NonNull
  public final TextView externalUserEnableTitleTextViewLegacy;

  /**
   * Filled from the snake_case id external_user_option_title_text_view.
   */
  @NonNull
  public final TextView externalUserOptionTitleTextView;

  @NonNull
  public final ImageView imgAdminPlus;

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
   * A Guideline is still a View, so it is found and bound like the others. It is one of two
   * Guideline fields, the other being rightGuide; both are required, so removing either from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline instantMeetingRightGuide;

  @NonNull
  public final TextView instantMeetingTitleTxt;

  @NonNull
  public final LinearLayout instantMeetingViewGroup;

  /**
   * One of nine ZMSettingsCategory fields. It is filled from the snake_case id invite_category,
   * and its title view comes from invite_category_title_text_view.
   */
  @NonNull
  public final ZMSettingsCategory inviteCategory;

  @NonNull
  public final TextView inviteCategoryTitleTextView;

  @NonNull
  public final TextView inviteExternalOnlyForAccAdmin;

  @NonNull
  public final LinearLayout optionIncludeExternal;

  @NonNull
  public final ZMSettingsCategory optionInstantMeetingPanel;

  @NonNull
  public final LinearLayout optionInstantMeetingSetting;

  /**
   * Typed ConstraintLayout, while optionInviteExternalUsersLegacy is a LinearLayout. The two
   * siblings are looked up separately and each needs its own matching element.
   */
  @NonNull
  public final ConstraintLayout optionInviteExternalUsers;

  @NonNull
  public final LinearLayout optionInviteExternalUsersLegacy;

  /**
   * Filled from the snake_case id option_invite_require_owner_approval_check, and the layout field
   * after it from option_invite_require_owner_approval_layout. These are the last two of the eight
   * snake_case ids.
   */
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
  public final LinearLayout panelAdminPlus;

  @NonNull
  public final TextView panelAdminText;

  @NonNull
  public final LinearLayout panelAllowReply;

  @NonNull
  public final LinearLayout panelExternalDisabled;

  /**
   * The third and last ConstraintLayout field, after addAppsByEveryonePanel and
   * optionInviteExternalUsers.
   */
  @NonNull
  public final ConstraintLayout panelInstantMeetingByEveryone;

  @NonNull
  public final ZMSettingsCategory panelNotificationFor;

  /**
   * The only ScrollView bound here. The views it wraps are still found by their own lookups,
   * because the search in bind descends through every level below the root.
   */
  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMSettingsCategory panelSetExternal;

  @NonNull
  public final LinearLayout panelUseAtAllByAdmins;

  @NonNull
  public final LinearLayout panelUseAtAllByEveryone;

  @NonNull
  public final LinearLayout panelUseAtAllByNobody;

  @NonNull
  public final LinearLayout panelWorkflowByEveryone;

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
   * The second Guideline field. Because Guideline extends View, ViewBindings.findChildViewById
   * returns it the same way it returns any other child.
   */
  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final LinearLayout specificPeopleViewGroup;

  /**
   * Typed ZMPrismDefaultTopBar. The lookup result in bind is cast to that class on assignment, so
   * the layout element with the topBar id must be that class or a subclass.
   */
  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtExternalUserCanBeAdded;

  @NonNull
  public final TextView txtNotificationFor;

  @NonNull
  public final TextView txtSpecificNames;

  /**
   * The useAtAll views are all plain ImageView, TextView or LinearLayout and come from ids spelled
   * like the fields.
   */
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

  @NonNull
  public final LinearLayout whoCanSendMsgViewGroup;

  /**
   * The workflow views close the lookup order. workflowViewGroup is the last of the 108 and the
   * last constructor parameter.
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
  public final TextView workflowPermissionTxt;

  @NonNull
  public final TextView workflowTxt;

  @NonNull
  public final LinearLayout workflowViewGroup;

  private ZmAdvancedPermissionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView addAppsByAdminsAndOwnerImg, @NonNull TextView addAppsByAdminsAndOwnerLabel,
      @NonNull LinearLayout addAppsByAdminsAndOwnerPanel, @NonNull ImageView addAppsByEveryoneImg,
      @NonNull TextView addAppsByEveryoneLabel, @NonNull ConstraintLayout addAppsByEveryonePanel,
      @NonNull TextView addAppsByEveryoneWarning, @NonNull ImageView addAppsByInternalImg,
      @NonNull LinearLayout addAppsByInternalPanel, @NonNull ZMSettingsCategory addAppsPanel,
      @NonNull TextView addAppsTxt, @NonNull LinearLayout addAppsViewGroup,
      @NonNull ImageView addExternalByAdminImg, @NonNull LinearLayout addExternalByAdminPanel,
      @NonNull TextView addExternalByAdminText, @NonNull ImageView addExternalByAllImg,
      @NonNull LinearLayout addExternalByAllPanel, @NonNull TextView addExternalByAllText,
      @NonNull ImageView addExternalBySameOrgImg, @NonNull LinearLayout addExternalBySameOrgPanel,
      @NonNull ImageView addMemberByAdminImg, @NonNull LinearLayout addMemberByAdminPanel,
      @NonNull TextView addMemberByAdminText, @NonNull ImageView addMemberByAllImg,
      @NonNull LinearLayout addMemberByAllPanel,
      @NonNull LinearLayout addMemberPermissionsViewGroup, @NonNull TextView addMembersTitle,
      @NonNull ImageView addTabsByAdminsImg, @NonNull TextView addTabsByAdminsTxt,
      @NonNull ImageView addTabsByEveryoneImg, @NonNull LinearLayout addTabsViewGroup,
      @NonNull ZMCheckedTextView chkEveryReply,
      @NonNull ZMAxCheckedTextView chkInstantMeetingSetting,
      @NonNull ZMAxCheckedTextView chkSetExternal,
      @NonNull ZMCheckedTextView chkSetInviteExternalUsers,
      @NonNull ZMCheckedTextView chkSetInviteExternalUsersLegacy,
      @NonNull ZMAxCheckedTextView chkWorkflowSetting,
      @NonNull TextView disableInviteExternalSubtext, @NonNull ZMSettingsCategory externalUserCategory,
      @NonNull TextView externalUserEnableDescriptionTextView,
      @NonNull TextView externalUserEnableTitleTextView,
      @NonNull TextView externalUserEnableTitleTextViewLegacy,
      @NonNull TextView externalUserOptionTitleTextView, @NonNull ImageView imgAdminPlus,
      @NonNull ImageView instantMeetingByAdminImg,
      @NonNull LinearLayout instantMeetingByAdminPanel,
      @NonNull ImageView instantMeetingByEveryoneImg,
      @NonNull TextView instantMeetingByEveryoneLabel,
      @NonNull TextView instantMeetingByEveryoneWarning,
      @NonNull TextView instantMeetingDisableExplainTxt, @NonNull TextView instantMeetingPermissionTxt,
      @NonNull Guideline instantMeetingRightGuide, @NonNull TextView instantMeetingTitleTxt,
      @NonNull LinearLayout instantMeetingViewGroup, @NonNull ZMSettingsCategory inviteCategory,
      @NonNull TextView inviteCategoryTitleTextView,
      @NonNull TextView inviteExternalOnlyForAccAdmin,
      @NonNull LinearLayout optionIncludeExternal,
      @NonNull ZMSettingsCategory optionInstantMeetingPanel,
      @NonNull LinearLayout optionInstantMeetingSetting,
      @NonNull ConstraintLayout optionInviteExternalUsers,
      @NonNull LinearLayout optionInviteExternalUsersLegacy,
      @NonNull ZMCheckedTextView optionInviteRequireOwnerApprovalCheck,
      @NonNull LinearLayout optionInviteRequireOwnerApprovalLayout,
      @NonNull ZMSettingsCategory optionWhoCanInstantMeetingPanel,
      @NonNull LinearLayout optionWorkflowSetting, @NonNull ZMSettingsCategory panelAddMembers,
      @NonNull LinearLayout panelAddTabsByAdmins, @NonNull LinearLayout panelAddTabsByEveryone,
      @NonNull LinearLayout panelAdminPlus, @NonNull TextView panelAdminText,
      @NonNull LinearLayout panelAllowReply, @NonNull LinearLayout panelExternalDisabled,
      @NonNull ConstraintLayout panelInstantMeetingByEveryone,
      @NonNull ZMSettingsCategory panelNotificationFor, @NonNull ScrollView panelOptions,
      @NonNull ZMSettingsCategory panelSetExternal, @NonNull LinearLayout panelUseAtAllByAdmins,
      @NonNull LinearLayout panelUseAtAllByEveryone,
      @NonNull LinearLayout panelUseAtAllByNobody, @NonNull LinearLayout panelWorkflowByEveryone,
      @NonNull ImageView postByAdminImg, @NonNull LinearLayout postByAdminPanel,
      @NonNull TextView postByAdminText, @NonNull ImageView postByAllImg,
      @NonNull LinearLayout postByAllPanel, @NonNull Guideline rightGuide,
      @NonNull LinearLayout specificPeopleViewGroup, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtExternalUserCanBeAdded, @NonNull TextView txtNotificationFor,
      @NonNull TextView txtSpecificNames, @NonNull ImageView useAtAllByAdminsImg,
      @NonNull TextView useAtAllByAdminsTxt, @NonNull ImageView useAtAllByEveryoneImg,
      @NonNull ImageView useAtAllByNobodyImg, @NonNull TextView useAtAllByNobodyTxt,
      @NonNull LinearLayout useAtAllPermissionsViewGroup,
      @NonNull TextView whoCanInstantMeetingTitleTxt,
      @NonNull LinearLayout whoCanInstantMeetingViewGroup,
      @NonNull LinearLayout whoCanSendMsgViewGroup, @NonNull ImageView workflowByAdminImg,
      @NonNull LinearLayout workflowByAdminPanel, @NonNull ImageView workflowByEveryoneImg,
      @NonNull ZMSettingsCategory workflowPanel, @NonNull TextView workflowPermissionTxt,
      @NonNull TextView workflowTxt, @NonNull LinearLayout workflowViewGroup) {
    // Plain assignments with no checks of their own. The non-null guarantee rests entirely on bind
    // having tested every argument before the call.
    this.rootView = rootView;
    this.addAppsByAdminsAndOwnerImg = addAppsByAdminsAndOwnerImg;
    this.addAppsByAdminsAndOwnerLabel = addAppsByAdminsAndOwnerLabel;
    this.addAppsByAdminsAndOwnerPanel = addAppsByAdminsAndOwnerPanel;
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
    this.addExternalByAllText = addExternalByAllText;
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
    this.imgAdminPlus = imgAdminPlus;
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
    this.panelAdminPlus = panelAdminPlus;
    this.panelAdminText = panelAdminText;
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
    this.specificPeopleViewGroup = specificPeopleViewGroup;
    this.topBar = topBar;
    this.txtExternalUserCanBeAdded = txtExternalUserCanBeAdded;
    this.txtNotificationFor = txtNotificationFor;
    this.txtSpecificNames = txtSpecificNames;
    this.useAtAllByAdminsImg = useAtAllByAdminsImg;
    this.useAtAllByAdminsTxt = useAtAllByAdminsTxt;
    this.useAtAllByEveryoneImg = useAtAllByEveryoneImg;
    this.useAtAllByNobodyImg = useAtAllByNobodyImg;
    this.useAtAllByNobodyTxt = useAtAllByNobodyTxt;
    this.useAtAllPermissionsViewGroup = useAtAllPermissionsViewGroup;
    this.whoCanInstantMeetingTitleTxt = whoCanInstantMeetingTitleTxt;
    this.whoCanInstantMeetingViewGroup = whoCanInstantMeetingViewGroup;
    this.whoCanSendMsgViewGroup = whoCanSendMsgViewGroup;
    this.workflowByAdminImg = workflowByAdminImg;
    this.workflowByAdminPanel = workflowByAdminPanel;
    this.workflowByEveryoneImg = workflowByEveryoneImg;
    this.workflowPanel = workflowPanel;
    this.workflowPermissionTxt = workflowPermissionTxt;
    this.workflowTxt = workflowTxt;
    // The last assignment. Every field is set exactly once here and never reassigned, since all
    // are final.
    this.workflowViewGroup = workflowViewGroup;
  }

  /**
   * Returns the same LinearLayout passed to bind. For the inflate overloads this is the layout's
   * own top view, never the optional parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. With a null parent, LayoutInflater has no
   * container from which to build layout params, so the root's own layout_ attributes are ignored.
   * Callers that later add the root to a container get those attributes only through the
   * three-argument overload.
   */
  @NonNull
  public static ZmAdvancedPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the method calls addView on it.
   * When it is false, parent may be null and serves only to build the root's layout params.
   */
  @NonNull
  public static ZmAdvancedPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. With true,
    // LayoutInflater returns the parent instead of the inflated view, and bind would then search
    // and cast the wrong view. Passing parent still lets the inflater create layout params matched
    // to it, which addView keeps.
    View root = inflater.inflate(AppResources.layout.zm_advanced_permissions, parent, false);
    // Attaching by hand after inflation gives the same tree as letting the inflater attach, while
    // root keeps pointing at the layout's top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id. When attachToParent is true, the
    // root has already been added to parent by then, so it stays in that container even though no
    // binding is returned.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout and which contains all 108 ids, whether this
   * class inflated it or not. The lookups are nested one level each, so the constructor call is
   * reached only on the path where every lookup returned non-null. A null at any level skips all
   * remaining lookups and falls through to the code after the nested blocks.
   */
  @NonNull
  public static ZmAdvancedPermissionsBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
        int viewId;
      // viewId is assigned before each lookup and never reset afterwards. When a lookup fails, it
      // therefore still holds that failing id for the message built after the nested blocks.
      viewId =      viewId = AppResources.ViewIds.addAppsByAdminsAndOwnerImg;
      // ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself,
      // and returns null when no view has the id. Its generic result is cast to the declared type
      // of the local on assignment.
      ImageView addAppsByAdminsAndOwnerImg = ViewBindings.findChildViewById(rootView, viewId);
      // The first of 108 nested null checks. Each opens a block that stays open until the
      // constructor call, which is why the method ends in a long run of closing braces.
      if (addAppsByAdminsAndOwnerImg != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsByAdminsAndOwnerLabel;
      TextView addAppsByAdminsAndOwnerLabel = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsByAdminsAndOwnerLabel != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsByAdminsAndOwnerPanel;
      LinearLayout addAppsByAdminsAndOwnerPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsByAdminsAndOwnerPanel != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsByEveryoneImg;
      ImageView addAppsByEveryoneImg = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsByEveryoneImg != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsByEveryoneLabel;
      TextView addAppsByEveryoneLabel = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsByEveryoneLabel != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsByEveryonePanel;
      // A ConstraintLayout lookup. If the layout has a different class under this id, the
      // assignment throws ClassCastException instead of taking the null branch, so no missing-view
      // message is produced for a type mismatch.
      ConstraintLayout addAppsByEveryonePanel = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsByEveryonePanel != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsByEveryoneWarning;
      TextView addAppsByEveryoneWarning = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsByEveryoneWarning != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsByInternalImg;
      ImageView addAppsByInternalImg = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsByInternalImg != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsByInternalPanel;
      LinearLayout addAppsByInternalPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsByInternalPanel != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsPanel;
      // ZMSettingsCategory containers are looked up like plain views. The children they hold are
      // found by their own ids, because the search covers the whole subtree.
      ZMSettingsCategory addAppsPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsPanel != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsTxt;
      TextView addAppsTxt = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsTxt != null) {
      viewId =      viewId = AppResources.ViewIds.addAppsViewGroup;
      LinearLayout addAppsViewGroup = ViewBindings.findChildViewById(rootView, viewId);
      if (addAppsViewGroup != null) {
      viewId =      viewId = AppResources.ViewIds.addExternalByAdminImg;
      ImageView addExternalByAdminImg = ViewBindings.findChildViewById(rootView, viewId);
      if (addExternalByAdminImg != null) {
      viewId =      viewId = AppResources.ViewIds.addExternalByAdminPanel;
      LinearLayout addExternalByAdminPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (addExternalByAdminPanel != null) {
      viewId =      viewId = AppResources.ViewIds.addExternalByAdminText;
      TextView addExternalByAdminText = ViewBindings.findChildViewById(rootView, viewId);
      if (addExternalByAdminText != null) {
      viewId =      viewId = AppResources.ViewIds.addExternalByAllImg;
      ImageView addExternalByAllImg = ViewBindings.findChildViewById(rootView, viewId);
      if (addExternalByAllImg != null) {
      viewId =      viewId = AppResources.ViewIds.addExternalByAllPanel;
      LinearLayout addExternalByAllPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (addExternalByAllPanel != null) {
      viewId =      viewId = AppResources.ViewIds.addExternalByAllText;
      TextView addExternalByAllText = ViewBindings.findChildViewById(rootView, viewId);
      if (addExternalByAllText != null) {
      viewId =      viewId = AppResources.ViewIds.addExternalBySameOrgImg;
      ImageView addExternalBySameOrgImg = ViewBindings.findChildViewById(rootView, viewId);
      if (addExternalBySameOrgImg != null) {
      viewId =      viewId = AppResources.ViewIds.addExternalBySameOrgPanel;
      LinearLayout addExternalBySameOrgPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (addExternalBySameOrgPanel != null) {
      viewId =      viewId = AppResources.ViewIds.addMemberByAdminImg;
      ImageView addMemberByAdminImg = ViewBindings.findChildViewById(rootView, viewId);
      if (addMemberByAdminImg != null) {
      viewId =      viewId = AppResources.ViewIds.addMemberByAdminPanel;
      LinearLayout addMemberByAdminPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (addMemberByAdminPanel != null) {
      viewId =      viewId = AppResources.ViewIds.addMemberByAdminText;
      TextView addMemberByAdminText = ViewBindings.findChildViewById(rootView, viewId);
      if (addMemberByAdminText != null) {
      viewId =      viewId = AppResources.ViewIds.addMemberByAllImg;
      ImageView addMemberByAllImg = ViewBindings.findChildViewById(rootView, viewId);
      if (addMemberByAllImg != null) {
      viewId =      viewId = AppResources.ViewIds.addMemberByAllPanel;
      LinearLayout addMemberByAllPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (addMemberByAllPanel != null) {
      viewId =      viewId = AppResources.ViewIds.addMemberPermissionsViewGroup;
      LinearLayout addMemberPermissionsViewGroup = ViewBindings.findChildViewById(rootView, viewId);
      if (addMemberPermissionsViewGroup != null) {
      viewId =      viewId = AppResources.ViewIds.addMembersTitle;
      TextView addMembersTitle = ViewBindings.findChildViewById(rootView, viewId);
      if (addMembersTitle != null) {
      viewId =      viewId = AppResources.ViewIds.addTabsByAdminsImg;
      ImageView addTabsByAdminsImg = ViewBindings.findChildViewById(rootView, viewId);
      if (addTabsByAdminsImg != null) {
      viewId =      viewId = AppResources.ViewIds.addTabsByAdminsTxt;
      TextView addTabsByAdminsTxt = ViewBindings.findChildViewById(rootView, viewId);
      if (addTabsByAdminsTxt != null) {
      viewId =      viewId = AppResources.ViewIds.addTabsByEveryoneImg;
      ImageView addTabsByEveryoneImg = ViewBindings.findChildViewById(rootView, viewId);
      if (addTabsByEveryoneImg != null) {
      viewId =      viewId = AppResources.ViewIds.addTabsViewGroup;
      LinearLayout addTabsViewGroup = ViewBindings.findChildViewById(rootView, viewId);
      if (addTabsViewGroup != null) {
      viewId =      viewId = AppResources.ViewIds.chkEveryReply;
      ZMCheckedTextView chkEveryReply = ViewBindings.findChildViewById(rootView, viewId);
      if (chkEveryReply != null) {
      viewId =      viewId = AppResources.ViewIds.chkInstantMeetingSetting;
      // The lookups run in the same order as the field declarations and constructor parameters.
      // Keeping the three lists aligned makes it easy to check the final argument list against the
      // constructor.
      ZMAxCheckedTextView chkInstantMeetingSetting = ViewBindings.findChildViewById(rootView, viewId);
      if (chkInstantMeetingSetting != null) {
      viewId =      viewId = AppResources.ViewIds.chkSetExternal;
      ZMAxCheckedTextView chkSetExternal = ViewBindings.findChildViewById(rootView, viewId);
      // Example: if the layout lacks the chkSetExternal id, the 33 lookups before it succeed,
      // viewId is left at AppResources.ViewIds.chkSetExternal, and this check fails. Every later
      // lookup is then skipped, and the exception text names that id's resource.
      if (chkSetExternal != null) {
      viewId =      viewId = AppResources.ViewIds.chkSetInviteExternalUsers;
      ZMCheckedTextView chkSetInviteExternalUsers = ViewBindings.findChildViewById(rootView, viewId);
      if (chkSetInviteExternalUsers != null) {
      viewId =      viewId = AppResources.ViewIds.chkSetInviteExternalUsersLegacy;
      ZMCheckedTextView chkSetInviteExternalUsersLegacy = ViewBindings.findChildViewById(rootView, viewId);
      if (chkSetInviteExternalUsersLegacy != null) {
      viewId =      viewId = AppResources.ViewIds.chkWorkflowSetting;
      ZMAxCheckedTextView chkWorkflowSetting = ViewBindings.findChildViewById(rootView, viewId);
      if (chkWorkflowSetting != null) {
      viewId =      viewId = AppResources.ViewIds.disableInviteExternalSubtext;
      TextView disableInviteExternalSubtext = ViewBindings.findChildViewById(rootView, viewId);
      if (disableInviteExternalSubtext != null) {
      viewId =      viewId = AppResources.ViewIds.externalUserCategory;
      ZMSettingsCategory externalUserCategory = ViewBindings.findChildViewById(rootView, viewId);
      if (externalUserCategory != null) {
      // Uses a snake_case id constant while the local and field keep the camelCase name, so
      // searching the layout for the field name will not find this element.
      viewId =      viewId = AppResources.ViewIds.external_user_enable_description_text_view;
      TextView externalUserEnableDescriptionTextView = ViewBindings.findChildViewById(rootView, viewId);
      if (externalUserEnableDescriptionTextView != null) {
      viewId =      viewId = AppResources.ViewIds.external_user_enable_title_text_view;
      TextView externalUserEnableTitleTextView = ViewBindings.findChildViewById(rootView, viewId);
      if (externalUserEnableTitleTextView != null) {
      viewId =      viewId = AppResources.ViewIds.external_user_enable_title_text_view_legacy;
      TextView externalUserEnableTitleTextViewLegacy = ViewBindings.findChildViewById(rootView, viewId);
      if (externalUserEnableTitleTextViewLegacy != null) {
      viewId =      viewId = AppResources.ViewIds.external_user_option_title_text_view;
      TextView externalUserOptionTitleTextView = ViewBindings.findChildViewById(rootView, viewId);
      if (externalUserOptionTitleTextView != null) {
      viewId =      viewId = AppResources.ViewIds.imgAdminPlus;
      ImageView imgAdminPlus = ViewBindings.findChildViewById(rootView, viewId);
      if (imgAdminPlus != null) {
      viewId =      viewId = AppResources.ViewIds.instantMeetingByAdminImg;
      ImageView instantMeetingByAdminImg = ViewBindings.findChildViewById(rootView, viewId);
      if (instantMeetingByAdminImg != null) {
      viewId =      viewId = AppResources.ViewIds.instantMeetingByAdminPanel;
      LinearLayout instantMeetingByAdminPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (instantMeetingByAdminPanel != null) {
      viewId =      viewId = AppResources.ViewIds.instantMeetingByEveryoneImg;
      ImageView instantMeetingByEveryoneImg = ViewBindings.findChildViewById(rootView, viewId);
      if (instantMeetingByEveryoneImg != null) {
      viewId =      viewId = AppResources.ViewIds.instantMeetingByEveryoneLabel;
      TextView instantMeetingByEveryoneLabel = ViewBindings.findChildViewById(rootView, viewId);
      if (instantMeetingByEveryoneLabel != null) {
      viewId =      viewId = AppResources.ViewIds.instantMeetingByEveryoneWarning;
      TextView instantMeetingByEveryoneWarning = ViewBindings.findChildViewById(rootView, viewId);
      if (instantMeetingByEveryoneWarning != null) {
      viewId =      viewId = AppResources.ViewIds.instantMeetingDisableExplainTxt;
      TextView instantMeetingDisableExplainTxt = ViewBindings.findChildViewById(rootView, viewId);
      if (instantMeetingDisableExplainTxt != null) {
      viewId =      viewId = AppResources.ViewIds.instantMeetingPermissionTxt;
      TextView instantMeetingPermissionTxt = ViewBindings.findChildViewById(rootView, viewId);
      if (instantMeetingPermissionTxt != null) {
      viewId =      viewId = AppResources.ViewIds.instantMeetingRightGuide;
      // A Guideline lookup. As with every other lookup here, a missing guideline aborts the whole
      // bind even though guidelines draw nothing.
      Guideline instantMeetingRightGuide = ViewBindings.findChildViewById(rootView, viewId);
      if (instantMeetingRightGuide != null) {
      viewId =      viewId = AppResources.ViewIds.instantMeetingTitleTxt;
      TextView instantMeetingTitleTxt = ViewBindings.findChildViewById(rootView, viewId);
      if (instantMeetingTitleTxt != null) {
      viewId =      viewId = AppResources.ViewIds.instantMeetingViewGroup;
      LinearLayout instantMeetingViewGroup = ViewBindings.findChildViewById(rootView, viewId);
      if (instantMeetingViewGroup != null) {
      // Another snake_case id. The local inviteCategory is typed ZMSettingsCategory, and the
      // layout element must be that class or a subclass.
      viewId =      viewId = AppResources.ViewIds.invite_category;
      ZMSettingsCategory inviteCategory = ViewBindings.findChildViewById(rootView, viewId);
      if (inviteCategory != null) {
      viewId =      viewId = AppResources.ViewIds.invite_category_title_text_view;
      TextView inviteCategoryTitleTextView = ViewBindings.findChildViewById(rootView, viewId);
      if (inviteCategoryTitleTextView != null) {
      viewId =      viewId = AppResources.ViewIds.inviteExternalOnlyForAccAdmin;
      TextView inviteExternalOnlyForAccAdmin = ViewBindings.findChildViewById(rootView, viewId);
      if (inviteExternalOnlyForAccAdmin != null) {
      viewId =      viewId = AppResources.ViewIds.optionIncludeExternal;
      LinearLayout optionIncludeExternal = ViewBindings.findChildViewById(rootView, viewId);
      if (optionIncludeExternal != null) {
      viewId =      viewId = AppResources.ViewIds.optionInstantMeetingPanel;
      ZMSettingsCategory optionInstantMeetingPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (optionInstantMeetingPanel != null) {
      viewId =      viewId = AppResources.ViewIds.optionInstantMeetingSetting;
      LinearLayout optionInstantMeetingSetting = ViewBindings.findChildViewById(rootView, viewId);
      if (optionInstantMeetingSetting != null) {
      viewId =      viewId = AppResources.ViewIds.optionInviteExternalUsers;
      ConstraintLayout optionInviteExternalUsers = ViewBindings.findChildViewById(rootView, viewId);
      if (optionInviteExternalUsers != null) {
      viewId =      viewId = AppResources.ViewIds.optionInviteExternalUsersLegacy;
      LinearLayout optionInviteExternalUsersLegacy = ViewBindings.findChildViewById(rootView, viewId);
      if (optionInviteExternalUsersLegacy != null) {
      // The element found here must be a ZMCheckedTextView, and the next lookup must find a
      // LinearLayout under the _layout id.
      viewId =      viewId = AppResources.ViewIds.option_invite_require_owner_approval_check;
      ZMCheckedTextView optionInviteRequireOwnerApprovalCheck = ViewBindings.findChildViewById(rootView, viewId);
      if (optionInviteRequireOwnerApprovalCheck != null) {
      viewId =      viewId = AppResources.ViewIds.option_invite_require_owner_approval_layout;
      LinearLayout optionInviteRequireOwnerApprovalLayout = ViewBindings.findChildViewById(rootView, viewId);
      if (optionInviteRequireOwnerApprovalLayout != null) {
      viewId =      viewId = AppResources.ViewIds.optionWhoCanInstantMeetingPanel;
      ZMSettingsCategory optionWhoCanInstantMeetingPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (optionWhoCanInstantMeetingPanel != null) {
      viewId =      viewId = AppResources.ViewIds.optionWorkflowSetting;
      LinearLayout optionWorkflowSetting = ViewBindings.findChildViewById(rootView, viewId);
      if (optionWorkflowSetting != null) {
      viewId =      viewId = AppResources.ViewIds.panelAddMembers;
      ZMSettingsCategory panelAddMembers = ViewBindings.findChildViewById(rootView, viewId);
      if (panelAddMembers != null) {
      viewId =      viewId = AppResources.ViewIds.panelAddTabsByAdmins;
      LinearLayout panelAddTabsByAdmins = ViewBindings.findChildViewById(rootView, viewId);
      if (panelAddTabsByAdmins != null) {
      viewId =      viewId = AppResources.ViewIds.panelAddTabsByEveryone;
      LinearLayout panelAddTabsByEveryone = ViewBindings.findChildViewById(rootView, viewId);
      if (panelAddTabsByEveryone != null) {
      viewId =      viewId = AppResources.ViewIds.panelAdminPlus;
      LinearLayout panelAdminPlus = ViewBindings.findChildViewById(rootView, viewId);
      if (panelAdminPlus != null) {
      viewId =      viewId = AppResources.ViewIds.panelAdminText;
      TextView panelAdminText = ViewBindings.findChildViewById(rootView, viewId);
      if (panelAdminText != null) {
      viewId =      viewId = AppResources.ViewIds.panelAllowReply;
      LinearLayout panelAllowReply = ViewBindings.findChildViewById(rootView, viewId);
      if (panelAllowReply != null) {
      viewId =      viewId = AppResources.ViewIds.panelExternalDisabled;
      LinearLayout panelExternalDisabled = ViewBindings.findChildViewById(rootView, viewId);
      if (panelExternalDisabled != null) {
      viewId =      viewId = AppResources.ViewIds.panelInstantMeetingByEveryone;
      ConstraintLayout panelInstantMeetingByEveryone = ViewBindings.findChildViewById(rootView, viewId);
      if (panelInstantMeetingByEveryone != null) {
      viewId =      viewId = AppResources.ViewIds.panelNotificationFor;
      ZMSettingsCategory panelNotificationFor = ViewBindings.findChildViewById(rootView, viewId);
      if (panelNotificationFor != null) {
      viewId =      viewId = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, viewId);
      if (panelOptions != null) {
      viewId =      viewId = AppResources.ViewIds.panelSetExternal;
      ZMSettingsCategory panelSetExternal = ViewBindings.findChildViewById(rootView, viewId);
      if (panelSetExternal != null) {
      viewId =      viewId = AppResources.ViewIds.panelUseAtAllByAdmins;
      LinearLayout panelUseAtAllByAdmins = ViewBindings.findChildViewById(rootView, viewId);
      if (panelUseAtAllByAdmins != null) {
      viewId =      viewId = AppResources.ViewIds.panelUseAtAllByEveryone;
      LinearLayout panelUseAtAllByEveryone = ViewBindings.findChildViewById(rootView, viewId);
      if (panelUseAtAllByEveryone != null) {
      viewId =      viewId = AppResources.ViewIds.panelUseAtAllByNobody;
      LinearLayout panelUseAtAllByNobody = ViewBindings.findChildViewById(rootView, viewId);
      if (panelUseAtAllByNobody != null) {
      viewId =      viewId = AppResources.ViewIds.panelWorkflowByEveryone;
      LinearLayout panelWorkflowByEveryone = ViewBindings.findChildViewById(rootView, viewId);
      if (panelWorkflowByEveryone != null) {
      viewId =      viewId = AppResources.ViewIds.postByAdminImg;
      ImageView postByAdminImg = ViewBindings.findChildViewById(rootView, viewId);
      if (postByAdminImg != null) {
      viewId =      viewId = AppResources.ViewIds.postByAdminPanel;
      LinearLayout postByAdminPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (postByAdminPanel != null) {
      viewId =      viewId = AppResources.ViewIds.postByAdminText;
      TextView postByAdminText = ViewBindings.findChildViewById(rootView, viewId);
      if (postByAdminText != null) {
      viewId =      viewId = AppResources.ViewIds.postByAllImg;
      ImageView postByAllImg = ViewBindings.findChildViewById(rootView, viewId);
      if (postByAllImg != null) {
      viewId =      viewId = AppResources.ViewIds.postByAllPanel;
      LinearLayout postByAllPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (postByAllPanel != null) {
      viewId =      viewId = AppResources.ViewIds.rightGuide;
      Guideline rightGuide = ViewBindings.findChildViewById(rootView, viewId);
      if (rightGuide != null) {
      viewId =      viewId = AppResources.ViewIds.specificPeopleViewGroup;
      LinearLayout specificPeopleViewGroup = ViewBindings.findChildViewById(rootView, viewId);
      if (specificPeopleViewGroup != null) {
      viewId =      viewId = AppResources.ViewIds.topBar;
      // The result is cast to ZMPrismDefaultTopBar on assignment. A view of another class under
      // this id throws rather than reporting a missing view.
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, viewId);
      if (topBar != null) {
      viewId =      viewId = AppResources.ViewIds.txtExternalUserCanBeAdded;
      TextView txtExternalUserCanBeAdded = ViewBindings.findChildViewById(rootView, viewId);
      if (txtExternalUserCanBeAdded != null) {
      viewId =      viewId = AppResources.ViewIds.txtNotificationFor;
      TextView txtNotificationFor = ViewBindings.findChildViewById(rootView, viewId);
      if (txtNotificationFor != null) {
      viewId =      viewId = AppResources.ViewIds.txtSpecificNames;
      TextView txtSpecificNames = ViewBindings.findChildViewById(rootView, viewId);
      if (txtSpecificNames != null) {
      viewId =      viewId = AppResources.ViewIds.useAtAllByAdminsImg;
      ImageView useAtAllByAdminsImg = ViewBindings.findChildViewById(rootView, viewId);
      if (useAtAllByAdminsImg != null) {
      viewId =      viewId = AppResources.ViewIds.useAtAllByAdminsTxt;
      TextView useAtAllByAdminsTxt = ViewBindings.findChildViewById(rootView, viewId);
      if (useAtAllByAdminsTxt != null) {
      viewId =      viewId = AppResources.ViewIds.useAtAllByEveryoneImg;
      ImageView useAtAllByEveryoneImg = ViewBindings.findChildViewById(rootView, viewId);
      if (useAtAllByEveryoneImg != null) {
      viewId =      viewId = AppResources.ViewIds.useAtAllByNobodyImg;
      ImageView useAtAllByNobodyImg = ViewBindings.findChildViewById(rootView, viewId);
      if (useAtAllByNobodyImg != null) {
      viewId =      viewId = AppResources.ViewIds.useAtAllByNobodyTxt;
      TextView useAtAllByNobodyTxt = ViewBindings.findChildViewById(rootView, viewId);
      if (useAtAllByNobodyTxt != null) {
      viewId =      viewId = AppResources.ViewIds.useAtAllPermissionsViewGroup;
      LinearLayout useAtAllPermissionsViewGroup = ViewBindings.findChildViewById(rootView, viewId);
      if (useAtAllPermissionsViewGroup != null) {
      viewId =      viewId = AppResources.ViewIds.whoCanInstantMeetingTitleTxt;
      TextView whoCanInstantMeetingTitleTxt = ViewBindings.findChildViewById(rootView, viewId);
      if (whoCanInstantMeetingTitleTxt != null) {
      viewId =      viewId = AppResources.ViewIds.whoCanInstantMeetingViewGroup;
      LinearLayout whoCanInstantMeetingViewGroup = ViewBindings.findChildViewById(rootView, viewId);
      if (whoCanInstantMeetingViewGroup != null) {
      viewId =      viewId = AppResources.ViewIds.whoCanSendMsgViewGroup;
      LinearLayout whoCanSendMsgViewGroup = ViewBindings.findChildViewById(rootView, viewId);
      if (whoCanSendMsgViewGroup != null) {
      viewId =      viewId = AppResources.ViewIds.workflowByAdminImg;
      ImageView workflowByAdminImg = ViewBindings.findChildViewById(rootView, viewId);
      if (workflowByAdminImg != null) {
      viewId =      viewId = AppResources.ViewIds.workflowByAdminPanel;
      LinearLayout workflowByAdminPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (workflowByAdminPanel != null) {
      viewId =      viewId = AppResources.ViewIds.workflowByEveryoneImg;
      ImageView workflowByEveryoneImg = ViewBindings.findChildViewById(rootView, viewId);
      if (workflowByEveryoneImg != null) {
      viewId =      viewId = AppResources.ViewIds.workflowPanel;
      ZMSettingsCategory workflowPanel = ViewBindings.findChildViewById(rootView, viewId);
      if (workflowPanel != null) {
      viewId =      viewId = AppResources.ViewIds.workflowPermissionTxt;
      TextView workflowPermissionTxt = ViewBindings.findChildViewById(rootView, viewId);
      if (workflowPermissionTxt != null) {
      viewId =      viewId = AppResources.ViewIds.workflowTxt;
      TextView workflowTxt = ViewBindings.findChildViewById(rootView, viewId);
      if (workflowTxt != null) {
      // The last lookup. viewId ends at the workflowViewGroup id only if this lookup fails, since
      // success leads straight to the return.
      viewId =      viewId = AppResources.ViewIds.workflowViewGroup;
      LinearLayout workflowViewGroup = ViewBindings.findChildViewById(rootView, viewId);
      // Reached only when all 108 views exist, each with a type compatible with its local.
      if (workflowViewGroup != null) {
      // The cast of rootView to LinearLayout happens only here, after all lookups. Arguments must
      // line up one for one with the constructor parameters.
      return new ZmAdvancedPermissionsBinding((LinearLayout) rootView, addAppsByAdminsAndOwnerImg,
          addAppsByAdminsAndOwnerLabel, addAppsByAdminsAndOwnerPanel, addAppsByEveryoneImg,
          addAppsByEveryoneLabel, addAppsByEveryonePanel, addAppsByEveryoneWarning, addAppsByInternalImg,
          addAppsByInternalPanel, addAppsPanel, addAppsTxt, addAppsViewGroup, addExternalByAdminImg,
          addExternalByAdminPanel, addExternalByAdminText, addExternalByAllImg, addExternalByAllPanel,
          addExternalByAllText, addExternalBySameOrgImg, addExternalBySameOrgPanel, addMemberByAdminImg,
          addMemberByAdminPanel, addMemberByAdminText, addMemberByAllImg, addMemberByAllPanel,
          addMemberPermissionsViewGroup, addMembersTitle, addTabsByAdminsImg, addTabsByAdminsTxt,
          addTabsByEveryoneImg, addTabsViewGroup, chkEveryReply, chkInstantMeetingSetting, chkSetExternal,
          chkSetInviteExternalUsers, chkSetInviteExternalUsersLegacy, chkWorkflowSetting,
          disableInviteExternalSubtext, externalUserCategory, externalUserEnableDescriptionTextView,
          externalUserEnableTitleTextView, externalUserEnableTitleTextViewLegacy,
          externalUserOptionTitleTextView, imgAdminPlus, instantMeetingByAdminImg,
          instantMeetingByAdminPanel, instantMeetingByEveryoneImg, instantMeetingByEveryoneLabel,
          instantMeetingByEveryoneWarning, instantMeetingDisableExplainTxt, instantMeetingPermissionTxt,
          instantMeetingRightGuide, instantMeetingTitleTxt, instantMeetingViewGroup, inviteCategory,
          inviteCategoryTitleTextView, inviteExternalOnlyForAccAdmin, optionIncludeExternal,
          optionInstantMeetingPanel, optionInstantMeetingSetting, optionInviteExternalUsers,
          optionInviteExternalUsersLegacy, optionInviteRequireOwnerApprovalCheck,
          optionInviteRequireOwnerApprovalLayout, optionWhoCanInstantMeetingPanel, optionWorkflowSetting,
          panelAddMembers, panelAddTabsByAdmins, panelAddTabsByEveryone, panelAdminPlus, panelAdminText,
          panelAllowReply, panelExternalDisabled, panelInstantMeetingByEveryone, panelNotificationFor,
          panelOptions, panelSetExternal, panelUseAtAllByAdmins, panelUseAtAllByEveryone,
          panelUseAtAllByNobody, panelWorkflowByEveryone, postByAdminImg, postByAdminPanel,
          postByAdminText, postByAllImg, postByAllPanel, rightGuide, specificPeopleViewGroup, topBar,
          txtExternalUserCanBeAdded, txtNotificationFor, txtSpecificNames, useAtAllByAdminsImg,
          useAtAllByAdminsTxt, useAtAllByEveryoneImg, useAtAllByNobodyImg, useAtAllByNobodyTxt,
          useAtAllPermissionsViewGroup, whoCanInstantMeetingTitleTxt, whoCanInstantMeetingViewGroup,
          whoCanSendMsgViewGroup, workflowByAdminImg, workflowByAdminPanel, workflowByEveryoneImg,
          workflowPanel, workflowPermissionTxt, workflowTxt, workflowViewGroup);
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
      }
    // Reached only by falling out of a failed null check, so viewId is the id of the first view
    // not found. getResourceName returns the qualified package:type/entry name. It throws
    // Resources.NotFoundException if the id has no resource entry, which would surface instead of
    // the NullPointerException.
    String missingId = rootView.getResources().getResourceName(viewId);
    // Every missing view is reported as a NullPointerException carrying the resource name, and no
    // binding is returned, so callers never receive a partly filled instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
