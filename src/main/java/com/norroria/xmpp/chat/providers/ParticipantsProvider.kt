/*
 * Parses the children of a pubsub-style items element into one ResponseAddParticipant, reading
 * pull-parser events until the element that opened at initialDepth closes. Start events set the
 * node, begin a new participant for each item, or go to updateStartElement, which fills the
 * current participant, the publisher, the message fields or the shared profile JSON. End events
 * for participant and publisher turn that JSON into a Contact via Gson and append the entry. A
 * retract element has to come before its jid element, because the jid branch only runs once status
 * is remove_participant.
 */
package com.norroria.xmpp.chat.providers

import com.google.gson.Gson
import com.norroria.TAG
import com.norroria.api.ErrorLogger
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.Contact
import org.jivesoftware.smack.packet.XmlEnvironment
import org.jivesoftware.smack.parsing.SmackParsingException
import org.jivesoftware.smack.provider.ExtensionElementProvider
import org.jivesoftware.smack.xml.XmlPullParser
import org.jivesoftware.smack.xml.XmlPullParserException
import com.norroria.xmpp.chat.iqresponse.ResponseAddParticipant
import com.norroria.xmpp.chat.models.Participant
import com.norroria.xmpp.chat.utils.XmppUtils

import java.io.IOException

import org.json.JSONException
import org.json.JSONObject

/**
 * participant and sentUser are fields. They keep the object currently being filled between
 * elements, and they keep the last one after parse returns. The one registered instance serves the
 * reader thread of every connection in the process, so parse runs one event at a time.
 */
class ParticipantsProvider : ExtensionElementProvider<ResponseAddParticipant>() {
    private var participant = Participant()
    private var sentUser = Participant()

    @Synchronized
    @Throws(XmlPullParserException::class, IOException::class, SmackParsingException::class)
    override fun parse(parser: XmlPullParser, initialDepth: Int, xmlEnvironment: XmlEnvironment): ResponseAddParticipant {
       // profileDetails is one JSON object for the whole call; info attributes and vcard-temp
       // children both write into it, and each Contact built below is read from whatever it holds
       // at that moment.
       val participants = ArrayList<Participant>()
        val responseAddParticipant = ResponseAddParticipant()
        val profileDetails = JSONObject()
        try {
            while (true) {
                val eventType = parser.next()
                when (eventType) {
                    XmlPullParser.Event.START_ELEMENT -> {
                        val tag: String = parser.name
                        if ("items" == tag) {
                           // The node attribute decides which fields updateResponse reads for each
                           // later item, so the items element is expected before its item
                           // children.
                           responseAddParticipant.node = parser.getAttributeValue(null,"node")
                        }else if ("item".equals(tag, ignoreCase = true)) {
                            // Each item starts a fresh Participant in the field, so later
                            // participant and end-element handling fill this entry and not the
                            // previous one.
                            participant = Participant()
                            updateResponse(participant, responseAddParticipant, parser)
                        } else {
                            // Passes the field's current value; the retract and info branches
                            // replace the field itself rather than this argument.
                            updateStartElement(tag, parser, participants, profileDetails, responseAddParticipant,participant)
                        }
                    }
                    XmlPullParser.Event.END_ELEMENT -> {
                        // Runs before the depth check, so the closing tag of the outer element is
                        // also offered to updateEndElement.
                        updateEndElement(parser, responseAddParticipant, profileDetails, participants)
                        if (parser.depth == initialDepth) {
                            // This check is necessary to not terminate the parsing at the first end element encountered
                            break
                        }
                    }
                    else -> {}
                }
            }
        } catch (e: Exception) {
            LogMessage.e(e)
            // Skips ahead to this element's closing tag, or to the end of the document, so the
            // caller resumes after the element and the partial response is still returned.
            while (!(parser.eventType == XmlPullParser.Event.END_ELEMENT && parser.depth == initialDepth) && parser.eventType != XmlPullParser.Event.END_DOCUMENT) {
                parser.next()
            }
        }
        // status is group_profile_updated only when an info element carried that value, which is
        // also when its profile attributes were written into profileDetails.
        if (responseAddParticipant.status == "group_profile_updated") responseAddParticipant.contact = Gson().fromJson(profileDetails.toString(), Contact::class.java) as Contact?
        responseAddParticipant.participants = participants
        return responseAddParticipant
    }

    private fun groupProfileUpdatedElementParser(profileDetails: JSONObject, parser: XmlPullParser) {
        try {
            // Each profile attribute is stored under a camel-case key, with a fallback when it is
            // missing; for example an absent accessmode stores "0" under accessMode, and an absent
            // channel_status stores "1".
            putValueWithDefault(profileDetails, "accessMode", parser.getAttributeValue(null, "accessmode"), "0")
            putValueWithDefault(profileDetails, "messageMode", parser.getAttributeValue(null, "messagemode"), "0")
            putValueWithDefault(profileDetails, "history", parser.getAttributeValue(null, "history"), "0")
            putValueWithDefault(profileDetails, "description", parser.getAttributeValue(null, "description"), "")
            putValueWithDefault(profileDetails, "customFeatures", parser.getAttributeValue(null, "customfeatures"), "")
            putValueWithDefault(profileDetails, "channelStatus", parser.getAttributeValue(null, "channel_status"), "1")
            putValueWithDefault(profileDetails, "inviteUri", parser.getAttributeValue(null, "invite_uri"), "")
        }catch (e: Exception){
            ErrorLogger.logException("exception while parsing the groupUpdatedElement-->",e,"#participantProvider")
        }
    }

    private fun parseMessage(responseAddParticipant: ResponseAddParticipant, parser: XmlPullParser, tag: String) {
        try {
            if ("body" == tag) {
                responseAddParticipant.status = "message"
                responseAddParticipant.messageId = parser.getAttributeValue(null, "message_id")
                responseAddParticipant.sentFrom = parser.getAttributeValue(null, "sent_from")
                // nextText reads up to the body's closing tag, so that END_ELEMENT never reaches
                // the main loop.
                responseAddParticipant.messageBody = parser.nextText()
            }
        }catch (e: Exception){
            LogMessage.e(e)
        }
    }

    @Throws(JSONException::class)
    private fun putValueWithDefault(profileDetails: JSONObject, key: String, value: String?, defaultValue: String) {
        // Null and empty values both fall back, so accessmode="" stores "0" just as a missing
        // attribute does.
        if (value == null || value.isEmpty()) {
            profileDetails.put(key, defaultValue)
        }else {
            profileDetails.put(key, value)
        }
    }

    private fun updateEndElement(parser: XmlPullParser, responseAddParticipant: ResponseAddParticipant, profileDetails: JSONObject, participants: MutableList<Participant>) {
        if ("participant" == parser.name) {
            // Each closing participant builds a Contact from the profile JSON as it stands now and
            // sets that Contact's jid to the participant's jid attribute.
            val contact = Gson().fromJson(profileDetails.toString(), Contact::class.java) as Contact
            contact.jid = participant.jid
            participant.contact = contact
            participants.add(participant)
        }else if("publisher" == parser.name){
            val contact = Gson().fromJson(profileDetails.toString(), Contact::class.java) as Contact
            // The publisher's contact takes sentFrom, which was last set by an item's publisher
            // attribute, a body's sent_from, a retract's publisher or an info's done_by.
            contact.jid = responseAddParticipant.sentFrom
            sentUser.contact = contact
            participants.add(sentUser)
        }
    }

    private fun updateResponse(participant: Participant, responseAddParticipant: ResponseAddParticipant, parser: XmlPullParser) {
        // For the messages node only the node is kept; item id, subscription and publisher are
        // read for every other node, and admin_user only for the participants node.
        if ("urn:xmpp:mix:nodes:messages" != responseAddParticipant.node) {
            participant.id = parser.getAttributeValue(null, "id")
            participant.subscription = parser.getAttributeValue(null, "subscription")
            responseAddParticipant.sentFrom = parser.getAttributeValue("", "publisher")
        }
        if ("urn:xmpp:mix:nodes:participants" == responseAddParticipant.node) {
            responseAddParticipant.adminUser = parser.getAttributeValue("", "admin_user")
        }
    }

    private fun updateStartElement(tag:String, parser: XmlPullParser, participants: MutableList<Participant>, profileDetails: JSONObject, responseAddParticipant: ResponseAddParticipant, participant: Participant) {
        if ("participant".equals(tag, ignoreCase = true)) {
            participant.jid = parser.getAttributeValue(null, "jid")
            participant.groupName = parser.getAttributeValue(null, "nick")
        } else if ("body".equals(tag, ignoreCase = true)) {
            parseMessage(responseAddParticipant, parser, tag)
        } else if ("retract".equals(tag, ignoreCase = true)) {
            // A retract builds a Participant with just an id and marks the response; it is added
            // to the list only when a following jid element arrives.
            this.participant = Participant()
            this.participant.id = (parser.getAttributeValue(null, "id"))
            responseAddParticipant.status="remove_participant"
            responseAddParticipant.sentFrom = parser.getAttributeValue("", "publisher")
        } else if ("info".equals(tag, ignoreCase = true)) {
            this.participant = Participant()
            // new_admin wins over remove_admin; with neither present the jid stays null, and the
            // entry is added right away instead of at an end element.
            this.participant.jid = (if (parser.getAttributeValue(null, "new_admin") != null) parser.getAttributeValue(null, "new_admin") else parser.getAttributeValue(null, "remove_admin"))
            participants.add(this.participant)
            responseAddParticipant.sentFrom = (parser.getAttributeValue(null, "done_by"))
            responseAddParticipant.status = (parser.getAttributeValue(null, "status"))
            groupProfileUpdatedElementParser(profileDetails, parser)
        } else if("publisher".equals(parser.name,ignoreCase = true)){
            // The publisher element is stored separately as sentUser with affiliation "o" and is
            // appended when its end element arrives.
            sentUser = Participant()
            sentUser.jid  =(parser.getAttributeValue(null, "jid"))
            sentUser.affiliation = ("o")
            sentUser.id = (parser.getAttributeValue(null, "item_id"))
        } else if ("vcard-temp".equals(parser.namespace, ignoreCase = true)) {
            XmppUtils.parseVcardObj(profileDetails, parser, parser.name)
        }else if(parser.name == "jid" && responseAddParticipant.status == "remove_participant"){
            try {
                this.participant.jid = parser.nextText()
                LogMessage.e(TAG,"#participant provider parsed removed jid-->"+this.participant.jid)
                participants.add(this.participant)
            }catch (e:Exception){
                // If reading the jid text fails, the retracted entry is still added, carrying only
                // its id.
                participants.add(this.participant)
                ErrorLogger.logException("#participant provider parsed error-->",e,TAG)
            }
        }
    }
}
