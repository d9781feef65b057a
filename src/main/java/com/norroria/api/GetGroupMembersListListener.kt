/*
 * Answers a request for one group's members. On success it reads the participant profiles of the
 * constructor's groupJid from local storage and answers through SuccessNullResponse. On failure it
 * answers through ErrorResponse instead of FailureResponse. In both cases data is filled before
 * the response is scheduled on the main dispatcher.
 */
package com.norroria.api

import com.norroria.FlyExtensions
import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycommons.FlyCallback
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetGroupMembersListListener(
    private val data: HashMap<String, Any>,
    private val groupJid: String,
    private val callback: FlyCallback
) : StanzaResponseListener {

    override fun onSuccess(resultData: Any?) {
        // resultData is ignored. The member list is read again for groupJid after the server
        // responds.
        val groupProfileDetails: List<ProfileDetails> =
            GroupManager.getGroupParticipantsProfile(groupJid)
        FlyExtensions.addData(data, groupProfileDetails)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            SuccessNullResponse(callback, data)
        }
    }

    override fun onFailure(message: String) {
        FlyExtensions.addMessage(data, message)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            ErrorResponse(callback, message, data)
        }
    }
}
