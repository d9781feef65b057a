/*
 * Cancels a group's pending creation. It deletes the placeholder message whose id CoreUtils
 * derives from the group JID. It then removes the queued create-group offline action whose stored
 * group id matches, using the same action type that createGroupOfflineCoroutine2 searches.
 */
package com.norroria.api

import com.norroria.CoreUtils
import com.norroria.flycommons.FlyUtils
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.xmpp.chat.models.CreateGroupModel
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException

@Suppress("RedundantSuspendModifier")
internal suspend fun CoroutineScope.deletePendingGroupCreationCoroutine(groupJid: String) {
    FlyDatabaseManager.MESSAGE.deleteMessage(CoreUtils.getGroupCreationPendingMessageID(groupJid))
    val offlineActions = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType("com.contus.create.group")
    // Entries that fail to parse are skipped, and the loop goes on to the next one.
    for (offlineAction in offlineActions) {
        try {
            val createGroupModel = FlyUtils.getGSONInstance().fromJson(offlineAction.actionParams, CreateGroupModel::class.java) as CreateGroupModel
            if (createGroupModel.groupId == FlyUtils.getIdFromJid(groupJid)) {
                FlyDatabaseManager.OFFLINE_ACTION.deleteOfflineActionEntry(offlineAction)
                // Only the first matching action is removed; any later duplicates stay in the
                // queue.
                break
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
