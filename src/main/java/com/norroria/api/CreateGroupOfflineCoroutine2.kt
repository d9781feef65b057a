/*
 * Looks for the queued create-group offline action that belongs to this group, matching on the
 * group id in its stored JSON parameters. When it finds one, it hands the action to
 * GroupManager.createOfflineGroup. When none matches, it reports this through
 * OfflineGroupNotAvailable on the main thread.
 */
package com.norroria.api

import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.FlyUtils
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.OfflineAction
import com.norroria.xmpp.chat.models.CreateGroupModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONException

@OptIn(DelicateCoroutinesApi::class)
@Suppress("UNUSED_ANONYMOUS_PARAMETER", "RedundantSuspendModifier")
internal suspend fun CoroutineScope.createGroupOfflineCoroutine2(
    groupJid: String, params: HashMap<*, *>, callback: FlyCallback
) {
    val offlineActions = FlyDatabaseManager.OFFLINE_ACTION.getOfflineActionByActionType("com.contus.create.group")
    // Only the first matching action is used.
    val offlineAction: OfflineAction? = offlineActions.firstOrNull { offlineAction ->
        try {
            val createGroupModel = FlyUtils.getGSONInstance().b(CreateGroupModel::class.java, offlineAction.actionParams) as CreateGroupModel
            createGroupModel.groupId == FlyUtils.getIdFromJid(groupJid)
        } catch (e: JSONException) {
            e.printStackTrace()
            false
        }
    }
    if (offlineAction == null) {
        // Launched in GlobalScope, so the report is not cancelled along with the receiver scope;
        // Main.immediate runs it at once if the caller is already on the main thread.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            OfflineGroupNotAvailable(params, groupJid, callback)
        }
    } else {
        GroupManager.createOfflineGroup(groupJid, offlineAction, params, callback)
    }
}
