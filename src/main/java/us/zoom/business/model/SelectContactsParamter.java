package us.zoom.business.model;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the contact picker shows and allows (handed to it in its arguments): its texts, whether one or
 * many contacts are picked and how many, who is listed (robots, rooms, blocked users, this user,
 * other organizations) and who is already picked. The picker hands it back with the choice.
 */
public class SelectContactsParamter implements Serializable {

    private static final long serialVersionUID = 1L;

    @Nullable
    public String title;
    @Nullable
    public String btnOkText;
    @Nullable
    public String instructionMessage;
    @Nullable
    public String editHint;
    /** The group (channel) the picked contacts are for, if any. */
    @Nullable
    public String groupId;

    public boolean isSingleChoice;
    /** In single choice, a back button instead of the OK button. */
    public boolean showBtnBackInSingleChoice;
    /** At most / at least this many picks (0: no limit). */
    public int maxSelectCount;
    public int minSelectCount;

    @Nullable
    public ArrayList<String> preSelectedItems;
    /** Picked already and shown as chips in the search box. */
    @Nullable
    public List<String> preSelectedSpanItems;
    /** Shown as chips without being picked. */
    @Nullable
    public ArrayList<String> preShownSpanItems;
    /** Whether the pre-picked contacts may be un-picked. */
    public boolean mableToDeselectPreSelected;
    /** Whether the picker returns nothing (it acts on the choice itself). */
    public boolean isNotReturnSelectedData;

    public boolean includeRobot = true;
    public boolean includeMe = true;
    public boolean mFilterZoomRooms;
    public boolean isContainBlock;
    public boolean isContainsAllInGroup = true;
    public boolean isShowOnlyContacts;
    public boolean isShowOwnerAndAdmin = true;
    public boolean showPresence = true;

    public boolean isOnlySameOrganization;
    public boolean isExternalUsersCanAddExternalUsers;
    public boolean isOnlyAccountAdminCanAddExternalUsersInAdminPortal;
    public boolean isExternalCollabCanAddExternal = true;
    public boolean isExternalCollabCanOnlySameOrg;
    /** The external-collaboration setting of the group owner's account. */
    public int externalOwnerExternalCollabAccountSetting;

    /** What the picking is for. */
    public boolean isNewChat;
    public boolean isCreateMUC;
    public boolean isInvitingMember;
    public boolean inviteChannel;
    public boolean isE2EAssignOwner;

    /** Whether the group itself was picked (the picker's answer). */
    public boolean isChecked;
    /** The picker slides in from the bottom. */
    public boolean isAnimBottomTop;
}
