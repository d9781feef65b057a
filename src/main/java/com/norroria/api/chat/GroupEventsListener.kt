/*
 * An interface the app implements to hear about group changes. Three methods have empty bodies, so
 * implementers may leave them out; every other method must be overridden.
 */
package com.norroria.api.chat

import com.norroria.api.models.ChatMessage

/**
 * The app's callbacks for groups: created, fetched, profile and member changes, admins, deletion
 * and the notification messages those changes produce.
 */
interface GroupEventsListener {
    /**
     * Has an empty default, while onNewGroupCreated on the next line takes the same argument and
     * has none.
     */
    fun onGroupCreated(groupJid: String) {}
    fun onNewGroupCreated(groupJid: String)
    fun onGroupProfileFetched(groupJid: String)
    fun onGroupProfileUpdated(groupJid: String)
    fun onFetchingGroupMembersCompleted(groupJid: String)
    fun onFetchingGroupListCompleted(noOfGroups: Int)
    fun onNewMemberAddedToGroup(groupJid: String, newMemberJid: String, addedByMemberJid: String)
    fun onMemberRemovedFromGroup(groupJid: String, removedMemberJid: String, removedByMemberJid: String)
    fun onLeftFromGroup(groupJid: String, leftUserJid: String)
    /**
     * Has an empty default beside onMemberMadeAsAdmin, which takes the same arguments and must be
     * implemented.
     */
    fun onNewGroupAdmin(groupJid: String, newAdminMemberJid: String, madeByMemberJid: String) {}
    fun onMemberMadeAsAdmin(groupJid: String, newAdminMemberJid: String, madeByMemberJid: String)
    /**
     * Likewise optional, beside the required onRevokedAdminAccess with the same arguments.
     */
    fun onAdminRevoked(groupJid: String, revokedAdminMemberJid: String, revokedByMemberJid: String) {}
    fun onRevokedAdminAccess(groupJid: String, revokedAdminMemberJid: String, revokedByMemberJid: String)
    fun onGroupDeletedLocally(groupJid: String)
    fun onDeleteGroup(groupJid: String)
    fun onSuperAdminDeleteGroup(groupJid: String, groupName: String)
    fun onGroupNotificationMessage(message: ChatMessage)
}
