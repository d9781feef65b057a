/*
 * Completes a create-group request. Whatever the server returns on success is ignored. The caller
 * receives the CreateGroupModel it sent, plus a localized success message, both added to the data
 * map. A failure puts the server message into the same map and answers through FailureResponse on
 * the main dispatcher.
 */
package com.norroria.api

import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.flycommons.FlyCallback
import com.norroria.xmpp.StanzaResponseListener
import com.norroria.xmpp.chat.models.CreateGroupModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CreateGroupListener(
    private val data: HashMap<String, Any>,
    private val model: CreateGroupModel,
    private val callback: FlyCallback
) : StanzaResponseListener {
    override fun onSuccess(resultData: Any?) {
        // The model given to the constructor is stored as the result, not resultData.
        FlyExtensions.addData(data, model)
        FlyExtensions.addMessage(
            data,
            ChatManager.applicationContext.getString(R.string.fly_info_group_created_success_message)
        )
        // Runs on the main thread, after data has been filled.
        GlobalScope.launch(Dispatchers.Main.immediate) {
            SuccessResponse(callback, data)
        }
    }

    override fun onFailure(message: String) {
        FlyExtensions.addMessage(data, message)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            FailureResponse(callback, message, data)
        }
    }
}
