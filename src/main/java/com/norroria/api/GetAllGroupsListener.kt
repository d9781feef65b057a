/*
 * Answers a request for all groups. The server's reply only marks the point to reload. The group
 * profiles are then read from the local database through GroupManager, put into data and passed on
 * through SuccessWithParamsResponse on the main dispatcher.
 */
package com.norroria.api

import com.norroria.FlyExtensions
import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycommons.FlyCallback
import com.norroria.xmpp.StanzaResponseListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetAllGroupsListener(
    private val data: HashMap<String, Any>,
    private val callback: FlyCallback
) : StanzaResponseListener {
    override fun onSuccess(resultData: Any?) {
        // resultData is ignored. The list comes from the database as it stands when the server
        // answer arrives.
        val groupProfileDetails: List<ProfileDetails> =
            GroupManager.getGroupsProfilesFromDB()
        FlyExtensions.addData(data, groupProfileDetails)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            SuccessWithParamsResponse(callback, data)
        }
    }

    /**
     * A failure answers through FailureResponse, with the server message placed in data.
     */
    override fun onFailure(message: String) {
        FlyExtensions.addMessage(data, message)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            FailureResponse(callback, message, data)
        }
    }
}
