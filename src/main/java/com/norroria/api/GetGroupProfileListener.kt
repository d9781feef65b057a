/*
 * Stores a group profile fetched from the server and hands it back to the caller. The GroupModel
 * in resultData is copied into a Contact, which is written to the roster as a group chat. The
 * saved profile is then read back through ContactManager, so the caller gets the same
 * ProfileDetails that other lookups return. Failures only add the server message to data and
 * answer through FailureResponse on the main dispatcher.
 */
package com.norroria.api

import com.norroria.FlyExtensions
import com.norroria.R
import com.norroria.api.contacts.ContactManager
import com.norroria.api.contacts.ProfileDetails
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.models.Contact
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.utils.Utils
import com.norroria.xmpp.StanzaResponseListener
import com.norroria.xmpp.chat.models.GroupModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class GetGroupProfileListener(
    private val groupJid: String,
    private val data: HashMap<String, Any>,
    private val callback: FlyCallback
) : StanzaResponseListener {
    override fun onSuccess(resultData: Any?) {
        // resultData must be a GroupModel.
        val groupModel = resultData as GroupModel
        val contact = Contact()
        contact.jid = groupModel.groupId
        contact.created_at = groupModel.groupCreatedTime
        contact.nickName = groupModel.groupName
        contact.image = groupModel.groupImage
        // The status is always the localized fly_live string, whatever the server sent.
        contact.status = ChatManager.applicationContext.getString(R.string.fly_live)
        // These optional fields pass through Utils helpers before storage, so none is stored as it
        // arrived.
        contact.messageMode = Utils.returnZeroIfStringEmpty(groupModel.messageMode)
        contact.accessMode =  Utils.returnZeroIfStringEmpty(groupModel.accessMode)
        contact.history = Utils.returnZeroIfStringEmpty(groupModel.history)
        contact.customFeatures = Utils.returnEmptyStringIfNull(groupModel.customFeatures)
        contact.description = Utils.returnEmptyStringIfNull(groupModel.description)
        contact.channelStatus = Utils.returnOneIfStringEmpty(groupModel.channelStatus)
        contact.inviteUri = Utils.returnEmptyStringIfNull(groupModel.inviteUri)

        // The row is saved first, so the read that follows sees it.
        FlyDatabaseManager.ROSTER.insertOrUpdateRoster(contact, "groupchat", true)
        // The lookup uses the constructor's groupJid, while the row was written under
        // groupModel.groupId, so it finds that row only when the two match. The !! throws a
        // NullPointerException if no profile comes back.
        val groupProfileDetails: ProfileDetails = ContactManager.getProfileDetails(groupJid)!!
        FlyExtensions.addData(data, groupProfileDetails)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            SuccessWithParamsResponse(
                callback, data, groupProfileDetails
            )
        }
    }

    override fun onFailure(message: String) {
        FlyExtensions.addMessage(data, message)
        GlobalScope.launch(Dispatchers.Main.immediate) {
            FailureResponse(callback, message, data)
        }
    }
}
