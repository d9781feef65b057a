/*
 * Callback contract for the outcomes of group and broadcast operations. Most callbacks carry an
 * error flag and a jid, and the three broadcast callbacks may throw JSONException.
 */
package com.norroria.service

import org.json.JSONException

interface IOfflineActionServiceHandler {
    fun onGroupCreated(groupId : String)
    fun onGroupUpdated(isError: Boolean, jid: String)
    fun onGroupParticipantAdded(isError: Boolean, jid: String)
    @Throws(JSONException::class)
    fun onCreateBroadcastResponse(isError: Boolean, jid: String)
    @Throws(JSONException::class)
    fun onBroadcastUpdateResponse(isError: Boolean, jid: String)
    @Throws(JSONException::class)
    fun onBroadcastDeleteResponse(isError: Boolean, jid: String)
    fun onGroupProfileUpdated(jid : String)

}
