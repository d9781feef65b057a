/*
 * Declares queries about a chat group or channel, most of them keyed by a group id string. Every
 * method returns a value and none takes a callback, so each result comes back from the call
 * itself. Every reference parameter is marked @NonNull, so callers must check ids before calling.
 * No return value is annotated, so the String, list and byte[] results carry no non-null promise.
 */
package us.zoom.proguard;

import androidx.annotation.NonNull;
import java.util.ArrayList;

/**
 * The calls that ZmChatGroupNative answers for the rest of the app; it is the one implementation.
 */
public interface GroupChatQuery {
    /**
     * The one query addressed by position rather than by id; the interface sets no bound or
     * failure value for index, so any range check is left to the caller.
     */
    long getBuddyAt(@NonNull String inGroupID, int index);

    /**
     * This query, getAuditRobotCount, amIAnnouncer and getGroupMembersByFilter all take the extra
     * int inCamelCase after the group id; the interface gives it no range.
     */
    boolean amIInGroup(@NonNull String inGroupID, int inCamelCase);

    int getAuditRobotCount(@NonNull String inGroupID, int inCamelCase);

    boolean amIAnnouncer(@NonNull String inGroupID, int inCamelCase);

    /**
     * userIds is a single String while the result is a list; how that one string selects members
     * is left to the implementation.
     */
    ArrayList<String> getGroupMembersByFilter(@NonNull String inGroupID, @NonNull String userIds, int inCamelCase);

    boolean hasChatTopic(@NonNull String inGroupID);

    /**
     * This query, isGroupSubAdmin and isJidInGroup take a member jid as well as the group, unlike
     * the amI queries, which take only the group id.
     */
    boolean isZccQueueMember(@NonNull String inGroupID, @NonNull String inJid);

    boolean isGroupSubAdmin(@NonNull String inGroupID, @NonNull String inJid);

    boolean isJidInGroup(@NonNull String inGroupID, @NonNull String inJid);

    boolean isNeedUpdateMucIcon(@NonNull String inGroupID);

    ArrayList<String> getE2EOnLineMembers(@NonNull String inGroupID);

    /**
     * Keyed by a session id rather than a group id; like the other byte[] getters it returns raw
     * bytes that the caller must interpret.
     */
    byte[] getPersistentMeetingInfo(@NonNull String inSessionID, boolean isFromGroupInfo);

    /**
     * Keyed by a MUC id and given a page size; the interface states no rule for a zero or negative
     * inPageSize.
     */
    byte[] getMUCMemberNames(@NonNull String inMucId, boolean isStrict, int inPageSize);

    boolean isCallQueueMember(@NonNull String inGroupID, @NonNull String inJid);

    boolean amIAnnouncerInSubCmc(@NonNull String inGroupID);

    String getGroupClassificationID(@NonNull String inGroupID);

    boolean isOnlyAdminCanAddMembers(@NonNull String inGroupID);

    boolean isNeedInsertPMCGroupChatUnbindSysMsg(@NonNull String inGroupID);

    boolean isNeedInsertPMCGroupChatSysMsg(@NonNull String inGroupID);

    boolean isMemberAllowedToLeave(@NonNull String inGroupID);

    boolean isCallQueueChannel(@NonNull String inGroupID);

    boolean isPrivateRoom(@NonNull String inGroupID);

    boolean amIGroupSubAdmin(@NonNull String inGroupID);

    boolean isSharedSpaceGeneralChannel(@NonNull String inGroupID);

    int getGroupAnnounceType(@NonNull String inGroupID);

    boolean isUniversalChannelByMio(@NonNull String inGroupID);

    String getSharedSpaceID(@NonNull String inGroupID);

    String getSharedSpaceName(@NonNull String inGroupID);

    boolean isOnlyAdminCanAddExternalUsers(@NonNull String inGroupID);

    boolean isLargeChannelForMemberListOptimization(@NonNull String inGroupID);

    boolean isPMCExistRealMessage(@NonNull String inGroupID);

    boolean amIGroupAdmin(@NonNull String inGroupID);

    boolean isSharedSpaceOpenChannel(@NonNull String inGroupID);

    String getMtgCardMessageId(@NonNull String inGroupID);

    boolean isArchiveChannel(@NonNull String inGroupID);

    byte[] getMucIconInfo(@NonNull String inGroupID);

    boolean hasExternalUserInChannel(@NonNull String inGroupID);

    boolean isSharedSpaceChannel(@NonNull String inGroupID);

    boolean isExternalJoinWithoutApproval(@NonNull String inGroupID);

    boolean isSyncedSharedSpaceChannel(@NonNull String inGroupID);

    byte[] getMucUsersForIcon(@NonNull String inGroupID);

    boolean isPMCRecurringMeeting(@NonNull String inGroupID);

    /**
     * Declared as ArrayList rather than List, so implementations must return that concrete type;
     * getGroupAdmins and getE2EOnLineMembers do the same.
     */
    ArrayList<String> getGroupSubAdmins(@NonNull String inGroupID);

    byte[] getGroupProperty(@NonNull String inGroupID);

    boolean isPMCDisableChat(@NonNull String inGroupID);

    boolean isLargeChannel(@NonNull String inGroupID);

    boolean amIGroupOwner(@NonNull String inGroupID);

    int getAtAllOption(@NonNull String inGroupID);

    boolean canIUseAtAllInSubCmc(@NonNull String inGroupID);

    boolean isAudited(@NonNull String inGroupID);

    boolean isDisableExternalByAccLevel(@NonNull String inGroupID);

    String getGroupName(@NonNull String inGroupID);

    boolean isWorkFlowBlock(@NonNull String inGroupID);

    String getGroupID(@NonNull String inGroupID);

    boolean isNewMUC(@NonNull String inGroupID);

    byte[] getChannelIconInfo(@NonNull String inGroupID);

    boolean isRoom(@NonNull String inGroupID);

    boolean isGiphyEnable(@NonNull String inGroupID);

    boolean isGroupInfoReady(@NonNull String inGroupID);

    boolean isEveryOneCanReply(@NonNull String inGroupID);

    String getGroupOwner(@NonNull String inGroupID);

    boolean isPublicRoom(@NonNull String inGroupID);

    String getGroupCommonInfoParentId(@NonNull String inGroupID);

    boolean isPersistentMeetingGroup(@NonNull String inGroupID);

    boolean isSyncedAfterLogin(@NonNull String inGroupID);

    boolean isSubCmc(@NonNull String inGroupID);

    ArrayList<String> getGroupAdmins(@NonNull String inGroupID);

    boolean isForceE2EGroup(@NonNull String inGroupID);

    boolean isZccChannel(@NonNull String inGroupID);

    boolean isSpotChannel(@NonNull String inGroupID);

    /**
     * getBuddyCount and getTotalMemberCount are separate queries, and the interface does not tie
     * one value to the other.
     */
    int getBuddyCount(@NonNull String inGroupID);

    boolean isBroadcast(@NonNull String inGroupID);

    int getTotalMemberCount(@NonNull String inGroupID);

    String getGroupDesc(@NonNull String inGroupID);

    int getWhoCanChannelInstantMeeting(@NonNull String inGroupID);

    int getWhoCanUseWorkFlow(@NonNull String inGroupID);

    /**
     * Returns a long, while the other type and option queries, such as getGroupAnnounceType and
     * getAtAllOption, return int.
     */
    long getMucType(@NonNull String inGroupID);

    /**
     * The only query whose key, going by its parameter name, may be either a group id or a user
     * id.
     */
    String getSessionEmail(@NonNull String inGroupOrUserId);
}
