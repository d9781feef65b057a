package com.norroria.utils

import android.content.Context

import com.norroria.R
import com.norroria.TAG
import com.norroria.runOnUiThread
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.xmpp.chat.models.Participant

class GroupOperations {

    /**
     * Add group participants into database
     * @param participants Group Participants
     */
    fun addGroupParticipants(participants: List<Participant>, msgGroupId:String?) {
        // One insert-or-update per participant, so an empty list writes nothing. msgGroupId is
        // passed through even when null.
        participants.forEach {
            FlyDatabaseManager.GROUP_USER.insertOrUpdateGroupUsers(
                jid = msgGroupId, userJid = it.jid,
                affiliation = it.affiliation, memberJID = it.id
            )
        }
    }

    /**
     * Get single group participant from [participantJid] param
     * @param participantJid JID of group participant
     * @return List of group participant
     */
    fun getParticipant(participantJid: String?): List<Participant> {
        val participants = arrayListOf<Participant>()
        val participant = Participant()
        participant.let {
            it.jid = participantJid
            it.affiliation = "n"
            it.id = ""
        }
        participants.add(participant)

        return participants
    }

    /**
     * Get the group owner from [groupUserId] param and the current user as participants
     * @param groupUserId JID of the group owner
     * @return List of group participants
     */
    fun getParticipants(groupUserId: String?): List<Participant> {
        val participants = arrayListOf<Participant>()
        val participant = Participant()
        participant.let {
            it.jid = groupUserId
            // The owner gets "o". The current user below gets "n", as single participants do in
            // getParticipant.
            it.affiliation = "o"
            it.id = ""
        }
        participants.add(participant)

        val currentUserParticipant = Participant()
        currentUserParticipant.let {
            it.jid = SharedPreferenceManager.instance.currentUserJid
            it.affiliation = "n"
            it.id = ""
        }
        participants.add(currentUserParticipant)

        return participants
    }

    /**
     * Process participant added message
     * @param context Context
     * @param stanzaId message ID of participant added
     * @param groupId GroupJID of the participant added
     * @param participant Participant of the group
     * @param timestamp message timestamp
     * @param sentFrom User who sent this message
     * */
    fun processParticipantAddedAction(
        context: Context,
        stanzaId: String?,
        groupId: String?,
        participant: Participant,
        timestamp: String?,
        sentFrom: String?
    ) {
        LogMessage.i(TAG, "#groupCreate sentfrom-->$sentFrom::msg id:$stanzaId::added participant->${participant.jid}")
        val groupUserName = GroupUtils().getGroupOrParticipantName(sentFrom)
        var participantName = GroupUtils().getGroupOrParticipantName(participant.jid)
        // A name equal to fly_info_you, ignoring case, is lowercased before it goes into the
        // sentence.
        participantName = if (participantName.equals(context.getString(R.string.fly_info_you), ignoreCase = true)) {
            participantName.lowercase()
        } else participantName
        val participantAddedPattern = context.getString(R.string.fly_info_group_user_added)
        // The pattern gets the sender's name first, then the added participant's name.
        val notificationMsg = String.format(participantAddedPattern, groupUserName, participantName)
        val notificationMessage =
            Utils.getNotificationMessage(stanzaId, groupId, notificationMsg, timestamp)
        // Set before either insert, so both branches store status "D".
        notificationMessage.status = "D"
        // A null groupId throws. A new member is stored with affiliation "n", and the notice is
        // added with a recent-chat flag of 0. For an existing member, the notice is stored only if
        // this stanzaId is not already present, with its sender and a flag of 1. A repeated stanza
        // writes nothing.
        if (!FlyDatabaseManager.GROUP_USER.isUserOfGroup(groupId!!, participant.jid)) {
            FlyDatabaseManager.GROUP_USER.insertOrUpdateGroupUsers(
                groupId,
                participant.jid,
                "n",
                participant.id
            )
            FlyDatabaseManager.MESSAGE.insertMessage(notificationMessage)
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                notificationMessage.mid,
                notificationMessage.msgTime, groupId, 0
            )
        } else if (!FlyDatabaseManager.MESSAGE.isMessageExist(stanzaId)) {
            notificationMessage.groupChatSender = sentFrom
            FlyDatabaseManager.MESSAGE.insertMessage(notificationMessage)
            FlyDatabaseManager.RECENT_CHAT.updateRecentChat(
                notificationMessage.mid,
                notificationMessage.msgTime, groupId, 1
            )
        }
        // Both callbacks fire in every case, even when nothing was written.
        runOnUiThread(GroupNotificationCallback(notificationMessage))

        runOnUiThread(NewMemberAddedCallback(groupId, participant, sentFrom))
    }
}
