/*
 * Applies an incoming group profile to local state. When the group's roster needs syncing, the
 * group is treated as newly created: it is stored live, gets a created message and is marked for
 * participant sync. Otherwise the existing profile is updated and the offline action handler is
 * told. Both paths notify listeners on the main thread through the service scope.
 */
package com.norroria.api

import com.norroria.R
import com.norroria.emptyStringFE
import com.norroria.getString
import com.norroria.flycommons.models.Contact
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.service.GroupOperations
import com.norroria.service.UserOperations
import com.norroria.xmpp.FlyXMPP
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun GroupProfileUpdater(
    contact: Contact,
    groupJid: String,
    groupName: String,
    userJid: String,
    groupDescription: String
) {
    // Cleared first, so the update path passes an empty status; only the new-group path replaces
    // it with the live string.
    contact.status = emptyStringFE()
    if (UserOperations.doesRosterNeedSync(groupJid)) {
        contact.status = getString(R.string.fly_live)
        FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, "groupchat", true)
        GroupOperations.insertGroupCreatedMessage(groupJid, groupName, false)
        GroupOperations.enableParticipantsSyncedNeeded(groupJid)
        ChatEventsManager.serviceScope.launch(Dispatchers.Main.immediate) { onGroupCreated(groupJid) }
        // Participants are requested only while connected; otherwise only the sync flag set above
        // records the need.
        if (FlyXMPP.isConnected()) {
            FlyXMPP.getXMPPController().getParticipants(groupJid)
        }
    } else {
        GroupOperations.handleGroupProfileUpdate(
            ChatEventsManager.context, userJid, groupJid,
            groupDescription, contact, groupName
        )
        ChatEventsManager.serviceScope.launch(Dispatchers.Main.immediate) { onGroupProfileUpdated(groupJid) }
        ChatEventsManager.offlineActionServiceHandler.onGroupProfileUpdated(groupJid)
    }
}
