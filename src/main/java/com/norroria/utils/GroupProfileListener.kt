/*
 * Turns a successful group-profile reply for one group into a roster entry and then starts a
 * participant fetch. The reply is mapped field by field onto a Contact and saved as a "groupchat"
 * roster row. Sync is then turned off for that row, participants are flagged as needing sync, and
 * the participant list is requested for the same jid. A failure reply is ignored.
 */
package com.norroria.utils

import com.norroria.R

import com.norroria.api.ChatManager
import com.norroria.flycommons.models.Contact
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.service.GroupOperations
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.StanzaResponseListener
import com.norroria.xmpp.chat.models.GroupModel

@Suppress("UNUSED_ANONYMOUS_PARAMETER")
class GroupProfileListener(private val groupJid: String) : StanzaResponseListener {
    override fun onSuccess(resultData: Any?) {
        // The result must be a non-null GroupModel; any other value throws here.
        val group = resultData!! as GroupModel
        val groupInfo = Contact()
        groupInfo.jid = group.groupId
        groupInfo.created_at = group.groupCreatedTime
        groupInfo.nickName = group.groupName
        groupInfo.image = group.groupImage
        groupInfo.status =
            ChatManager.getApplicationContext().getString(R.string.fly_live)
        // Blank message mode, access mode and history fall back to zero, while a blank channel
        // status falls back to one.
        groupInfo.messageMode = Utils.returnZeroIfStringEmpty(group.messageMode)
        groupInfo.accessMode = Utils.returnZeroIfStringEmpty(group.accessMode)
        groupInfo.history = Utils.returnZeroIfStringEmpty(group.history)
        groupInfo.customFeatures = group.customFeatures
        groupInfo.description = group.description
        groupInfo.channelStatus = Utils.returnOneIfStringEmpty(group.channelStatus)
        groupInfo.inviteUri = Utils.returnEmptyStringIfNull(group.inviteUri)
        val rosterDatabaseManager =
            FlyDatabaseManager.ROSTER
        rosterDatabaseManager.insertOrUpdateRoster(groupInfo, "groupchat", true)
        // The jid given to the constructor is used from here on, not group.groupId, so the two are
        // expected to match.
        rosterDatabaseManager.disableSyncForThisRoster(groupJid)
        GroupOperations.enableParticipantsSyncedNeeded(groupJid)
        FlyXMPP.getXMPPController().getParticipants(groupJid)
    }

    override fun onFailure(message: String) {
    }

}
