/*
 * Acts as a singleton that holds the call state for the whole process and exposes the public
 * calling API. Configuration setters cache or persist server URLs, bitrates, ICE servers and
 * listeners, and most call-state queries are passed straight through to GroupCallUtils and
 * CallParticipantUtils. Each call action is first checked for feature availability, input, server
 * details, permissions, connectivity and a pending incoming call. It is then handed to
 * GroupCallUtils or sent as a named action string to WebRtcCallService, and each failure reaches a
 * CallActionListener as a FlyException carrying a numeric code. While join-via-link is
 * initialised, mute and video-capture requests go to JoinCallViaLinkClient instead of the service.
 * init must run before anything else, because nearly every method reads the lateinit
 * applicationContext.
 */
package com.norroria.flycall.webrtc.api

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.RemoteException
import android.telephony.TelephonyManager
import android.view.WindowManager

import androidx.annotation.RequiresPermission
import androidx.lifecycle.ProcessLifecycleOwner

import com.norroria.R
import com.norroria.TAG
import com.norroria.addData
import com.norroria.addParams
import com.norroria.getString
import com.norroria.isInternetAvailable
import com.norroria.isPermissionAllowed
import com.norroria.runOnUiThread
import com.norroria.api.ErrorLogger
import com.norroria.api.FlyCore
import com.norroria.api.GroupManager
import com.norroria.api.ResourceMessageHelper
import com.norroria.flycall.call.database.CallLogRoomDatabase
import com.norroria.flycall.call.database.CallLogUtils
import com.norroria.flycall.call.joincall.JoinCallListener
import com.norroria.flycall.call.joincall.JoinCallViaLinkClient
import com.norroria.flycall.call.utils.CallEventsManager
import com.norroria.flycall.call.utils.CallMediaManager
import com.norroria.flycall.call.utils.CallNotificationHelper
import com.norroria.flycall.call.utils.CallParticipantUtils
import com.norroria.flycall.call.utils.CameraPosition
import com.norroria.flycall.call.utils.DefaultVideoWidthHeightAdjuster
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.CallAudioManager
import com.norroria.flycall.webrtc.CallLifecycleListener
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.ProxyVideoSink
import com.norroria.flycall.webrtc.WebRtcCallService
import com.norroria.flycall.webrtc.models.IncomingCallIntentData
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.FlyCallback
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.SharedPreferenceManager
import com.norroria.flycommons.exception.FlyException
import com.norroria.flycommons.models.CallMetaData
import com.norroria.flynetwork.di.NetworkComponent
import com.norroria.xmpp.FlyXMPP

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.webrtc.EglBase
import org.webrtc.PeerConnection

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The [CallManager] object is the central point for interacting with the call service.
 * It provides methods to manage audio and video calls, handle call events, and configure call settings.
 */
object CallManager{

    /**
     * Incoming call payload. It is backed by a single field that both
     * getIncomingCallIntentData/setIncomingCallIntentData and getCallIntentData/setCallIntentData
     * read and write, so either pair sees what the other stored.
     */
    private var callIntentData: IncomingCallIntentData? = null

    /**
     * Assigned only by init. Because it is lateinit, any method that touches it before init has
     * run throws UninitializedPropertyAccessException.
     */
    lateinit var applicationContext: Context
        private set

    /**
     * Written through setIsIncomingCallProcessing. While it is true, checkIncomingCallProcessing
     * makes every outgoing call entry point stop and report code 100507.
     */
    private var incomingCallProcessing: Boolean = false

    /**
     * Written only through the internal setter and exposed read-only through
     * isIncomingCallPayloadReceived.
     */
    private var incomingCallPayloadReceived:Boolean = false

    /**
     * Written through setIsOutgoingCallPayloadSent and read through isOutgoingCallPayloadSent.
     */
    private var outGoingCallPayloadSentToServer:Boolean = false

    /**
     * Set to true by each make*Call method just before the call is handed to GroupCallUtils, and
     * read back through getOutgoingCallMakeStatus.
     */
    private var outGoingCallMakeStatus: Boolean = false

    /**
     * sendCallActionMessage sets this to true before it forces a hangup, so
     * isCallDisconnectingInProgress already reports true while the LOCAL_HANGUP action is being
     * processed.
     */
    private var callDisconnectingInProgress: Boolean = false

    /**
     * Assigned in muteVideo(false). The listener lambda refers to this field so that it can remove
     * itself after the first camera frame arrives. Reading the field before any unmute has
     * happened throws because it is lateinit.
     */
    lateinit var cameraFrameListener : CallMediaManager.OnCameraFirstFrameListener

    /**
     * Starts as the front camera and changes only through setCurrentCameraPosition. switchCamera
     * does not update it.
     */
    private var cameraPosition: CameraPosition = CameraPosition.FrontCamera

    /**
     * Kept so that removeConnectionQualityListener can compare the argument for equality before
     * clearing the copy held by CallEventsManager.
     */
    private var connectionQualityListener: ConnectionQualityListener? = null

    /**
     * Stored only here and not forwarded to CallEventsManager.
     */
    private var missedMissedCallListener: MissedCallListener? = null

    /**
     * Local copy used by getCallEventsListener and by the equality check in
     * removeCallEventsListener. Event dispatch itself goes through CallEventsManager.
     */
    private var eventsListener: CallEventsListener? = null

    /**
     * Fallback target for sendCallActionMessage when no explicit listener is passed. Each call to
     * setupCallActionListener replaces it, and that happens on every call start that passes
     * validation and on disconnectCall with a non-null listener.
     */
    private var callActionListener: CallActionListener? = null

    private var callLogListener:CallLogListener?=null

    private var callHelper:CallHelper?=null

    private var callNameHelper:CallNameHelper? = null

    private var callUiListener: CallUiListener? = null

    private var callActivityClass: Class<*>? = null

    private var callFeatureAvailabilityListener: CallFeatureAvailabilityListener? = null

    /**
     * Cached JID of the local user. getCurrentUserId reloads it from Prefs whenever it is null or
     * blank.
     */
    private var currentUserId: String? = null

    /**
     * Written by setJanusWebSocketServerUrl together with the Prefs key.
     * getJanusWebSocketServerUrl reads the Prefs key, not this field.
     */
    private var janusWebsocketServerUrl: String? = null

    /**
     * Written by setSignalServerUrl together with the Prefs key. getSignalServerUrl reads the
     * Prefs key, not this field.
     */
    private var signalServerUrl: String? = null

    /**
     * Shared EGL context for the video renderers. It is set from outside and may be null.
     */
    private var rootEglBase: EglBase? = null

    /**
     * An empty list means none have been configured. getIceServers then loads WebRtcUtils defaults
     * and caches them here.
     */
    private var iceServerList: List<PeerConnection.IceServer> = ArrayList()

    /**
     * Working invitee list for group calls. It starts as the caller's list and is replaced by a
     * member-filtered list when a groupId is given. The list finally handed to
     * GroupCallUtils.makeGroupCall is this one.
     */
    private var finalJidList: ArrayList<String> = ArrayList()

    /**
     * Stored in bits per second even though the setter takes kbps. The default 1_800_000 bps
     * equals 1800 kbps.
     */
    private var maximumVideoBitrate = 1_800_000

    /**
     * Stored in bits per second. The default 800_000 bps equals 800 kbps.
     */
    private var minimumVideoBitrate = 800_000

    /**
     * Defaults to 8. setMaxCallUsersCount accepts only positive values.
     */
    private var maximumUsersCount = 8

    private var videoWidthHeightAdjuster: VideoWidthHeightAdjuster = DefaultVideoWidthHeightAdjuster

    /**
     * Created lazily by initLocalProxyVideoSink and dropped by clearLocalProxyVideoSink. It stays
     * null between those two calls.
     */
    private var localProxyVideoSink: ProxyVideoSink? = null

    /**
     * Non-null only between setupJoinCallViaLink and cleanUpJoinCallViaLink. Every use goes
     * through ?. so calls made outside that window do nothing.
     */
    private var joinCallViaLinkClient: JoinCallViaLinkClient? = null

    /**
     * Routing switch. While it is true, muteAudio, muteVideo and startVideoCapture go to the
     * join-via-link client instead of WebRtcCallService.
     */
    private var isJoinCallInitialised: Boolean = false

    /**
     * Page size for call logs served from the local database. With 20 per page, page 2 covers list
     * indices 20 up to 40.
     */
    private const val callLogPerPageSize: Int = 20

    /**
     * Exposed through getCoroutineScope and replaceable through setCoroutineScope. The server
     * call-log fetch below launches on its own new IO scope rather than on this one.
     */
    private var coroutineScope : CoroutineScope = CoroutineScope(Dispatchers.IO)

    @JvmStatic
    lateinit var networkComponent : NetworkComponent

    // The atomic boolean field to prevent multiple executions
    private val isBindServiceCalled = AtomicBoolean(false)

    /**
     * Both callbacks only log and ignore the binder. Binding with BIND_AUTO_CREATE keeps
     * WebRtcCallService alive for as long as the binding lasts.
     */
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogMessage.i(TAG, " #avcall  service connected")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogMessage.i(TAG, " #avcall  service disconnected")
        }
    }

    /**
     * Replacing the scope does not cancel coroutines already launched on the previous scope.
     */
    fun setCoroutineScope(coroutineScope: CoroutineScope) {
        this.coroutineScope = coroutineScope
    }

    fun getCoroutineScope() : CoroutineScope = this.coroutineScope

    /**
     * @return The current Camera Position
     */
    @JvmStatic
    fun getCurrentCameraPosition(): CameraPosition {
        return cameraPosition
    }

    @JvmStatic
    internal fun setCurrentCameraPosition(position: CameraPosition) {
        LogMessage.i(TAG, " #avcall  set camera position-->${position.name}")
        this.cameraPosition = position
    }

    /**
     * Returns the maximum number of users allowed in a call, as configured
     *
     * @return The maximum call user count.
     */
    @JvmStatic
    fun getMaxCallUsersCount(): Int {
        Logger.v(TAG, " #avcall  getMaxCallUsersCount: $maximumUsersCount")
        return maximumUsersCount
    }

    /**
     * Sets the maximum number of users allowed in a call
     *
     * @param usersCount The maximum number of users to set. Must be a positive integer.
     * @throws IllegalArgumentException if the provided usersCount value is zero or negative.
     */
    @JvmStatic
    fun setMaxCallUsersCount(usersCount: Int) {
        Logger.v(TAG, " #avcall  setMaxCallUsersCount: $usersCount")
        // require throws before the assignment runs, so an invalid value leaves the previous count
        // in place.
        require(usersCount > 0) { "Invalid MaximumCallUsersCount: $usersCount" }
        maximumUsersCount = usersCount
    }

    /**
     * Returns the maximum video bitrate in bits per second (bps) configured for use by the call manager.
     *
     * @return The maximum video bitrate in bits per second (bps).
     */
    @JvmStatic
    fun getMaxVideoBitrate(): Int {
        Logger.v(TAG, " #avcall  getMaxVideoBitrate: $maximumVideoBitrate bps")
        return maximumVideoBitrate
    }

    /**
     * Sets the maximum video bitrate in kilobits per second (kbps) for the call.
     *
     * @param bitrateInKbps The maximum video bitrate in kbps. Must be a positive value.
     * @throws IllegalArgumentException if the provided `bitrateInKbps` value is less than or equal to zero.
     */
    @JvmStatic
    fun setMaxVideoBitrate(bitrateInKbps: Int) {
        Logger.v(TAG, " #avcall  setMaxVideoBitrate: $bitrateInKbps kbps")
        require(bitrateInKbps > 0) { "Invalid MaxVideoBitrate: $bitrateInKbps" }
        // The kbps value is multiplied by 1000 before storing. For example,
        // setMaxVideoBitrate(1500) stores 1_500_000, which is what getMaxVideoBitrate then
        // returns.
        maximumVideoBitrate = bitrateInKbps * 1000 // Convert to bps
    }

    /**
     * Returns the minimum video bitrate in bits per second (bps) configured for use by the call manager.
     *
     * @return The minimum video bitrate in bits per second (bps).
     */
    @JvmStatic
    fun getMinVideoBitrate(): Int {
        Logger.v(TAG, " #avcall  getMinVideoBitrate: $minimumVideoBitrate bps")
        return minimumVideoBitrate
    }

    /**
     * Sets the minimum video bitrate in kilobits per second (kbps) for the call.
     *
     * @param bitrateInKbps The minimum video bitrate in kbps. Must be a positive value.
     * @throws IllegalArgumentException if the provided `bitrateInKbps` value is less than or equal to zero.
     */
    @JvmStatic
    fun setMinVideoBitrate(bitrateInKbps: Int) {
        Logger.v(TAG, " #avcall  setMinVideoBitrate: $bitrateInKbps kbps")
        require(bitrateInKbps > 0) { "Invalid MinVideoBitrate: $bitrateInKbps" }
        // Same conversion as the maximum: 600 kbps is stored as 600_000 bps.
        minimumVideoBitrate = bitrateInKbps * 1000 // Convert to bps
    }

    /**
     * Returns the current user's ID.
     *
     * @return The current user's ID.
     */
    @JvmStatic
    fun getCurrentUserId(): String {
        Logger.v(TAG, " #avcall   getCurrentUserId: $currentUserId")
        // Falls back to the JID saved in Prefs when the cached id is null or blank. This means an
        // empty id passed to setCurrentUserId is replaced by the saved JID on the next read.
        if (currentUserId == null || currentUserId.isNullOrBlank()) {
            currentUserId = Prefs.getUserJID()
        }
        return currentUserId!!
    }

    /**
     * Sets the current user's ID.
     *
     * @param currentUserId The new user ID to set.
     */
    @JvmStatic
    fun setCurrentUserId(currentUserId: String) {
        Logger.v(TAG, " #avcall   setCurrentUserId: $currentUserId")
        this.currentUserId = currentUserId
    }

    /**
     * Sets the ICE servers configuration for WebRTC connections.
     *
     * @param iceServerList The new list of ICE servers to set.
     */
    @JvmStatic
    fun setIceServers(iceServerList: List<PeerConnection.IceServer>) {
        Logger.d(TAG, " #avcall   setIceServers() count: ${iceServerList.size}")
        // Storing an empty list does not disable ICE servers, because the next getIceServers call
        // sees it empty and reloads the WebRtcUtils defaults.
        this.iceServerList = iceServerList
    }

    /**
     * Returns the list of ICE servers configured for use by the call manager in a webRTC Call
     */
    @JvmStatic
    fun getIceServers():List<PeerConnection.IceServer>{
        // Lazy default. The fallback list is fetched only once and then cached, so later
        // getIceServers calls reuse it until setIceServers replaces it.
        if (iceServerList.isEmpty()){
            iceServerList = WebRtcUtils.getIceServers()
        }
        Logger.d(TAG, " #avcall   getIceServers() count: ${iceServerList.size}")
        return iceServerList
    }

    /**
     * Returns the WebSocket server URL configured for janus connection
     */
    @JvmStatic
    fun getJanusWebSocketServerUrl(): String {
        Logger.v(TAG, " #avcall   getJanusWebSocketServerUrl: ${Prefs.getString("callRoutingServer")}")
        // Reads the Prefs key on every call, so the value persists across restarts. When nothing
        // was ever saved it is blank, and every call entry point treats that as missing server
        // details (code 799).
        return Prefs.getString("callRoutingServer")
    }

    /**
     * Sets the new WebSocket server URL to be used for janus connection
     *
     * @param url The new server URL to set.
     */
    @JvmStatic
    fun setJanusWebSocketServerUrl(url: String) {
        Logger.v(TAG, " #avcall  setJanusWebSocketServerUrl: $url")
        janusWebsocketServerUrl = url
        // Persists under the same key that getJanusWebSocketServerUrl reads.
        Prefs.save("callRoutingServer", url)
    }

    /**
     * Returns the signal server URL configured for the call manager.
     */
    @JvmStatic
    fun getSignalServerUrl(): String {
        Logger.v(TAG, " #avcall   getSignalServerUrl: ${Prefs.getString("signalServerDomain")}")
        // Read fresh from Prefs on each call. A blank value makes the call entry points fail with
        // code 799.
        return Prefs.getString("signalServerDomain")
    }

    /**
     * Sets the new signal server URL for the call manager.
     *
     * @param url The new server URL to set.
     */
    @JvmStatic
    fun setSignalServerUrl(url: String) {
        Logger.v(TAG, " #avcall   setSignalServerUrl: $url")
        signalServerUrl = url
        // Persists under the same key that getSignalServerUrl reads.
        Prefs.save("signalServerDomain", url)
    }

    /**
     * Returns the events listener configured for call events in the call manager
     */
    @JvmStatic
    fun getCallEventsListener(): CallEventsListener? {
        Logger.d(TAG, " #avcall   getCallEventsListener()")
        return eventsListener
    }

    /**
     * Sets the events listener configured for call events in the call manager
     *
     * @param listener The events listener to set.
     */
    @JvmStatic
    fun setCallEventsListener(listener: CallEventsListener) {
        Logger.d(TAG, " #avcall   setCallEventsListener()")
        this.eventsListener = listener
        // Forwarded to CallEventsManager, which performs the actual event dispatch. A second call
        // replaces the first listener rather than adding to it.
        CallEventsManager.setupListener(listener)
    }

    /**
     * Removes the specified events listener from the internal state and triggers necessary cleanup in the call manager.
     * This listener is no longer notified of any call events after this method is called.
     *
     * @param listener The events listener to be removed.
     */
    @JvmStatic
    fun removeCallEventsListener(listener: CallEventsListener) {
        // Matching uses equality. Passing any other listener leaves the registered one untouched
        // and only logs the failure.
        if (listener == this.eventsListener) {
            Logger.d(TAG, " #avcall   removeCallEventsListener() success")
            this.eventsListener = null
            CallEventsManager.removeListener()
        } else {
            Logger.d(TAG, " #avcall   removeCallEventsListener() failure")
        }
    }

    /**
     * Sets the UI Listener configured for the call manager
     *
     * @param listener The UI listener to set.
     */
    @JvmStatic
    fun setCallUiListener(listener: CallUiListener) {
        Logger.d(TAG, " #avcall   setCallUiListener()")
        this.callUiListener = listener
        CallEventsManager.setupCallUiListener(listener)
        // Registered with both CallEventsManager and CallNotificationHelper, so UI callbacks from
        // the call flow and from notifications both reach the same listener.
        CallNotificationHelper.setupCallUiListener(callUiListener!!)
    }

    /**
     * Removes the specified UI listener from the internal in the call manager.
     * The specified listener will no longer receive callbacks related to call UI events.
     *
     * @param listener The UI listener to be removed.
     */
    @JvmStatic
    fun removeCallUiListener(listener: CallUiListener) {
        // On a match, clears the registration in both CallEventsManager and
        // CallNotificationHelper, mirroring setCallUiListener.
        if (listener == this.callUiListener) {
            Logger.d(TAG, " #avcall   removeCallUiListener() success")
            this.callUiListener = null
            CallEventsManager.removeCallUiListener()
            CallNotificationHelper.removeCallUiListener()
        } else {
            Logger.d(TAG, " #avcall   removeCallUiListener() failure")
        }
    }

    /**
     * Returns the CallNameHelper configured for the call manager
     */
    @JvmStatic
    fun getCallNameHelper(): CallNameHelper? {
        return callNameHelper
    }

    /**
     * Sets the CallNameHelper configured for the call manager
     *
     * @param helper The CallNameHelper to set.
     */
    @JvmStatic
    fun setCallNameHelper(helper: CallNameHelper) {
        Logger.d(TAG, " #avcall   setCallHelper()")
        this.callNameHelper = helper
    }

    /**
     * Returns the CallHelper configured for the call manager
     */
    @JvmStatic
    fun getCallHelper(): CallHelper? {
        return callHelper
    }

    /**
     * Sets the CallHelper configured for the call manager
     *
     * @param helper The CallHelper to set.
     */
    @JvmStatic
    fun setCallHelper(helper: CallHelper) {
        Logger.d(TAG, " #avcall   setCallHelper()")
        this.callHelper = helper
    }

    /**
     * Returns the Missed call Listener configured for the call manager
     */
    @JvmStatic
    fun getMissedCallListener(): MissedCallListener? {
        Logger.d(TAG, " #avcall   getMissedCallListener()")
        return missedMissedCallListener
    }

    /**
     * Sets the Missed call Listener for listening to call events in the call manager
     *
     * @param listenerMissed The Missed call listener to set
     */
    @JvmStatic
    fun setMissedCallListener(listenerMissed: MissedCallListener) {
        Logger.d(TAG, " #avcall   setMissedCallListener()")
        // Only this field is updated. Nothing is forwarded to CallEventsManager.
        this.missedMissedCallListener = listenerMissed
    }

    /**
     * Removes the Missed call Listener, only when it is the one registered.
     */
    @JvmStatic
    fun removeMissedCallListener(listenerMissed: MissedCallListener) {
        // Clears the field only when the argument equals the registered listener. Any other
        // argument is silently ignored.
        if (listenerMissed == this.missedMissedCallListener) {
            this.missedMissedCallListener = null
        }
    }

    /**
     * Returns the CallLog Listener configured for the call manager
     */
    @JvmStatic
    fun getCallLogListener(): CallLogListener? {
        return callLogListener
    }

    /**
     * Sets the CallLog Listener for listening to call log events in the call manager
     *
     * @param helper The calllog listener to set
     */
    @JvmStatic
    fun setCallLogListener(helper: CallLogListener) {
        Logger.d(TAG, " #avcall   setCallLogListener()")
        // Replaces any previous call-log listener. No remove method exists here, so passing a new
        // listener is the only way to change it.
        this.callLogListener = helper
    }

    /**
     * Returns the CallActivity's Class configured for the call manager
     */
    @JvmStatic
    fun getCallActivityClass(): Class<*>? {
        Logger.d(TAG, " #avcall   getCallActivityClass()")
        return callActivityClass
    }

    /**
     * Sets the activity class for the call screen to be launched by the call manager
     *
     * @param callActivity The activity class to set.
     */
    @JvmStatic
    fun setCallActivityClass(callActivity: Class<*>) {
        Logger.d(TAG, " #avcall   setCallActivityClass()")
        this.callActivityClass = callActivity
    }

    /**
     * The state getters from here through getUserName read GroupCallUtils directly. This object
     * keeps no copy of call type, link, user lists, timer start, status, group id or mode.
     */
    @JvmStatic
    fun getCallType(): String {
        return GroupCallUtils.getCallType()
    }

    @JvmStatic
    fun getCallLink(): String {
        return GroupCallUtils.getCallLink()
    }

    @JvmStatic
    fun getCallUsersList(): ArrayList<String> {
        return GroupCallUtils.getAvailableCallUsersList()
    }

    @JvmStatic
    fun getCallTimerStartTime(): Long {
        return GroupCallUtils.getCallStartTime()
    }

    @JvmStatic
    fun getCallStatus(jid:String): String {
        return GroupCallUtils.getCallStatus(jid)
    }

    @JvmStatic
    fun getCallConnectedUsersList(): ArrayList<String> {
        return GroupCallUtils.getCallConnectedUsersList()
    }

    @JvmStatic
    fun getRingingStatusUserList(): ArrayList<String> {
        return GroupCallUtils.getRingingStatusUserList()
    }

    @JvmStatic
    fun getInvitedUsersList():ArrayList<String> {
        return GroupCallUtils.getInvitedUsersList()
    }

    @JvmStatic
    fun getReconnectingUsersList():ArrayList<String> {
        return GroupCallUtils.getReconnectingUsersList()
    }

    /**
     * The internal timeout-list accessors and removeTimeoutUser pass straight through to
     * GroupCallUtils.
     */
    internal fun getTimeOutUsersList():ArrayList<String> {
        return GroupCallUtils.getTimeOutUsersList()
    }

    internal fun getInviteTimeOutUsersList():ArrayList<String> {
        return GroupCallUtils.getInviteTimeOutUsersList()
    }

    internal fun removeTimeoutUser(userJid: String) {
        GroupCallUtils.removeTimeoutUser(userJid)
    }

    @JvmStatic
    fun getGroupID(): String {
        return GroupCallUtils.getGroupId()
    }

    @JvmStatic
    fun getCallMode(): String {
        return GroupCallUtils.getCallMode()
    }

    @JvmStatic
    fun getCallMetaData(): Array<CallMetaData> {
        // A null result from GroupCallUtils is turned into an empty array, so callers never
        // receive null.
        return GroupCallUtils.getCallMetaData() ?: arrayOf()
    }

    @JvmStatic
    fun getRootEglBase(): EglBase? {
        return rootEglBase
    }

    @JvmStatic
    fun setRootEglBase(eglBase: EglBase?) {
        // Accepts null. Anything that reads getRootEglBase must handle a missing EGL context.
        this.rootEglBase = eglBase
    }

    @JvmStatic
    fun getUserName(userId: String): String? {
        return GroupCallUtils.getUserName(userId)
    }

    @JvmStatic
    fun getLocalProxyVideoSink(): ProxyVideoSink? {
        Logger.v(TAG, " #avcall   getLocalProxyVideoSink() ")
        return localProxyVideoSink
    }

    @JvmStatic
    fun getRemoteProxyVideoSink(userJid: String): ProxyVideoSink? {
        Logger.v(TAG, " #avcall   #joinCall getRemoteProxyVideoSink() for: $userJid")
        // Null when the jid is not a current participant or when that participant has no remote
        // sink yet.
        val remoteProxyVideoSink: ProxyVideoSink? =
            CallParticipantUtils.getRemoteParticipant(userJid)?.remoteVideoSink
        Logger.v(TAG, " #avcall   #joinCall ProxyVideoSink() for: $userJid is $remoteProxyVideoSink")
        return remoteProxyVideoSink
    }

    /**
     * Detaches every sink from its view, the local sink first and then each remote participant's.
     * The sinks themselves are kept so that later setTarget calls can reattach them.
     */
    @JvmStatic
    internal fun clearTargetViewForVideoSinks() {
        Logger.d(TAG, " #avcall   #video  clearTargetViewForVideoSinks() ")
        getLocalProxyVideoSink()?.setTarget(null)
        CallParticipantUtils.getParticipants().forEach { participant ->
            participant.remoteVideoSink?.setTarget(null)
        }
    }

    @JvmStatic
    internal fun clearLocalProxyVideoSink() {
        Logger.v(TAG, " #avcall   clearLocalProxySink(): $localProxyVideoSink hash: ${localProxyVideoSink?.hashCode() ?: 0} ")
        // Drops only the reference. The next initLocalProxyVideoSink call creates a fresh sink.
        localProxyVideoSink = null
    }

    @JvmStatic
    fun joinCall(actionListener: JoinCallActionListener) {
        // The listener is registered with CallEventsManager before the connection check, so
        // failures reported from the retry path below reach it.
        CallEventsManager.joinCallActionListener = actionListener
        // A connection to the Janus server is a precondition. Without one, control goes to the
        // retry handler instead of the client.
        if (!GroupCallUtils.getIsCurrentUserConnectedToJanusServer()) {
            handleServerNotConnectedDuringJoinCall(actionListener)
            return
        }
        // This throws only after the Janus check passes. If the server is not connected, the retry
        // path runs even when join-via-link was never initialised.
        if (!isJoinCallInitialised) throw Exception(applicationContext.getString(R.string.fly_error_join_call_not_initialised))
        // The ?. call does nothing when setupJoinCallViaLink has not created a client.
        joinCallViaLinkClient?.joinCall()
    }

    /**
     * Counts reconnect attempts across repeated joinCall invocations. It is set back to 0 only
     * after the failures have been reported.
     */
    private var joinCallRetryCount :Int = 0


    /**
     * Retries in the background. At counts 0, 1 and 2 it calls makeServerConnection, schedules
     * joinCall again after 1000 ms on the main looper and increments the count. On the pass where
     * the count is 3 and Janus is still missing, it reports failures instead. With an immediately
     * failing server, that means three retries spread over about three seconds before any failure
     * is reported.
     */
    private fun handleServerNotConnectedDuringJoinCall(actionListener: JoinCallActionListener) {
         if (joinCallRetryCount < 3){
            Logger.d(TAG, " #avcall   #joinCall  joinCall handleServerNotConnectedDuringJoinCall joinCallRetryCount:$joinCallRetryCount")
            CallLogger.callLog(TAG, " #callflow  handleServerNotConnectedDuringJoinCall makeServerConnection")
            makeServerConnection()
            // Retry the join once the server connection has had time to come up
            Handler(Looper.getMainLooper()).postDelayed({ joinCall(actionListener) }, 1000)
            joinCallRetryCount += 1
        }  else {
            Logger.d(TAG, " #avcall   #joinCall  joinCall unable to connect joinCallRetryCount:$joinCallRetryCount")
            // The two server checks are independent, so a user disconnected from both the signal
            // and Janus servers receives two separate failure events.
            if (!GroupCallUtils.getIsCurrentUserConnectedToSignalServer()){
                val error = com.norroria.flycommons.Error.SIGNAL_SERVER_CONNECTION_NOT_AVAILABLE
                CallLogger.callLog(TAG, " #joinCall   joinCall sendCallActionMessage isCallJoinedViaLink with ErrorCode: 100620")
                CallEventsManager.sendJoinCallFailure(error)
            }
            if (!GroupCallUtils.getIsCurrentUserConnectedToJanusServer()){
                val error = com.norroria.flycommons.Error.JANUS_CONNECTION_ERROR_CODE
                CallLogger.callLog(TAG, " #joinCall   joinCall sendCallActionMessage isCallJoinedViaLink with ErrorCode: 100610")
                CallEventsManager.sendJoinCallFailure(error)
            }
            // Reset so that a later joinCall starts over with a fresh three retries.
            joinCallRetryCount = 0
        }
    }

    @JvmStatic
    fun getVideoWidthHeightAdjuster(): VideoWidthHeightAdjuster {
        Logger.v(TAG, " #avcall  getVideoWidthHeightAdjuster")
        return videoWidthHeightAdjuster
    }

    @JvmStatic
    fun setVideoWidthHeightAdjuster(videoWidthHeightAdjuster: VideoWidthHeightAdjuster) {
        Logger.v(TAG, " #avcall  setVideoWidthHeightAdjuster")
        // Replaces DefaultVideoWidthHeightAdjuster for all later reads.
        this.videoWidthHeightAdjuster = videoWidthHeightAdjuster
    }

    @JvmStatic
    fun getIncomingCallIntentData(): IncomingCallIntentData? {
        return callIntentData
    }

    @JvmStatic
    fun setIncomingCallIntentData(model: IncomingCallIntentData?) {
        // Passing null clears the stored payload.
        this.callIntentData = model
    }

    // Only the first three meta data entries are sent along with a call
    private fun checkInputCallMetaData(callMetaData: Array<CallMetaData>? = emptyArray()): Array<CallMetaData>? {
        if (callMetaData != null && callMetaData.size > 3) {
            return callMetaData.take(3).toTypedArray()
        }
        return callMetaData
    }

    /**
     * Wraps sendCallActionMessage with success false and no disconnect. The listener is passed
     * explicitly, so the registered callActionListener is not notified.
     */
    private fun handleFeatureNotAvailable(errorMessage: String, errorCode: Int, listener: CallActionListener) {
        Logger.d(TAG, " #avcall   handleFeatureNotAvailable errorMessage: $errorMessage")
        sendCallActionMessage(errorMessage, false, errorCode, false, listener)
    }

    @JvmStatic
    fun inviteUsersToOngoingCall(jidList: ArrayList<String>, inputCallActionListener: CallActionListener?){
        // The feature gate applies only when an availability listener is registered. Without one,
        // group invites are allowed.
        val callFeatureAvailabilityListener = getCallFeatureAvailabilityListener()
        if (callFeatureAvailabilityListener != null && !callFeatureAvailabilityListener.validateCallFeatureAvailability(FeaturesList.GROUP_CALL)) {
            val errorMessage: String = getString(R.string.fly_error_forbidden_exception)
            sendCallActionMessage(errorMessage, false, 403, false, inputCallActionListener)
            GroupCallUtils.setIsAddUsersToTheCall(false)
            return
        }
        if(jidList.isEmpty()){
            val errorMessage: String = getString(R.string.fly_error_users_jid_list_is_empty)
            sendCallActionMessage(errorMessage, false, 803, false, inputCallActionListener)
            GroupCallUtils.setIsAddUsersToTheCall(false)
            return
        }

        // Inviting needs an active audio or video call. Otherwise code 100609 is reported.
        if(!isOnGoingVideoCall() && !isOnGoingAudioCall()){
            sendCallActionMessage( getString(R.string.fly_info_unable_to_invite_user_to_ongoing_call), false, 100609, false, inputCallActionListener)
            GroupCallUtils.setIsAddUsersToTheCall(false)
            return
        }

        CallLogger.callLog(TAG, " #callflow   inviteUsersToOngoingCall() jidList:$jidList")
        // Checks the signal server, then Janus, then XMPP, in that order. Only the first failure
        // is reported, with code 100620, 100610 or 100630 respectively.
        if (!GroupCallUtils.getIsCurrentUserConnectedToSignalServer()){
            CallLogger.callLog(TAG, " #joinCall   inviteUsersToOngoingCall failed with ErrorCode: 100620")
            sendCallActionMessage( getString(R.string.fly_info_unable_to_invite_user_to_ongoing_call), false, 100620, false, inputCallActionListener)
        }else if (!GroupCallUtils.getIsCurrentUserConnectedToJanusServer()){
            CallLogger.callLog(TAG, " #joinCall  inviteUsersToOngoingCall failed with ErrorCode: 100610")
            sendCallActionMessage( getString(R.string.fly_info_unable_to_invite_user_to_ongoing_call), false, 100610, false, inputCallActionListener)
        }
        else if (FlyXMPP.isConnectedAndAuthenticated()) {
            // A null listener leaves the previously registered callActionListener in place, so
            // invite results still reach it.
            if (inputCallActionListener != null ) {
                setupCallActionListener(inputCallActionListener)
            }
            // Stores the invitees in GroupCallUtils before telling the service to send the
            // invites. The call log for the current room id is then updated with the same list.
            GroupCallUtils.setOutgoingInvitedUsersList(jidList, true)
            WebRtcCallService.inviteUsersInOnGoingCall(applicationContext)
            CallLogUtils.updateInviteUserList(GroupCallUtils.getRoomId(), jidList)

        } else {
            CallLogger.callLog(TAG, " #callflow   inviteUsersToOngoingCall() xmpp not connected!!")
            sendCallActionMessage( getString(R.string.fly_info_unable_to_invite_user_to_ongoing_call), false, 100630, false, inputCallActionListener)

        }
        // Every path, including each early return above, ends with the add-users flag cleared.
        GroupCallUtils.setIsAddUsersToTheCall(false)
    }

    @JvmStatic
    fun makeGroupVideoCall(jidList: ArrayList<String>, groupId: String, callMetaDataArray: Array<CallMetaData>? = emptyArray(), listener: CallActionListener) {
        // Assigned before validation so that the member filter and makeGroupCall both work from
        // finalJidList.
        finalJidList = jidList
        val validateInput = validateInputDataForGroupCall(jidList, groupId, listener)
        if (!validateInput) return
        val callManager: CallManager = this
        // The bluetooth permission is skipped here because of the default argument. RECORD_AUDIO,
        // CAMERA and READ_PHONE_STATE are required.
        if (!callManager.isVideoCallPermissionsGranted()) {
            handleCallPermissionsNotGranted(listener)
            return
        }
        CallLogger.callLog(TAG, " #callflow   makeGroupVideoCall  userList: $jidList")
        if (!isInternetAvailable(applicationContext)) {
            sendCallActionMessageForNoInternet(listener)
            return
        }
        if (checkIncomingCallProcessing()) {
            handleSecondIncomingCall(listener)
            return
        }
        setOutgoingCallMakeStatus(true)
        // With a non-empty groupId the invitees are narrowed to group members. With an empty
        // groupId the list is used as given.
        if (!checkMembersAvailableInGroup(groupId = groupId, jidList=jidList,listener)) return
        setupCallActionListener(listener)
        // Uses the literal call type "video". Metadata is trimmed to three entries.
        GroupCallUtils.makeGroupCall(applicationContext, "video", finalJidList, groupId, checkInputCallMetaData(callMetaDataArray))
    }

    /**
     * For example, ["a","b"] in a group where only "b" is a member leaves finalJidList as ["b"].
     * If no invitee is a member, it reports code 799 and returns false.
     */
    private fun checkMembersAvailableInGroup(groupId: String, jidList: ArrayList<String>, listener: CallActionListener): Boolean {
        if (groupId.isNotEmpty()) {
            finalJidList = removeNonMemberJidOfGroup(jidList, groupId)
            if (finalJidList.isEmpty()) {
                handleFeatureNotAvailable(getString(R.string.fly_error_users_jid_list_is_not_group_id), 799, listener)
                return false
            }
        }
        return true
    }

    /**
     * Blocks an outgoing call when the incoming flag is set or when GroupCallUtils already records
     * the direction "incoming_call".
     */
    private fun checkIncomingCallProcessing() : Boolean  {
        return isIncomingCallProcessing() || GroupCallUtils.getCallDirection() == "incoming_call"

    }

    @RequiresPermission(allOf = [Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE])
    @JvmStatic
    fun makeVideoCall(calleeJid: String, callMetaDataArray: Array<CallMetaData>? = emptyArray(), listener: CallActionListener) {
        CallLogger.callLog(TAG, " #callflow   makeVideoCall():from: ${getCurrentUserId()} to: $calleeJid")
        // getCurrentUserId falls back to Prefs first, so this check fails only when that fallback
        // is also empty.
        if (getCurrentUserId().isEmpty() || calleeJid.isEmpty()) {
            handleFeatureNotAvailable(getString(R.string.fly_error_empty_caller_or_callee_jid), 799, listener)
            return

        }
        val callFeatureAvailabilityListener = getCallFeatureAvailabilityListener()
        if (callFeatureAvailabilityListener != null && !callFeatureAvailabilityListener.validateCallFeatureAvailability(
                FeaturesList.ONE_TO_ONE_CALL)) {
            handleFeatureNotAvailable(getString(R.string.fly_error_forbidden_exception), 403, listener)
            return
        }
        if (getCurrentUserId() == calleeJid) {
            handleFeatureNotAvailable(getString(R.string.fly_error_called_jid_and_callee_jid_is_same), 799, listener)
            return

        }

        // Because getIceServers may load defaults, the ICE condition fails only when the default
        // list is empty as well.
        if (getJanusWebSocketServerUrl().isBlank() || getSignalServerUrl().isBlank() || getIceServers().isEmpty()) {
            handleFeatureNotAvailable(getString(R.string.fly_error_call_server_details_is_empty), 799, listener)
            return

        }
        if (isVideoCallPermissionsGranted()) {
            if (!isInternetAvailable(applicationContext)) {
                sendCallActionMessageForNoInternet(listener)
                return
            }
            if (checkIncomingCallProcessing()) {
                handleSecondIncomingCall(listener)
                return
            }
            // The listener is installed and the outgoing status set before GroupCallUtils.makeCall
            // runs, so any response raised during makeCall goes to this listener.
            setupCallActionListener(listener)
            setOutgoingCallMakeStatus(true)
            // The single callee is wrapped in a one-element list, with call type "video".
            GroupCallUtils.makeCall(getCurrentUserId(), arrayListOf(calleeJid), "video", checkInputCallMetaData(callMetaDataArray))
        } else {
            handleCallPermissionsNotGranted(listener)
        }
    }

    @RequiresPermission(allOf = [Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE])
    @JvmStatic
    fun makeVoiceCall(calleeJid: String, callMetaDataArray: Array<CallMetaData>? = emptyArray(), listener: CallActionListener) {
        CallLogger.callLog(TAG, " #callflow   makeVoiceCall():from: ${getCurrentUserId()} to: $calleeJid")
        val callFeatureAvailabilityListener = getCallFeatureAvailabilityListener()
        if (callFeatureAvailabilityListener != null && !callFeatureAvailabilityListener.validateCallFeatureAvailability(
                FeaturesList.ONE_TO_ONE_CALL)) {
            val errorMessage: String = getString(R.string.fly_error_forbidden_exception)
            handleFeatureNotAvailable(errorMessage, 403, listener)
            return
        }
        if (getCurrentUserId().isEmpty() || calleeJid.isEmpty()) {
            handleFeatureNotAvailable(getString(R.string.fly_error_empty_caller_or_callee_jid), 799, listener)
            return
        }
        if (getCurrentUserId() == calleeJid) {
            handleFeatureNotAvailable(getString(R.string.fly_error_called_jid_and_callee_jid_is_same), 799, listener)
            return

        }
        if (getJanusWebSocketServerUrl().isBlank() || getSignalServerUrl().isBlank() || getIceServers().isEmpty()) {
            handleFeatureNotAvailable(getString(R.string.fly_error_call_server_details_is_empty), 799, listener)
            return

        }
        if (isAudioCallPermissionsGranted()) {
            if (!isInternetAvailable(applicationContext)) {
                // Sends the same string and code 800 that sendCallActionMessageForNoInternet uses.
                sendCallActionMessage(getString(R.string.fly_call_error_msg_no_internet), false, 800, false, listener)
                return
            }
            if (checkIncomingCallProcessing()) {
                handleSecondIncomingCall(listener)
                return
            }
            setupCallActionListener(listener)
            setOutgoingCallMakeStatus(true)
            // Same hand-off as makeVideoCall, with call type "audio".
            GroupCallUtils.makeCall(getCurrentUserId(), arrayListOf(calleeJid), "audio", checkInputCallMetaData(callMetaDataArray))
        } else {
            handleCallPermissionsNotGranted(listener)
        }
    }

    @JvmStatic
    fun makeGroupVoiceCall(jidList: ArrayList<String>, groupId: String, callMetaDataArray: Array<CallMetaData>? = emptyArray(), listener: CallActionListener) {
        finalJidList = jidList
        val validateInput = validateInputDataForGroupCall(jidList, groupId, listener)
        if (!validateInput) return
        val callManager: CallManager = this
        if (!callManager.isAudioCallPermissionsGranted()) {
            handleCallPermissionsNotGranted(listener)
            return

        }
        if (!isInternetAvailable(applicationContext)) {
            sendCallActionMessageForNoInternet(listener)
            return
        }

        if (checkIncomingCallProcessing()) {
            handleSecondIncomingCall(listener)
            return

        }
        setOutgoingCallMakeStatus(true)
        CallLogger.callLog(TAG, " #callflow   makeGroupVoiceCall() with userList: $jidList")
        if (!checkMembersAvailableInGroup(groupId = groupId, jidList=jidList,listener)) return
        setOutgoingCallMakeStatus(true)
        setupCallActionListener(listener)
        // Uses the literal call type "audio" and the member-filtered finalJidList.
        GroupCallUtils.makeGroupCall(applicationContext, "audio", finalJidList, groupId, checkInputCallMetaData(callMetaDataArray))
    }

    /**
     * Reports code 100507 with the receiving-call toast string whenever an incoming call is still
     * being processed.
     */
    private fun handleSecondIncomingCall(listener: CallActionListener) {
        sendCallActionMessage(
            getString(R.string.fly_incoming_call_receiving_toast), false,
            100507, false, listener
        )
    }

    private fun sendCallActionMessageForNoInternet(listener: CallActionListener) {
        Logger.d(TAG, " #avcall   sendCallActionMessageForNoInternet")
        sendCallActionMessage(getString(R.string.fly_call_error_msg_no_internet), false, 800, false, listener)
    }

    /**
     * Reports only the first missing permission, in the order RECORD_AUDIO (100606),
     * READ_PHONE_STATE (100510), then CAMERA (100607). If all three are granted, no response is
     * sent.
     */
    private fun handleCallPermissionsNotGranted( listener: CallActionListener) {
        when {
            !applicationContext.isPermissionAllowed(Manifest.permission.RECORD_AUDIO) -> {
                val errorMessageAudio = getString(R.string.fly_info_permission_not_granted).format(Manifest.permission.RECORD_AUDIO)
                sendCallActionMessage(errorMessageAudio, false, 100606, false, listener)
            }
            !applicationContext.isPermissionAllowed(Manifest.permission.READ_PHONE_STATE) -> {
                val errorMessageAudio = getString(R.string.fly_error_call_permissions_not_granted_listener).format(Manifest.permission.READ_PHONE_STATE)
                sendCallActionMessage(errorMessageAudio, false, 100510, false, listener)
            }
            !applicationContext.isPermissionAllowed(Manifest.permission.CAMERA) -> {
                val errorMessageVideo = getString(R.string.fly_info_permission_not_granted).format(Manifest.permission.CAMERA)
                sendCallActionMessage(errorMessageVideo, false, 100607, false, listener)
            }
        }
    }


    /**
     * Keeps the input order and any duplicates, and asks GroupManager about each jid separately.
     */
    private fun removeNonMemberJidOfGroup(jidList: ArrayList<String>, groupId: String): java.util.ArrayList<String> {
        val finalUserJidList: java.util.ArrayList<String> = arrayListOf()
        jidList.forEach { jid ->
            val isValid = GroupManager.isMemberOfGroup(groupId, jid)
            if (isValid) {
                finalUserJidList.add(jid)
            }
        }
        return finalUserJidList
    }


    /**
     * Checks run in this order: the group-call feature gate (403), an empty list (799), missing
     * server details (799), and then, only for a non-empty groupId, an invalid group JID and the
     * current user's membership. Both group checks report 799.
     */
    private fun validateInputDataForGroupCall(jidList: ArrayList<String>, groupId: String, listener: CallActionListener): Boolean {
        val callFeatureAvailabilityListener = getCallFeatureAvailabilityListener()
        if (callFeatureAvailabilityListener != null && !callFeatureAvailabilityListener.validateCallFeatureAvailability(FeaturesList.GROUP_CALL)) {
            val errorMessage: String = getString(R.string.fly_error_forbidden_exception)
            handleFeatureNotAvailable(errorMessage, 403, listener)
            return false
        }
        if (jidList.isEmpty()) {
            handleFeatureNotAvailable(getString(R.string.fly_error_users_jid_list_is_empty), 799, listener)
            return false
        }
        if (getJanusWebSocketServerUrl().isBlank() || getSignalServerUrl().isBlank() || getIceServers().isEmpty()) {
            handleFeatureNotAvailable(getString(R.string.fly_error_call_server_details_is_empty), 799, listener)
            return false
        }
        when {
            // Only the first matching branch runs, so a malformed group JID never reaches the
            // membership check.
            groupId.isNotEmpty() && !GroupManager.isValidGroupJid(groupId) -> {
                sendCallActionMessage(getString(R.string.fly_error_invalid_group_jid), false, 799, false, listener)
                return false
            }

            groupId.isNotEmpty() && !GroupManager.isMemberOfGroup(groupId, getCurrentUserId()) -> {
                val errorMessage: String = getString(R.string.fly_error_user_is_not_group_user)
                sendCallActionMessage(errorMessage, false, 799, false, listener)
                return false
            }
        }
        return true
    }

    /**
     * Creates a fresh client and sets the flag that routes mute and video-capture calls to it.
     */
    @JvmStatic
    fun setupJoinCallViaLink() {
        Logger.d(TAG, " #avcall   #joinCall  setupJoinCallViaLink")
        isJoinCallInitialised = true
        joinCallViaLinkClient = JoinCallViaLinkClient()
    }

    /**
     * Closes the client before detaching its listener and dropping it. The join action listener
     * held by CallEventsManager is cleared as well.
     */
    @JvmStatic
    fun cleanUpJoinCallViaLink() {
        Logger.d(TAG, " #avcall   #joinCall  cleanUpJoinCallViaLink")
        isJoinCallInitialised = false
        joinCallViaLinkClient?.close()
        joinCallViaLinkClient?.setJoinCallListener(null)
        joinCallViaLinkClient = null
        CallEventsManager.joinCallActionListener = null
    }

    @JvmStatic
    fun setJoinCallEventsListener(joinCallListener: JoinCallListener?) {
        // Throws a plain Exception when join-via-link is not initialised. A null listener is
        // passed through, which detaches the current one.
        if (!isJoinCallInitialised) throw Exception(applicationContext.getString(R.string.fly_error_join_call_not_initialised))
        joinCallViaLinkClient?.setJoinCallListener(joinCallListener)
    }

    @JvmStatic
    fun subscribeCallEvents(callLink: String, userName: String, actionListener: JoinCallActionListener) {
        Logger.d(TAG, " #avcall   #joinCall  subscribeCallEvents callLink:$callLink userName:$userName")
        // Each check throws IllegalStateException with the resource message. The order is: a
        // current user id is required, then initialisation, then a non-empty link.
        check(getCurrentUserId().length > 0) { applicationContext.getString(R.string.fly_error_current_user_Id_not_found).toString() }
        check(isJoinCallInitialised) { applicationContext.getString(R.string.fly_error_join_call_not_initialised).toString() }
        check(callLink.isNotEmpty()) { applicationContext.getString(R.string.fly_error_in_call_link).toString() }
        // The link is stored in GroupCallUtils before subscribing, so getCallLink returns it while
        // the subscription is in progress.
        GroupCallUtils.setCallLink(callLink)
        joinCallViaLinkClient?.subscribeRoom(callLink, getCurrentUserId(), userName, actionListener)
    }

    @JvmStatic
    fun getCallConnectionQuality(): ConnectionQuality {
        return GroupCallUtils.getCurrentUserConnectionQuality()
    }

    /**
     * Sets the listener for connection quality changes.
     *
     * @param qualityListener The listener to receive connection quality updates.
     */
    @JvmStatic
    fun setConnectionQualityListener(qualityListener: ConnectionQualityListener) {
        this.connectionQualityListener = qualityListener
        // Also registered with CallEventsManager, which delivers the quality updates.
        CallEventsManager.setupConnectionQualityListener(qualityListener)
    }

    /**
     * Removes the specified connection quality listener.
     *
     * @param qualityListener The listener to be removed.
     */
    @JvmStatic
    fun removeConnectionQualityListener(qualityListener: ConnectionQualityListener) {
        if (qualityListener == this.connectionQualityListener) {
            this.connectionQualityListener = null
            CallEventsManager.removeConnectionQualityListener()
        } else {
            Logger.d(TAG, " #avcall   removeConnectionQualityListener() failure")
        }
    }

    /**
     * Removes the specified call action listener from the internal state and notifies the call
     * manager to perform necessary cleanup.
     */
    @JvmStatic
    fun removeCallActionListener(removeCallActionListener:CallActionListener){
        // Matching uses equality. On a match, both the local field and the CallEventsManager
        // registration are cleared.
        if (this.callActionListener == removeCallActionListener) {
            Logger.d(TAG, " #avcall   removeCallActionListener() success")
            this.callActionListener = null
            CallEventsManager.removeCallActionListener()
        } else {
            Logger.d(TAG, " #avcall   removeCallActionListener() failure")
        }
    }

    /**
     * Sets up the specified call action listener and notifies the call manager to configure
     * the necessary components for handling call actions.
     */
    @JvmStatic
    fun setupCallActionListener(userCallActionListener: CallActionListener) {
        Logger.d(TAG, " #avcall   setupCallActionListener()")
        this.callActionListener = userCallActionListener
        // Stored here as the fallback for sendCallActionMessage and in CallEventsManager for event
        // delivery. The last listener set wins.
        CallEventsManager.setupCallActionListener(userCallActionListener)
    }

    /**
     * Prepares and initializes the call manager by configuring essential components and settings.
     * */
    internal fun init(context: Context) {
        // Uses the context itself when it has no application context. Everything after this line
        // depends on applicationContext being assigned first.
        applicationContext = context.applicationContext ?: context
        Logger.d(TAG, " #avcall   init()")
        // The call-log database is opened before the SDK marks itself initialised in shared
        // preferences.
        CallLogRoomDatabase.initDatabase(applicationContext)
        SharedPreferenceManager.instance.storeBoolean("call_sdk_initialized", true)
        // Observe App Lifecycle
        ProcessLifecycleOwner.get().lifecycle.addObserver(CallLifecycleListener())
        // Assigns the lateinit networkComponent. Any read of it before init throws.
        networkComponent = NetworkComponent(applicationContext)
        // Logger debug output is off after init. enableDebugLogs writes a separate Prefs flag and
        // does not call this.
        Logger.enableDebugLogging(false)
    }

    /**
     * This method closes an ongoing server connection.
     *
     * If the user is logged in and there is no ongoing call (either audio or video), it sends
     * a message to WebRtcCallService to close server connection.
     *
     * LIMITATION: This function has no listener, so the user doesn't get the close server
     * connection response.
     */
    @JvmStatic
    fun closeServerConnection() {
        Logger.d(TAG, " #avcall   closeServerConnection()")
        CallLogger.callTestingLog("#closeServerConnection isOnGoingVideoCall : ${isOnGoingVideoCall()} isOnGoingAudioCall: ${isOnGoingAudioCall()}")
        // Does nothing for a logged-out user, judged by the is_logged_in preference.
        if (!SharedPreferenceManager.instance.getBoolean("is_logged_in")){
            LogMessage.e(TAG, "closeServerConnection: SharedPreferenceManager.IS_LOGGED_IN is false")
            return
        }
        // An ongoing audio or video call keeps the server connection open. The close action is
        // sent only when there is no call.
        if(!isOnGoingVideoCall() && !isOnGoingAudioCall()) {
            WebRtcCallService.sendCallAction(applicationContext, "ACTION_CLOSE_SERVER_CONNECTION")
        }
    }

    /**
     * This method is used to make a server connection.
     * If there is an ongoing call (either audio or video) or the app is not in the foreground,
     * this function will not proceed.
     */
    @JvmStatic
    fun makeServerConnection() {
        CallLogger.callLog(TAG, " #makeconnection  makeServerConnection")
        // These locals only feed the log line. The checks below read the same sources again.
        val isUserLoggedIn = SharedPreferenceManager.instance.getBoolean("is_logged_in")
        val isOnGoingCall = isOnGoingCall()
        val isForeground = CallLifecycleListener.isForeground
        CallLogger.callTestingLog("initCallServerConnection---makeServerConnection() called isUserLoggedIn: $isUserLoggedIn isOnGoingCall(): $isOnGoingCall isForeground: ${isForeground}")
        if (!SharedPreferenceManager.instance.getBoolean("is_logged_in")){
            LogMessage.e(TAG, " #makeconnection : SharedPreferenceManager.IS_LOGGED_IN is false")
            return
        }
        // Needs the app in the foreground, as tracked by the CallLifecycleListener that init
        // registers, and no ongoing call. Otherwise nothing is sent.
        if (CallLifecycleListener.isForeground && !isOnGoingCall()) {
            WebRtcCallService.sendCallAction(applicationContext, "ACTION_MAKE_SERVER_CONNECTION")
        }
    }

    /**
     * Checks if the current user might be part of an on-going join call via link.
     * Returns true if not on a join call, or if on a join call and the user is in it.
     */
    @JvmStatic
    fun checkWhetherUserInJoinCallClient(): Boolean {
        // Not on a join call gives true. On a join call, it gives true only if the user joined via
        // the link, so an initialised link flow that the user has not joined gives false.
        return !isOnJoinCallViaLink() || checkWhetherUserJoinedFromJoinViaLink()
    }

    /**
     * Checks if the current user has joined the call via a join link.
     * Returns false if not on a join call via link.
     */
    @JvmStatic
    fun checkWhetherUserJoinedFromJoinViaLink(): Boolean {
        return isOnJoinCallViaLink() && GroupCallUtils.isCallJoinedViaLink()
    }

    /**
     * Checks if the current call is in join call mode via a link.
     */
    @JvmStatic
    fun isOnJoinCallViaLink(): Boolean {
        return isJoinCallInitialised
    }

    @JvmStatic
    fun getReconnectionTimeOut(): Int {
        // A stored 0, which is also the result when the key is unset, maps to 55. A stored 30 is
        // returned as 30.
        return Prefs.getInt("callReconnectionTimeOut").let { if (it == 0) 55 else it }
    }

    @JvmStatic
    fun isCallNotificationMuted(): Boolean {
        // Read from SharedPreferenceManager under the same key that muteCallNotification writes.
        val isCallNotificationMuted = SharedPreferenceManager.instance.getBoolean("IS_CALL_NOTIFICATION_MUTED")
        Logger.v(TAG, " #avcall   isCallNotificationMuted: $isCallNotificationMuted")
        return isCallNotificationMuted
    }

    @JvmStatic
    fun muteCallNotification(mute: Boolean) {
        Logger.v(TAG, " #avcall  muteCallNotification: $mute")
        SharedPreferenceManager.instance.storeBoolean("IS_CALL_NOTIFICATION_MUTED", mute)
    }

    /**
     * Checks if the necessary video call permissions are granted.
     */
    @JvmStatic
    fun isVideoCallPermissionsGranted(skipBlueToothPermission : Boolean = true): Boolean {
        Logger.v(TAG, " #avcall   isVideoCallPermissionsGranted()")
        // Bluetooth counts only when skipBlueToothPermission is false. With the default of true,
        // only RECORD_AUDIO, CAMERA and READ_PHONE_STATE decide the result.
        return (applicationContext.isPermissionAllowed(Manifest.permission.RECORD_AUDIO)
                && applicationContext.isPermissionAllowed(Manifest.permission.CAMERA)
                && applicationContext.isPermissionAllowed(Manifest.permission.READ_PHONE_STATE)
                && (skipBlueToothPermission || isBluetoothPermissionsGranted()))
    }

    /**
     * Checks if the necessary audio call permissions are granted.
     */
    @JvmStatic
    fun isAudioCallPermissionsGranted(skipBlueToothPermission : Boolean = true): Boolean{
        Logger.v(TAG, " #avcall   isAudioCallPermissionsGranted()")
        // Same as the video check but without CAMERA.
        return (applicationContext.isPermissionAllowed(Manifest.permission.RECORD_AUDIO)
                && applicationContext.isPermissionAllowed(Manifest.permission.READ_PHONE_STATE)
                && (skipBlueToothPermission || isBluetoothPermissionsGranted()))
    }


    /** Returns whether notification is allowed */
    @JvmStatic
    fun isNotificationPermissionsGranted(): Boolean {
        Logger.v(TAG, " #avcall   isNotification PermissionsGranted()")
        // Before API 33 (TIRAMISU) there is no runtime notification permission, so the result is
        // true. From API 33 on, POST_NOTIFICATIONS must be granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || applicationContext.isPermissionAllowed(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * Checks if the necessary Bluetooth permissions are granted.
     */
    @JvmStatic
    fun isBluetoothPermissionsGranted(): Boolean{
        Logger.v(TAG, " #avcall   isBluetoothPermissionsGranted()")
        // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S). Earlier versions return
        // true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            applicationContext.isPermissionAllowed(Manifest.permission.BLUETOOTH_CONNECT)
        } else {
            true
        }
    }


    /**
     * Checks if the user is currently on a telephony call (off hook or ringing).
     */
    @JvmStatic
    fun isOnTelephonyCall(context: Context): Boolean {
        Logger.v(TAG, " #avcall   #telephony   isOnTelephonyCall()")
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // From API 31 on, reading the call state needs READ_PHONE_STATE, so without it the method
        // returns false instead of reading. Earlier versions read the state directly.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            if (applicationContext.isPermissionAllowed(Manifest.permission.READ_PHONE_STATE)){
                (telephonyManager.callState == TelephonyManager.CALL_STATE_OFFHOOK
                        || telephonyManager.callState == TelephonyManager.CALL_STATE_RINGING)
            } else {
                Logger.e(TAG, " #avcall  #telephony  READ_PHONE_STATE permission not available")
                false
            }
        } else {
            (telephonyManager.callState == TelephonyManager.CALL_STATE_OFFHOOK
                    || telephonyManager.callState == TelephonyManager.CALL_STATE_RINGING)
        }
    }


    @JvmStatic
    fun isOnGoingAudioCall(): Boolean {
        return GroupCallUtils.isOnGoingAudioCall()
    }

    @JvmStatic
    fun isOnGoingVideoCall(): Boolean {
        return GroupCallUtils.isOnGoingVideoCall()
    }

    @JvmStatic
    fun setCallAgain(isCallAgain: Boolean) {
        GroupCallUtils.setIsCallAgain(isCallAgain)
    }

    @JvmStatic
    fun isCallAgain(): Boolean {
        return GroupCallUtils.getIsCallAgain()
    }

    @JvmStatic
    fun isAudioMuted(): Boolean {
        return GroupCallUtils.isAudioMuted()
    }

    @JvmStatic
    fun isRemoteAudioMuted(jid :String): Boolean {
        // Anyone who is not a participant is reported as not muted.
        val remoteAudioMuted = CallParticipantUtils.getRemoteParticipant(jid)?.remoteAudioMuted ?: false
        Logger.d(TAG, "#callUI  #avcall   #joinCall  isRemoteAudioMuted() for jid:$jid  mute:$remoteAudioMuted")
        return remoteAudioMuted
    }

    @JvmStatic
    fun isRemoteVideoMuted(jid :String): Boolean {
        // Null, which means no participant or no value, is reported as not muted.
        val remoteVideoMuted: Boolean? = CallParticipantUtils.getRemoteParticipant(jid)?.remoteVideoMuted
        Logger.d(TAG, "#callUI  #avcall    #joinCall  isRemoteVideoMuted() jid:$jid muted: ${remoteVideoMuted ?: false}")
        return remoteVideoMuted ?: false
    }

    @JvmStatic
    fun isRemoteVideoPaused(jid :String): Boolean {
        // Same null-to-false rule as the mute checks.
        val remoteVideoPaused: Boolean? = CallParticipantUtils.getRemoteParticipant(jid)?.remoteVideoPaused
        Logger.d(TAG, " #avcall   isRemoteVideoMuted() for jid: $jid muteStatus: ${remoteVideoPaused ?: false}")
        return remoteVideoPaused ?: false
    }

    @JvmStatic
    fun isCallOnHold(): Boolean {
        return GroupCallUtils.isCallOnHold()
    }

    @JvmStatic
    fun isCallAnswered(): Boolean {
        return GroupCallUtils.isCallAttended()
    }

    @JvmStatic
    fun isCallConnected(): Boolean {
        return GroupCallUtils.isCallConnected()
    }

    @JvmStatic
    fun isOneToOneCall(): Boolean {
        return GroupCallUtils.isOneToOneCall()
    }

    @JvmStatic
    fun isVideoMuted(): Boolean {
        return GroupCallUtils.isVideoMuted()
    }

    @JvmStatic
    fun isOnGoingCall(): Boolean {
        // True for either call type. makeServerConnection and the invite checks use the same test.
        return isOnGoingVideoCall() || isOnGoingAudioCall()
    }

    @JvmStatic
    fun isPIPModeEnabled(): Boolean {
        return GroupCallUtils.getPIPMode()
    }

    @JvmStatic
    fun enablePIPMode(isEnable: Boolean){
        GroupCallUtils.setPIPMode(isEnable)
    }

    @JvmStatic
    fun getAudioDevices(): Set<String>{
        // Read from the CallAudioManager singleton bound to the application context.
        val audioDevices = CallAudioManager.getInstance(applicationContext).audioDevices
        Logger.d(TAG, " #avcall   #audio  getAudioDevices() count:  ${audioDevices.size}")
        return audioDevices
    }

    @RequiresPermission(allOf = [Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE])
    @JvmStatic
    fun answerCall(callActionListener:CallActionListener) {
        CallLogger.callLog(TAG," #callflow   answerCall()")
        // The permission set required depends on the call type held in GroupCallUtils. Any type
        // other than "audio" or "video" falls through to deny.
        if ((GroupCallUtils.getCallType() == "audio" && isAudioCallPermissionsGranted()) || (GroupCallUtils.getCallType() == "video" && isVideoCallPermissionsGranted())) {
            WebRtcCallService.sendCallAction(applicationContext, "ANSWER_CALL")
            // Reports success with code 100500 directly to the listener passed in, leaving the
            // registered callActionListener untouched.
            sendCallActionMessage(getString(R.string.fly_info_action_answer_success), true, 100500, false, actionListener = callActionListener)
        } else {
            // With the required permissions missing, the call is rejected through the service and
            // code 100606 is reported.
            WebRtcCallService.sendCallAction(applicationContext, "DENY_CALL")
            sendCallActionMessage(getString(R.string.fly_error_call_permissions_not_granted_listener), false, 100606, false, actionListener = callActionListener)
        }
    }

    /**
     * Adds the current user to the outgoing list if absent, then registers every listed user as a
     * participant, flagged as video when the call type is "video".
     */
    private fun addCallParticipants() {
        val list: ArrayList<String> = GroupCallUtils.getOutgoingCallUserList()
        if (list.contains(getCurrentUserId()).not()) list.add(getCurrentUserId())
        CallParticipantUtils.addParticipants(list, GroupCallUtils.getCallType() == "video", getCurrentUserId())
    }

    @JvmStatic
    fun cancelCallAgain() {
        Logger.d(TAG, " #avcall  cancelCallAgain() ")
        WebRtcCallService.sendCallAction(applicationContext, "CANCEL_CALL_AGAIN")
    }

    @JvmStatic
    fun declineCall() {
        CallLogger.callLog(TAG," #callflow   declineCall()")
        WebRtcCallService.sendCallAction(applicationContext, "DENY_CALL")
    }

    @JvmStatic
    fun enableCallLogExport(enable: Boolean = false) {
        Logger.d(TAG, "#calllog set enable callLog export::$enable")
        Prefs.save("call_log_export_enable", enable)
    }


    @JvmStatic
    fun enableDebugLogs(enable: Boolean = false) {
        Logger.d(TAG, "#calllog set debug :$enable")
        Prefs.save("enable_debug_log", enable)
    }

    internal fun isDebugLogEnabled(): Boolean {
        return Prefs.getBoolean("enable_debug_log")
    }

    internal fun isCallLogExportEnabled(): Boolean {
        return Prefs.getBoolean("call_log_export_enable")
    }

    @JvmStatic
    fun makeCallAgain() {
        CallLogger.callLog(TAG," #callflow  makeCallAgain() ")
        // The order is: mark the local status as calling, rebuild participants, clear the
        // call-again flag, and only then ask the service to redial.
        GroupCallUtils.setCallStatus(getCurrentUserId(), "Calling...")
        addCallParticipants()
        GroupCallUtils.setIsCallAgain(false)
        WebRtcCallService.sendCallAction(applicationContext, "CALL_AGAIN")
    }

    @JvmStatic
    fun configureCallActivity(activity: Activity) {
        try {
            // Points the volume keys at the voice-call stream and keeps the screen on. Any
            // exception is logged rather than thrown.
            activity.volumeControlStream = AudioManager.STREAM_VOICE_CALL
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } catch (e: Exception) {
            ErrorLogger.logException("configureCallActivity exception ", e, TAG)
        }
    }


    @JvmStatic
    fun createMeetLink(createMeetLinkCallback: FlyCallback) {
        // The result is forwarded to the caller's FlyCallback. The error slot is always null, and
        // failures are signalled only by false plus the data map.
        FlyCore.createMeetLink { isSuccess, _, createMeetLinkData ->
            if (isSuccess) {
                createMeetLinkCallback.flyResponse(true, null, createMeetLinkData)
            } else {
                // On failure, a message from the try-again string resource is added to the data
                // map before it is returned.
                ResourceMessageHelper.addMessageFromResource(applicationContext, R.string.fly_try_again_later, "applicationContext.getSt\u2026ring.fly_try_again_later)", createMeetLinkData)
                createMeetLinkCallback.flyResponse(false, null, createMeetLinkData)
            }
        }
    }

    @JvmStatic
    fun acceptVideoCallSwitchRequest() {
        Logger.d(TAG, " #avcall   #callswitch   #joinCall  acceptVideoCallSwitchRequest() ")
        // Throws RuntimeException before any state changes, so nothing is sent and the call stays
        // as it was.
        if (!applicationContext.isPermissionAllowed(Manifest.permission.CAMERA)) {
            Logger.e(TAG, " #avcall   #callswitch  Camera permission is not granted")
            throw RuntimeException("Camera permission is not granted")
        }
        // Sends the positive response first, then updates the local state: video on, local and
        // remote video unmuted, both conversion requests cleared, call type "video".
        WebRtcCallService.sendCallAction(
            applicationContext,
            "CALL_REQUEST_RESPONSE",
            true
        )
        GroupCallUtils.setIsOnVideoCall(true)
        GroupCallUtils.setVideoMuted(false)
        GroupCallUtils.setRemoteVideoMuted(GroupCallUtils.getEndCallerJid(), false)
        GroupCallUtils.setInComingConversionRequest(false)
        GroupCallUtils.setOutgoingConversionRequest(false)
        GroupCallUtils.setCallType("video")
        // Switches the default output to the speaker phone on the UI thread.
        runOnUiThread { CallAudioManager.getInstance(applicationContext).setDefaultAudioDevice("Speaker Phone") }

    }

    @JvmStatic
    fun cancelVideoCallSwitchRequest() {
        Logger.d(TAG, " #avcall   #callswitch  cancelVideoCallSwitchRequest() ")
        // Cancelling is done as a video mute, which also clears the outgoing conversion request
        // inside muteVideo.
        muteVideo(true)
    }

    @JvmStatic
    fun declineVideoCallSwitchRequest() {
        Logger.d(TAG, " #avcall   #callswitch  declineVideoCallSwitchRequest() ")
        // Sends the negative response, then clears the incoming request and marks the call as not
        // on video.
        WebRtcCallService.sendCallAction(
            applicationContext,
            "CALL_REQUEST_RESPONSE",
            false
        )
        GroupCallUtils.setInComingConversionRequest(false)
        GroupCallUtils.setIsOnVideoCall(false)
    }

    /**
     * Requests switching the ongoing call to video by unmuting the local video,
     * unless an outgoing switch request is already pending.
     */
    @JvmStatic
    fun requestVideoCallSwitch() {
        Logger.d(TAG, " #avcall   #callswitch  requestVideoCallSwitch()")
        CallLogger.callTestingLog("#callswitch #outgoing #sdk requestVideoCallSwitch isOutgoingRequestAvailable: ${GroupCallUtils.isOutgoingConversionRequestAvailable()}")
        // Returns at once if an outgoing switch request is already pending. Without video
        // permissions it only logs an error.
        if(GroupCallUtils.isOutgoingConversionRequestAvailable()) return
        if (isVideoCallPermissionsGranted()) {
            muteVideo(false)
        } else {
            Logger.e(TAG, "Video call permissions are not granted")
        }
    }

    @JvmStatic
    fun isCallConversionRequestAvailable(): Boolean {
        val isAvailable = GroupCallUtils.isCallConversionRequestAvailable()
        Logger.d(TAG, " #avcall   #callswitch  isCallConversionRequestAvailable(): $isAvailable ")
        return isAvailable
    }

    @JvmStatic
    fun isOutgoingCallConversionRequestAvailable(): Boolean {
        val isAvailable = GroupCallUtils.isOutgoingConversionRequestAvailable()
        Logger.d(TAG, " #avcall   #callswitch  isOutgoingCallConversionRequestAvailable(): $isAvailable ")
        return isAvailable
    }

    /**
     * Sends a call action message to the given listener, or to the current call action
     * listener when none is given, and disconnects the call if requested and not yet connected.
     */
    fun sendCallActionMessage(actionMessage: String, isCallActionSuccess: Boolean, errorCode: Int, needToDisconnectCall: Boolean, actionListener: CallActionListener?=null) {
        Logger.d(TAG, " #avcall   sendCallActionMessage actionMessage:$actionMessage needToDisconnectCall:$needToDisconnectCall errorCode:$errorCode")
        CallLogger.callLog(TAG, " #callflow  sendCallActionMessage actionMessage:$actionMessage needToDisconnectCall:$needToDisconnectCall errorCode:$errorCode")
        // The message is wrapped with the given code. An explicit listener takes precedence, and
        // only when none is passed does the registered callActionListener receive it.
        val callActionMessage: FlyException = FlyException(actionMessage, errorCode)
        if (actionListener==null){
            callActionListener?.onResponse(isCallActionSuccess, callActionMessage)
        } else {
            actionListener.onResponse(isCallActionSuccess, callActionMessage)
        }
        // Hangs up only when requested and the call is not yet connected. The disconnecting flag
        // is set before disconnectCall sends LOCAL_HANGUP.
        if (needToDisconnectCall && !isCallConnected()) {
            setIsCallDisconnectingInProgress(true)
            disconnectCall()
        }
    }

    /**
     * The internal setters below update the state flags that the public getters after them expose.
     */
    internal fun setIsCallDisconnectingInProgress(isCallDisconnectingInProgress: Boolean) {
        this.callDisconnectingInProgress = isCallDisconnectingInProgress
    }

    internal fun setIsIncomingCallPayloadReceived(incomingCallPayloadReceived: Boolean) {
        this.incomingCallPayloadReceived = incomingCallPayloadReceived
    }

    internal fun setIsIncomingCallProcessing(incomingCallProcessing: Boolean) {
        this.incomingCallProcessing = incomingCallProcessing
    }

    internal fun setOutgoingCallMakeStatus(outGoingCall: Boolean) {
        CallLogger.callLog(TAG, " #callsametime  setOutgoingCallMakeStatus::-->${outGoingCall}")
        this.outGoingCallMakeStatus = outGoingCall
    }

    internal fun setIsOutgoingCallPayloadSent(outGoingCallPayloadSentToSignalingServer: Boolean) {
        this.outGoingCallPayloadSentToServer = outGoingCallPayloadSentToSignalingServer
    }

    fun getOutgoingCallMakeStatus() = this.outGoingCallMakeStatus

    @JvmStatic
    fun isCallDisconnectingInProgress() = this.callDisconnectingInProgress

    @JvmStatic
    fun isIncomingCallPayloadReceived() = this.incomingCallPayloadReceived

    @JvmStatic
    fun isOutgoingCallPayloadSent() = this.outGoingCallPayloadSentToServer


    /**
     * Returns true below API 34 (UPSIDE_DOWN_CAKE). From API 34 on, it asks NotificationManager,
     * and if that query throws RemoteException the result stays false.
     */
    fun canUseFullScreenIntent(): Boolean {
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var isEnabled = Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        if (!isEnabled) {
            try {
                isEnabled = notificationManager.canUseFullScreenIntent()
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
        }
        return isEnabled
    }

    @JvmStatic
    fun bindCallService() {
        // compareAndSet lets only the first caller bind. Later calls do nothing until
        // unbindCallService resets the flag.
        if (isBindServiceCalled.compareAndSet(false, true)) {
            applicationContext.bindService(
                Intent(applicationContext, WebRtcCallService::class.java),
                mServiceConnection,
                Context.BIND_AUTO_CREATE
            )
        }
    }

    @JvmStatic
    fun unbindCallService() {
        // Unbinds only when the flag shows a binding is held. This avoids the
        // IllegalArgumentException Android throws when a connection that is not registered is
        // unbound.
        if (isBindServiceCalled.compareAndSet(true, false)) {
            applicationContext.unbindService(mServiceConnection)
        }
    }

    /**
     * This method allows changing the audio device
     */
    @JvmStatic
    fun setAudioDevice(device: String) {
        CallLogger.callLog(TAG, " #callflow   setAudioDevice: $device")
        val callAudioManager = CallAudioManager.getInstance(applicationContext)
        // Device selection is delegated to the CallAudioManager singleton. device is passed
        // through unchanged.
        callAudioManager.selectAudioDevice(device)
    }

    @JvmStatic
    fun disconnectCall(callActionListener: CallActionListener?=null) {
        CallLogger.callLog(TAG, " #callflow  disconnectCall sendCallAction ACTION_LOCAL_HANGUP")
        // A non-null listener replaces the registered one. The hangup action is sent either way.
        if (callActionListener != null) setupCallActionListener(callActionListener)
        WebRtcCallService.sendCallAction(
            applicationContext,
            "LOCAL_HANGUP"
        )

    }

    @JvmStatic
    fun getCallDirection(): String {
        return GroupCallUtils.getCallDirection()
    }

    /**
     * Without internet it answers synchronously with code 800 and an empty data map. Otherwise
     * CallLogManager fetches the page on an IO coroutine and answers the listener itself.
     */
    private fun callLogPaginationFetchFromServer(pageNumber: Int, listener : FlyCallback){
        val data: HashMap<String, Any> = HashMap()
        LogMessage.v("CALL_LOG", " #callLog  getCallLogs pageNumber:---SERVER")

        if (!isInternetAvailable(applicationContext)) {
            listener.flyResponse(false, FlyException(applicationContext.getString(R.string.fly_no_internet_toast_message), 800), data)
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            CallLogManager.fetchCallLogsFromServer(pageNumber, listener, data)
        }
    }

    @JvmStatic
    fun getCallLogs(pageNumber: Int, listener : FlyCallback) {
        LogMessage.v(TAG, " #avcall  getCallLogs pageNumber:" + pageNumber)
        val data: HashMap<String, Any> = HashMap()

        // Page numbers start at 1. Zero or a negative number is rejected with code 799.
        if (pageNumber <= 0) {
            listener.flyResponse(false, FlyException(applicationContext.getString(R.string.fly_error_page_is_not_valid), 799), data)
            return
        }
        val lastFetchedPage  = SharedPreferenceManager.instance.getInt("call_log_last_page_fetched")
        LogMessage.v("CALL_LOG", " #avcall  getCallLogs pageNumber:--LASTFETCHED--${lastFetchedPage}---PageNumber---${pageNumber}")
        // Pages already fetched come from the database. For example, with the last fetched page at
        // 2, requesting page 2 reads the database and requesting page 3 goes to the server.
        if (lastFetchedPage >= pageNumber) {
            getCallLogsFromDB(pageNumber, listener)
            return
        } else {
            callLogPaginationFetchFromServer(pageNumber, listener)
        }
    }

    /**
     * Slices the locally stored call logs into pages of callLogPerPageSize and answers on the UI
     * thread with the slice and a total_pages value.
     */
    private fun getCallLogsFromDB(pageNumber: Int, listener : FlyCallback) {
        LogMessage.v("CALL_LOG", " #callLog  getCallLogs pageNumber:---DB")
        val data: HashMap<String, Any> = HashMap()

        val callLogList = CallLogManager.getCallLogs()
        val total = callLogList.size / callLogPerPageSize
        LogMessage.v("CALL_LOG", " #callLog  getCallLogs pageNumber:---CALL_LOG_SIZE---${callLogList.size}----TOTAL---${total}")
        // Rounds up. With 45 logs, 45/20 = 2 with remainder 5, so totalPage is 3.
        val totalPage = if (callLogList.size % callLogPerPageSize == 0) total else total + 1
        var totalPageServer = SharedPreferenceManager.instance.getInt("call_log_total_page_size")
        LogMessage.v("CALL_LOG", " #callLog  getCallLogs pageNumber:---TOTAL_PAGE_SERVER----${totalPageServer}----Total----${totalPage}")
        // Once the last fetched page equals the server's total, the local page count is reported
        // as total_pages instead of the stored server total.
        if (SharedPreferenceManager.instance.getInt("call_log_last_page_fetched") == totalPageServer) {
            totalPageServer = totalPage
        }
        if (pageNumber <= totalPage) {
            // For page 3 of 45 logs, from is 40 and to starts at 60 and is clipped to 45, giving 5
            // entries.
            val from = pageNumber * callLogPerPageSize - callLogPerPageSize
            var to = pageNumber * callLogPerPageSize

            if (to > callLogList.size) {
                to = callLogList.size
            }

            val callLogArrayList = callLogList.subList(from, to)
            data.addData(callLogArrayList)
            data.addParams(totalPageServer, "total_pages")
            runOnUiThread { listener.flyResponse(true, null, data) }
        } else {
            val callLogArrayList = ArrayList<Any>()
            data.addData(callLogArrayList)
            data.addParams(totalPageServer, "total_pages")
            runOnUiThread { listener.flyResponse(true, null, data) }
        }

    }

    @JvmStatic
    internal fun initLocalProxyVideoSink() {
        Logger.v(TAG, " #avcall   #joinCall  initLocalProxyVideoSink() ")
        // Created only once. Repeated calls keep the existing sink until clearLocalProxyVideoSink
        // drops it.
        if (localProxyVideoSink == null) {
            localProxyVideoSink = ProxyVideoSink()
        }
    }

    @JvmStatic
    fun getCallFeatureAvailabilityListener(): CallFeatureAvailabilityListener? {
        return callFeatureAvailabilityListener
    }

    @JvmStatic
    fun setCallFeatureAvailabilityListener(helper: CallFeatureAvailabilityListener) {
        Logger.d(TAG, " #avcall   setCallFeatureAvailabilityListener()")
        this.callFeatureAvailabilityListener = helper
    }

    @JvmStatic
    fun isIncomingCallProcessing(): Boolean {
        return incomingCallProcessing
    }

    /**
     * This method is responsible for muting the audio, either through WebRtcCallService
     * or through the join call client.
     */
    @JvmStatic
    fun muteAudio(isMute: Boolean) {
        CallLogger.callLog(TAG, " #callflow   muteAudio: $isMute")
        // Routed to the service in a normal call and to the join-via-link client while that flow
        // is initialised.
        if(!isJoinCallInitialised) {
            WebRtcCallService.sendCallAudioMuteAction(applicationContext, isMute)
        } else {
            joinCallViaLinkClient?.muteAudio(isMute)
        }
    }

    /**
     * This method is responsible for muting the video, either through WebRtcCallService
     * or through the join call client.
     */
    @JvmStatic
    fun muteVideo(isMute: Boolean, callActionListener : CallActionListener? = null) {
      CallLogger.callLog(TAG, " #callflow   muteVideo: $isMute")
      Logger.d(TAG, "#callUI  #avcall    #calldebug  muteVideo: $isMute isJoinCallInitialised:$isJoinCallInitialised")
      // Muting answers the listener at once with code 100500 and clears any outgoing conversion
      // request. Unmuting answers only once the camera delivers its first frame.
      if (isMute) {
          GroupCallUtils.setOutgoingConversionRequest(false)
          callActionListener?.onResponse(true , FlyException("", 100500))
      }  else {
          // One-shot listener. It responds with code 100500 and then unregisters itself through
          // the cameraFrameListener field it was stored in.
          cameraFrameListener = CallMediaManager.OnCameraFirstFrameListener {
              Logger.d(TAG, " #avcall   #video   #calldebug  onCameraFirstFrameAvailable")
              callActionListener?.onResponse(true , FlyException("", 100500))
              CallMediaManager.getInstance().removeCameraFrameListener(cameraFrameListener)
          }
          CallMediaManager.getInstance().addCameraFrameListener(cameraFrameListener)
      }
        // The service path also receives the local user's JID. The join-via-link path receives
        // only the flag.
        if (!isJoinCallInitialised){
            Logger.d(TAG, "#callUI  #avcall    #calldebug  sendCallVideoMuteAction: $isMute")
            WebRtcCallService.sendCallVideoMuteAction(applicationContext, isMute, GroupCallUtils.getLocalUserJid())
        } else {
            joinCallViaLinkClient?.muteVideo(isMute)
        }
    }

    @JvmStatic
    fun sendCallPermissionDenied() {
        Logger.d(TAG, " #avcall  sendCallPermissionDenied() ")
        WebRtcCallService.sendCallAction(applicationContext, "PERMISSION_DENIED")
    }

    @RequiresPermission(Manifest.permission.CAMERA)
    @JvmStatic
    fun startVideoCapture() {
        Logger.d(TAG, " #avcall   startVideoCapture() ")
        // In join-via-link mode the client starts video without the ongoing-call check below.
        if (isJoinCallInitialised) {
            joinCallViaLinkClient?.startVideo()
            return
        }
        // With no ongoing call it only logs an error and returns, and the service is not called.
        if (!GroupCallUtils.isOnGoingVideoCall() && !GroupCallUtils.isOnGoingAudioCall()) {
            Logger.e(applicationContext.getString(R.string.fly_error_start_video_capture))
            return
        }
        WebRtcCallService.startVideoCapture(applicationContext)
    }

    @JvmStatic
    fun switchCamera() {
        Logger.d(TAG, " #avcall   switchCamera() ")
        // Only sends the action. cameraPosition is updated separately through
        // setCurrentCameraPosition.
        WebRtcCallService.sendCallAction(applicationContext, "SWITCH_CAMERA")
    }

    @JvmStatic
    fun disableIncomingCallRingtone(disable: Boolean) {
        // Persisted in Prefs and read back by incomingCallRingtoneDisabled.
        Prefs.save("call_ringtone_disable", disable)
    }

    @JvmStatic
    fun incomingCallRingtoneDisabled(): Boolean {
        return Prefs.getBoolean("call_ringtone_disable")
    }

    /**
     * Backed by the same field as getIncomingCallIntentData.
     */
    fun getCallIntentData(): IncomingCallIntentData? {
        return callIntentData
    }

    fun setCallIntentData(callIntentData: IncomingCallIntentData?) {
        // Writes the same field as setIncomingCallIntentData, and null clears it.
        this.callIntentData = callIntentData
    }

}
