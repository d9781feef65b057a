package com.norroria.api.chat

import android.content.Intent
import com.norroria.api.models.ChatMessage
import com.norroria.xmpp.chat.models.Profile

/**
 * Screen-level chat events of the SDK's base activity that are not covered by the message, group,
 * profile, login, typing and mute listeners: roster and profile refreshes, presence, block lists,
 * group participant updates, busy status and share-upload state.
 */
interface ChatEvents {
    fun onProfileUpdatedCallback()
    fun onProfileUpdatedCallback(jid: String)
    fun profileCallback(profile: Profile)
    fun rosterCallback()
    fun handleLoggedIn()
    fun reconnecting()
    fun chatConnectionErrorResponse()
    fun setAvailability(lastSeen: Long, isPresenceChanged: Boolean)
    fun userPresenceChanged(intent: Intent?)
    fun onUpdateBusyStatus(status: Boolean, message: String?)
    fun onBlockListCallBack(status: Boolean, flag: Boolean)
    fun onUserBlockedOrUnblockedBySomeone(userJid: String, blockType: Boolean)
    fun onGroupUserRemoved(groupId: String)
    fun onGroupParticipantsAdded(isError: Boolean, message: String, groupId: String)
    fun onGroupUpdatedResponse(groupId: String)
    fun onGroupNewUserAdded(groupId: String, userJid: String)
    fun onGetGroupParticipants(isError: Boolean, groupId: String)
    fun updateGroupReplyNotificationForArchivedSettingsEnabled(message: ChatMessage?)
    fun notifyShareUploadStatus(intent: Intent)
    fun upstreamCheck(stringExtra: Double, longExtra: Long, extra: Long)
}
