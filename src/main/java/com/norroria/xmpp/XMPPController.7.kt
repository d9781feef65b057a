package com.norroria.xmpp

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.norroria.api.DebugLogger
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyCommons
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.shadow.xmpp.smack.SASLAuthentication
import com.norroria.shadow.xmpp.smack.SmackException
import com.norroria.shadow.xmpp.smack.StanzaListener
import com.norroria.shadow.xmpp.smack.packet.IQ
import com.norroria.shadow.xmpp.smack.packet.Stanza
import com.norroria.shadow.xmpp.smack.tcp.XMPPTCPConnection
import com.norroria.shadow.xmpp.smack.tcp.XMPPTCPConnectionConfiguration
import com.norroria.xmpp.chat.iqfilter.BlockContactListener
import com.norroria.xmpp.chat.iqfilter.LoginFilter
import com.norroria.xmpp.chat.iqfilter.UnblockContactListener
import com.norroria.xmpp.chat.iqfilter.VcardIQFilter
import com.norroria.xmpp.chat.iqresponse.ResponseBlockUser
import com.norroria.xmpp.chat.iqresponse.ResponseIQ
import com.norroria.xmpp.chat.iqresponse.ResponseUnblockUser
import com.norroria.xmpp.chat.iqs.IQBlockList
import com.norroria.xmpp.chat.iqs.IQBlockedUsers
import com.norroria.xmpp.chat.iqs.IQBroadcast
import com.norroria.xmpp.chat.iqs.IQBusySettingsStatus
import com.norroria.xmpp.chat.iqs.IQCreateGroupNew
import com.norroria.xmpp.chat.iqs.IQFetchRecentChatProfiles
import com.norroria.xmpp.chat.iqs.IQGetBroadcasts
import com.norroria.xmpp.chat.iqs.IQGetGroupProfile
import com.norroria.xmpp.chat.iqs.IQGetGroups
import com.norroria.xmpp.chat.iqs.IQGetMessage
import com.norroria.xmpp.chat.iqs.IQGetParticipants
import com.norroria.xmpp.chat.iqs.IQGetProfile
import com.norroria.xmpp.chat.iqs.IQGetRecentChatList
import com.norroria.xmpp.chat.iqs.IQGetRecentChatListByTopicId
import com.norroria.xmpp.chat.iqs.IQGetRoster
import com.norroria.xmpp.chat.iqs.IQGetRosterGroups
import com.norroria.xmpp.chat.iqs.IQParticipants
import com.norroria.xmpp.chat.iqs.IQUpdateBroadcasts
import com.norroria.xmpp.chat.iqs.IQWebLogout
import com.norroria.xmpp.chat.iqs.IQWebPassword
import com.norroria.xmpp.chat.listener.BroadcastListener
import com.norroria.xmpp.chat.models.ConnectionSettings
import com.norroria.xmpp.chat.models.CreateGroupModel
import com.norroria.xmpp.chat.utils.XmppUtils
import java.lang.ref.WeakReference
import java.util.Locale
import org.jxmpp.stringprep.XmppStringprepException

/**
 * Sends IQ requests through FlyXMPP and delivers replies asynchronously to response handlers.
 * Errors while sending are logged, and where a listener is given they are reported to it.
 */
class XMPPController : IXMPPController {
  private var loginListener: com.norroria.xmpp.chat.listener.LoginListener? = null
  private var broadcastListener: BroadcastListener? = null

  override fun configureConnectionSettings(settings: ConnectionSettings): XMPPTCPConnection? {
    LogMessage.d(TAG, "configureSettings() ->$settings")
    val xmppConfigBuilder = XMPPTCPConnectionConfiguration.builder()
    try {
      xmppConfigBuilder.setResource(settings.xmppResource)
      xmppConfigBuilder.setXmppDomain(settings.xmppDomain)
      xmppConfigBuilder.setHost(settings.xmppHost)
      xmppConfigBuilder.setHostAddress(settings.xmppHostAddress)
      xmppConfigBuilder.setPort(settings.xmppPort)
      if (FlyCommons.isDebugEnabled){
        xmppConfigBuilder.enableDefaultDebugger()
      }
      // Logging in sends no initial presence, so the account is not announced as available until
      // presence is sent elsewhere.
      xmppConfigBuilder.setSendPresence(false)
      // A null user name or password becomes an empty string, so building the configuration does
      // not fail on nulls.
      xmppConfigBuilder.setUsernameAndPassword(settings.userName ?: "", settings.password ?: "")
      xmppConfigBuilder.setLanguage(Locale.ENGLISH)
      // These SASL calls are static, so they change mechanism selection for every connection in
      // the process, not just this one. SCRAM-SHA-1 is never offered, and DIGEST-MD5 stays
      // available.
      SASLAuthentication.unBlacklistSASLMechanism("DIGEST-MD5")
      SASLAuthentication.blacklistSASLMechanism("SCRAM-SHA-1")
      // Runs before the connection is created, so whatever it registers is in place before any
      // stanza is parsed.
      addProviders()
      val connection = XMPPTCPConnection(xmppConfigBuilder.build())
      // Both stream-management flags are set on the new connection, so they apply from its first
      // connect.
      connection.setUseStreamManagement(true)
      connection.setUseStreamManagementResumption(true)
      //add vcard iq listener
      connection.addAsyncStanzaListener(VCardIQListener(),VcardIQFilter())
      connection.addAsyncStanzaListener(LoginListener(), LoginFilter())
      // Block and unblock replies each get their own listener instance. Both route to the same
      // handler.
      connection.addAsyncStanzaListener(BlockListListener(), BlockContactListener())
      connection.addAsyncStanzaListener(BlockListListener(), UnblockContactListener())
      return connection
    } catch (e: XmppStringprepException) {
      CallLogger.speedTestLog("#XMPP","XmppStringPrepException on configureConnectionSettings-->$e")
      LogMessage.e(TAG, e)
    } catch (e: Exception) {
      CallLogger.speedTestLog("#XMPP","Exception on configureConnectionSettings-->$e")
      LogMessage.e(TAG, e)
    }
    return null
  }

  /**
   * Fires for stanzas accepted by LoginFilter. Does nothing while loginListener is null.
   */
  inner class LoginListener : StanzaListener {
    override fun processStanza(stanza: Stanza) {
      Log.e(TAG, "LoginListener: " + FlyUtils.getGSONInstance().i(stanza))
      loginListener?.onUserSessionExists()
    }
  }

  /**
   * Catches everything, so a bad stanza is only logged and never escapes into the connection's
   * listener dispatch.
   */
  inner class BlockListListener : StanzaListener {
    override fun processStanza(stanza: Stanza) {
      try {
        if (stanza is ResponseBlockUser || stanza is ResponseUnblockUser) {
          // Refreshes the blocked list only when the bare JIDs of sender and receiver match.
          // Example: "a@d/r1" to "a@d/r2" both reduce to "a@d". The null listener means the result
          // reaches only the handler passed in blockedList.
          if (XmppUtils.getJidWithoutResource(stanza.from.toString()) == XmppUtils.getJidWithoutResource(stanza.to.toString())) {
            blockedList(null)
          }
        }
        Log.e(TAG, "processStanza: " + FlyUtils.getGSONInstance().i(stanza))
      } catch (e: Exception) {
        LogMessage.e(TAG, e)
      }
    }
  }

  override fun changeWebPassword(newWebPassword: String?) {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQWebPassword(newWebPassword), object : StanzaListener {

        private fun parseResult(stanza: Stanza) {
          try {
            val iq = stanza as IQ
            // The flag is true when the server answered with an error, so it signals failure, not
            // success. An unset loginListener throws here and is only logged.
            loginListener!!.onWebPasswordChanged(IQ.Type.error == iq.type)
          } catch (e: Exception) {
            LogMessage.e(TAG, e)
          }

        }

        override fun processStanza(stanza: Stanza) {
          parseResult(stanza)
        }
      })
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  override fun logoutWebUser(qrToken: String?) {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQWebLogout(qrToken), Channel(5))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  override fun createBroadcast(broadcastId: String?, broadcastName: String?, broadcastUsers: List<String>?) {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQBroadcast(broadcastId, "create_broadcast", broadcastUsers, broadcastName), object : StanzaListener {
        private fun parseResult(stanza: Stanza) {
          try {
            val iq = stanza as ResponseIQ
            if (broadcastListener != null) {
              // The first argument is the error flag; true means the broadcast was not created.
              broadcastListener!!.onCreateBroadcastResponse(IQ.Type.error == iq.type, iq.from.toString(), iq.result)
            }
          } catch (e: Exception) {
            LogMessage.e(TAG, e)
          }

        }

        override fun processStanza(stanza: Stanza) {
          parseResult(stanza)
        }
      })
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  override fun getBroadcasts() {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQGetBroadcasts(), object : StanzaListener {
        private fun parseResult(stanza: Stanza) {
          try {
            val iq = stanza as ResponseIQ
            if (broadcastListener != null) {
              broadcastListener!!.onGetBroadcastResponse(IQ.Type.error == iq.type, iq.broadcasts)
            }
          } catch (e: Exception) {
            LogMessage.e(TAG, e)
          }

        }

        override fun processStanza(stanza: Stanza) {
          parseResult(stanza)
        }
      })
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  override fun deleteBroadcast(jid: String?) {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQUpdateBroadcasts(jid, "delete_broadcast"), object : StanzaListener {
        private fun parseResult(stanza: Stanza) {
          try {
            val iq = stanza as ResponseIQ
            if (broadcastListener != null) {
              broadcastListener!!.onBroadcastDeleteResponse(IQ.Type.error == iq.type, iq.from.toString(), iq.result)
            }
          } catch (e: Exception) {
            LogMessage.e(TAG, e)
          }

        }

        override fun processStanza(stanza: Stanza) {
          parseResult(stanza)
        }
      })
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  override fun getProfile(jid: String, isLiveUser: Boolean, listener: StanzaResponseListener?) {
    LogMessage.i(TAG, "#profile getProfile for: $jid")
    var isTagBlock = false
    try {
      FlyXMPP.subscriptionMode
      FlyXMPP.sendIqWithResponseCallback(IQGetProfile(jid)) { stanza ->
        var op: OP? = null
        if (stanza is IQ && stanza.type == IQ.Type.result) {
          // The listener is told of success before local processing, so it sees success even if a
          // later step throws.
          listener?.onSuccess(stanza)
          // Matches the exact serialized text `<profile id="<jid>" op="...">`. Attributes in
          // another order, or extra spacing, match none of the branches. Block sets the flag
          // passed as isTagBlock; the other five ops set op.
          if (stanza.getChildElementXML()
              .toString().contains("<profile id=\"$jid\" op=\"block\">")
          ) {
            isTagBlock = true
          } else if (stanza.getChildElementXML()
              .toString().contains("<profile id=\"$jid\" op=\"unblock\">")
          ) {
            op = OP.UNBLOCK
          } else if (stanza.getChildElementXML()
              .toString().contains("<profile id=\"$jid\" op=\"archive\">")
          ) {
            op = OP.ARCHIVE
          } else if (stanza.getChildElementXML()
              .toString().contains("<profile id=\"$jid\" op=\"unarchive\">")
          ) {
            op = OP.UNARCHIVE
          } else if (stanza.getChildElementXML()
              .toString().contains("<profile id=\"$jid\" op=\"busy\">")
          ) {
            op = OP.BUSY
          } else if (stanza.getChildElementXML()
              .toString().contains("<profile id=\"$jid\" op=\"notbusy\">")
          ) {
            op = OP.NOTBUSY
          }
        }
        if (stanza is IQ && stanza.type == IQ.Type.result) {
          Log.d(TAG, "Profile: $stanza, isFromGroup = $isLiveUser")
          stanza.getExtension<Profile>(Profile.ELEMENT, Profile.NAMESPACE)?.let { it ->

            var jid = XmppUtils.getJidWithoutResource(stanza.from.toString())
            val roomJid = stanza.to.toString()
            val fullJid = stanza.from.toString()
            // For live users whose bare JID contains the group prefix, the full JID with resource
            // is kept. Example: from "g@d/r" stays "g@d/r" instead of "g@d".
            if (isLiveUser && jid.contains(FlyMessenger.Jid.GROUP_PREFIX)) jid =
              fullJid else jid
            val weakReference = WeakReference<Context?>(Constants.getApplicationContext())
            val applicationContext = weakReference.get()
            // When storage write permission is missing and the profile has an image, the callback
            // either asks for the permission or throws, then returns. Either way nothing below
            // runs for this reply, including the contact insert at the end. A throw here happens
            // inside the response callback, so the catch around the send does not see it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && applicationContext != null && applicationContext.checkCallingOrSelfPermission(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
              ) != PackageManager.PERMISSION_GRANTED
              && it.imageUrl != null
            ) {
              val applicationData: ApplicationData =
                FlySDKDataSource.instance!!.getApplicationData()
              val permission: MutableList<String>? = applicationData.storage?.getPermission()
              val permissionsListener =
                FlySDKDataSource.instance!!.getPermissionsListener()
              if (permission != null
                && permission.contains(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && permissionsListener != null
              ) {
                permissionsListener.requestPermissions(
                  arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                  Constants.REQUEST_CODE_WRITE_EXTERNAL_STORAGE_PERMISSION
                )
              } else {
                val errorMessage =
                  if (applicationData.storage!!.credential == null) " However, additional permissions can be requested with the permissionsListener, provided it is unrestricted. To proceed with the permission request flow, please configure permissionsListener." else ""
                throw RuntimeException("Permission Not Declared android.permission.WRITE_EXTERNAL_STORAGE.$errorMessage")
              }
              return@sendIqWithResponseCallback
            }
            // The thumbnail is downloaded only when an image URL exists and no photo URL is set
            // yet.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && it.imageUrl != null && TextUtils.isEmpty(
                it.photoUrl
              )
            ) {
              FlyCore.downloadAndExtractThumbImage(
                jid, it.imageUrl,
                it.timestamps, it.fileKey, it.version,
                stanza.type === IQ.Type.result, true
              )
            }
            // The name arrives Base64-encoded; it is decoded first, then each word is capitalized.
            val name = FlyUtils.capitalizeWords(
              FlyCore.decodeBase64(
                it.getName(),
                "Profile: getProfile 1"
              )
            )

            // insert or update groupProfileDetails table
            if (isLiveUser && !TextUtils.isEmpty(roomJid)) {
              val groupProfileDetailsEntity =
                GroupProfileDetailsEntity()
              groupProfileDetailsEntity.groupJid = roomJid
              groupProfileDetailsEntity.userJid = jid
              groupProfileDetailsEntity.userName = name
              if (jid.contains(FlyMessenger.Jid.GROUP_PREFIX)) {
                groupProfileDetailsEntity.userJid = fullJid
              }
              val userList = FlyMessenger.Chat.getGroupMembers(roomJid)
              // isAdminBlocked is copied from the existing member with the same JID. If several
              // match, the last one wins; if none match, the default is kept.
              userList.forEach {
                if (it.userJid == jid) {
                  groupProfileDetailsEntity.isAdminBlocked = it!!.isAdminBlocked

                }
              }
              GroupManager.addMemberToArrayList(groupProfileDetailsEntity)
            }
          }
        }

        DebugLogger.dExcludingCM(
          TAG,
          "getProfile() ___ [ isTagBlock  ]" + isTagBlock + "GetProfileListener : "
        )
        if (stanza is IQ && stanza.getType() == IQ.Type.result) {
          val profileRegistrationRequest =
            stanza.getExtension<ProfileRegistrationRequest>(
              ProfileRegistrationRequest.NAME_SPACE
            )
            ?.let {
              // Registration handling applies only to non-live lookups of registered profiles.
              if (it.isProfileReg() && it.isRegistered() && !isLiveUser) {
                val profilePhoneNum = it.getPhoneNumber()
                // With a phone number, the JID is built from the string "<uid>|<phone>"; without
                // one, the uid itself is used.
                val jid = if (profilePhoneNum != null) {
                  FlyMessenger.getUserJid(it.getUid() + "|" + profilePhoneNum)
                } else {
                  it.getUid()
                }

                val contact = FlyMessenger.Contact.getUserByJid(jid)
                contact?.let {
                  val usercontact = FlyUtils.findContactByNumberForNoPlusUser(
                    contact.getCountryCode(), contact.getPhoneNumber(), contact.getUserJid()!!
                  )!!
                  val checkJid = if (usercontact != null) usercontact.contactId else jid
                  FlyCallback.parseAndInsertContact(stanza, true, checkJid, null)
                }
              }
            }
        }

        // Runs for every result reply. When the registration branch above also inserted, the same
        // stanza is parsed twice: first with true and the looked-up JID, then with isTagBlock and
        // op.
        if (stanza is IQ && stanza.type == IQ.Type.result) {
          FlyCallback.parseAndInsertContact(stanza, isTagBlock, null, op)
        }
      }
    } catch (e: Exception) {
      // Only errors raised while sending reach this point; errors inside the response callback do
      // not.
      listener?.onFailure(e.localizedMessage!!)
      LogMessage.e(TAG, e)
    }

  }


  override fun getRecentChatProfiles(date: String, listener: StanzaResponseListener?) {
    // a profile iq with recent updated profiles
    LogMessage.d(TAG, "#chat #group #userprofile send getRecentChatProfiles IQ")
    try {
      // Only connection and interrupt errors are caught here; any other exception propagates to
      // the caller.
      FlyXMPP.sendIqWithResponseCallback(IQFetchRecentChatProfiles(date), ConfDocsUIProxy(listener, this, 5))
    } catch (e: SmackException.NotConnectedException) {
      listener?.onFailure(e.message!!)
      LogMessage.d(TAG, e.message!!)
    } catch (e: InterruptedException) {
      listener?.onFailure(e.message!!)
      LogMessage.d(TAG, e.message!!)
    }

  }

  override fun getServerTime() {
  }



  override fun exitParticipantFromGroup(
    jid: String,
    userJid: String,
    status: String,
    listener: StanzaResponseListener
  ) {
    DebugLogger.logDebugMessage("#group exitParticipantFromGroup IQ called groupJid => ", jid, TAG)
    try {
      // The user's resource is stripped, so the server receives a bare JID.
      FlyXMPP.sendIqWithResponseCallback(IQParticipants(jid, XmppUtils.getJidWithoutResource(userJid), status), ActionType(jid, listener, 5))
    } catch (e: Exception) {
      LogMessage.d(TAG, "#group exitParticipantFromGroup IQ response failure groupJid => $jid")
      listener.onFailure(e.localizedMessage!!)
      LogMessage.e(TAG, e)
    }

  }

  override fun getRoster(listener: StanzaResponseListener?) {
    LogMessage.i(TAG, "#chat#group #contact getRoster ")
    try {
      FlyXMPP.sendIqWithResponseCallback(IQGetRoster(), ConfDocsUIProxy(this, listener))
    } catch (e: Exception) {
      listener?.onFailure(e.localizedMessage!!)
      LogMessage.e(TAG, e)
    }

  }

  override fun blockedMeList(listener: StanzaResponseListener?) {
    LogMessage.d(TAG, "Blocked Me List IQ ")
    try {
      FlyXMPP.sendIqWithResponseCallback(IQBlockedUsers(), ConfDocsUIProxy(listener, this, 0))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener?.onFailure(e.message!!)
    }

  }

  override fun blockedList(listener: StanzaResponseListener?) {
    LogMessage.d(TAG, "Blocked List IQ ")
    try {
      // the last argument selects which response handler is used
      FlyXMPP.sendIqWithResponseCallback(IQBlockList(), ConfDocsUIProxy(listener, this, 2))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener?.onFailure(e.message!!)
    }

  }

  override fun busySettingsStatus(listener: StanzaResponseListener?) {
    LogMessage.d(TAG, "Busy Settings Status IQ ")
    try {
      FlyXMPP.sendIqWithResponseCallback(IQBusySettingsStatus(), BusySettingsStatusListener(listener, 11))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener?.onFailure(e.message!!)
    }

  }

  override fun makeAdmin(groupJid: String, participantJid: String, listener: StanzaResponseListener) {
    LogMessage.d(TAG, "#group#admin makeAdmin  group jid: $groupJid userJid: $participantJid")
    try {
      FlyXMPP.sendIqWithResponseCallback(IQParticipants(groupJid, participantJid, "make_admin"), BusySettingsStatusListener(listener, 0))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      // A null message is reported as an empty string rather than throwing.
      listener.onFailure(e.message ?: "")
    }
  }

  override fun getGroups(jid: String?, listener: StanzaResponseListener?) {
    DebugLogger.logDebugMessage("#group getGroups IQ called groupJid => ", jid, TAG)
    try {
      FlyXMPP.sendIqWithResponseCallback(IQGetGroups(jid), ConfDocsUIProxy(listener, this, 1))
    } catch (e: Exception) {
      LogMessage.d(TAG, "#group exception getGroups send IQ failure")
      LogMessage.e(TAG, e)
      listener?.onFailure(e.localizedMessage!!)
    }
  }

  override fun getGroupRoster() {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQGetRosterGroups(), Channel(1))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
    }

  }

  override fun getRecentChatByTopicId(
    limit: Int,
    topicId: String,
    topicTime: String,
    listener: StanzaResponseListener?
  ) {
    LogMessage.d(TAG, "getTopicBasedRecentChat List IQ called")
    try {
      // The limit is sent as text.
      FlyXMPP.sendIqWithResponseCallback(IQGetRecentChatListByTopicId(limit.toString(), topicId, topicTime),
        BusySettingsStatusListener(listener, 6))
    } catch (e: Exception) {
      LogMessage.d(TAG, e.message!!)
      listener?.onFailure(e.message.toString())
    }

  }

  override fun getParticipants(jid: String, listener: StanzaResponseListener?) {
    DebugLogger.logDebugMessage("#group getParticipants IQ called groupJid => ", jid, TAG)
    try {
      FlyXMPP.sendIqWithResponseCallback(IQGetParticipants(jid), GroupProfile(jid, listener, this, 0))
    } catch (e: Exception) {
      LogMessage.d(TAG, "#group getParticipants IQ response failure groupJid => $jid")
      LogMessage.e(TAG, e)
      listener?.onFailure(e.localizedMessage!!)
    }
  }

  override fun getGroupProfile(groupJid: String, listener: StanzaResponseListener) {
    DebugLogger.logDebugMessage("#group #profile getGroupProfile IQ called groupJid => ", groupJid, TAG)
    try {
      // The group JID fills both arguments of the request.
      FlyXMPP.sendIqWithResponseCallback(IQGetGroupProfile(groupJid, groupJid), GroupProfile(groupJid, listener, this@XMPPController, 2))
    } catch (e: Exception) {
      listener.onFailure(e.localizedMessage!!)
      LogMessage.e(TAG, e)
    }

  }

  override fun createGroup(createGroupModel: CreateGroupModel, listener: StanzaResponseListener) {
    LogMessage.d(TAG, "#group createGroup IQ called " + FlyUtils.anyToString(createGroupModel))
    try {
      FlyXMPP.sendIqWithResponseCallback(IQCreateGroupNew(createGroupModel), CreateGroupListener(listener, createGroupModel))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener.onFailure(e.localizedMessage!!)
    }

  }

  override fun getRecentChats(limit: String) {
    LogMessage.d(TAG, "getRecentChat List IQ called")
    try {
      FlyXMPP.sendIqWithResponseCallback(IQGetRecentChatList(limit), BigTextContent(this, 0))
    } catch (e: Exception) {
      LogMessage.d(TAG, e.message!!)
    }

  }

  override fun getMessageBy(
    messageId: String,
    chatType: String,
    listener: StanzaResponseListener,
  ) {
    try {
      FlyXMPP.sendIqWithResponseCallback(IQGetMessage(chatType, messageId), BusySettingsStatusListener(listener, 4))
    } catch (e: SmackException.NotConnectedException) {
      listener.onFailure(e.message ?: "")
    } catch (e: InterruptedException) {
      listener.onFailure(e.message ?: "")
    }
  }

  /**
   * Uses a different response handler from blockedList, so the results reach the listener by
   * another path.
   */
  fun getBlockedList(listener: StanzaResponseListener){
    try {
      FlyXMPP.sendIqWithResponseCallback(IQBlockList(), BusySettingsStatusListener(listener, 14))
    } catch (e: Exception) {
      LogMessage.e(TAG, e)
      listener.onFailure(e.localizedMessage!!)
    }
  }
}
