/*
 * Answers group-chat questions through native code, behind the GroupChatQuery interface, with one
 * public method per query. Each public method first asks the ZmMessageSDKMgr singleton whether the
 * SDK is initialized. If it is not, the method returns a fixed fallback (false, 0, 0L, an empty
 * string, an empty list, an empty byte array or null) and never touches the native layer.
 * Otherwise it forwards its arguments unchanged to a private native method with an Impl suffix and
 * returns that result. List-returning queries get a plain Object from native code and narrow it
 * with an instanceof check. The class declares no fields, so instances share no state beyond the
 * SDK manager and whatever the native side keeps.
 */
package us.zoom.component.sdk.messagesdk.jni.chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.GroupChatQuery;

/**
 * The class has no state of its own, so any number of instances give the same answers. Every
 * public method reads the initialization flag at call time, not at construction, so one instance
 * changes behaviour once the SDK becomes ready.
 */
public class ZmChatGroupNative implements GroupChatQuery {

    /**
     * Returns the entry at a position in the group as a long from native code. The wrapper does no
     * bounds check on index, so getBuddyAtImpl alone decides what happens for negative or
     * too-large positions. Example: getBuddyAt("g", 3) before initialization yields 0L without a
     * native call.
     */
    @Override
    public long getBuddyAt(@NonNull String inGroupID, int index) {
        // This guard opens every public method in the class. Without it, a call could reach the
        // native layer while the SDK manager reports that it is not ready.
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getBuddyAtImpl(inGroupID, index);
    }

    /**
     * The int argument goes through as is to the native parameter named enableOption, and only the
     * native side interprets it. Before initialization the answer is false, which callers cannot
     * tell apart from a native false.
     */
    @Override
    public boolean amIInGroup(@NonNull String inGroupID, int inCamelCase) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return amIInGroupImpl(inGroupID, inCamelCase);
    }

    /**
     * Uses the same int pass-through to enableOption as amIInGroup. The fallback count is 0,
     * matching the other int queries.
     */
    @Override
    public int getAuditRobotCount(@NonNull String inGroupID, int inCamelCase) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAuditRobotCountImpl(inGroupID, inCamelCase);
    }

    /**
     * Uses the same argument handling as amIInGroup, with false as the uninitialized answer.
     */
    @Override
    public boolean amIAnnouncer(@NonNull String inGroupID, int inCamelCase) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return amIAnnouncerImpl(inGroupID, inCamelCase);
    }

    /**
     * Filters the members of inGroupID by the userIds string and the int option, which all go
     * untouched to native code. The result is never null: an uninitialized SDK gives a fresh empty
     * list, and so does any native result that is not an ArrayList.
     */
    @NonNull
    @Override
    public ArrayList<String> getGroupMembersByFilter(@NonNull String inGroupID,
                                                     @NonNull String userIds,
                                                     int inCamelCase) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        Object ret = getGroupMembersByFilterImpl(inGroupID, userIds, inCamelCase);
        // Native code returns an untyped Object, so instanceof both rejects null and guards the
        // cast. Because generics are erased, the check covers only the list type, not its
        // elements, so the element types depend on what native code puts in. Example: a null from
        // native fails instanceof and becomes a new empty ArrayList, while a native ArrayList
        // comes back as that same object.
        return ret instanceof ArrayList ? (ArrayList<String>) ret :  new ArrayList<>();
    }


    @Override
    public boolean hasChatTopic(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasChatTopicImpl(inGroupID);
    }

    /**
     * The second argument is called inJid here and uniIds in the native declaration. It is
     * forwarded unchanged, with no format check on the Java side.
     */
    @Override
    public boolean isZccQueueMember(@NonNull String inGroupID, @NonNull String inJid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isZccQueueMemberImpl(inGroupID, inJid);
    }

    /**
     * Takes a group and a member identifier, both forwarded as given. The result is false before
     * initialization.
     */
    @Override
    public boolean isGroupSubAdmin(@NonNull String inGroupID, @NonNull String inJid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isGroupSubAdminImpl(inGroupID, inJid);
    }

    /**
     * Works like isGroupSubAdmin: both strings go straight to native code, and false is the
     * uninitialized answer.
     */
    @Override
    public boolean isJidInGroup(@NonNull String inGroupID, @NonNull String inJid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isJidInGroupImpl(inGroupID, inJid);
    }


    @Override
    public boolean isNeedUpdateMucIcon(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNeedUpdateMucIconImpl(inGroupID);
    }

    /**
     * Follows the same list pattern as getGroupMembersByFilter. The caller always gets a non-null
     * ArrayList, which is empty before initialization or when native code returns anything other
     * than an ArrayList.
     */
    @NonNull
    @Override
    public ArrayList<String> getE2EOnLineMembers(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }
        // The untyped native result is narrowed exactly as in getGroupMembersByFilter.
        Object ret = getE2EOnLineMembersImpl(inGroupID);
        return ret instanceof ArrayList ? (ArrayList<String>) ret :  new ArrayList<>();
    }

    /**
     * The uninitialized fallback here is a zero-length array, not null, even though the method is
     * marked Nullable. So a null result can only come from the native side. The boolean is
     * forwarded without being read here.
     */
    @Nullable
    @Override
    public byte[] getPersistentMeetingInfo(@NonNull String inSessionID, boolean isFromGroupInfo) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getPersistentMeetingInfoImpl(inSessionID, isFromGroupInfo);
    }

    /**
     * isStrict and inPageSize go straight through. No check on page size is made here, so zero or
     * negative values reach native code as given. Before initialization the result is an empty
     * array.
     */
    @Nullable
    @Override
    public byte[] getMUCMemberNames(@NonNull String inMucId, boolean isStrict, int inPageSize) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getMUCMemberNamesImpl(inMucId, isStrict, inPageSize);
    }

    @Override
    public boolean isCallQueueMember(@NonNull String inGroupID, @NonNull String inJid) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCallQueueMemberImpl(inGroupID, inJid);
    }

    @Override
    public boolean amIAnnouncerInSubCmc(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return amIAnnouncerInSubCmcImpl(inGroupID);
    }

    /**
     * Returns "" before initialization. A caller that needs to know whether the SDK was ready must
     * ask ZmMessageSDKMgr itself, since the empty string alone does not say.
     */
    @NonNull
    @Override
    public String getGroupClassificationID(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getGroupClassificationIDImpl(inGroupID);
    }

    @Override
    public boolean isOnlyAdminCanAddMembers(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isOnlyAdminCanAddMembersImpl(inGroupID);
    }



    /**
     * Returns false before initialization. Otherwise the answer comes entirely from the native
     * method.
     */
    @Override
    public boolean isNeedInsertPMCGroupChatUnbindSysMsg(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNeedInsertPMCGroupChatUnbindSysMsgImpl(inGroupID);
    }

    /**
     * Has the same shape as the unbind variant above: a guard, then a single native call with
     * false as the fallback.
     */
    @Override
    public boolean isNeedInsertPMCGroupChatSysMsg(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNeedInsertPMCGroupChatSysMsgImpl(inGroupID);
    }

    @Override
    public boolean isMemberAllowedToLeave(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isMemberAllowedToLeaveImpl(inGroupID);
    }


    @Override
    public boolean isCallQueueChannel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isCallQueueChannelImpl(inGroupID);
    }

    @Override
    public boolean isPrivateRoom(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPrivateRoomImpl(inGroupID);
    }

    @Override
    public boolean amIGroupSubAdmin(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return amIGroupSubAdminImpl(inGroupID);
    }

    @Override
    public boolean isSharedSpaceGeneralChannel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSharedSpaceGeneralChannelImpl(inGroupID);
    }

    /**
     * Returns the native int unchanged. Before initialization it is 0, so 0 also serves as the
     * "not ready" value for this query.
     */
    @Override
    public int getGroupAnnounceType(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getGroupAnnounceTypeImpl(inGroupID);
    }

    @Override
    public boolean isUniversalChannelByMio(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isUniversalChannelByMioImpl(inGroupID);
    }

    /**
     * Returns the native string. The uninitialized fallback is the empty string.
     */
    @NonNull
    @Override
    public String getSharedSpaceID(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSharedSpaceIDImpl(inGroupID);
    }

    /**
     * Pairs with getSharedSpaceID above and shares its "" fallback. Each is its own native call,
     * so the two are read separately.
     */
    @NonNull
    @Override
    public String getSharedSpaceName(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSharedSpaceNameImpl(inGroupID);
    }

    @Override
    public boolean isOnlyAdminCanAddExternalUsers(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isOnlyAdminCanAddExternalUsersImpl(inGroupID);
    }

    @Override
    public boolean isLargeChannelForMemberListOptimization(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isLargeChannelForMemberListOptimizationImpl(inGroupID);
    }

    @Override
    public boolean isPMCExistRealMessage(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPMCExistRealMessageImpl(inGroupID);
    }

    @Override
    public boolean amIGroupAdmin(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return amIGroupAdminImpl(inGroupID);
    }

    @Override
    public boolean isSharedSpaceOpenChannel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSharedSpaceOpenChannelImpl(inGroupID);
    }

    /**
     * Returns the native string, or "" before the SDK is initialized.
     */
    @NonNull
    @Override
    public String getMtgCardMessageId(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getMtgCardMessageIdImpl(inGroupID);
    }

    @Override
    public boolean isArchiveChannel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isArchiveChannelImpl(inGroupID);
    }

    /**
     * Unlike getGroupProperty and getPersistentMeetingInfo, this method returns null rather than
     * an empty array when the SDK is not initialized. Callers must therefore check for null, not
     * for length.
     */
    @Nullable
    @Override
    public byte[] getMucIconInfo(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getMucIconInfoImpl(inGroupID);
    }

    @Override
    public boolean hasExternalUserInChannel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return hasExternalUserInChannelImpl(inGroupID);
    }

    @Override
    public boolean isSharedSpaceChannel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSharedSpaceChannelImpl(inGroupID);
    }

    @Override
    public boolean isExternalJoinWithoutApproval(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isExternalJoinWithoutApprovalImpl(inGroupID);
    }

    /**
     * The native method called here keeps its declared spelling, which differs from this method's
     * name. JNI binds native methods by exact name, so renaming it on the Java side alone would
     * break the link to the native library.
     */
    @Override
    public boolean isSyncedSharedSpaceChannel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSyncedSharedSpcaceChannelImpl(inGroupID);
    }

    /**
     * Returns null before initialization, like getMucIconInfo. Otherwise it returns the raw native
     * byte array without decoding it.
     */
    @Nullable
    @Override
    public byte[] getMucUsersForIcon(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getMucUsersForIconImpl(inGroupID);
    }

    @Override
    public boolean isPMCRecurringMeeting(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPMCRecurringMeetingImpl(inGroupID);
    }

    /**
     * Uses the same non-null list contract as getGroupAdmins: an empty ArrayList before
     * initialization or when native returns something that is not an ArrayList.
     */
    @NonNull
    @Override
    public ArrayList<String> getGroupSubAdmins(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }
        Object ret = getGroupSubAdminsImpl(inGroupID);
        return ret instanceof ArrayList ? (ArrayList<String>) ret :  new ArrayList<>();
    }

    /**
     * Returns an empty byte array when uninitialized. The bytes from native code come back
     * undecoded, so any parsing happens in the caller.
     */
    @Nullable
    @Override
    public byte[] getGroupProperty(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new byte[0];
        }
        return getGroupPropertyImpl(inGroupID);
    }

    @Override
    public boolean isPMCDisableChat(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPMCDisableChatImpl(inGroupID);
    }

    @Override
    public boolean isLargeChannel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isLargeChannelImpl(inGroupID);
    }

    @Override
    public boolean amIGroupOwner(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return amIGroupOwnerImpl(inGroupID);
    }

    /**
     * Returns the native int. Before initialization it is 0, the shared int fallback in this
     * class.
     */
    @Override
    public int getAtAllOption(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getAtAllOptionImpl(inGroupID);
    }

    @Override
    public boolean canIUseAtAllInSubCmc(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return canIUseAtAllInSubCmcImpl(inGroupID);
    }

    @Override
    public boolean isAudited(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isAuditedImpl(inGroupID);
    }

    @Override
    public boolean isDisableExternalByAccLevel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isDisableExternalByAccLevelImpl(inGroupID);
    }

    /**
     * Returns the native string, or "" before the SDK is initialized.
     */
    @NonNull
    @Override
    public String getGroupName(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getGroupNameImpl(inGroupID);
    }

    @Override
    public boolean isWorkFlowBlock(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isWorkFlowBlockImpl(inGroupID);
    }

    /**
     * Passes the given group ID to native code and returns whatever string comes back, or ""
     * before initialization. No comparison with the input is made here.
     */
    @NonNull
    @Override
    public String getGroupID(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getGroupIDImpl(inGroupID);
    }

    @Override
    public boolean isNewMUC(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isNewMUCImpl(inGroupID);
    }

    /**
     * Returns null before initialization, like the other icon queries in this class.
     */
    @Override
    public byte[] getChannelIconInfo(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return null;
        }
        return getChannelIconInfoImpl(inGroupID);
    }

    @Override
    public boolean isRoom(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isRoomImpl(inGroupID);
    }

    @Override
    public boolean isGiphyEnable(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isGiphyEnableImpl(inGroupID);
    }

    /**
     * Before initialization the guard also returns false, so callers see "not ready" both when the
     * SDK is down and when the native side reports false.
     */
    @Override
    public boolean isGroupInfoReady(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isGroupInfoReadyImpl(inGroupID);
    }

    @Override
    public boolean isEveryOneCanReply(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isEveryOneCanReplyImpl(inGroupID);
    }

    /**
     * Returns the native string, with "" as the uninitialized fallback.
     */
    @NonNull
    @Override
    public String getGroupOwner(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getGroupOwnerImpl(inGroupID);
    }

    @Override
    public boolean isPublicRoom(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPublicRoomImpl(inGroupID);
    }

    @NonNull
    @Override
    public String getGroupCommonInfoParentId(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getGroupCommonInfoParentIdImpl(inGroupID);
    }

    @Override
    public boolean isPersistentMeetingGroup(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isPersistentMeetingGroupImpl(inGroupID);
    }

    @Override
    public boolean isSyncedAfterLogin(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSyncedAfterLoginImpl(inGroupID);
    }

    @Override
    public boolean isSubCmc(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSubCmcImpl(inGroupID);
    }

    /**
     * Uses the same list narrowing as getGroupSubAdmins. The caller always receives a mutable,
     * non-null ArrayList.
     */
    @NonNull
    @Override
    public ArrayList<String> getGroupAdmins(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return new ArrayList<>();
        }

        Object ret = getGroupAdminsImpl(inGroupID);
        return ret instanceof ArrayList ? (ArrayList<String>) ret :  new ArrayList<>();
    }

    @Override
    public boolean isForceE2EGroup(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isForceE2EGroupImpl(inGroupID);
    }

    @Override
    public boolean isZccChannel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isZccChannelImpl(inGroupID);
    }

    @Override
    public boolean isSpotChannel(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isSpotChannelImpl(inGroupID);
    }

    /**
     * Returns a count from native code, or 0 before initialization.
     */
    @Override
    public int getBuddyCount(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getBuddyCountImpl(inGroupID);
    }

    @Override
    public boolean isBroadcast(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return false;
        }
        return isBroadcastImpl(inGroupID);
    }
    /**
     * Is a separate native call from getBuddyCount, and both fall back to 0. Their answers are
     * read independently and can differ.
     */
    @Override
    public int getTotalMemberCount(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getTotalMemberCountImpl(inGroupID);
    }

    @NonNull
    @Override
    public String getGroupDesc(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getGroupDescImpl(inGroupID);
    }

    /**
     * Returns the native int, or 0 before initialization.
     */
    @Override
    public int getWhoCanChannelInstantMeeting(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getWhoCanChannelInstantMeetingImpl(inGroupID);
    }

    /**
     * Returns the native int, or 0 before initialization, like getWhoCanChannelInstantMeeting.
     */
    @Override
    public int getWhoCanUseWorkFlow(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0;
        }
        return getWhoCanUseWorkFlowImpl(inGroupID);
    }

    /**
     * Returns a long, so the fallback is 0L rather than 0.
     */
    @Override
    public long getMucType(@NonNull String inGroupID) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return 0L;
        }
        return getMucTypeImpl(inGroupID);
    }

    /**
     * The parameter takes either a group or a user identifier, yet it is forwarded to a native
     * method whose parameter is named inGroupID. Nothing on the Java side tells the two kinds
     * apart. Before initialization the result is "".
     */
    @NonNull
    @Override
    public String getSessionEmail(@NonNull String inGroupOrUserId) {
        if (!ZmMessageSDKMgr.INSTANCE.isInitialized()) {
            return "";
        }
        return getSessionEmailImpl(inGroupOrUserId);
    }

    /**
     * The native methods are private, so only the guarded public wrappers can reach them. They are
     * not declared in the same order as the wrappers. JNI binds them by name and parameter types,
     * so order does not matter, but any change to a name or signature must match the native
     * library.
     */
    private native int getBuddyCountImpl(String inGroupID);
    private native boolean isForceE2EGroupImpl(String inGroupID);
    private native boolean isSyncedAfterLoginImpl(String inGroupID);
    private native boolean isZccChannelImpl(String inGroupID);
    private native boolean isSpotChannelImpl(String inGroupID);
    private native boolean isCallQueueChannelImpl(String inGroupID);
    private native boolean isUniversalChannelByMioImpl(String inGroupID);
    private native boolean isSubCmcImpl(String inGroupID);
    private native boolean isAuditedImpl(String inGroupID);
    private native boolean isPersistentMeetingGroupImpl(String inGroupID);
    private native boolean isPMCRecurringMeetingImpl(String inGroupID);
    private native boolean isPMCExistRealMessageImpl(String inGroupID);
    private native boolean isPMCDisableChatImpl(String inGroupID);
    /**
     * The second parameter receives the identifier passed to isZccQueueMember.
     */
    private native boolean isZccQueueMemberImpl(String inGroupID,String uniIds);
    /**
     * enableOption receives the int passed as inCamelCase by the public wrapper.
     */
    private native boolean amIInGroupImpl(String inGroupID, int enableOption);
    private native boolean amIAnnouncerImpl(String inGroupID, int enableOption);
    private native boolean amIAnnouncerInSubCmcImpl(String inGroupID);
    private native boolean isNeedInsertPMCGroupChatSysMsgImpl(String inGroupID);
    private native boolean isNeedInsertPMCGroupChatUnbindSysMsgImpl(String inGroupID);
    private native boolean isMemberAllowedToLeaveImpl(String inGroupID);
    private native boolean isCallQueueMemberImpl(String inGroupID,String uniId);
    private native boolean isGroupSubAdminImpl(String inGroupID,String uniId);
    private native boolean isJidInGroupImpl(String inGroupID,String uniId);
    private native boolean amIGroupOwnerImpl(String inGroupID);
    private native boolean amIGroupAdminImpl(String inGroupID);
    private native boolean amIGroupSubAdminImpl(String inGroupID);
    private native int getAtAllOptionImpl(String inGroupID);
    private native boolean canIUseAtAllInSubCmcImpl(String inGroupID);
    private native boolean isOnlyAdminCanAddMembersImpl(String inGroupID);
    private native int getGroupAnnounceTypeImpl(String inGroupID);
    private native String getGroupClassificationIDImpl(String inGroupID);
    private native long getMucTypeImpl(String inGroupID);
    private native byte[] getMucUsersForIconImpl(String inGroupID);
    /**
     * This method and the other list methods declared as Object hand back an untyped value. Their
     * wrappers narrow it to ArrayList with an instanceof check.
     */
    private native Object getE2EOnLineMembersImpl(String inGroupID);
    private native String getSharedSpaceIDImpl(String inGroupID);
    private native String getSharedSpaceNameImpl(String inGroupID);
    private native boolean isDisableExternalByAccLevelImpl(String inGroupID);

    private native Object getGroupSubAdminsImpl(String inGroupID);
    private native Object getGroupAdminsImpl(String inGroupID);
    private native boolean isGroupInfoReadyImpl(String inGroupID);
    /**
     * Receives userIds as ids and inCamelCase as type, in that order, from
     * getGroupMembersByFilter.
     */
    private native Object getGroupMembersByFilterImpl(String inGroupID,String ids,int type);
    private native boolean isArchiveChannelImpl(String inGroupID);
    private native String getGroupIDImpl(String inGroupID);
    private native String getGroupCommonInfoParentIdImpl(String inGroupID);
    private native byte[] getGroupPropertyImpl(String inGroupID);
    private native boolean isSharedSpaceChannelImpl(String inGroupID);
    private native boolean isSharedSpaceGeneralChannelImpl(String inGroupID);
    private native boolean isSharedSpaceOpenChannelImpl(String inGroupID);
    private native boolean isExternalJoinWithoutApprovalImpl(String inGroupID);
    private native String getMtgCardMessageIdImpl(String inGroupID);
    private native boolean hasChatTopicImpl(String inGroupID);
    private native boolean isLargeChannelForMemberListOptimizationImpl(String inGroupID);
    private native boolean isOnlyAdminCanAddExternalUsersImpl(String inGroupID);
    private native byte[] getMucIconInfoImpl(String inGroupID);
    private native boolean isNeedUpdateMucIconImpl(String inGroupID);

    private native boolean isPrivateRoomImpl(String inGroupID);

    private native boolean isGiphyEnableImpl(String inGroupID);
    private native boolean isSyncedSharedSpcaceChannelImpl(String inGroupID);
    private native boolean hasExternalUserInChannelImpl(String inGroupID);
    /**
     * Receives inCamelCase as enableOption, just like amIInGroupImpl and amIAnnouncerImpl.
     */
    private native int getAuditRobotCountImpl(String inGroupID, int enableOption);
    private native int getTotalMemberCountImpl(String inGroupID);
    private native boolean isRoomImpl(String inGroupID);
    private native boolean isPublicRoomImpl(String inGroupID);
    private native String getGroupOwnerImpl(String inGroupID);
    private native String getGroupNameImpl(String inGroupID);
    private native int getWhoCanChannelInstantMeetingImpl(String inGroupID);
    private native int getWhoCanUseWorkFlowImpl(String inGroupID);
    private native boolean isNewMUCImpl(String inGroupID);
    private native byte[] getChannelIconInfoImpl(String inGroupID);
    private native boolean isEveryOneCanReplyImpl(String inGroupID);
    private native boolean isWorkFlowBlockImpl(String inGroupID);
    private native String getGroupDescImpl(String inGroupID);
    /**
     * position receives the index argument of getBuddyAt unchanged.
     */
    private native long getBuddyAtImpl(String inGroupID, int position);
    private native String getSessionEmailImpl(String inGroupID);
    private native boolean isLargeChannelImpl(String inGroupID);
    private native boolean isBroadcastImpl(String inGroupID);
    /**
     * Takes a session ID rather than a group ID. Both arguments come straight from
     * getPersistentMeetingInfo.
     */
    private native byte[] getPersistentMeetingInfoImpl(String inSessionID,boolean isFromGroupInfo);
    /**
     * Receives the MUC id, the strict flag and the page size exactly as getMUCMemberNames was
     * given them.
     */
    private native byte[] getMUCMemberNamesImpl(String inMucId,boolean isStrict,int inPageSize);

}
