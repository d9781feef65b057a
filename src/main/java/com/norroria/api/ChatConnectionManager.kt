/*
 * Keeps one XMPP chat session for the signed-in user: it builds connection settings from stored
 * preferences, connects, logs in and reports each state change to listeners on the UI thread. A
 * call to connect goes to prepareXMPPConnection, or to establishXMPPTCPConnection when a
 * connection is already up. Preparation registers a Smack connection listener and then runs
 * connectToXMPPServer. The listener's connected callback starts loginToXMPPServer, and its
 * authenticated callback runs loginCallback. Three AtomicBoolean guards stop preparation, connect
 * and login from running twice at once. Each exit path of a connect attempt frees the connect and
 * preparation guards, and disconnect frees all three. Failed attempts go through
 * handleXmppRetryDuringFailure, which retries up to three times, two seconds apart, and then
 * disconnects.
 */
package com.norroria.api

import android.text.TextUtils
import com.norroria.TAG
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.runOnUiThread
import org.jivesoftware.smack.ConnectionListener
import org.jivesoftware.smack.XMPPConnection
import org.jivesoftware.smack.sasl.SASLErrorException
import org.jivesoftware.smack.tcp.XMPPTCPConnection
import com.norroria.utils.ChatUtilsOperations
import com.norroria.xmpp.FlyXMPP
import com.norroria.xmpp.chat.models.ConnectionSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext

object ChatConnectionManager {
    /**
     * The single listener given to connect, initialize or setConnectionListener.
     * closeChatConnectionListener sets it back to null. It is separate from the
     * chatConnectionListeners set below.
     */
    internal var connectionListener: ChatConnectionListener? = null
    /**
     * Counts the retries scheduled by handleXmppRetryDuringFailure. Only the connected callback
     * resets it to 0, so the limit of three covers the failures since the last successful connect.
     */
    internal var xmppRetryCount = 0

    val connectionMutex: Mutex = Mutex()

    /**
     * Listeners added with addChatConnectionListener. Because this is a set, adding an equal
     * listener a second time keeps a single entry.
     */
    internal val chatConnectionListeners = mutableSetOf<ChatConnectionListener>()
    /**
     * Indicates whether a prepare XMPP connection is currently in progress.
     * When true, prevents multiple simultaneous prepare operations.
     */
    internal val preparationInProgress = AtomicBoolean(false)

    /**
     * Indicates whether a XMPP login is currently in progress.
     * Ensures only one login request is processed during concurrent calls.
     */
    internal val loginInProgress = AtomicBoolean(false)

    /**
     * Tracks whether a connect request is currently in progress.
     * Prevents multiple simultaneous connect calls
     */
    internal val connectInProgress = AtomicBoolean(false)

    /**
     * Connect, login and disconnect work runs on this IO scope, so callers on the main thread
     * return at once.
     */
    private val connectionScope = CoroutineScope(Dispatchers.IO)

    var disconnectJob: Job? = null

    /**
     * This function will  prepare the XMPP Connection ,Internally referring connectToXMPPServer()
     */
    private suspend fun prepareXMPPConnection() {
        LogMessage.v(TAG, "prepareXMPPConnection()")
        CallLogger.speedTestLog("#XMPP","prepareXmppConnection-->  ", false)
        try {
            // The guard is taken here. connectToXMPPServer releases it on each of its outcomes,
            // and the else branch below releases it when the user isn't logged in. Any other
            // caller that arrives meanwhile only logs and returns.
            if (preparationInProgress.compareAndSet(false, true)) {
                // Nothing is prepared unless the stored is_logged_in flag is true. initialize
                // saves that flag before it connects.
                if (SharedPreferenceManager.instance.getBoolean("is_logged_in")) {
                    LogMessage.d(TAG, "Preparing XMPP connection")
                    val connectionSettings = ConnectionSettings()
                    connectionSettings.xmppDomain = SharedPreferenceManager.instance.getString("xmppDomain")
                    connectionSettings.xmppHost = SharedPreferenceManager.instance.getString("xmppHost")
                    connectionSettings.xmppPort = SharedPreferenceManager.instance.getInt("xmppPort")
                    connectionSettings.userName =SharedPreferenceManager.instance.getString("username")
                    val password  = SharedPreferenceManager.instance.getString("password")
                    // Stays the plain stored password when the licence is a trial one.
                    var encryptedPassword  = password
                    // The password is wrapped with the current time in milliseconds as JSON, so
                    // the text to encrypt changes on each preparation. If a put fails, the payload
                    // is still serialized with whatever fields it holds.
                    val passwordPayload = JSONObject()
                    try {
                        passwordPayload.put("password", password)
                        passwordPayload.put("currentTimestamp", System.currentTimeMillis())
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    val passwordString = passwordPayload.toString()
                    // Used only in the non-trial branch below, as the key for encrypting the JSON
                    // payload.
                    val licenseKey = FlyUtils.keyText(Prefs.getString("licenseKey"), 3)
                    if (!Prefs.getBoolean("is_trial_licence_key")) {
                        encryptedPassword =
                            FlyUtils.encryptString(
                                passwordString,
                                licenseKey
                            )  //Need to encrypt password if the licensekey is not trial licensekey
                    }
                    connectionSettings.password = encryptedPassword

                    var resource: String? = SharedPreferenceManager.instance.getString("resource")

                    // The resource names this client session. It is generated once, prefixed with
                    // "Mobile-", and stored so that later preparations reuse it. A value already
                    // saved by initialize, without the prefix, is kept as it is.
                    if (resource == null || resource.isEmpty()) {
                        val timestampRandomString = ChatUtilsOperations().generateRandomTimestampString();
                        resource = "Mobile-" + timestampRandomString;
                        SharedPreferenceManager.instance.storeString("resource", resource);
                    }

                    connectionSettings.xmppResource = resource

                    // Settings go to FlyXMPP before the listener and options below are applied.
                    // The reply timeout is 20000 ms, which is 20 seconds.
                    FlyXMPP.initialize(connectionSettings)
                    FlyXMPP.setReplyTimeOut(20000L)
                    FlyXMPP.addConnectionListener(object :
                        ConnectionListener {
                        // If the user logged out while the login was under way (is_logout is
                        // true), the new session is dropped at once. Otherwise the post-login
                        // setup in loginCallback runs.
                        override fun authenticated(connection: XMPPConnection, resumed: Boolean) {
                            LogMessage.d(
                                ChatConnectionManager.TAG,
                                "XMPPConnection is authenticated"
                            )
                            val isUserLoggedOut = SharedPreferenceManager.instance.getBoolean("is_logout")
                            LogMessage.v(
                                ChatConnectionManager.TAG,
                                "authenticated isUserLoggedOut = $isUserLoggedOut"
                            )
                            CallLogger.speedTestLog("#XMPP",
                                "XMPPConnection isAuthenticated--isUserloggedout to disconnect> $isUserLoggedOut",
                                false
                            )
                            if(isUserLoggedOut){
                                disconnect()
                            }
                            else {
                                loginCallback()
                            }

                        }

                        // A successful connect resets the retry count and tells listeners. If the
                        // session isn't authenticated yet and no login is running, it starts the
                        // login. The result then arrives in authenticated, or as an error through
                        // handleUserAuthorization.
                        override fun connected(connection: XMPPConnection) {
                            LogMessage.d(
                                ChatConnectionManager.TAG,
                                "XMPPConnection is connected"
                            )
                            CallLogger.speedTestLog("#XMPP","Xmpp connected", false)
                            xmppRetryCount = 0
                            runOnUiThread(ConnectionSuccessNotifier)
                            if(FlyXMPP.isConnected()&& !FlyXMPP.isAuthenticated() && !loginInProgress.get()){
                                CallLogger.speedTestLog("#XMPP",  "Xmpp connected :authenticated status-->" + FlyXMPP.isAuthenticated(), false)
                                loginToXMPPServer()//Connected and not authenticated
                            }
                        }

                        // Tells listeners that the connection is being established.
                        override fun connecting(connection: XMPPConnection?) {
                            super.connecting(connection)
                            LogMessage.d(
                                ChatConnectionManager.TAG,
                                "XMPPConnection is connecting"
                            )
                            CallLogger.speedTestLog("#XMPP", "Xmpp connecting", false)
                            notifyReconnectingConnection()

                        }

                        // A normal close only reports a disconnected state. It does not trigger a
                        // retry.
                        override fun connectionClosed() {
                            LogMessage.d(
                                ChatConnectionManager.TAG,
                                "XMPPConnection is closed"
                            )
                            CallLogger.speedTestLog("#XMPP", "XMPPConnection connectionClosed", false)
                            notifyConnectionDisconnected()
                        }

                        // Listeners always get the disconnected notice first and the failure
                        // notice last. Only a close whose message contains "Replaced by new
                        // connection" is treated as an auth error. In that case reconnection is
                        // stopped through disconnect and the connection object is cleared.
                        override fun connectionClosedOnError(e: Exception) {
                            CallLogger.speedTestLog("#XMPP", "XMPPConnection is closed due to an error ==>${e.message}", false)
                            LogMessage.d(
                                ChatConnectionManager.TAG,
                                "XMPPConnection is closed due to an error ==>" + e.message
                            )
                            notifyConnectionDisconnected()
                            if (!TextUtils.isEmpty(e.message) && e.message!!.contains("Replaced by new connection")) {
                                notifyConnectionNotAuthorized()
                                LogMessage.i(
                                    ChatConnectionManager.TAG,
                                    "Stopping due to XMPPConnection connectionClosedOnError:" + e.message
                                )
                                CallLogger.speedTestLog("#XMPP","XMPPConnection connectionClosedOnError disconnect xmpp", false)
                                ChatConnectionManager.disconnect()
                                FlyXMPP.clearConnection()
                            }
                            runOnUiThread(ConnectionFailedNotifier)
                        }
                    })

                    // These set Smack's static defaults for stream management and its resumption.
                    // Automatic reconnection stays on until disconnect or
                    // handleConnectionNotAuthorized turns it off again.
                    XMPPTCPConnection.setUseStreamManagementDefault(true)
                    XMPPTCPConnection.setUseStreamManagementResumptionDefault(true)
                    FlyXMPP.setIsRosterLoadedAtLogin()
                    FlyXMPP.enableAutomaticReconnection()

                    // Chat event listeners are registered before the connect starts.
                    ChatEventsManager.setupChatEventListeners()
                    connectToXMPPServer()

                } else {
                    LogMessage.d(TAG, "IS_LOGGED_IN is false")
                    preparationInProgress.set(false)
                }
            } else {
                LogMessage.d(
                    TAG,
                    "Skipping preparation request, since previous preparation request is in progress"
                )
            }
        } catch (e: Exception) {
            LogMessage.d(TAG, "Exception in prepareXMPPConnection--$e")
        }

    }

    /**
     * Initiates the XMPP connection process.
     *
     * If a previous connection request is still in progress, the request is skipped.
     */
    private suspend fun connectToXMPPServer() {
        LogMessage.d(TAG, "connectToXMPPServer()")
        CallLogger.speedTestLog("#XMPP","connectToXMPPServer ", false)
        // Only one connect runs at a time. When the guard is already held, the preparation guard
        // is released anyway, so a later connect call can prepare again.
        if(connectInProgress.compareAndSet(false,true)){
            withContext(Dispatchers.IO) {
                // A new connect is made only when there is no connection object or it isn't
                // connected. The else branch deals with an existing connected object.
                if (FlyXMPP.xMPPTCPConnection == null || !FlyXMPP.xMPPTCPConnection!!.isConnected) {
                    // The body runs once per call, because return@withContext leaves after the
                    // first pass. Further attempts come from handleXmppRetryDuringFailure calling
                    // prepareXMPPConnection again.
                    while (isActive) {
                        try {
                            FlyXMPP.connect()
                            val xmppTcpConnection = FlyXMPP.xMPPTCPConnection
                            if (FlyXMPP.isConnected() || FlyXMPP.isAuthenticated()) {
                                // Connected or authenticated while the connection object is null
                                // counts as a failure. Room objects are cleared and a retry is
                                // scheduled.
                                if (xmppTcpConnection == null) {
                                    CallLogger.speedTestLog("#XMPP","XmppConnectTask-connection obj is null", false)
                                    connectInProgress.set(false)
                                    preparationInProgress.set(false)
                                    ChatManager.clearXmppRoomObject()
                                    handleXmppRetryDuringFailure()
                                } else {
                                    CallLogger.speedTestLog("#XMPP","XmppConnectTask-connection is xmppTcpConnection", false)
                                    connectInProgress.set(false)
                                    preparationInProgress.set(false)
                                }
                            } else {
                                // Connect returned without a connection. Both guards are freed,
                                // but this path schedules no retry.
                                connectInProgress.set(false)
                                preparationInProgress.set(false)
                                CallLogger.speedTestLog("#XMPP","XmppConnectTask-connection is not connected", false)
                            }
                        } catch (e: Exception) {
                            // Both guards are freed before the retry. The retry re-enters
                            // prepareXMPPConnection, whose compareAndSet would otherwise skip it.
                            CallLogger.speedTestLog("#XMPP","XmppConnectTask-XMPPException " + e.message, false)
                            LogMessage.e(e)
                            connectInProgress.set(false)
                            preparationInProgress.set(false)
                            ChatManager.clearXmppRoomObject()
                            handleXmppRetryDuringFailure()
                        }
                        return@withContext
                    }
                } else {
                    // An existing object that FlyXMPP reports as not connected is torn down and a
                    // retry is scheduled. ChatConnectionManager.disconnect turns automatic
                    // reconnection off, and the retried preparation turns it back on.
                    if (!FlyXMPP.isConnected()) {
                        connectInProgress.set(false)
                        preparationInProgress.set(false)
                        FlyXMPP.disconnect()
                        ChatConnectionManager.disconnect()
                        CallLogger.speedTestLog("#XMPP", "XmppConnectTask-XMPPException disconnect()", false)
                        handleXmppRetryDuringFailure()
                    } else {
                        // Already connected, so the only work is freeing the guards.
                        connectInProgress.set(false)
                        preparationInProgress.set(false)
                        CallLogger.speedTestLog("#XMPP", "XmppConnectTask-XMPPException no retry & firebase preferences", false)
                    }
                }
            }
        }else{
            CallLogger.speedTestLog("#XMPP","Skipping connection request, since previous connection request is in progress ", false)
            preparationInProgress.set(false)
            LogMessage.d(TAG, "Skipping connection request, since previous connection request is in progress")
        }
    }

    /**
     * Allows three retries, two seconds apart. Example: at count 0 it becomes 1, waits and
     * prepares again. After two more failures the count is 3, and the next failure calls
     * disconnect instead. disconnect leaves the count at 3.
     */
    private suspend fun handleXmppRetryDuringFailure() {
        if (xmppRetryCount >= 3) {
            CallLogger.speedTestLog("#XMPP","XMPPConnection handleXmppRetryDuringFailure  disconnect() due to xmppfailureRetrycount exceeds", false)
            disconnect()
        } else {
            xmppRetryCount += 1
            CallLogger.speedTestLog("#XMPP","XMPPConnection handleXmppRetryDuringFailure->$xmppRetryCount", false)
            delay(2000) // Creates a delay for two seconds, then attempts to resume operations
            // If the calling coroutine was cancelled during the wait, no new preparation starts.
            if (!coroutineContext.isActive) {
                return
            }
            prepareXMPPConnection()
        }
    }

    /**
     * Retries the connection when the failure was caused by a DNS lookup error while internet is available.
     */
    internal suspend fun checkAndRetry(e: Exception) {
        // Retries only when internet is available and the message mentions a DNS lookup exception.
        // Other errors, and DNS errors while offline, are left alone. Both guards are freed first
        // so the retried preparation can proceed.
        if (ChatManager.isInternetAvailable()) {
            val message = e.message
            if (message != null && message.contains("DNS lookup exception")) {
                connectInProgress.set(false)
                preparationInProgress.set(false)
                LogMessage.d(TAG, "Exception due to DNS")
                handleXmppRetryDuringFailure()
            }
        }
    }

    internal fun closeChatConnectionListener() {
        connectionListener = null
    }

    /**
     * Connects when not connected, or logs in when connected but not yet authenticated.
     */
    internal suspend fun establishXMPPTCPConnection() {
        LogMessage.v(TAG, "establishXMPPTCPConnection()")
        CallLogger.speedTestLog("#XMPP", "establishXMPPTCPConnection  ", false)
        // If neither branch applies, the call does nothing. That happens while a connect or a
        // login is already running, or once the session is authenticated.
        if (!FlyXMPP.isConnected() && !connectInProgress.get()) {
            connectToXMPPServer()
        } else if (FlyXMPP.isConnected() && !FlyXMPP.isAuthenticated() && !loginInProgress.get()) {
            loginToXMPPServer()
        }
    }

    internal fun handleUserAuthorization(e: Exception) {
        // Any error except one saying the client is already logged in causes a disconnect. A null
        // message disconnects too, because the ?. call yields null, which isn't true.
        if (e.message?.contains("Client is already logged in") != true) {
            CallLogger.speedTestLog("#XMPP", "XMPPConnection handleUserAuthorization to disconnect", false)
            disconnect()
        }
        // Only SASL failures with a DIGEST-MD5 or PLAIN mechanism and the not-authorized condition
        // lead to the full logout. Other errors stop after the disconnect above.
        if (e is SASLErrorException) {
            val saslErrorException = e
            LogMessage.d(TAG, "handleUserAuthorization saslErrorException:$saslErrorException")
            if (!saslErrorException.mechanism.contains("DIGEST-MD5")
                && !saslErrorException.mechanism.contains("PLAIN")
            ) {
                return
            }
            if ("not-authorized" == saslErrorException.getSASLFailure().getSASLErrorString()) {
                LogMessage.d(TAG, "handleUserAuthorization logout called")
                handleConnectionNotAuthorized()
            }
        }
    }

    private fun loginCallback() {
        LogMessage.d(TAG, "login success")
        try {
            // Runs on a Timer thread one second after authentication. Carbons and available
            // presence are sent before listeners hear of the connection, and profile and
            // participant sync starts last. Each login creates a new Timer.
            Timer().schedule(object : TimerTask() {
                override fun run() {

                    FlyXMPP.enableCarbon()
                    FlyXMPP.sendAvailablePresence()
                    notifyConnectionConnected()
                    FlyCore.startProfileAndParticipantsSync()
                }
            }, 1000)
        } catch (e: Exception) {
            LogMessage.e(e)
        }
    }

    /**
     * Each notifier helper posts its notifier to the UI thread with runOnUiThread.
     */
    private fun notifyConnectionConnected() {
        runOnUiThread(ConnectedNotifier)
    }

    private fun notifyConnectionDisconnected() {
        runOnUiThread(DisconnectedNotifier)
    }

    private fun notifyConnectionNotAuthorized() {
        runOnUiThread(AuthErrorNotifier)
    }

    /**
     * Frees the connect and preparation guards, but not loginInProgress, and then logs the given
     * message.
     */
    internal fun resetXmppConnect(message: String) {
        connectInProgress.set(false)
        preparationInProgress.set(false)
        LogMessage.d(TAG, message)
    }

    fun notifyReconnectingConnection() {
        runOnUiThread(ReconnectingNotifier)
    }

    /**
     * Full logout after an auth failure. Automatic reconnection is disabled first, before the
     * connection is cleared. Then SDK preferences are cleared and listeners get the auth error.
     * Finally the profile listener hears of the logout and the start screen opens.
     */
    fun handleConnectionNotAuthorized() {

        FlyXMPP.disableAutomaticReconnection()
        FlyCore.clearUserPreferenceFromChatSDK()
        runOnUiThread(AuthErrorNotifier)
        FlyXMPP.clearConnection()
        ChatEventsManager.profileEventsListener?.onLoggedOut()
        FlyCore.redirectToStartActivity()
    }

    private fun loginToXMPPServer() {
        LogMessage.v(TAG, "loginToXMPPServer()")
        CallLogger.speedTestLog("#XMPP","Xmpp connection loginToXMPPServer()", false);
        // The compareAndSet inside the coroutine, not the get checks made by callers, keeps logins
        // to one at a time. The finally block frees the guard whatever the outcome.
        connectionScope.launch {
            if (loginInProgress.compareAndSet(false, true)) {
                try {
                    // The XMPP account is the registered user's name and password.
                    FlyXMPP.login(Prefs.getString("username"), Prefs.getString("password"))
                } catch (e: Exception) {
                    // Depending on the error, handleUserAuthorization may disconnect or fully log
                    // the user out.
                    handleUserAuthorization(e)
                } finally {
                    loginInProgress.set(false)
                }
            }
        }
    }

    internal fun connect(chatConnectionListener: ChatConnectionListener? = null) {
        // A null argument keeps the current listener, whereas initialize overwrites it even with
        // null.
        if (chatConnectionListener != null) {
            connectionListener = chatConnectionListener
        }
        connectionScope.launch {
            // A connection that is already up only needs its login: preparing again would replace it
            // and leave the old session open on the server.
            if (FlyXMPP.isConnected()) establishXMPPTCPConnection() else prepareXMPPConnection()
        }
    }

    fun setConnectionListener(chatConnectionListener: ChatConnectionListener) {
        connectionListener = chatConnectionListener
    }

    /**
     * Updates the SDK session configuration with new login credentials and server details.
     * It updates connection settings and connects with the provided parameters,
     * unless the connection is already connected and authenticated.
     *
     * @param userName The username for XMPP authentication
     * @param secretKey The secret key for XMPP authentication
     * @param xmppDomain The XMPP domain to connect to
     * @param xmppHost The XMPP host to connect to
     * @param xmppPort The XMPP port to connect to
     * @param chatConnectionListener to notify the connection status.
     */
    @JvmStatic
    fun initialize(
        userName: String,
        secretKey: String,
        xmppDomain: String,
        xmppHost: String,
        xmppPort: Int,
        chatConnectionListener: ChatConnectionListener? = null
    ) {
        // Replaces the single listener, even when the argument is null.
        connectionListener = chatConnectionListener
        // prepareXMPPConnection needs this flag set before it builds any settings.
        Prefs.save("is_logged_in", true)
        val resource: String? = SharedPreferenceManager.instance.getString("resource")

        // A missing resource is stored here as the bare random string. prepareXMPPConnection then
        // keeps it, because it only generates one when the stored value is null or empty.
        if (resource == null || resource.isEmpty()) {
            val timestampRandomString = ChatUtilsOperations().generateRandomTimestampString();
            SharedPreferenceManager.instance.storeString("resource", timestampRandomString);
        }
        Prefs.save("username", userName)
        Prefs.save("password", secretKey)
        Prefs.save("xmppDomain", xmppDomain)
        Prefs.save("xmppHost", xmppHost)
        Prefs.save("xmppPort", xmppPort)
        // The sender JID is built from the username saved just above.
        Prefs.save("sender_user_jid", FlyUtils.getJid(Prefs.getString("username")))
        // Already connected and authenticated: the listener is told at once and no new connect is
        // made.
        if (FlyXMPP.isConnectedAndAuthenticated()){
            chatConnectionListener?.onConnected()
            return
        }
        ChatManager.connect(chatConnectionListener)
    }


    /**
     * Adds the ChatConnectionListener to the chatConnectionListeners list.
     *
     * @property chatConnectionListener The ChatConnectionListener to add to the list.
     */
    @JvmStatic
    fun addChatConnectionListener(chatConnectionListener: ChatConnectionListener) {
        chatConnectionListeners.add(chatConnectionListener)
    }


    /**
     * Removes the specified ChatConnectionListener from the list of active listeners.
     * This method will remove the listener if a listener of the same class exists within the "chatConnectionListeners" list.
     *
     * @param detachListener The [ChatConnectionListener] to be removed from the listener list.
     */
    @JvmStatic
    fun removeChatConnectionListener(detachListener: ChatConnectionListener) {
        // The lookup looks for any listener of the same class as detachListener. The removal
        // itself then uses set equality with detachListener.
        val findChatConnectListener =
            chatConnectionListeners.indexOfFirst { it::class.java == detachListener::class.java }
        if (findChatConnectListener > -1) {
            chatConnectionListeners.remove(detachListener)
            LogMessage.d(
                ChatEventsManager.TAG,
                "detachGroupEventsListener called from class ${detachListener::class.java.name}"
            )
        }
    }

    /**
     * Reconnection is turned off first, and only the next prepareXMPPConnection turns it back on.
     * All three guards are cleared at once, so a new connect or login can start right away. The
     * socket close itself runs later on connectionScope, and the returned Job lets a caller wait
     * for it.
     */
    internal fun disconnect(): Job {
        LogMessage.d(TAG, "disconnect()")
        CallLogger.speedTestLog("#XMPP","ChatConnectionManager.disconnect() --->", false)
        FlyXMPP.disableAutomaticReconnection()
        preparationInProgress.set(false)
        connectInProgress.set(false)
        loginInProgress.set(false)
        return connectionScope.launch {
            FlyXMPP.disconnect()
        }
    }
}
