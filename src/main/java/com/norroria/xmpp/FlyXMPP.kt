/*
 * Holds one shared Smack XMPPTCPConnection and exposes static entry points for its lifecycle,
 * state checks and sending. initialize asks a lazily built controller to create the connection and
 * attach presence, message and carbon IQ handlers; connect and login then bring it online. The
 * send methods check isConnectedAndAuthenticated first and log instead of throwing when it fails.
 * Reply handling registers a one-shot listener keyed to the outgoing stanza id before sending. The
 * listener setters forward to the controller, so they can be called before a connection exists.
 */
package com.norroria.xmpp

import android.util.Log

import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.LogMessage
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.ReconnectionManager
import org.jivesoftware.smack.SmackException
import org.jivesoftware.smack.StanzaCollector
import org.jivesoftware.smack.StanzaListener
import org.jivesoftware.smack.XMPPException
import org.jivesoftware.smack.chat2.Chat
import org.jivesoftware.smack.chat2.ChatManager
import org.jivesoftware.smack.filter.StanzaFilter
import org.jivesoftware.smack.filter.StanzaIdFilter
import org.jivesoftware.smack.packet.IQ
import org.jivesoftware.smack.packet.Message
import org.jivesoftware.smack.packet.Presence
import org.jivesoftware.smack.packet.Stanza
import org.jivesoftware.smack.roster.Roster
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import org.jivesoftware.smackx.iqlast.packet.LastActivity
import com.norroria.xmpp.call.CallListener
import com.norroria.xmpp.chat.listener.BroadcastListener
import com.norroria.xmpp.chat.listener.GroupCallListener
import com.norroria.xmpp.chat.listener.GroupListener
import com.norroria.xmpp.chat.listener.LoginListener
import com.norroria.xmpp.chat.listener.MessageListener
import com.norroria.xmpp.chat.listener.RecentChatListener
import com.norroria.xmpp.chat.listener.RosterCallbackListener
import com.norroria.xmpp.chat.listener.TimeOffsetListener
import com.norroria.xmpp.chat.listener.TypingStatusListener
import com.norroria.xmpp.chat.models.ConnectionSettings

import java.io.IOException

import org.jxmpp.jid.impl.JidCreate

object FlyXMPP {

    /**
     * Built on first use, so listener setters and getXMPPController work even before initialize.
     */
    private val controller: IXMPPController by lazy {
        XMPPController()
    }

    private val TAG = "FlyXMPP"

    /**
     * Set only by initialize and nulled by clearConnection. Many methods below quietly do nothing
     * while it is null.
     */
    @JvmStatic
    private var connection: XMPPTCPConnection? = null

    /** The shared connection (null before initialize and after clearConnection). */
    val xMPPTCPConnection: XMPPTCPConnection?
        @JvmStatic get() = connection

    @JvmStatic
    fun addConnectionListener(connectionListener: ConnectionListener) {
        // With no connection yet, the listener is dropped and not queued for a later connection.
        connection?.addConnectionListener(connectionListener)
    }

    @JvmStatic
    fun clearConnection() {
        // Only forgets the reference and does not shut the socket down; disconnect is the method
        // that calls instantShutdown. After this, isInitialised returns false and a new initialize
        // is needed.
        CallLogger.speedTestLog("#XMPP","Flyxmpp . clear connection()--->", false)
        connection = null
    }

    @JvmStatic
    @Throws(SmackException::class, XMPPException::class, IOException::class, InterruptedException::class)
    fun connect() {
        // Returns early if already connected. With a null connection the rest also does nothing,
        // so connect can finish without connecting or throwing.
        if(isConnected()) {
            CallLogger.speedTestLog("#XMPP","already connected. so no need to connect again-->  ", false)
            return
        }
        if (connection != null && !connection!!.isConnected) {
            connection!!.connect()
        }
    }

    @JvmStatic
    fun disableAutomaticReconnection() {
        ReconnectionManager.getInstanceFor(connection).disableAutomaticReconnection()
    }

    @JvmStatic
    fun disconnect() {
        LogMessage.v(TAG,"FlyXMPP disconnect()")
        CallLogger.speedTestLog("#XMPP","Flyxmpp . disconnect()--->", false)
        try {
            if (connection != null) {
                connection!!.instantShutdown()
            }
        }catch (exception: Exception) {
            LogMessage.e(exception)
        }
    }

    /**
     * Reconnection attempts use a fixed delay, which Smack takes in seconds, so retries come every
     * 5 seconds. The setting belongs to the current connection's manager and does not carry over
     * to a connection made by a later initialize.
     */
    @JvmStatic
    fun enableAutomaticReconnection() {
        val reconnectionManager = ReconnectionManager.getInstanceFor(connection)
        reconnectionManager.enableAutomaticReconnection()
        reconnectionManager.setReconnectionPolicy(ReconnectionManager.ReconnectionPolicy.FIXED_DELAY)
        reconnectionManager.setFixedDelay(5)
    }

    @JvmStatic
    fun enableCarbon() {
        try {
            // Carbons are requested only once authenticated. Otherwise this just logs, and any
            // controller exception is logged rather than thrown.
            if (isConnectedAndAuthenticated()) {
                controller.setCarbon()
            } else {
                LogMessage.e(
                    TAG,
                    "Can't send enable carbon since xmpp is not connected and authenticated"
                )
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    @JvmStatic
    fun getConnectionUserJid(): String {
        // With a null connection the safe call yields null and toString turns it into the text
        // "null", not an empty string.
        return connection?.user.toString()
    }

    /**
     * Asks another entity for its last activity and waits for the reply on the calling thread. It
     * returns null on timeout, when not authenticated, or on any exception.
     */
    @JvmStatic
    fun getLastActivity(jid: String): LastActivity? {
        try {
            val lastActivity = LastActivity()
            lastActivity.to = JidCreate.entityBareFrom(jid)
            var collector: StanzaCollector? = null
            if (connection != null)
                // The collector is created before sending so a fast reply with the same stanza id
                // cannot be missed.
                collector = connection!!.createStanzaCollector(StanzaIdFilter(lastActivity.stanzaId))
            val result = try {
                sendStanza(lastActivity)
                // Blocks up to replyTimeout milliseconds. If sendStanza only logged because the
                // link was down, this waits the full timeout and returns null.
                if (collector != null) collector.nextResult<LastActivity>(connection!!.replyTimeout) else null
            } finally {
                // Cancelling in finally removes the collector from the connection whether a reply
                // came, the wait timed out or sending threw.
                collector?.cancel()
            }
            return result
        } catch (exception: Exception) {
            Log.d(TAG, exception.localizedMessage ?: "exception getLastActivity")
        }
        return null
    }

    @JvmStatic
    fun getXMPPController(): IXMPPController {
        return controller
    }

    @JvmStatic
    fun initialize(connectionSettings: ConnectionSettings) {
        CallLogger.speedTestLog("#XMPP","FlyXMPP initialize()--->")
        // The old connection, if any, is replaced without being shut down. Handlers are attached
        // only to the new object.
        connection = controller.configureConnectionSettings(connectionSettings)
        controller.setPresenceListener(connection!!)
        controller.setupXMPPMessageListener(connection!!)
        controller.setUpCarbonIQRequestHandler(connection!!)
    }

    @JvmStatic
    fun isAuthenticated(): Boolean {
        val authenticationStatus = connection != null && connection!!.isAuthenticated
        LogMessage.d(TAG,"isAuthenticated(): $authenticationStatus")
        return authenticationStatus
    }

    @JvmStatic
    fun isConnected(): Boolean {
        val connectionStatus = connection != null && connection!!.isConnected
        LogMessage.d(TAG,"isConnected(): $connectionStatus")
        return connectionStatus
    }

    @JvmStatic
    fun isConnectedAndAuthenticated(): Boolean {
        val connectionStatus =
            connection != null && connection!!.isConnected && connection!!.isAuthenticated
        LogMessage.d(TAG,"isConnectedAndAuthenticated(): $connectionStatus")
        return connectionStatus
    }

    /**
     * True once initialize has run, even if the connection is disconnected or not logged in.
     */
    @JvmStatic
    fun isInitialised(): Boolean {
        val initialisationStatus = connection != null
        return initialisationStatus
    }

    @JvmStatic
    @Throws(SmackException::class, XMPPException::class, IOException::class, InterruptedException::class)
    fun login(userName: String, password: String) {
        // Skips the login when already connected and authenticated. It does nothing with a null
        // connection, and it does not call connect first.
        if (isConnectedAndAuthenticated()) {
            CallLogger.speedTestLog("#XMPP", "skip xmpp login since xmpp already in connected and authenticated--->", false)
            return
        }
        if (connection != null && !isAuthenticated()) {
            connection!!.login(userName, password)
        }
    }

    /**
     * Registers [stanzaListener] for the reply matched by [stanzaId] only, and removes it from the
     * connection once that reply arrives.
     */
    private fun addReplyListener(stanzaListener: StanzaListener, stanzaId: String) {
        // The wrapper removes itself before forwarding, so normally only the first stanza carrying
        // this id reaches the caller.
        connection?.addAsyncStanzaListener(object : StanzaListener {
            override fun processStanza(packet: Stanza) {
                connection?.removeAsyncStanzaListener(this)
                stanzaListener.processStanza(packet)
            }
        }, StanzaIdFilter(stanzaId))
    }

    @JvmStatic
    fun sendAvailablePresence() {
        try {
            // The stanza is built before the state check, so a null connection throws here and the
            // catch below logs it. Priority 5 is sent with the available mode.
            val stanza = connection!!.stanzaFactory.buildPresenceStanza()
                .ofType(Presence.Type.available)
                .setMode(Presence.Mode.available)
                .setPriority(5)
                .build()

            if(isConnectedAndAuthenticated()) {
                connection!!.sendStanza(stanza)
            } else {
                LogMessage.e(
                    TAG,
                    "Can't send Presence since xmpp is not connected and authenticated"
                )
            }
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    @JvmStatic
    @Throws(SmackException.NotConnectedException::class, InterruptedException::class)
    fun sendIqWithResponseCallback(iq: IQ, stanzaListener: StanzaListener) {
        if (isConnectedAndAuthenticated()) {
            // The listener is registered before sending for the same reason as in getLastActivity.
            // When not authenticated nothing is registered, so the listener is never called.
            addReplyListener(stanzaListener, iq.stanzaId)
            // The future returned here is ignored; the reply reaches the caller only through the
            // listener added above.
            connection?.sendIqRequestAsync(iq)
        } else {
            LogMessage.e(TAG, "Can't send IQ since xmpp is not connected and authenticated")
        }
    }

    @JvmStatic
    @Throws(SmackException.NotConnectedException::class, InterruptedException::class)
    fun sendMessage(message: Message) {
        if (isConnectedAndAuthenticated()) {
            if (connection != null) {
                val chatManager = ChatManager.getInstanceFor(connection)
                // The message goes through ChatManager to the bare form of its recipient, so any
                // resource part of the address is dropped for chat lookup.
                val chat: Chat = chatManager.chatWith(message.to.asEntityBareJidIfPossible())
                chat.send(message)
            }
        } else {
            LogMessage.e(TAG, "Can't send message since xmpp is not connected and authenticated")
        }
    }

    @JvmStatic
    @Throws(SmackException.NotConnectedException::class, InterruptedException::class)
    fun sendStanza(stanza: Stanza) {
        // When not authenticated the stanza is dropped with only a log line, and no exception
        // reaches the caller.
        if (isConnectedAndAuthenticated()) {
            if (connection != null) {
                connection!!.sendStanza(stanza)
            }
        } else {
            LogMessage.e(TAG, "Can't send stanza since xmpp is not connected and authenticated")
        }
    }

    @JvmStatic
    @Throws(SmackException.NotConnectedException::class, InterruptedException::class)
    fun sendStanzaWithResponseCallback(
        stanza: Stanza,
        stanzaFilter: StanzaFilter,
        stanzaListener: StanzaListener
    ) {
        if (isConnectedAndAuthenticated()) {
            // The reply listener matches on stanza id only. The caller's stanzaFilter is used just
            // for the future returned by sendAsync, which is discarded.
            addReplyListener(stanzaListener, stanza.stanzaId)
            if (connection != null) {
                connection!!.sendAsync(stanza, stanzaFilter)
            }
        } else {
            LogMessage.e(TAG, "Can't send stanza since xmpp is not connected and authenticated")
        }
    }

    @JvmStatic
    fun setBroadcastListener(broadcastListener: BroadcastListener) {
        // This and the following setters only store the listener in the controller, so they work
        // with or without a connection.
        controller.setBroadcastListener(broadcastListener)
    }

    @JvmStatic
    fun setCallListener(callListener: CallListener) {
        controller.setCallListener(callListener)
    }

    @JvmStatic
    fun setGroupCallListener(groupCallListener: GroupCallListener) {
        controller.setGroupCallListener(groupCallListener)
    }

    @JvmStatic
    fun setGroupListener(groupListener: GroupListener) {
        controller.setGroupListener(groupListener)
    }

    @JvmStatic
    fun setIsRosterLoadedAtLogin() {
        // Always sets false, which stops Smack from requesting the roster automatically at login
        // on the current connection.
        Roster.getInstanceFor(connection).isRosterLoadedAtLogin = false
    }

    @JvmStatic
    fun setLoginListener(loginListener: LoginListener) {
        controller.setLoginListener(loginListener)
    }

    @JvmStatic
    fun setMessageListener(messageListener: MessageListener) {
        controller.setMessageListener(messageListener)
    }

    @JvmStatic
    fun setRecentChatListener(recentChatListener: RecentChatListener) {
        controller.setRecentChatListener(recentChatListener)
    }

    @JvmStatic
    fun setReplyTimeOut(timeOutInMs: Long) {
        // Applies to the current connection only; it is ignored while the connection is null. This
        // is the wait used by getLastActivity.
        if (connection != null) {
            connection!!.replyTimeout = timeOutInMs
        }
    }

    @JvmStatic
    fun setRosterListener(rosterCallbackListener: RosterCallbackListener) {
        controller.setRosterListener(rosterCallbackListener)
    }

    @JvmStatic
    fun setTimeOffsetListener(timeOffsetListener: TimeOffsetListener) {
        controller.setTimeOffsetListener(timeOffsetListener)
    }

    @JvmStatic
    fun setTypingStatusListener(typingStatusListener: TypingStatusListener) {
        controller.setTypingStatusListener(typingStatusListener)
    }

    internal fun getSubscriptionMode() {
        Roster.getInstanceFor(connection).subscriptionMode
    }

    /**
     * Registers the handler that responds to carbon IQ requests on the current connection.
     */
    fun setUpCarbonIQRequestHandler(isBlock : Boolean = false) {
        // Does nothing while the connection is null. isBlock is passed through to the controller
        // unchanged.
        connection?.also { connection ->
            getXMPPController().setUpCarbonIQRequestHandler(connection, isBlock)
        }
    }

    fun unRegisterCarbonIQRequestHandler(isBlock : Boolean = false) {
        // Counterpart of setUpCarbonIQRequestHandler, with the same no-op behaviour when there is
        // no connection.
        connection?.also { connection ->
            getXMPPController().unRegisterCarbonIQRequestHandler(connection, isBlock)
        }
    }
}
