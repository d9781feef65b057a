/*
 * Creates a group locally while the device is offline. It stores the serialized create request as
 * an offline action and adds a placeholder roster entry for the group. It then inserts a
 * pending-creation notice into the group's chat and reports success to the callback on the main
 * thread. Every write goes to the database before the callback runs, so the caller sees the group
 * and its notice at once.
 */
package com.norroria.api

import com.norroria.CoreUtils
import com.norroria.R
import com.norroria.addData
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.models.Contact
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.helpers.ResourceHelper
import com.norroria.utils.Utils
import com.norroria.xmpp.chat.models.CreateGroupModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal suspend fun CreateGroupOfflineCoroutine(
    createGroupModel: CreateGroupModel,
    callback: FlyCallback
) {
    val data = HashMap<String, Any>()
    val groupJid = FlyUtils.getGroupJid(createGroupModel.groupId)
    // Stores the whole CreateGroupModel as JSON, so every field of the request is kept in the
    // offline-action table.
    FlyDatabaseManager.OFFLINE_ACTION.insertOfflineCreateGroup(
        "com.contus.create.group",
        FlyUtils.getGSONInstance().toJson(createGroupModel)
    )
    FlyDatabaseManager.ROSTER.apply {
        // An existing roster row for this group is left untouched. Only a new row gets the offline
        // status and isSyncNeeded set to true.
        if (!isRosterAvailable(groupJid)) {
            insertOrUpdateRoster(Contact().apply {
                jid = groupJid
                nickName = createGroupModel.groupName
                image = createGroupModel.groupProfileImage
                status = ResourceHelper.getString(R.string.fly_offline)
                isSyncNeeded = true
            }, "groupchat")
        }
    }
    // The notice's id comes from the group jid, so each group has one fixed id for its
    // pending-creation message.
    Utils.getNotificationMessage(
        CoreUtils.getGroupCreationPendingMessageID(groupJid),
        groupJid,
        ResourceHelper.getString(R.string.fly_error_offline_group_msg),
        Utils.getCurrentTime()
    ).let {
        FlyDatabaseManager.MESSAGE.insertMessage(it)
        // msgTime must be numeric text, because toLong throws on anything else. The recent chat is
        // then pointed at the notice.
        FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
            it.mid,
            it.msgTime.toLong(),
            groupJid,
            0
        )
    }
    data.addData(createGroupModel)
    data["message"] = ChatManager.applicationContext.getString(R.string.fly_info_offline_group_created)
    // With Main.immediate, the callback runs at once when the caller is already on the main
    // thread. Otherwise it is queued, and this function returns before it runs.
    GlobalScope.launch(Dispatchers.Main.immediate) {
        GroupUpdateSuccessCall(callback, data)
    }
}
