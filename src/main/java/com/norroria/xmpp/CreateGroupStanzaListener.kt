/*
 * Reports the server's reply to a group-creation request to a StanzaResponseListener. An IQ of
 * type error becomes onFailure with a localized string. Any other type becomes onSuccess, which
 * carries the CreateGroupModel given at construction, so the caller gets back the model it
 * submitted.
 */
package com.norroria.xmpp

import com.norroria.R

import com.norroria.flycommons.FlyCommons
import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Stanza
import com.norroria.xmpp.chat.iqresponse.ResponseIQGroup
import com.norroria.xmpp.chat.models.CreateGroupModel

class CreateGroupStanzaListener(
    private val listener: StanzaResponseListener,
    private val createGroupModel: CreateGroupModel
) :
    StanzaListener {

    override fun processStanza(stanza: Stanza) {
        parseUpdateResult(stanza)
    }

    private fun parseUpdateResult(stanza: Stanza?) {
        try {
            // A stanza that is not a ResponseIQGroup fails this cast and is reported through the
            // catch block below.
            val iq: IQ = stanza as ResponseIQGroup
            if (IQ.Type.error == iq.type) {
                val errMsg = FlyCommons.applicationContext.getString(
                    R.string.fly_error_iq_error_response
                )
                listener.onFailure(errMsg)
            } else {
                listener.onSuccess(createGroupModel)
            }
        } catch (e: Exception) {
            LogMessage.e(XMPPController.TAG, e)
            listener.onFailure(e.localizedMessage!!)
        }
    }
}
