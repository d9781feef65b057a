package us.zoom.zmsg.ptapp.trigger;

import android.os.Bundle;
import android.text.Spanned;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.belrozo.videobox.ptapp.IMProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZMsgProtos;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import us.zoom.component.sdk.messagesdk.ZmMessageSDKMgr;
import us.zoom.proguard.MainboardGate;
import us.zoom.proguard.MessengerNativeApi;
import us.zoom.proguard.ParticipantInfo;
import us.zoom.proguard.SendMessageParams;
import us.zoom.zmsg.msgapp.model.AtSpan;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddy;
import us.zoom.zmsg.ptapp.mgr.DraftMessageMgr;
import us.zoom.zmsg.ptapp.mgr.DeepLinkV2Manager;
import us.zoom.zmsg.ptapp.mgr.MMFileContentMgr;
import us.zoom.zmsg.ptapp.mgr.MentionGroupMgr;
import us.zoom.zmsg.ptapp.mgr.TranslationMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomASRRecognizerMgr;
import us.zoom.zmsg.ptapp.mgr.CustomEmojiMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomPersonalFolderMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomNormalMessageMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomForwardMessageMgr;
import us.zoom.zmsg.ptapp.mgr.ZoomMessengerDocumentViewMgr;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddyGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomBuddySearchData;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatBotList;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.jnibean.ZoomGroup;
import us.zoom.zmsg.ptapp.jnibean.ZoomPublicRoomSearchData;

/**
 * The signed-in user's messenger (team chat): contacts, sessions, messages and chat settings. It reads
 * through the message SDK's messenger facade, so it always shows the native core's current state (and
 * its defaults while the message SDK is not initialized); the few settings the facade has not are its
 * own JNI calls.
 */
public class ZoomMessenger {
    private static final ZoomMessenger INSTANCE = new ZoomMessenger();

    /** The messenger; callers get it through their MessengerInstance (getZoomMessenger). */
    @NonNull
    public static ZoomMessenger getInstance() {
        return INSTANCE;
    }

    private final ZoomNormalMessageMgr normalMessageMgr = new ZoomNormalMessageMgr();
    private final ZoomForwardMessageMgr forwardMessageMgr = new ZoomForwardMessageMgr();

    private ZoomMessenger() {
    }

    /** The core's normal-message calls (history of all sessions, original and visible messages, the CMC send). */
    @NonNull
    public ZoomNormalMessageMgr getZoomNormalMessageMgr() {
        return normalMessageMgr;
    }

    /** The core's forward calls (forward messages to a chat, fetch a forward's messages). */
    @NonNull
    public ZoomForwardMessageMgr getZoomForwardMessageMgr() {
        return forwardMessageMgr;
    }

    @NonNull
    private static MessengerNativeApi api() {
        return ZmMessageSDKMgr.INSTANCE.getMessageProvider().getMessengerApi();
    }

    /** Whether chat is turned off for the account. */
    public boolean isIMDisabled() {
        return MainboardGate.isLoaded() && isIMDisabledImpl();
    }

    /** Whether the account disables chatting (messages cannot be sent). */
    public boolean isChatDisabled() {
        return MainboardGate.isLoaded() && isChatDisabledImpl();
    }

    /** The buddies the user asked to be alerted about when they become available. */
    @Nullable
    public List<String> queryAvailableAlertBuddyAll() {
        return api().queryAvailableAlertBuddyAll();
    }

    public boolean addBuddyByEmailToXmpp(@NonNull String email) {
        return api().addBuddyByEmailToXmpp(email);
    }

    @NonNull
    public String getZoomMeetUserJid(@NonNull String jid) {
        return api().getZoomMeetUserJid(jid);
    }

    @NonNull
    public String searchGroupByBuddyJids(@NonNull byte[] buddyJids) {
        return api().searchGroupByBuddyJids(buddyJids);
    }

    /**
     * Asks for the group chats whose members are the given people (the answer comes with the request id to
     * IMCallbackUI On_SearchGroupByBuddyJids); empty when it could not be asked.
     */
    @NonNull
    public String searchGroupByBuddyJids(int type, @NonNull List<String> buddyJids, int maxCount) {
        return searchGroupByBuddyJids(IMProtos.SearchGroupByBuddyJidsParam.newBuilder().setType(type)
                .addAllBuddyJids(buddyJids).setMaxCount(maxCount).build().toByteArray());
    }

    public boolean isDisableCreatePrivateChannel() {
        return api().isDisableCreatePrivateChannel();
    }

    public boolean isForwardMessageEnabled() {
        return api().isForwardMessageEnabled();
    }

    public int imChatGetOption() {
        return api().imChatGetOption();
    }

    /** The contact group with this JID, or null. */
    @Nullable
    public ZoomBuddyGroup getBuddyGroupByJid(@Nullable String groupJid) {
        if (groupJid == null || groupJid.isEmpty()) {
            return null;
        }
        long handle = api().getBuddyGroupByJid(groupJid);
        return handle == 0 ? null : new ZoomBuddyGroup(handle);
    }

    /** The group chat or channel with this id, or null when the core knows none. */
    @Nullable
    public ZoomGroup getGroupById(@Nullable String groupJid) {
        if (groupJid == null || groupJid.isEmpty()) {
            return null;
        }
        return api().getGroupById(groupJid) == 0 ? null : new ZoomGroup(groupJid);
    }

    /** The contact with this JID, or null when the core knows none. */
    @Nullable
    public ZoomBuddy getBuddyWithJID(@Nullable String jid) {
        if (jid == null || jid.isEmpty()) {
            return null;
        }
        long handle = api().getBuddyWithJID(jid);
        return handle == 0 ? null : new ZoomBuddy(handle);
    }

    public boolean isStreamConflict() {
        return api().isStreamConflict();
    }

    public boolean isStarSession(@Nullable String sessionId) {
        return sessionId != null && api().isStarSession(sessionId);
    }

    @NonNull
    public String getNormalBuddyJIDForEmail(@NonNull String jid) {
        return api().getNormalBuddyJIDForEmail(jid);
    }

    public boolean deletePersonalContact(@NonNull String buddyJid) {
        return api().deletePersonalContact(buddyJid);
    }

    public boolean checkChannelNameExists(@NonNull String name) {
        return api().checkChannelNameExists(name);
    }

    public boolean isConnectionGood() {
        return api().isConnectionGood();
    }

    public int getMyPresence() {
        return api().getMyPresence();
    }

    public boolean isRealSameOrg(@NonNull String jid) {
        return api().isRealSameOrg(jid);
    }

    public boolean refreshGroupInfo(@NonNull String groupJid) {
        return api().refreshGroupInfo(groupJid);
    }

    public boolean isEnableBusyPresenceState() {
        return api().isEnableBusyPresenceState();
    }

    @Nullable
    public byte[] makeGroup(@NonNull byte[] params) {
        return api().makeGroup(params);
    }

    /**
     * Asks the core to make a group chat or channel of the buddies, the members of other groups and the
     * e-mail invitees; options are the group's option bits. The group arrives later through onGroupAction
     * with the result's reqID. Null when the core gives no answer.
     */
    @Nullable
    public PTAppProtos.MakeGroupResult makeGroup(@Nullable List<String> buddyJids, @Nullable String groupName, long options,
            @Nullable String description, @Nullable List<String> groupIds, @Nullable List<String> emails) {
        return makeGroup(buddyJids, groupName, options, description, groupIds, emails, null, null);
    }

    /** As above, for a channel with a classification and an emoji icon. */
    @Nullable
    public PTAppProtos.MakeGroupResult makeGroup(@Nullable List<String> buddyJids, @Nullable String groupName, long options,
            @Nullable String description, @Nullable List<String> groupIds, @Nullable List<String> emails,
            @Nullable String classificationId, @Nullable String emojiId) {
        PTAppProtos.MakeGroupParam.Builder param = PTAppProtos.MakeGroupParam.newBuilder().setOption(options);
        if (buddyJids != null) {
            param.addAllBuddyJids(buddyJids);
        }
        if (groupName != null) {
            param.setGroupName(groupName);
        }
        if (description != null) {
            param.setDescription(description);
        }
        if (groupIds != null) {
            param.addAllGroupIds(groupIds);
        }
        if (emails != null) {
            param.addAllEmails(emails);
        }
        if (classificationId != null) {
            param.setClassificationId(classificationId);
        }
        if (emojiId != null) {
            param.setEmojiId(emojiId);
        }
        byte[] result = makeGroup(param.build().toByteArray());
        if (result == null || result.length == 0) {
            return null;
        }
        try {
            return PTAppProtos.MakeGroupResult.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public boolean setPresence(int presenceStatus) {
        return api().setPresence(presenceStatus);
    }

    public int groupFileStorageType(@NonNull String groupJid) {
        return api().groupFileStorageType(groupJid);
    }

    @NonNull
    public String getZoomMeetUserId(@NonNull String jid) {
        return api().getZoomMeetUserId(jid);
    }

    /** The session with this id, or null when the core has none. */
    @Nullable
    public ZoomChatSession findSessionById(@Nullable String sessionId) {
        return sessionId == null || api().findSessionById(sessionId) == 0 ? null : new ZoomChatSession(sessionId);
    }

    public boolean assignGroupAdminsV2(@NonNull String groupId, @NonNull List<String> memberJIDList) {
        return api().assignGroupAdminsV2(groupId, memberJIDList);
    }

    public boolean isAADContact(@NonNull String jid) {
        return api().isAADContact(jid);
    }

    public boolean refreshBuddyVCard(@NonNull String buddyJid, boolean refreshDirectly) {
        return api().refreshBuddyVCard(buddyJid, refreshDirectly);
    }

    /** Asks for the contact's current vCard (queued, not fetched at once). */
    public boolean refreshBuddyVCard(@NonNull String buddyJid) {
        return refreshBuddyVCard(buddyJid, false);
    }

    /** The session with this id, or null when the core knows none. */
    @Nullable
    public ZoomChatSession getSessionById(@Nullable String sessionID) {
        if (sessionID == null || sessionID.isEmpty() || api().getSessionById(sessionID) == 0) {
            return null;
        }
        return new ZoomChatSession(sessionID);
    }

    /** Removes the session from the chat list (bDestroy: its messages too; bDeleteFromServer: on every device). */
    public boolean deleteSession(@NonNull String sessionId, boolean bDestroy, boolean bDeleteFromServer) {
        return api().deleteSession(sessionId, bDestroy, bDeleteFromServer);
    }

    public boolean deleteGroup(@NonNull String sessionId) {
        return api().deleteGroup(sessionId);
    }

    @NonNull
    public String getSessionDataFolder(@NonNull String sessionID) {
        return api().getSessionDataFolder(sessionID);
    }

    public long getBuddyWithSipPhone(@NonNull String sipNum) {
        return api().getBuddyWithSipPhone(sipNum);
    }

    public boolean isMyContact(@NonNull String jid) {
        return api().isMyContact(jid);
    }

    public boolean isNeedFetchSentInvitationList(@NonNull String groupId) {
        return api().isNeedFetchSentInvitationList(groupId);
    }

    public boolean isMyFriend(@NonNull String jid) {
        return api().isMyFriend(jid);
    }

    /** Whether the signed-in user may chat with the contact; false for a JID the messenger does not know. */
    public boolean isCanChat(@Nullable String jid) {
        ZoomBuddy buddy = getBuddyWithJID(jid);
        return buddy != null && buddy.isContactCanChat();
    }

    @Nullable
    public DraftMessageMgr getDraftMessageMgr() {
        long handle = api().getDraftMessageMgr();
        return handle == 0 ? null : new DraftMessageMgr(handle);
    }

    public String requestVipGroupRemoveItems(@NonNull byte[] json) {
        return api().requestVipGroupRemoveItems(json);
    }

    /** Takes the contacts out of the VIP groups the list names. */
    public String requestVipGroupRemoveItems(@NonNull IMProtos.VipGroupList groups) {
        return requestVipGroupRemoveItems(groups.toByteArray());
    }

    public boolean getEnableMultiChannelAdminsOption() {
        return api().getEnableMultiChannelAdminsOption();
    }

    /** The chat deep links; null when the core has none. */
    @Nullable
    public DeepLinkV2Manager getDeepLinkManager() {
        long handle = api().getDeepLinkManager();
        return handle == 0 ? null : new DeepLinkV2Manager(handle);
    }

    public String requestVipGroupAddItems(@NonNull byte[] json) {
        return api().requestVipGroupAddItems(json);
    }

    /** Adds the group's items (contacts) to that VIP group. */
    public String requestVipGroupAddItems(@NonNull IMProtos.VipGroup group) {
        return requestVipGroupAddItems(group.toByteArray());
    }

    public boolean isEnableSearchAppOnMobile() {
        return api().isEnableSearchAppOnMobile();
    }

    /** Whether the account encrypts chat with keys it holds itself (client-side encryption). */
    public boolean isCSEEnabled() {
        return api().isCSEEnabled();
    }

    public boolean e2eIsE2ESession(@NonNull String sessionId) {
        return api().e2eIsE2ESession(sessionId);
    }

    /** The user's contact requests; null when the core has none. */
    @Nullable
    public ZoomMessengerExternalBuddyGroup getZoomMessengerExternalBuddyGroup() {
        long handle = api().getZoomMessengerExternalBuddyGroup();
        return handle == 0 ? null : new ZoomMessengerExternalBuddyGroup(handle);
    }

    public String getMeetChatSubChatJidFromGroupId(@NonNull String groupId) {
        return api().getMeetChatSubChatJidFromGroupId(groupId);
    }

    public boolean destroyGroup(@NonNull String sessionId) {
        return api().destroyGroup(sessionId);
    }

    public List<String> getVipGroups() {
        return api().getVipGroups();
    }

    public boolean blockUserIsBlocked(@NonNull String sessionId) {
        return api().blockUserIsBlocked(sessionId);
    }

    public boolean isEnableWorkFlowInChannel() {
        return api().isEnableWorkFlowInChannel();
    }

    public boolean enableCreatePersonalContacts() {
        return api().enableCreatePersonalContacts();
    }

    public boolean pmcSyncMeetChatDeepLinkReq(@NonNull String json) {
        return api().pmcSyncMeetChatDeepLinkReq(json);
    }

    /** Asks the core whether the user belongs to the meeting chat's team chat channel (the check-in; answered by the core's sink). */
    public boolean isPmcUserRelevantTeamChat(@NonNull ZMsgProtos.PMCCheckInTeamChatReqParam param) {
        return api().pmcCheckInTeamChatFromMeetingChat(param.toByteArray());
    }

    public boolean canRemoveBuddy(@NonNull String sessionId) {
        return api().canRemoveBuddy(sessionId);
    }

    /** Removes the contact from the user's contacts (message: the note sent with it); false when the core refused. */
    public boolean removeBuddy(@NonNull String jid, @NonNull String message) {
        return api().removeBuddy(jid, message);
    }

    public boolean isShowPresenceToExternalContacts() {
        return api().isShowPresenceToExternalContacts();
    }

    public int getFileAndTextMsgOption() {
        return api().getFileAndTextMsgOption();
    }

    public int getEmailSettingInfoForSession(@NonNull String session) {
        return api().getEmailSettingInfoForSession(session);
    }

    /** The email address that posts to the session; "" when it has none. */
    @NonNull
    public String getEmailAddessForSession(@NonNull String sessionId) {
        return api().getEmailAddressForSession(sessionId);
    }

    /** Asks for an email address for the session; the id SinkXmppSessionEmailNotifyInfo answers with. */
    @NonNull
    public String createEmailForSession(@NonNull String sessionId) {
        return api().manageEmailForSession(sessionId, true);
    }

    /** Asks to delete the session's email address; the id SinkXmppSessionEmailNotifyInfo answers with. */
    @NonNull
    public String deleteEmailForSession(@NonNull String sessionId) {
        return api().manageEmailForSession(sessionId, false);
    }

    public String fetchSentInvitationListForXMS(@NonNull String sessionId) {
        return api().fetchSentInvitationListForXMS(sessionId);
    }

    /** The contact group of this kind (e.g. the robots), or null. */
    @Nullable
    public ZoomBuddyGroup getBuddyGroupByType(int type) {
        long handle = api().getBuddyGroupByType(type);
        return handle == 0 ? null : new ZoomBuddyGroup(handle);
    }

    public boolean addGroupSubAdmins(@NonNull String sessionId, @NonNull List<String> admins) {
        return api().addGroupSubAdmins(sessionId, admins);
    }

    public boolean isAllowAddExternalContactToPublicRoom() {
        return api().isAllowAddExternalContactToPublicRoom();
    }

    public boolean meetingCardPostChannel(@NonNull byte[] json) {
        return api().meetingCardPostChannel(json);
    }

    public String deletePersonalBuddyGroup(@NonNull String groupId) {
        return api().deletePersonalBuddyGroup(groupId);
    }

    public long getFontStyleVersion() {
        return api().getFontStyleVersion();
    }

    /** The core's font style item type for a text span (its Android span type id and, for a StyleSpan, the typeface style; else 0); 0 when the core has none. */
    public long getFontStyleType(int spanTypeId, int style) {
        return MainboardGate.isLoaded() ? getFontStyleTypeImpl(spanTypeId, style) : 0;
    }

    private native long getFontStyleTypeImpl(int spanTypeId, int style);

    public boolean isEnableImprovedMentionSortLogic() {
        return api().isEnableImprovedMentionSortLogic();
    }

    public boolean isEnableChannelAddZappInOp() {
        return api().isEnableChannelAddZappInOp();
    }

    public boolean isEnableChannelIcon() {
        return api().isEnableChannelIcon();
    }

    @NonNull
    public String getMeetChatSubChatGroupIdFromJid(@NonNull String jid) {
        return api().getMeetChatSubChatGroupIdFromJid(jid);
    }

    public boolean isMentionNotInChannelEnabled() {
        return api().isMentionNotInChannelEnabled();
    }

    public boolean addBuddyToGroup(@NonNull String groupID, @NonNull List<String> contactJids, @Nullable List<String> authJids) {
        return api().addBuddyToGroup(groupID, contactJids, authJids);
    }

    /**
     * Adds people to the group: contacts, the members of other groups and people invited by e-mail. The
     * answer tells whether the request went out (its request id) or why not; null when the core gave none.
     */
    @Nullable
    public IMProtos.AddBuudyToGroupResult addBuddyToGroup(@NonNull String groupID, @NonNull List<String> contactJids,
            @Nullable List<String> groupIds, @Nullable List<String> emails) {
        byte[] result = api().addBuddyToGroup2(groupID, contactJids, groupIds, emails);
        if (result == null || result.length == 0) {
            return null;
        }
        try {
            return IMProtos.AddBuudyToGroupResult.parseFrom(result);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** The slash command the user ran last; null when none (or the core's answer can't be read). */
    @Nullable
    public IMProtos.RobotCommand getLastUsedRobotCommand() {
        byte[] data = api().getLastUsedRobotCommand();
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.RobotCommand.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public boolean refreshBuddyVCards(@NonNull List<String> contactJids, boolean batch) {
        return api().refreshBuddyVCards(contactJids, batch);
    }

    /** Asks the server again for these contacts' cards (the lists call it for rows without a cached card). */
    public boolean refreshBuddyVCards(@NonNull List<String> contactJids) {
        return refreshBuddyVCards(contactJids, false);
    }

    public boolean addBuddyByEmail(@NonNull String email) {
        return api().addBuddyByEmail(email);
    }

    public int getGroupLimitCount(boolean isVideo) {
        return api().getGroupLimitCount(isVideo);
    }

    public boolean isAnyBuddyGroupLarge() {
        return api().isAnyBuddyGroupLarge();
    }

    @NonNull
    public String setUserSignature(@NonNull String sig) {
        return api().setUserSignature(sig);
    }

    @Nullable
    public List<String> localSearchBuddies(@NonNull String key, @NonNull String param) {
        return api().localSearchBuddies(key, param);
    }

    public boolean assignGroupAdmins(@NonNull String param1, @NonNull List<String> param2) {
        return api().assignGroupAdmins(param1, param2);
    }

    @Nullable
    public List<String> getAllRobotBuddies(@NonNull String matchedPrefix) {
        return api().getAllRobotBuddies(matchedPrefix);
    }

    public boolean setLastUsedRobotCommand(@NonNull byte[] data) {
        return api().setLastUsedRobotCommand(data);
    }

    /** The invitations the user sent to channels (s: one channel, "" for all) still waiting for an answer. */
    @NonNull
    public List<IMProtos.SentInvitation> getChannelPendingList(@NonNull String s) {
        byte[] data = api().getChannelPendingList(s);
        if (data == null || data.length == 0) {
            return new ArrayList<>();
        }
        try {
            return IMProtos.SentInvitationList.parseFrom(data).getInvitationListList();
        } catch (InvalidProtocolBufferException e) {
            return new ArrayList<>();
        }
    }

    /** Takes back the invitations of jids (users' ids or e-mails) to the channel groupJid. */
    public boolean removePendingContactsFromGroup(@NonNull String groupJid, @NonNull List<String> jids) {
        return api().removePendingContactsFromGroup(groupJid, jids);
    }

    @NonNull
    public String fetchZccQueuesByChannelId(@NonNull String s, @NonNull String s2) {
        return api().fetchZccQueuesByChannelId(s, s2);
    }

    /** Starts fetching the channel's contact-center queues from the first page (no serial number yet). */
    @NonNull
    public String fetchZccQueuesByChannelId(@NonNull String channelId) {
        return fetchZccQueuesByChannelId(channelId, "");
    }

    @NonNull
    public String sendText(@NonNull String s, @NonNull String s2, @NonNull String s3, @NonNull List<String> list, @NonNull byte[] arr) {
        return api().sendText(s, s2, s3, list, arr);
    }

    /** Answers the contact's request to add the user (accept or decline); false when the core did not take it. */
    public boolean ackBuddySubscribe(@NonNull String jid, boolean accept) {
        return api().ackBuddySubscribe(jid, accept);
    }

    public int personalContactsGetOption() {
        return api().personalContactsGetOption();
    }

    /** The contacts whose numbers match s (fuzzy), as the core lists them; null when it finds none. */
    @Nullable
    public PTAppProtos.NumberMatchedBuddyItemList fuzzyGetBuddyWithNumber(@NonNull String s, boolean flag) {
        byte[] data = api().fuzzyGetBuddyWithNumber(s, flag);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return PTAppProtos.NumberMatchedBuddyItemList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public byte[] getBuddyWithNumber(@NonNull String s, boolean flag) {
        return api().getBuddyWithNumber(s, flag);
    }

    /** Asks the server for the participants of a meeting chat card; the request id MCC_OnSyncParticipant answers. */
    @NonNull
    public String MCCSyncParticipant(@NonNull ZMsgProtos.MCCSyncParticipantParam param) {
        return api().MCCSyncParticipant(param.toByteArray());
    }

    /** Asks the server for a page of the meeting chat behind a card; the request id MCC_OnSyncMessage answers. */
    @NonNull
    public String MCCSyncMessage(@NonNull ZMsgProtos.MCCSyncMessageParam param) {
        return api().mccSyncMessage(param.toByteArray());
    }

    /** Where a group chat's composed avatar is kept on this device (updateMucIcon records a new one). */
    @Nullable
    public String generateMucIconPath(@NonNull String groupId) {
        return api().generateMucIconPath(groupId);
    }

    public void updateMucIcon(@NonNull String s, @Nullable String s1) {
        api().updateMucIcon(s, s1);
    }

    public void addBuddyToLocal(@NonNull byte[] data) {
        api().addBuddyToLocal(data);
    }

    public boolean isStarMessageWithMsgId(@NonNull String s, @NonNull String s1) {
        return api().isStarMessageWithMsgId(s, s1);
    }

    /** Closes the reminder of the message; the session id is handed to the core as given (also none). */
    /** The handle of the core's reminders module (the reminders pages' repositories work over it); 0 while there is none. */
    public long GetReminderModuleHandle() {
        return api().getReminderModule();
    }

    public int closeReminderV2(@Nullable String sessionId, long messageId) {
        return api().closeReminderV2(sessionId, messageId);
    }

    public boolean deleteGroupSubAdmins(@NonNull String thisUserId, @NonNull List<String> subAdmins) {
        return api().deleteGroupSubAdmins(thisUserId, subAdmins);
    }

    /** The card's participants kept on the device that match the key; null when the core finds none. */
    @Nullable
    public List<ParticipantInfo> MCCLocalSearchParticipant(@NonNull ZMsgProtos.MCCLocalSearchParticipantParam param) {
        return ParticipantInfo.parseList(api().MCCLocalSearchParticipant(param.toByteArray()));
    }

    public boolean starSessionSetStar(@Nullable String key, boolean bStar) {
        return key != null && api().starSessionSetStar(key, bStar);
    }

    public String requestAADContactProfile(@NonNull String notificationId, @NonNull String groupSendJson) {
        return api().requestAADContactProfile(notificationId, groupSendJson);
    }

    public boolean insertSystemMessage(@NonNull String key, @NonNull String jid, @NonNull String requester, long time, int type, boolean fromCloud, @Nullable Object[] nodeInfo, long appId, long appType, boolean isGiphy) {
        return api().insertSystemMessage(key, jid, requester, time, type, fromCloud, nodeInfo, appId, appType, isGiphy);
    }

    /**
     * Inserts a system message (text) into the session, as the group callbacks do; answers msgId when the core took
     * it, else null (the native gives no id of its own and takes one time, the local one: serverTime stays unused).
     */
    @Nullable
    public String insertSystemMessage(@NonNull String sessionId, @NonNull String jid, @NonNull String text, long time,
            boolean isHistory, int type, @Nullable String msgId, long serverTime, long appType, boolean isGiphy) {
        return insertSystemMessage(sessionId, jid, text, time, type, isHistory, null, 0, appType, isGiphy)
                ? msgId : null;
    }

    public byte[] getAtMentionSortedListForP2P(@NonNull byte[] atAllText) {
        return api().getAtMentionSortedListForP2P(atAllText);
    }

    public int reminderNotificationReceived(@NonNull String sessionId, long messageId) {
        return api().reminderNotificationReceived(sessionId, messageId);
    }

    public String queryIfUsersInChannelRequest(@NonNull String groupJid, @NonNull List<String> jids) {
        return api().queryIfUsersInChannelRequest(groupJid, jids);
    }

    public boolean createTaskByServiceHub(@NonNull String param1, @NonNull String param2) {
        return api().createTaskByServiceHub(param1, param2);
    }

    /** Asks the core to create the user's own contact group name with the given members; null when it refuses. */
    @Nullable
    public List<String> createPersonalBuddyGroup(@NonNull String name, @NonNull List<String> buddyEmails) {
        return api().createPersonalBuddyGroup(name, buddyEmails);
    }

    /** Adds the contacts to the user's contact group (its xmpp id); the request id, null without a group. */
    @Nullable
    public String addBuddyToPersonalBuddyGroup(@NonNull List<String> jids, @Nullable String param) {
        return param == null ? null : api().addBuddyToPersonalBuddyGroup(jids, param);
    }

    /** The account's chat domain (the part after '@' in its contacts' ids). */
    public String getXmppDomain() {
        return api().getXmppDomain();
    }

    public boolean createPersonalContact(@NonNull IMProtos.PersonalContactRequest request) {
        return api().createPersonalContact(request.toByteArray());
    }

    public boolean checkAndSyncFileInfoForDocView(@NonNull byte[] fileInfo) {
        return api().checkAndSyncFileInfoForDocView(fileInfo);
    }

    /** Hands the core the file the online document viewer's page opens (its session, message and file). */
    public boolean setAppContextMapForOnlineDocumentViewer(@NonNull ZMsgProtos.AppContext appContext) {
        return api().setAppContextMap(appContext.toByteArray());
    }

    public boolean cacheFileIntegrationShareInfo(@NonNull byte[] shareInfo, @NonNull String fileIntegrationId) {
        return api().cacheFileIntegrationShareInfo(shareInfo, fileIntegrationId);
    }

    /** The messenger's threads and reactions; null while the core has none. */
    @Nullable
    public ThreadDataProvider getThreadDataProvider() {
        return api().getThreadDataProvider() == 0 ? null : new ThreadDataProvider();
    }

    /** Whether messages may be 16000 characters long instead of 4000. */
    public boolean isEnable32KMessageSizeLimitation() {
        return api().isEnable32KMessageSizeLimitation();
    }

    /** Whether the account holds a Mio licence (channels bridged to other chat apps by Mio). */
    public boolean isMioLicenseEnabled() {
        return api().isMioLicenseEnabled();
    }

    /**
     * Sets where the user works (the value of the work-location choice, e.g. 1 office, 2 remote); the
     * request id that Indicate_WorkLocationSet answers.
     */
    @Nullable
    public String setWorkLocation(int location) {
        return api().SetUserWorkLocation(location);
    }

    /** Whether reactions are turned off for the account. */
    public boolean isDisableReaction() {
        return api().isDisableReaction();
    }

    public String getGenConfParticipantAvatarPathByUrl(@NonNull String imUrl, long ptr) {
        return api().getGenConfParticipantAvatarPathByUrl(imUrl, ptr);
    }

    public boolean isSuspiciousWhenOpenLink(@NonNull String sUrl, @NonNull String featurePatterns) {
        return api().isSuspiciousWhenOpenLink(sUrl, featurePatterns);
    }

    public String searchBuddyByKeyV2(@NonNull String key, @NonNull String timesZone, @NonNull String contextMatchId, boolean queryPhone) {
        return api().searchBuddyByKeyV2(key, timesZone, contextMatchId, queryPhone);
    }

    /** Searches all contacts (no type filter); contextMatchId names the asking screen in the answer. */
    public String searchBuddyByKeyV2(@NonNull String key, @NonNull String contextMatchId, boolean queryPhone) {
        return searchBuddyByKeyV2(key, "", contextMatchId, queryPhone);
    }

    public String searchBuddyByKeyV2(@NonNull String key, @NonNull String contextMatchId) {
        return searchBuddyByKeyV2(key, contextMatchId, false);
    }

    /** Searches the contacts of the given types (the core's type filter) without phone numbers. */
    public String searchBuddyByKeyV2(@NonNull String key, @NonNull String typeFilter, @NonNull String contextMatchId) {
        return searchBuddyByKeyV2(key, typeFilter, contextMatchId, false);
    }

    public String fetchPreviewGroupInfo(@NonNull String key, int mode) {
        return api().fetchPreviewGroupInfo(key, mode);
    }

    /** The preview of the channel a share link names, in the native's default mode (0). */
    public String fetchPreviewGroupInfo(@Nullable String key) {
        return api().fetchPreviewGroupInfo(key, 0);
    }

    /** The link and invitation id as the callers hand them on (may be absent). */
    public String fetchPreviewGroupInfoWithGroupInvitation(@Nullable String groupId, int type, @Nullable String info) {
        return api().fetchPreviewGroupInfoWithGroupInvitation(groupId, type, info);
    }

    /** Whether chat deep links (share/invite links of chats) are on for the account. */
    public boolean isEnableDeepLink() {
        return api().isEnableDeepLink();
    }

    /** Whether the account has the third phase of chat deep links (joining channels through share links). */
    public boolean isEnableDeepLinkPhase3() {
        return api().isEnableDeepLinkPhase3();
    }

    public List<String> getZRSortListByRoomMeetingSlashCommand(@Nullable String sortKey, @Nullable String sortInfos) {
        return api().getZRSortListByRoomMeetingSlashCommand(sortKey, sortInfos);
    }

    public boolean addSessionForOutdatedMsgCheck(@Nullable String arg1, int arg2) {
        return api().addSessionForOutdatedMsgCheck(arg1, arg2);
    }

    /**
     * Asks the core for the session's pinned messages history, count pins before startTime (0: from the latest); the
     * answer comes as Indicate_QueryPinMessageHistory under the returned request id ("" when nothing was asked).
     */
    @NonNull
    public String queryPinMessageHistory(@NonNull String sessionId, long startTime, int count) {
        String reqId = api().queryPinMessageHistory(sessionId, startTime, count);
        return reqId == null ? "" : reqId;
    }

    public boolean refreshThreadDataInMeeting(boolean arg) {
        return api().refreshThreadDataInMeeting(arg);
    }

    public int sendMessage(@NonNull byte[] arg1, @Nullable Object[] arg2, @Nullable byte[] arg3, @NonNull String arg4) {
        return api().sendMessage(arg1, arg2, arg3, arg4);
    }

    /**
     * Sends the message to its session (as a reply in the thread its comment info names; to everyone when it
     * mentions all); with withMentions the people @-mentioned in the body (its AtSpans) go with it. The id of
     * the sent message, or "" when there is nothing to send or the core did not take it.
     */
    @NonNull
    public String sendMessage(@NonNull SendMessageParams params, boolean withMentions) {
        String sessionId = params.getSessionId();
        CharSequence body = params.getBody();
        if (sessionId == null || sessionId.isEmpty() || body == null) {
            return "";
        }
        ZMsgProtos.MessageInput.Builder builder = ZMsgProtos.MessageInput.newBuilder()
                .setSessionID(sessionId)
                .setBody(body.toString())
                .setMsgType(params.getMessageType())
                .setMsgSubType(params.getMsgSubType())
                .setIsE2EMessage(params.isE2E())
                .setIsMyNote(params.isToSelf());
        if (params.getE2EFakeMessage() != null) {
            builder.setE2EMessageFakeBody(params.getE2EFakeMessage());
        }
        if (isEnableForwardSessionListFlag()) {
            builder.setIsEnableForwardMsgFlag(params.isForwardSessionListEnabled());
        }
        if (params.getCommentInfo() != null) {
            builder.setCommentInfo(params.getCommentInfo());
        }
        if (params.isAtAll()) {
            builder.setIsAtAllGroupMembers(true);
        }
        if (params.getFontStyle() != null) {
            builder.setFontStyte(params.getFontStyle());
        }
        if (params.getAtList() != null) {
            builder.addAllVecMessageAtList(params.getAtList());
        }
        if (withMentions && body instanceof Spanned) {
            Spanned text = (Spanned) body;
            for (AtSpan span : text.getSpans(0, text.length(), AtSpan.class)) {
                if (span.jId != null) {
                    builder.addVecMessageAtList(span.jId);
                }
            }
        }
        String[] messageIds = new String[1];
        int result = sendMessage(builder.build().toByteArray(), messageIds, null, "");
        return result == 0 && messageIds[0] != null ? messageIds[0] : "";
    }

    /**
     * Sends a text message to the session (a reply in the thread threadId names, when given): isE2E for an
     * end-to-end encrypted session, e2eFakeBody the text shown where it cannot be decrypted, fontStyle the styles
     * over ranges of the text, isAtAll to mention everyone, atList the people mentioned. The id of the sent
     * message, or "" when there is nothing to send or the core did not take it.
     */
    @NonNull
    public String sendText(@Nullable String threadId, @Nullable String sessionId, @Nullable CharSequence text,
            boolean isE2E, @Nullable String e2eFakeBody, @Nullable ZMsgProtos.FontStyle fontStyle, boolean isAtAll,
            @Nullable List<String> atList) {
        SendMessageParams params = new SendMessageParams();
        params.setSessionId(sessionId);
        params.setBody(text);
        params.setE2E(isE2E);
        params.setE2EFakeMessage(e2eFakeBody);
        params.setFontStyle(fontStyle);
        params.setAtAll(isAtAll);
        params.setAtList(atList);
        if (threadId != null && !threadId.isEmpty()) {
            params.setCommentInfo(ZMsgProtos.CommentInfo.newBuilder().setThrId(threadId).build());
        }
        return sendMessage(params, false);
    }

    public List<String> localStrictSearchBuddiesAdvance(@NonNull String arg1, @Nullable String arg2, int arg3) {
        return api().localStrictSearchBuddiesAdvance(arg1, arg2, arg3);
    }

    public int getBuddiesPresence(@NonNull List<String> arg, boolean arg1) {
        return api().getBuddiesPresence(arg, arg1);
    }

    /** Asks the server for these contacts' presence for a while (until an expiry event of the same kind). */
    public int TPV2SubscribePresence(@NonNull List<String> jids, int type) {
        return api().TPV2SubscribePresence(jids, type);
    }

    public boolean setContactClientCode(@NonNull String sessionId, int code, @NonNull List<String> values) {
        return api().setContactClientCode(sessionId, code, values);
    }

    public boolean blockUserBlockUsers(@NonNull List<String> users) {
        return api().blockUserBlockUsers(users);
    }

    public List<String> sortSessionsByKeyAndMsgTime(@NonNull String key, @NonNull List<String> sessionIds) {
        return api().sortSessionsByKeyAndMsgTime(key, sessionIds);
    }

    /** The user's starred messages: each session's starred messages by server time; empty when the core has none. */
    @NonNull
    public Map<String, List<Long>> starMessageGetAll() {
        Map<String, List<Long>> starred = api().starMessageGetAll();
        return starred == null ? new HashMap<>() : starred;
    }

    public String starMessageSyncMessages(@Nullable Map<String, ? extends List<Long>> messages) {
        return api().starMessageSyncMessages(messages);
    }

    public boolean removeSessionForOutdatedMsgCheck(@Nullable String sessionId, int type) {
        return api().removeSessionForOutdatedMsgCheck(sessionId, type);
    }

    public String modifyGroupPropertyV2(@NonNull String groupId, @NonNull byte[] property) {
        return api().modifyGroupPropertyV2(groupId, property);
    }

    /** Asks to change the group's settings; false when the request could not be sent (the answer comes later). */
    public boolean modifyGroupPropertyV2(@NonNull String groupId, @NonNull IMProtos.zGroupProperty property) {
        String reqId = modifyGroupPropertyV2(groupId, property.toByteArray());
        return reqId != null && !reqId.isEmpty();
    }

    public String getGiphyInfoByStr(@NonNull String text, @NonNull String sessionId, int count, @NonNull String extra) {
        return api().getGiphyInfoByStr(text, sessionId, count, extra);
    }

    /** Whether the link opens a whiteboard. */
    public boolean isWhiteboardUrl(@NonNull String url) {
        return api().isWhiteboardUrl(url);
    }

    public boolean updateBotMessageCard(@NonNull String cardId, int type, @Nullable List<String> values) {
        return api().updateBotMessageCard(cardId, type, values);
    }

    /** The mention groups; null when the core has none. */
    @Nullable
    public MentionGroupMgr getMentionGroupMgr() {
        long handle = api().getMentionGroupMgr();
        return handle == 0 ? null : new MentionGroupMgr(handle);
    }

    /** The core's speech recognizer (voice messages to text). */
    @NonNull
    public ZoomASRRecognizerMgr getZoomASRRecognizerMgr() {
        return new ZoomASRRecognizerMgr();
    }

    /** The message translation; null when the core has none. */
    @Nullable
    public TranslationMgr getTranslationMgr() {
        long handle = api().getTranslationMgr();
        return handle == 0 ? null : new TranslationMgr(handle);
    }

    public boolean isSelectedChatEmojiEnabled() {
        return api().isSelectedChatEmojiEnabled();
    }

    public boolean isAccountDisableChannelInstantMeeting() {
        return api().isAccountDisableChannelInstantMeeting();
    }

    public List<String> getRecentProactiveContacts() {
        return api().getRecentProactiveContacts();
    }

    public boolean isEnableCMCPostMeetingTooltipNewLogic() {
        return api().isEnableCMCPostMeetingTooltipNewLogic();
    }

    public boolean isEnableExternalApprove() {
        return api().isEnableExternalApprove();
    }

    /** The GIF the core knows by this id (its address); null when it knows none. */
    @Nullable
    public IMProtos.GiphyMsgInfo getGiphyInfo(@Nullable String giphyId) {
        if (giphyId == null || giphyId.isEmpty()) {
            return null;
        }
        byte[] data = api().getGiphyInfo(giphyId);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.GiphyMsgInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /**
     * Downloads the GIF at url to destPath; the core reports it with the GIF's id and the session (Indicate_
     * DownloadGIFFromGiphyResultIml). The request id, "" when nothing was started.
     */
    @NonNull
    public String downloadGIFFromGiphyByUrl(@NonNull String url, @NonNull String destPath, @NonNull String giphyId,
            @NonNull String sessionId) {
        String reqId = api().downloadGIFFromGiphyByUrl(url, destPath, giphyId, sessionId, false, false);
        return reqId == null ? "" : reqId;
    }

    public int getGiphyOption() {
        return api().getGiphyOption();
    }

    public int getWorkLocation() {
        return api().getWorkLocation();
    }

    public boolean deleteAllPreviewGroups() {
        return api().deleteAllPreviewGroups();
    }

    /** Whether the account setting of this type is on. */
    public boolean isSettingsEnabled(int settingType) {
        return api().isSettingEnabled(settingType);
    }

    /** Tells the core that a channel shown in preview was joined from its preview. */
    public void onJoinChannel() {
        if (MainboardGate.isLoaded()) {
            onJoinChannelImpl();
        }
    }

    private native void onJoinChannelImpl();

    /** The user's chat folders; null when the core has none. */
    @Nullable
    public ZoomPersonalFolderMgr getZoomPersonalFolderMgr() {
        long handle = api().getZoomPersonalFolderMgr();
        return handle == 0 ? null : new ZoomPersonalFolderMgr(handle);
    }

    public boolean isEnableOOOPresenceState() {
        return api().isEnableOOOPresenceState();
    }

    public boolean isEnableGiphyInFileAndTextMsg() {
        return api().isEnableGiphyInFileAndTextMsg();
    }

    public boolean isBlockWorkFlowInChannel() {
        return api().isBlockWorkFlowInChannel();
    }

    public int getMyPresenceStatus() {
        return api().getMyPresenceStatus();
    }

    public int getGroupInviteLimit() {
        return api().getGroupInviteLimit();
    }

    /** The signed-in user as a contact, or null before the core has it. */
    @Nullable
    public ZoomBuddy getMyself() {
        long handle = api().getMyself();
        return handle == 0 ? null : new ZoomBuddy(handle);
    }

    public String getZoomMeetPMCChannelID() {
        return api().getZoomMeetPMCChannelID();
    }

    public long getSharedSpaceHelper() {
        return api().getSharedSpaceHelper();
    }

    public int getMucUserLimit() {
        return api().getMucUserLimit();
    }

    public boolean isChatAppsShortcutsEnabled() {
        return api().isChatAppsShortcutsEnabled();
    }

    public boolean isEnableSidebarNewTabStyle() {
        return api().isEnableSidebarNewTabStyle();
    }

    public boolean isEnableForwardSessionListFlag() {
        return api().isEnableForwardSessionListFlag();
    }

    /** The account lets the user record and send video messages. */
    public boolean isEnableRecordVideoMessage() {
        return api().isEnableRecordVideoMessage();
    }

    /** The document view app (its id, whether it is on); null when the core has none or it can't be read. */
    @Nullable
    public ZMsgProtos.DocumentViewAppConfig getDocumentViewAppConfig() {
        byte[] data = api().getDocumentViewAppConfig();
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return ZMsgProtos.DocumentViewAppConfig.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    public boolean isDisableCreatePublicChannel() {
        return api().isDisableCreatePublicChannel();
    }

    public int getChannelInstantMeetingLimitMembers() {
        return api().getChannelInstantMeetingLimitMembers();
    }

    public int personalGroupGetOption() {
        return api().personalGroupGetOption();
    }

    public String getContactRequestsSessionID() {
        return api().getContactRequestsSessionID();
    }

    public boolean isEnablePersistentMeetingChat() {
        return api().isEnablePersistentMeetingChat();
    }

    public boolean isAccountChannelInstantMeetingOnlyOwnerAdmin() {
        return api().isAccountChannelInstantMeetingOnlyOwnerAdmin();
    }

    public boolean getReadReceiptUserSetting() {
        return api().getReadReceiptUserSetting();
    }

    /** The user's read-receipt choice (Settings > Team chat). */
    public void setReadReceiptUserSetting(boolean enabled) {
        api().setReadReceiptUserSetting(enabled);
    }

    /** Whether the account lets its users send read receipts. */
    public boolean getReadReceiptAccountOption() {
        return api().getReadReceiptAccountOption();
    }

    public int msgCopyGetOption() {
        return api().msgCopyGetOption();
    }

    /** The user's end-to-end encryption option (2: the user's chats are end-to-end encrypted). */
    public int e2eGetMyOption() {
        return api().getE2eMyOption();
    }

    /** The account's restriction on file transfer (0: none). */
    public int getFileTransferRestriction() {
        return api().getFileTransferRestriction();
    }

    public boolean isCustomEmojiEditEnabled() {
        return api().isCustomEmojiEditEnabled();
    }

    /** How many minutes after sending a message may be deleted (0: no limit). */
    public int getDeleteMsgLimitTime() {
        return api().getDeleteMsgLimitTime();
    }

    /** Stops the transfer of a message's file. */
    public boolean ftCancel(@NonNull String sessionId, @NonNull String messageId, long fileIndex) {
        return api().ftCancel(sessionId, messageId, fileIndex, 0);
    }

    public int reminderResetUnread() {
        return api().reminderResetUnread();
    }

    /** The contacts the last server search by key found; null before any search. */
    @Nullable
    public ZoomBuddySearchData getBuddySearchData() {
        long handle = api().getBuddySearchData();
        return handle == 0 ? null : new ZoomBuddySearchData(handle);
    }

    public boolean isEnableInviteChannelToNewChannel() {
        return api().isEnableInviteChannelToNewChannel();
    }

    public boolean isSendEmailsToSessionEnabled() {
        return api().isSendEmailsToSessionEnabled();
    }

    /** The public channel search; null when the core has none. */
    @Nullable
    public ZoomPublicRoomSearchData getPublicRoomSearchData() {
        long handle = api().getPublicRoomSearchData();
        return handle == 0 ? null : new ZoomPublicRoomSearchData(handle);
    }

    /** The team chat's shared files; null when the core has none. */
    @Nullable
    public MMFileContentMgr getFileContentMgr() {
        long handle = MainboardGate.isLoaded() ? getFileContentMgrImpl() : 0;
        return handle == 0 ? null : new MMFileContentMgr(handle);
    }

    private native long getFileContentMgrImpl();

    /** The custom emoji of the account; null when the core has none. */
    @Nullable
    public CustomEmojiMgr getCustomEmojiMgr() {
        long handle = MainboardGate.isLoaded() ? getCustomEmojiMgrImpl() : 0;
        return handle == 0 ? null : new CustomEmojiMgr(handle);
    }

    private native long getCustomEmojiMgrImpl();

    /** The core's document view of chat files (their conversion state); null when the core has none. */
    @Nullable
    public ZoomMessengerDocumentViewMgr getZoomMessengerDocumentViewMgr() {
        long handle = MainboardGate.isLoaded() ? getZoomMessengerDocumentViewMgrImpl() : 0;
        return handle == 0 ? null : new ZoomMessengerDocumentViewMgr(handle);
    }

    private native long getZoomMessengerDocumentViewMgrImpl();

    /** Tells the core the app's cache folder was emptied (the storage page). */
    public void notifyCacheCleared() {
        if (MainboardGate.isLoaded()) {
            notifyCacheClearedImpl();
        }
    }

    private native void notifyCacheClearedImpl();

    /** Tells the core the downloaded chat files were cleaned (the storage page). */
    public void notifyDownloadedFilesCleared() {
        if (MainboardGate.isLoaded()) {
            notifyDownloadedFilesClearedImpl();
        }
    }

    private native void notifyDownloadedFilesClearedImpl();

    /** Tells the core a contact pick was taken, so it refreshes its selection. */
    public void refreshSelection() {
        if (MainboardGate.isLoaded()) {
            refreshSelectionImpl();
        }
    }

    private native void refreshSelectionImpl();

    /** Opens the chat of a meeting of the meeting list (its channel, or the chat with its invitees) in the core. */
    public void PmcOpenChatFromMeetingList(@NonNull ZMsgProtos.PMCOpenChatParam param) {
        if (MainboardGate.isLoaded()) {
            PmcOpenChatFromMeetingListImpl(param.toByteArray());
        }
    }

    private native void PmcOpenChatFromMeetingListImpl(@NonNull byte[] param);

    private native boolean isIMDisabledImpl();

    /** Whether the account forbids one-to-one chats. */
    public boolean isDirectMessageDisabled() {
        return MainboardGate.isLoaded() && isDirectMessageDisabledImpl();
    }

    private native boolean isDirectMessageDisabledImpl();

    /** Whether the account forbids adding contacts. */
    public boolean isAddContactDisable() {
        return MainboardGate.isLoaded() && isAddContactDisableImpl();
    }

    private native boolean isAddContactDisableImpl();

    /** Whether the account hides the phone call detail page. */
    public boolean isPhoneDetailDisabled() {
        return MainboardGate.isLoaded() && isPhoneDetailDisabledImpl();
    }

    private native boolean isPhoneDetailDisabledImpl();

    /** Whether the account lets messages be pinned in chats. */
    public boolean isPinMessageEnabled() {
        return MainboardGate.isLoaded() && isPinMessageEnabledImpl();
    }

    private native boolean isPinMessageEnabledImpl();

    /** Whether the messages of the chat with the contact are starred as a whole (the core's star-messages chat). */
    public boolean isStarMessageSession(@NonNull String jid) {
        return MainboardGate.isLoaded() && isStarMessageSessionImpl(jid);
    }

    private native boolean isStarMessageSessionImpl(String jid);

    /** Whether the chat with the contact can have its messages starred as a whole. */
    public boolean canStarMessageSession(@NonNull String jid) {
        return MainboardGate.isLoaded() && canStarMessageSessionImpl(jid);
    }

    private native boolean canStarMessageSessionImpl(String jid);

    /** Stars the messages of the chat with the contact as a whole, or takes the star off; false when the core refused. */
    public boolean setStarMessageSession(@NonNull String jid, boolean star) {
        return MainboardGate.isLoaded() && setStarMessageSessionImpl(jid, star);
    }

    private native boolean setStarMessageSessionImpl(String jid, boolean star);

    /**
     * Stars the session with the contact, or takes the star off; params are what the core needs to add a
     * directory (AAD) contact to its store first (null for other contacts). False when the core refused.
     */
    public boolean starSessionSetStarV2(@Nullable String jid, boolean star, @Nullable Bundle params) {
        return jid != null && MainboardGate.isLoaded() && starSessionSetStarV2Impl(jid, star, params);
    }

    private native boolean starSessionSetStarV2Impl(String jid, boolean star, Bundle params);

    /** The sessions the user starred. */
    @NonNull
    public List<String> starSessionGetAll() {
        List<String> sessions = MainboardGate.isLoaded() ? starSessionGetAllImpl() : null;
        return sessions == null ? new ArrayList<>() : sessions;
    }

    private native List<String> starSessionGetAllImpl();

    /**
     * The people to offer first when mentioning in the chat sessionId (of the channel currentChannelId, or
     * none), matching filter, in the order the core ranks them; includeBots / includeMentionGroups add
     * those kinds. Null when the core gave none.
     */
    @Nullable
    public IMProtos.AtMentionSortedListInfo getAtMentionSortedListForP2P(@Nullable String currentChannelId,
            @Nullable String sessionId, @Nullable String filter, boolean includeBots, boolean includeMentionGroups) {
        if (!MainboardGate.isLoaded()) {
            return null;
        }
        byte[] data = getAtMentionSortedListForP2PImpl(currentChannelId == null ? "" : currentChannelId,
                sessionId == null ? "" : sessionId, filter == null ? "" : filter, includeBots, includeMentionGroups);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.AtMentionSortedListInfo.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    private native byte[] getAtMentionSortedListForP2PImpl(@NonNull String currentChannelId, @NonNull String sessionId,
            @NonNull String filter, boolean includeBots, boolean includeMentionGroups);

    /** Whether the session is a channel (a room), not a group chat. */
    public boolean isRoom(@Nullable String sessionId) {
        ZoomGroup group = getGroupById(sessionId);
        return group != null && group.isRoom();
    }

    /** Whether the session is the chat of a meeting (a persistent meeting chat). */
    public boolean isPMCGroup(@Nullable String sessionId) {
        ZoomGroup group = getGroupById(sessionId);
        return group != null && group.isPersistentMeetingGroup();
    }

    /** Whether the user may post in the meeting chat sessionId (the meeting's chat settings allow it). */
    public boolean isPMCCanSendMessage(@NonNull String sessionId) {
        return MainboardGate.isLoaded() && isPMCCanSendMessageImpl(sessionId);
    }

    private native boolean isPMCCanSendMessageImpl(@NonNull String sessionId);

    /** The emoji the account lets its users send, when it limits them (isSelectedChatEmojiEnabled). */
    @NonNull
    public List<String> getSelectedChatEmojis() {
        List<String> emojis = MainboardGate.isLoaded() ? getSelectedChatEmojisImpl() : null;
        return emojis == null ? new ArrayList<>() : emojis;
    }

    private native List<String> getSelectedChatEmojisImpl();

    /**
     * What the account's data loss prevention policy says of sending text: 0 nothing, 1 send and report,
     * 2 ask the user first, 3 blocked.
     */
    public int getDlpPolicyLevel(@NonNull String text) {
        return MainboardGate.isLoaded() ? getDlpPolicyLevelImpl(text) : 0;
    }

    private native int getDlpPolicyLevelImpl(@NonNull String text);

    /** The core's check result of the text against the data loss prevention policy; null when it gives none. */
    @Nullable
    public IMProtos.DlpPolicyCheckResult getDlpPolicyCheckResult(@NonNull String text) {
        byte[] data = MainboardGate.isLoaded() ? getDlpPolicyCheckResultImpl(text) : null;
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.DlpPolicyCheckResult.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    private native byte[] getDlpPolicyCheckResultImpl(@NonNull String text);

    /** The account's data loss prevention policy; null when it has none. */
    @Nullable
    public IMProtos.DlpPolicy getDlpPolicy() {
        byte[] data = MainboardGate.isLoaded() ? getDlpPolicyImpl() : null;
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.DlpPolicy.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    private native byte[] getDlpPolicyImpl();

    /** Reports to the core what the user did after a policy check of text for the session. */
    public void reportDlpAction(@NonNull String sessionId, int action, @Nullable IMProtos.DlpPolicy policy,
            @Nullable IMProtos.DlpPolicyCheckResult checkResult) {
        if (MainboardGate.isLoaded()) {
            reportDlpActionImpl(sessionId, action, policy == null ? new byte[0] : policy.toByteArray(),
                    checkResult == null ? new byte[0] : checkResult.toByteArray());
        }
    }

    private native void reportDlpActionImpl(@NonNull String sessionId, int action, @NonNull byte[] policy,
            @NonNull byte[] checkResult);

    /** Whether the account may schedule messages. */
    public boolean isScheduledMessageEnabled() {
        return api().isScheduledMessageEnabled();
    }

    /** Whether the session takes no scheduled messages. */
    public boolean isScheduleMessageRestricted(@Nullable String sessionId) {
        return sessionId != null && MainboardGate.isLoaded() && isScheduleMessageRestrictedImpl(sessionId);
    }

    private native boolean isScheduleMessageRestrictedImpl(@NonNull String sessionId);

    /** Whether the account's voice messages are transcribed to text. */
    public boolean isEnableAudioTranscriptToTxt() {
        return api().isEnableAudioTranscriptToTxt();
    }

    /** Whether emoji are on for the account's chats. */
    public boolean isChatEmojiEnabled() {
        return api().isChatEmojiEnabled();
    }

    /** The chat bots (apps) the account has; null when the core has none. */
    @Nullable
    public ZoomChatBotList getChatBotList() {
        long handle = api().getChatBotList();
        return handle == 0 ? null : new ZoomChatBotList(handle);
    }

    /** Whether the user's own notes (the chat with oneself) are on for the account. */
    public boolean isEnableMyNotes() {
        return MainboardGate.isLoaded() && isEnableMyNotesImpl();
    }

    private native boolean isEnableMyNotesImpl();

    /** Whether links are shared through the unified share sheet (else through the invite-link dialog). */
    public boolean isUnifiedShareEnabled() {
        return MainboardGate.isLoaded() && isUnifiedShareEnabledImpl();
    }

    private native boolean isUnifiedShareEnabledImpl();

    /**
     * Who may add external users to new channels (an account setting): 0 everyone, 1 members of the
     * organization, 2 channel owners and admins, 3 only account admins (set in the admin portal), -1 nobody.
     */
    public int getExternalUserPolicy() {
        return MainboardGate.isLoaded() ? getExternalUserPolicyImpl() : -1;
    }

    private native int getExternalUserPolicyImpl();

    /** Whether chats and channels may be joined through a shared invite link (an account setting). */
    public boolean isEnableShareInviteLink() {
        return api().isEnableShareInviteLink();
    }

    /** The user's chat sessions (one-to-one chats, group chats and channels). */
    public int getChatSessionCount() {
        return api().getChatSessionCount();
    }

    @Nullable
    public ZoomChatSession getSessionAt(int index) {
        String sessionId = api().getSessionAt(index);
        return sessionId.isEmpty() ? null : getSessionById(sessionId);
    }

    /** Whether the session's files go to a third-party storage instead of the account's cloud. */
    public boolean isThirdPartyStorageSession(@NonNull String sessionId) {
        return MainboardGate.isLoaded() && isThirdPartyStorageSessionImpl(sessionId);
    }

    private native boolean isThirdPartyStorageSessionImpl(String sessionId);

    /** The group chats and channels the user is in. */
    public int getGroupCount() {
        return api().getGroupCount();
    }

    @Nullable
    public ZoomGroup getGroupAt(int index) {
        String groupId = api().getGroupAt(index);
        return groupId.isEmpty() ? null : getGroupById(groupId);
    }

    private native boolean isChatDisabledImpl();

    /** Whether groups of people can be mentioned (@group). */
    public boolean isMentionGroupEnabled() {
        return api().isMentionGroupEnabled();
    }

    public boolean isMentionGroupEnhancementEnabled() {
        return api().isMentionGroupEnhancementEnabled();
    }

    /** Tells the core that a sidebar section (folder, starred...) changed, for its other clients. */
    public void notifySidebarSectionEvent(int sectionType, int eventType, @Nullable String data) {
        api().notifySidebarSectionEvent(sectionType, eventType, data);
    }

    /** The user's own sidebar layout as the core stores it; null when there is none. */
    @Nullable
    public IMProtos.SidebarItemInfoList getSidebarOption() {
        return getSidebarOption(false);
    }

    /** The user's own sidebar layout; refresh asks the core to fetch it from the server. */
    @Nullable
    public IMProtos.SidebarItemInfoList getSidebarOption(boolean refresh) {
        byte[] data = api().getSidebarOption(refresh);
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return IMProtos.SidebarItemInfoList.parseFrom(data);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
    }

    /** Stores the user's own sidebar layout, shown and synced to the user's other clients. */
    public boolean setSidebarOption(@NonNull IMProtos.SidebarItemInfoList option) {
        return api().setSidebarOption(option.toByteArray(), true, true);
    }

    /** The sessions opened last, most recent first. */
    @Nullable
    public List<String> getLastOpenedSessions() {
        return api().getLastOpenedSessions();
    }

    /** Who may add apps to chats (an account setting). */
    public int getEnableAddZappAccountTypeOption() {
        return api().getEnableAddZappAccountTypeOption();
    }

    /** The user's contact groups, in the core's order. */
    @NonNull
    public List<ZoomBuddyGroup> getBuddyGroups() {
        int count = api().getBuddyGroupCount();
        List<ZoomBuddyGroup> groups = new java.util.ArrayList<>(Math.max(count, 0));
        for (int i = 0; i < count; i++) {
            long handle = api().getBuddyGroupAt(i);
            if (handle != 0) {
                groups.add(new ZoomBuddyGroup(handle));
            }
        }
        return groups;
    }

    /** Whether the user may edit end-to-end encrypted messages. */
    public boolean e2eGetCanEditMessage() {
        return api().canEditMessage();
    }

    /** Whether the session is a sub chat group of the meeting chat. */
    public boolean IsMeetChatSubChatGroup(@NonNull String sessionId) {
        return api().isMeetChatSubChatGroup(sessionId);
    }

    /** The meeting chat's own session: the meeting's channel. */
    @NonNull
    public String getSeesionID() {
        return api().getZoomMeetChannelID();
    }
}
