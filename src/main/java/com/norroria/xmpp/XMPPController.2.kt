package com.norroria.xmpp

import android.util.Log
import com.google.gson.reflect.TypeToken
import com.norroria.R
import com.norroria.flycommons.FlyCommons
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.flydatabase.model.GroupUser
import com.norroria.shadow.xmpp.smack.packet.IQ
import com.norroria.shadow.xmpp.smack.packet.Message
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.packet.XmlElement
import com.norroria.xmpp.call.GroupCallExtension
import com.norroria.xmpp.chat.iqresponse.ResponseBlockList
import com.norroria.xmpp.chat.iqresponse.ResponseGetMessage
import com.norroria.xmpp.chat.iqresponse.ResponseGetRecentChatList
import com.norroria.xmpp.chat.iqresponse.ResponseIQGetProfile
import com.norroria.xmpp.chat.iqresponse.ResponseIQGroup
import com.norroria.xmpp.chat.iqresponse.ResponseQueryVCardProfiles
import com.norroria.xmpp.chat.iqresponse.ResponseTopicIdBasedRecentChatList
import com.norroria.xmpp.chat.listener.GroupCallListener
import com.norroria.xmpp.chat.listener.GroupListener
import com.norroria.xmpp.chat.listener.RecentChatListener
import com.norroria.xmpp.chat.listener.RosterCallbackListener
import com.norroria.xmpp.chat.models.Profile
import com.norroria.xmpp.chat.models.Roster
import com.norroria.xmpp.chat.utils.XmppUtils
import java.lang.reflect.Type
import java.security.SecureRandom
import java.util.ArrayList
import kotlin.jvm.internal.Ref

/**
 * Each response handler lives in the companion and takes the controller explicitly, so it reads
 * the instance listeners without being bound to one instance.
 */
class XMPPController : IXMPPController {

    companion object {
        internal val TAG: String = XMPPController::class.java.simpleName

        @JvmStatic
        fun handleSetFavouriteMessageResponse(
            stanzaResponseListener: StanzaResponseListener?,
            stanza: Stanza
        ) {
            setFavouriteMessage(stanzaResponseListener, stanza)
        }

        @JvmStatic
        fun handleSendClearMessageResponse(to: String, stanzaResponseListener: StanzaResponseListener?, stanza: Stanza) {
            sendClearMessage(to, stanzaResponseListener, stanza)
        }

        /**
         * Unlike the other two wrappers, this one requires a non-null listener.
         */
        @JvmStatic
        fun handleRemoveParticipantResponse(
            groupJid: String,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza
        ) {
            removeParticipant(groupJid, stanzaResponseListener, stanza)
        }

        private fun getBlockedList(stanzaResponseListener: StanzaResponseListener, stanza: Stanza) {
            try {
                val blockedUsersJID = (stanza as ResponseBlockList).blockedUsersJid
                stanzaResponseListener.onSuccess(blockedUsersJID)
            } catch (ex: Exception) {
                LogMessage.e(TAG, ex)
                stanzaResponseListener.onFailure(ex.localizedMessage!!)
            }
        }

        private fun getGroupProfile(
            groupJid: String,
            stanzaResponseListener: StanzaResponseListener,
            xmppController: XMPPController,
            stanza: Stanza
        ) {
            try {
                val groupVard = (stanza as ResponseIQGroup).groupVard
                if (groupVard != null) {
                    LogMessage.d(TAG, "#group #profile getGroupProfile IQ response success groupJid => $groupJid")
                    // The vCard is stamped with the requested groupJid before it is handed to the
                    // listener.
                    groupVard.setGroupId(groupJid)
                    stanzaResponseListener.onSuccess(groupVard)
                } else {
                    LogMessage.d(TAG, "#group #profile getGroupProfile IQ response failure groupJid => $groupJid")
                    stanzaResponseListener.onFailure(FlyCommons.applicationContext.getString(R.string.fly_error_iq_error_response))
                    // The caller is told about the failure first. Only then is the group dropped
                    // from the local roster, so an unanswerable profile lookup removes the group
                    // locally.
                    xmppController.removeUnavailableGroupRoster(groupJid)
                }
            } catch (ex: Exception) {
                stanzaResponseListener.onFailure(ex.localizedMessage!!)
                LogMessage.e(TAG, ex)
            }
        }

        private fun getGroupRoster(stanza: Stanza) {
            try {
                // Parse failures are only logged, and this method reports nothing to any listener.
                XmppUtils.parseResult(stanza.toXML("jabber:iq:mixgroupchat").toString())
            } catch (ex: Exception) {
                LogMessage.e(TAG, ex)
            }
        }

        private fun getMessageBy(stanzaResponseListener: StanzaResponseListener, stanza: Stanza) {
            try {
                val responseGetMessage: ResponseGetMessage = (stanza as ResponseGetMessage)
                // An error-type IQ and a result without a messageModel both report the same
                // failure text. An exception in this method is only logged, and the listener hears
                // nothing.
                if (IQ.Type.error != (stanza as ResponseGetMessage).type) {
                    if ((responseGetMessage).messageModel != null) {
                        stanzaResponseListener.onSuccess(responseGetMessage)
                    } else {
                        stanzaResponseListener.onFailure(
                            "getMessage IQ Result => Error"
                        )
                    }

                } else {
                    stanzaResponseListener.onFailure(
                        "getMessage IQ Result => Error"
                    )
                }
            } catch (ex: Exception) {
                LogMessage.e(TAG, ex)

            }

        }


        private fun getProfile(
            stanzaResponseListener: StanzaResponseListener?,
            isEmptyVCard: Ref.BooleanRef,
            xmppController: XMPPController,
            toJid: String,
            isSending: Boolean,
            stanza: Stanza
        ) {
            // Any stanza that is not a ResponseIQGetProfile gets a null here. The comparison is
            // then false, so such stanzas still fall through to vCard parsing below.
            val responseUserProfile = if (stanza is ResponseIQGetProfile) (stanza as IQ?) else null
            if (IQ.Type.error == responseUserProfile?.type) {
                stanzaResponseListener?.onFailure(
                    FlyCommons.applicationContext
                        .getString(R.string.fly_error_iq_error_response)
                )
            } else {
                val responseResult =
                    XmppUtils.parseResult(stanza.toXML("vcard-temp").toString())
                // The flag is written through the Ref, so the caller can read the result after
                // this returns. It is set before the profile is built, even when parsing later
                // yields nothing.
                isEmptyVCard.element = xmppController.isVCardEmpty(responseResult)
                val profileDetails: Profile? = if (responseResult.isNotEmpty()) {
                    FlyUtils.getGSONInstance().fromJson(responseResult, Profile::class.java) as Profile
                } else {
                    null
                }

                // Two cases report failure rather than success: an empty parse result, and no
                // registered roster listener. Either way the caller still gets exactly one
                // callback.
                if (xmppController.rosterListener != null && profileDetails != null) {
                    profileDetails.jid = toJid
                    xmppController.rosterListener!!.onProfileCallback(
                        profileDetails,
                        isSending,
                        stanzaResponseListener,
                        isEmptyVCard.element
                    )
                } else {
                    stanzaResponseListener?.onFailure(
                        FlyCommons.applicationContext
                            .getString(R.string.fly_error_iq_error_response)
                    )
                }
            }
        }

        private fun getParticipants(
            mGroupJid: String,
            stanzaResponseListener: StanzaResponseListener?,
            xmppController: XMPPController,
            stanza: Stanza
        ) {
            try {
                val responseGroupGroupParticipant: ResponseIQGroup = (stanza as ResponseIQGroup)
                if (IQ.Type.error != responseGroupGroupParticipant.type) {
                    LogMessage.d(TAG, "#group getParticipants IQ response success groupJid => $mGroupJid")
                    val mIChatConnectionListener: GroupListener? = xmppController.groupListener
                    // With no group listener registered, a successful response produces no
                    // callback on stanzaResponseListener at all.
                    if (mIChatConnectionListener != null) {
                        mIChatConnectionListener.onGroupGetParticipants(
                            stanza.from.toString(),
                            responseGroupGroupParticipant.participants ?: emptyList(),
                            responseGroupGroupParticipant.details, stanzaResponseListener
                        )
                    }
                } else {
                    LogMessage.d(TAG, "#group getParticipants IQ response failure groupJid => $mGroupJid")
                    stanzaResponseListener?.onFailure(
                        FlyCommons.applicationContext
                            .getString(R.string.fly_error_iq_call_failure)
                    )
                }
            } catch (ex: Exception) {
                LogMessage.d(TAG, "#group getParticipants IQ response failure groupJid => $mGroupJid")
                LogMessage.e(TAG, ex)
                stanzaResponseListener?.onFailure(ex.localizedMessage!!)
            }
        }

        private fun getRecentChatByTopicId(stanzaResponseListener: StanzaResponseListener?, stanza: Stanza) {
            try {
                val responseTopicIdBasedRecentChatList = (stanza as ResponseTopicIdBasedRecentChatList)
                if (IQ.Type.error != (stanza as ResponseTopicIdBasedRecentChatList).type) {
                    // A null chat list is treated as a failure even when the IQ type is not error.
                    if (responseTopicIdBasedRecentChatList.recentChats != null) {
                        LogMessage.d(
                            TAG,
                            "getTopicIdRecentChat List IQ Result => Success" + responseTopicIdBasedRecentChatList.recentChats
                        )
                        if (stanzaResponseListener != null) {
                            stanzaResponseListener.onSuccess(responseTopicIdBasedRecentChatList.recentChats)
                        }
                    } else {
                        LogMessage.d(TAG, "getTopicIdRecentChat List IQ Result => Error")
                        if (stanzaResponseListener != null) {
                            stanzaResponseListener.onFailure(
                                "getTopicBasedRecentChat List IQ Result => Error"
                            )
                        }
                    }

                } else {
                    LogMessage.d(TAG, "getTopicIdRecentChat List IQ Result => Error")
                    if (stanzaResponseListener != null) {
                        stanzaResponseListener.onFailure(
                            "getTopicBasedRecentChat List IQ Result => Error"
                        )
                    }
                }
            } catch (ex: Exception) {
                // Exceptions here are only logged, with no callback to the listener.
                LogMessage.e(TAG, ex)
            }
        }

        private fun getRecentChatProfiles(
            stanzaResponseListener: StanzaResponseListener?,
            xmppController: XMPPController,
            stanza: Stanza
        ) {
            try {
                val responseQueryVCardProfiles: ResponseQueryVCardProfiles = (stanza as ResponseQueryVCardProfiles)

                if (IQ.Type.error != (stanza as ResponseQueryVCardProfiles).type) {
                    LogMessage.d(
                        TAG,
                        "#chat #group #userprofile send getRecentChatProfiles IQ Result => Success: size: ${(responseQueryVCardProfiles as ResponseQueryVCardProfiles).recentChatProfiles.size}"
                    )
                    stanzaResponseListener?.onSuccess(
                        responseQueryVCardProfiles
                            .recentChatProfiles
                            ?: ArrayList()
                    )
                } else {
                    LogMessage.d(TAG, "#chat #group #userprofile send getRecentChatProfiles IQ Result => Error")
                    // The server's descriptive error text is passed through as the failure
                    // message.
                    stanzaResponseListener?.onFailure(
                        (stanza as ResponseQueryVCardProfiles)
                            .error
                            .descriptiveText
                    )
                }

                // The roster listener is notified after the caller's callback, for both success
                // and error responses. A null list becomes empty.
                xmppController.rosterListener?.onRecentChatProfileFetched(
                    responseQueryVCardProfiles.recentChatProfiles ?: arrayListOf()
                )
            } catch (ex: Exception) {
                LogMessage.e(
                    TAG,
                    "#chat #group #userprofile exception while getRecentChatProfiles IQ Result => Error"
                )
                LogMessage.e(TAG, ex)
                stanzaResponseListener?.onFailure(ex.message!!)
            }
        }

        private fun getRecentChats(xmppController: XMPPController, stanza: Stanza) {
            try {
                val responseGetRecentChatList: ResponseGetRecentChatList? = (stanza as ResponseGetRecentChatList)
                // Error responses and a null chat list are both just logged; no listener is told.
                if ((responseGetRecentChatList as ResponseGetRecentChatList).type != IQ.Type.error && responseGetRecentChatList.recentChats != null) {
                    LogMessage.d(TAG, "getRecentChat List IQ Result => Success")
                    val recentChatListener: RecentChatListener? = xmppController.recentChatListener
                    if (recentChatListener != null) {
                        recentChatListener.onRecentChatListFetched(responseGetRecentChatList.recentChats)
                    }
                } else {
                    LogMessage.d(TAG, "getRecentChat List IQ Result => Error")
                }
            } catch (ex: Exception) {
                LogMessage.e(TAG, ex)
            }
        }

        private fun getRoster(
            xmppController: XMPPController,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza
        ) {
            val rosters = XmppUtils.parseResult(stanza.toXML("jabber:iq:roster").toString())
            // This starts as an empty list, so onRosterCallback always gets a list even when
            // parsing returns null.
            var rosterList: List<Roster> = ArrayList()
            if (rosters != null) {
                val responseListType: Type = object : TypeToken<List<Roster>>() {}.type
                rosterList = FlyUtils.getGSONInstance().fromJson(rosters, responseListType)
            }
            // With no roster listener registered, the response is discarded and
            // stanzaResponseListener is never called. There is no try here, so parse failures
            // propagate to the caller.
            if (xmppController.rosterListener != null) {
                xmppController.rosterListener!!.onRosterCallback(
                    rosterList,
                    stanzaResponseListener
                )
            }

        }

        private fun getGroups(
            stanzaResponseListener: StanzaResponseListener?,
            xmppController: XMPPController,
            stanza: Stanza
        ) {
            try {
                var responseQueryVGroups = (stanza as ResponseIQGroup)
                if (IQ.Type.error == (stanza as ResponseIQGroup).type) {
                    LogMessage.d(TAG, "#group getGroups IQ response failure")
                    if (stanzaResponseListener != null) {
                        stanzaResponseListener.onFailure(
                            FlyCommons.applicationContext.getString(R.string.fly_error_iq_call_failure)
                        )
                    }

                } else {
                    LogMessage.d(TAG, "#group getGroups IQ response success")
                    val iChatConnectionListener: GroupListener? = xmppController.groupListener
                    if (iChatConnectionListener != null) {
                        // The stanza id is passed along so the callback can be tied to the request
                        // that produced it.
                        iChatConnectionListener.onGroupGetGroupsCallback(
                            (stanza as ResponseIQGroup).stanzaId,
                            responseQueryVGroups.groupModels, stanzaResponseListener
                        )
                    }
                }
            } catch (ex: Exception) {
                LogMessage.d(TAG, "#group exception getGroups IQ response failure")
                LogMessage.e(TAG, ex)
                if (stanzaResponseListener != null) {
                    stanzaResponseListener.onFailure(ex.localizedMessage!!)
                }
            }
        }

        private fun removeParticipant(
            groupJid: String,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza
        ) {
            try {
                val responseGroupGroupExit: ResponseIQGroup = (stanza as ResponseIQGroup)
                if (IQ.Type.error != (stanza as ResponseIQGroup).type) {
                    val result: Any = (stanza as ResponseIQGroup).result

                    LogMessage.e(
                        TAG,
                        "#group group id->" + groupJid + " ::removed jid->" + (stanza as ResponseIQGroup).removedUserJid
                    )
                    // A response without a removed user jid skips the database cleanup but is
                    // still reported as success.
                    if ((stanza as ResponseIQGroup).removedUserJid != null) {
                        val groupUser: GroupUser? = FlyDatabaseManager.GROUP_USER.getGroupUser(
                            groupJid,
                            (stanza as ResponseIQGroup).removedUserJid
                        )
                        // A participant missing from the database is only logged. The removal
                        // still counts as success, so repeated removals do not fail.
                        groupUser?.let { groupUser ->
                            LogMessage.e(TAG, "#group removed group user in db")
                            FlyDatabaseManager.GROUP_USER.removeGroupParticipant(groupUser)
                        } ?: LogMessage.e(
                            TAG, "#group removed group user " + (stanza as ResponseIQGroup).removedUserJid + " not available or already removed in db"
                        )
                    }
                    LogMessage.d(TAG, "#group exitParticipantFromGroup IQ response success groupJid => $groupJid")
                    (stanzaResponseListener).onSuccess((result ?: "") as Nothing?)
                } else {
                    LogMessage.d(
                        TAG,
                        "#group exitParticipantFromGroup IQ response failure groupJid => $groupJid"
                    )
                    stanzaResponseListener.onFailure(
                        FlyCommons.applicationContext
                            .getString(R.string.fly_error_iq_error_response)
                    )
                }
            } catch (ex: Exception) {
                LogMessage.d(
                    TAG,
                    "#group exitParticipantFromGroup IQ response failure groupJid => $groupJid"
                )
                stanzaResponseListener.onFailure(ex.localizedMessage!!)
                LogMessage.e(TAG, ex)
            }

        }

        private fun exitParticipantFromGroup(
            groupId: String?,
            stanzaResponseListener: StanzaResponseListener,
            stanza: Stanza
        ) {
            try {
                // The failure paths match removeParticipant: an error IQ reports the generic IQ
                // error string, and an exception reports its own message.
                val responseExitGroupParticipant: ResponseIQGroup = (stanza as ResponseIQGroup)
                if (IQ.Type.error != responseExitGroupParticipant.type) {
                    LogMessage.e(
                        TAG,
                        "#group group id->" + groupId + " ::removed jid->" + responseExitGroupParticipant.removedUserJid
                    )
                    // As in removeParticipant, a null removed jid or a missing database row is
                    // logged and the exit is still reported as success.
                    if (responseExitGroupParticipant.removedUserJid != null) {
                        val groupUser: GroupUser? = FlyDatabaseManager.GROUP_USER.getGroupUser(
                            groupId,
                            responseExitGroupParticipant.removedUserJid
                        )
                        groupUser?.let { user ->
                            LogMessage.e(TAG, "#group removed group user in db")
                            FlyDatabaseManager.GROUP_USER.removeGroupParticipant(user)
                        } ?: LogMessage.e(
                            TAG, "#group removed group user " + responseExitGroupParticipant.removedUserJid + " not available or already removed in db"
                        )
                    }
                    LogMessage.d(
                        TAG,
                        "#group exitParticipantFromGroup IQ response success groupJid => $groupId"
                    )
                    // The raw IQ result is passed on as-is, without any default.
                    stanzaResponseListener.onSuccess(responseExitGroupParticipant.result)
                } else {
                    LogMessage.d(
                        TAG,
                        "#group exitParticipantFromGroup IQ response failure groupJid => $groupId"
                    )
                    stanzaResponseListener.onFailure(
                        FlyCommons.applicationContext
                            .getString(R.string.fly_error_iq_error_response)
                    )
                }
            } catch (ex: Exception) {
                LogMessage.d(
                    TAG,
                    "#group exitParticipantFromGroup IQ response failure groupJid => $groupId"
                )
                stanzaResponseListener.onFailure(ex.localizedMessage!!)
                LogMessage.e(TAG, ex)
            }

        }

        private fun sendClearMessage(to: String, stanzaResponseListener: StanzaResponseListener?, r: Any) {
            LogMessage.d(TAG, "sendClearMessage: $r")
            try {
                // Success requires a numeric id above zero, so "0" or a negative id reports
                // r.error. A non-numeric id throws NumberFormatException, and a wrong result type
                // throws ClassCastException; both are caught and reported with the exception text.
                if (Integer.parseInt((r as ClearChatThreadResult).id) > 0) {
                    stanzaResponseListener?.onSuccess(to)
                } else {
                    stanzaResponseListener?.onFailure(r.error)
                }
            } catch (exception: java.lang.Exception) {
                stanzaResponseListener?.onFailure(exception.localizedMessage!!)
            }
        }

        private fun setFavouriteMessage(messageResponseListener: StanzaResponseListener?, stanza: Stanza) {
            // This cast runs before the try, so a stanza that is not a SetFavouriteMessageResult
            // throws to the caller instead of reaching the listener.
            LogMessage.d(TAG, "sendClearMessage = > errorType: " + (stanza as SetFavouriteMessageResult).id)
            try {
                // This follows the same rule as sendClearMessage: a positive numeric id succeeds
                // and echoes the id back. Parse errors report the generic IQ error string, not the
                // exception text.
                if (Integer.parseInt((stanza as SetFavouriteMessageResult).id) > 0) {
                    messageResponseListener?.onSuccess(stanza.id)
                } else {
                    messageResponseListener?.onFailure(stanza.error)
                }
            } catch (exception: java.lang.Exception) {
                exception.printStackTrace()
                messageResponseListener?.onFailure(
                    FlyCommons.applicationContext.getString(
                        R.string.fly_error_iq_error_response
                    )
                )
            }
        }
    }

    /**
     * All listeners are nullable. Every dispatch checks for null and skips the notification when
     * none is set.
     */
    private var recentChatListener: RecentChatListener? = null
    private var groupListener: GroupListener? = null
    private var groupCallListener: GroupCallListener? = null
    internal var rosterListener: RosterCallbackListener? = null
    private val random = SecureRandom()

    /**
     * Builds a stanza id from a random six-digit number followed by the current time in milliseconds.
     */
    private fun getRandomStanzaId(): String {
        // The leading "" makes this string concatenation rather than Int plus Long addition.
        // nextInt(900000) yields 0..899999, so adding 100000 gives 100000..999999: the prefix is
        // always exactly six digits and never has a leading zero. For example, 100000 + 23456 =
        // 123456, and the clock millis are appended after those six characters.
        return "" + (random.nextInt(900000) + 100000) + System.currentTimeMillis()
    }

    private fun handleCarbonCallMessages(message: Message) {
        Log.d(
            "AVCALLS",
            "forwardedMessage: else :processStanza: group call received  MEDIA_CALL"
        )
        // The call payload is looked up by element name "mediacall" in namespace "urn:xmpp:call"
        // and used as a GroupCallExtension.
        val groupCallXmppElement: XmlElement? = message.getExtensionElement(
            "mediacall",
            "urn:xmpp:call"
        )
        val extension = groupCallXmppElement as GroupCallExtension
        val roomId = extension.roomId
        val groupId = extension.groupId
        val callMode = extension.callMode
        val callTime = extension.callTime
        val callType = extension.callType
        val callStatus = extension.callStatus
        val sessionString = extension.sessionStatus

        if (groupCallListener != null) {
            // Carbon copies pass false in the same argument where handleCallMessages passes true
            // for direct call messages. Carbons also receive callerName defaulted to "" and a
            // groupId not run through returnEmptyStringIfNull.
            groupCallListener!!.onCallMessageReceived(
                roomId,
                groupId,
                callMode,
                callTime,
                callType,
                callStatus,
                sessionString,
                XmppUtils.getJidWithoutResource(message.from.toString()),
                false,
                extension.users as ArrayList<String?>,
                extension.inviteUsers,
                extension.callerName ?: "",
                extension.callMetaData
            )
        }
    }

    /**
     * Function to handle group call related messages received from the XMPP server.
     * @param message Message object containing the call related data
     */
    private fun handleCallMessages(message: Message) {
        val from = message.from
        val to = message.to
        Log.d("AVCALLS", "processStanza: from $from to: $to")
        // Direct call messages use the same "mediacall" / "urn:xmpp:call" lookup as carbon copies.
        val groupCallXmppElement: XmlElement? = message.getExtensionElement(
            "mediacall",
            "urn:xmpp:call"
        )
        val extension = groupCallXmppElement as GroupCallExtension
        val callStatus = extension.callStatus
        when {
            // `!==` compares references, so this only excludes the case where from and to are the
            // same Jid object, not two equal addresses.
            callStatus == "INVITEUSERS" && from !== to -> {
                if (groupCallListener != null) {
                    groupCallListener!!.onCallInviteMessageReceived(
                        extension.roomId,
                        FlyUtils.returnEmptyStringIfNull(
                            extension.groupId
                        ),
                        extension.callMode,
                        extension.callTime,
                        extension.callType,
                        extension.callStatus,
                        extension.sessionStatus,
                        XmppUtils.getJidWithoutResource(
                            message.from.toString()
                        ),
                        true,
                        extension.users as ArrayList<String?>,
                        extension.inviteUsers,
                        extension.callMetaData
                    )
                }
            }

            // The && binds before ||, so CALLING is forwarded whatever the sender, while ENDED is
            // forwarded only when from and to are different objects.
            callStatus == "CALLING" || (callStatus == "ENDED" && from !== to) -> {

                if (groupCallListener != null) {
                    groupCallListener!!.onCallMessageReceived(
                        extension.roomId,
                        FlyUtils.returnEmptyStringIfNull(
                            extension.groupId
                        ),
                        extension.callMode,
                        extension.callTime,
                        extension.callType,
                        extension.callStatus,
                        extension.sessionStatus,
                        XmppUtils.getJidWithoutResource(
                            message.from.toString()
                        ),
                        true,
                        extension.users as ArrayList<String?>,
                        extension.inviteUsers,
                        extension.callerName ?: "",
                        extension.callMetaData

                    )
                }
            }

            else -> LogMessage.e("CALLS", "Unknown call status received: $callStatus")
        }
    }
}
