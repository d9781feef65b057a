package us.zoom.business.model;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.List;

/**
 * What the recent-chats-and-contacts picker is opened for (handed to it in its arguments): a new chat,
 * a new channel with its settings, or a chat folder to create or change, and what the picked people
 * may do there.
 */
public class SelectRecentSessionParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    /** A chat or channel the picker starts from. */
    @Nullable
    public String buddyId;
    @Nullable
    public String groupId;
    public boolean isGroup;
    public boolean isGroupContactSelect;
    public boolean isNewChat;
    /** Whether the picker returns nothing (it acts on the choice itself). */
    public boolean isNotReturnSelectedData;

    // ---- a new channel
    public boolean isCreateChannelGroup;
    @Nullable
    public String createChannelName;
    @Nullable
    public String classificationId;
    @Nullable
    public String emojiId;
    public boolean isPrivateGroup;
    public boolean isAccessHistory;
    public boolean isPostByAdmin;
    public boolean isAllowEveryoneToReply;
    public boolean isAtAllDisabled;
    public boolean isAtAllRestrictedToAdmins;
    public boolean isOnlyAdminCanAddMembers;
    public boolean isOnlyAdminCanAddExternalUsers;
    public boolean isCanMakeShareLink;
    public boolean isResetLinkEnabled;
    public boolean isRequireApprovalToInviteLink;
    public boolean isInstantMeetingOptionEnable;
    public boolean isRestrictSameOrg;
    /** Who may do it in the channel (the choice of the channel settings). */
    public int whoCanAddAppInChat;
    public int whoCanUseWorkFlow;
    public int whoCanEditTabs;
    public int whoCanChannelInstantMeeting;

    // ---- external users
    public boolean isExternalUsersCanAddExternalUsers;
    public boolean isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
    public boolean isExternalCollabCanAddExternal = true;
    public boolean isExternalCollabCanOnlySameOrg;
    public boolean isClickedOnAddExternalContactShareLink;
    /** The external-collaboration setting of the channel owner's account. */
    public int mExternalOwnerExternalCollabAccountSetting;

    // ---- a chat folder
    public boolean isCreateFolder;
    public boolean isUpdateFolder;
    @Nullable
    public String createFolderName;
    @Nullable
    public String folderId;
    @Nullable
    public List<String> orgFolderMembers;
    public int maxFolderIndex;
    /** After the folder is made, its members page opens. */
    public boolean jump2FolderMember;
}
