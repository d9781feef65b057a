/*
 * Removes the locally stored data of a group that a super admin deleted, then runs
 * SuperAdminDeleteGroupAction through FlyExtensions.runOnUiThread. The group id from the response
 * plus the group host suffix gives the JID used by each deletion. The display name comes from
 * local profile details, else from the vCard JSON in the response, else an empty string. Message
 * ids are gathered first, because the status, media and detail deletions are keyed by those ids
 * rather than by the group.
 */
package com.norroria.api;

import com.norroria.CoreExtensionsKt;
import com.norroria.FlyExtensions;
import com.norroria.api.contacts.ContactManager;
import com.norroria.api.contacts.ProfileDetails;
import com.norroria.flycall.call.database.CallLogRoomDatabaseManager;
import com.norroria.flycommons.Constants;
import com.norroria.flycommons.FlyUtils;
import com.norroria.flydatabase.FlyDatabaseManager;
import com.norroria.flydatabase.model.Message;
import com.norroria.xmpp.chat.iqresponse.ResponseDeleteGroupBySuperAdmin;
import com.norroria.xmpp.chat.models.Profile;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DeleteGroupCoroutine extends Ea.i implements Function2 {
    /**
     * Source of the deleted group id and the vCard JSON; it is dereferenced without a null check.
     */
    public final ResponseDeleteGroupBySuperAdmin $response;

    public DeleteGroupCoroutine(ResponseDeleteGroupBySuperAdmin responseDeleteGroupBySuperAdmin, Ca.f continuation) {
        super(2, continuation);
        this.$response = responseDeleteGroupBySuperAdmin;
    }

    @Override
    public final Ca.f create(Object obj, Ca.f continuation) {
        return new DeleteGroupCoroutine(this.$response, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Ca.f continuation = (Ca.f) obj2;
        // Builds the new instance directly rather than through create; only the continuation is
        // bound.
        return new DeleteGroupCoroutine(this.$response, continuation).invokeSuspend(ya.A_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Da.a coroutineState = Da.a.COROUTINE_SUSPENDED;
        com.norroria.shadow.stetho.inspector.protocol.module.t.i(obj);
        // Parsed before any lookup or deletion, so a failing parse aborts the run before anything
        // is removed.
        Profile profile = (Profile) FlyUtils.getGSONInstance().b(Profile.class, this.$response.getVcardJson());
        // The group id followed directly by Constants.getGroupHost(), with no separator added
        // here.
        String deletedGroupId = new StringBuilder().append(this.$response.getDeletedGroupId()).append(Constants.getGroupHost()).toString();
        ProfileDetails profileDetails = ContactManager.getProfileDetails(deletedGroupId);
        // Prefer the locally stored nickname, then the one from the vCard
        String nickName;
        if (profileDetails == null || (nickName = profileDetails.getNickName()) == null) {
            nickName = profile.getNickName();
        }
        // Ensures the UI action always gets a non-null name, even when neither source has one.
        if (nickName == null) {
            nickName = CoreExtensionsKt.emptyString();
        }
        FlyDatabaseManager.GROUP_USER.deleteGroupUsers(deletedGroupId);
        Iterable<Message> messageList = FlyDatabaseManager.MESSAGE.getMessageList(deletedGroupId);
        ArrayList<String> arrayList = new ArrayList<>();
        // Messages without an mid are skipped, so their status, media and detail rows are not
        // removed by id.
        for (Message message : messageList) {
            String mid = message.getMid();
            if (mid != null) {
                arrayList.add(mid);
            }
        }
        // Status, stored media and detail data are removed by the collected ids; the message rows
        // themselves are then hard-deleted by group JID.
        FlyDatabaseManager.MESSAGE_STATUS.deleteMessageStatusByMessageIdList$NorroRia_release(arrayList);
        ChatEventsManager chatEventsManager = ChatEventsManager.INSTANCE;
        ChatEventsManager._access$deleteMediaMessageFromStorage(chatEventsManager, arrayList);
        FlyDatabaseManager.MESSAGE_DETAIL.deleteMessageDataFromAllTables(arrayList);
        FlyDatabaseManager.PARENTMESSAGE.hardDeleteMessagesOfUser(deletedGroupId);
        FlyDatabaseManager.MESSAGE.hardDeleteMessagesOfUser(deletedGroupId);
        FlyDatabaseManager.RECENT_CHAT.deleteRecentChat(deletedGroupId);
        FlyDatabaseManager.ROSTER.deleteRosterFromDB(deletedGroupId);
        CallLogRoomDatabaseManager.INSTANCE.deleteCallLogByGroupJid(deletedGroupId);
        FlyDatabaseManager.MUTE_STATUS.deleteMutedUser(deletedGroupId);
        FlyDatabaseManager.Companion.getCHAT_TAG().deleteGroupFromChatTag(deletedGroupId);
        // Call cleanup and the UI action come last, after the group's stored data has been
        // deleted.
        ChatEventsManager._access$checkAndDisconnectDeletedGroupCall(chatEventsManager, deletedGroupId);
        FlyExtensions.runOnUiThread(new SuperAdminDeleteGroupAction(deletedGroupId, nickName));
        return ya.A_2.a;
    }
}
