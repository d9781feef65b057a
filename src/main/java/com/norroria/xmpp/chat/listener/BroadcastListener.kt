package com.norroria.xmpp.chat.listener

import com.norroria.xmpp.chat.models.Broadcast

/**
 * Replies of the broadcast-list IQs: created, updated, deleted, members added or removed, and the
 * fetched lists.
 */
interface BroadcastListener {
    fun onCreateBroadcastResponse(isError: Boolean, jid: String, successMessage: String)
    fun onBroadcastUpdateResponse(isError: Boolean, jid: String, successMessage: String)
    fun onBroadcastDeleteResponse(isError: Boolean, jid: String, successMessage: String)
    fun onBroadcastUsersAddResponse(isError: Boolean, jid: String, successMessage: String)
    fun onBroadcastUsersRemoveResponse(isError: Boolean, jid: String, successMessage: String)
    fun onGetBroadcastResponse(isError: Boolean, broadcasts: List<Broadcast>)
}
