/*
 * Holds the mutable state of the current audio or video call in one shared object and answers
 * questions about the participants that CallParticipantUtils stores. makeCall and makeGroupCall
 * record the mode, direction, caller and metadata before asking WebRtcCallService to start the
 * call. After that, setters update the invite lists, flags and per-user status, and the list
 * getters filter participants by comparing their remoteCallStatus strings. clearCallData resets
 * most of this at the end of a session, but it keeps the call-link data while CallManager reports
 * a join via link. A closed counter notifies the CloseListener when it reaches a limit, and that
 * limit is raised from 3 to 4 once the call is connected.
 */
package com.norroria.flycall.call.utils

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import androidx.annotation.RequiresApi
import com.norroria.TAG
import com.norroria.api.ErrorLogger
import com.norroria.emptyString
import com.norroria.flycall.webrtc.CallLogger
import com.norroria.flycall.webrtc.Logger
import com.norroria.flycall.webrtc.WebRtcCallService
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.ConnectionQuality
import com.norroria.flycommons.FlyUtils
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.Prefs
import com.norroria.flycommons.models.CallMetaData
import com.norroria.utils.CallMetaDataUtils
import kotlin.properties.Delegates
import java.util.concurrent.ConcurrentHashMap

/**
 * As a Kotlin object there is one instance per process, so every value set for a call stays until
 * clearCallData or a setter overwrites it. Only the two closed-count methods are synchronized, and
 * only userNameMap is a concurrent collection; every other field is a plain var with no locking.
 */
object GroupCallUtils {

    /**
     * updateCallType can rewrite callType between "audio" and "video" during a one-to-one call.
     * That means it can differ from actualCallType, which only setActualCallType changes.
     */
    private var callType: String? = null
    private var actualCallType: String? = null
    /**
     * makeCall sets "onetoone" and makeGroupCall sets "onetomany"; setCallMode accepts any other
     * value. The getter turns null into "".
     */
    private var callMode: String? = null
    private var callerJid: String? = null
    /**
     * Both make methods set "outgoing_call". Any other value comes from outside callers through
     * setCallDirection.
     */
    private var callDirection: String? = null
    const val ACTION_PHONE_CALL_STATE_CHANGED = "call.action.PHONE_CALL_STATE_CHANGED"
    private var engagedCallType: String? = null
    /**
     * roomId and groupId start as "" but clearCallData sets them to null. Their getters map null
     * to "", so callers cannot tell the two apart.
     */
    private var roomId: String? = ""
    private var groupId: String? = ""
    /**
     * invitedUsersList is merged into by checkAndAddInvitedUserListBasedOnSize.
     * outgoingInvitedUsersList is replaced outright by setOutgoingInvitedUsersList.
     * outgoingCallUserList holds the very list passed to makeGroupCall.
     */
    private var invitedUsersList: ArrayList<String>? = null
    private var outgoingInvitedUsersList: ArrayList<String>? = null
    private var outgoingCallUserList: ArrayList<String>? = null
    /**
     * This is a nullable String, not a Boolean. It is stored and returned exactly as given, and
     * clearCallData resets it to null.
     */
    private var isCallStarted: String? = null
    private var isCallAgain = false
    private var isAddUsersToTheCall = false
    private var isOnVideoCall = false
    private var callsTabToBeShown = false
    /**
     * Only setCallStartTime changes this value, and clearCallData puts it back to 0.
     */
    private var callStartTime: Long = 0

    /**
     * True after the call is connected
     */
    private var isCallConnected = false

    /**
     * True if the local user attended the call
     */
    private var isCallAttended = false

    /**
     * True while a video call is ongoing
     */
    private var isOnGoingVideoCall = false

    /**
     * True while an audio call is ongoing
     */
    private var isOnGoingAudioCall = false

    private var isCallOnHold = false
    /**
     * Only the incoming flag is read by isCallConversionRequestAvailable; the outgoing flag has
     * its own getter. clearCallData resets both to false.
     */
    private var inComingConversionRequest = false
    private var outgoingConversionRequest = false
    const val IS_CALL_NOTIFICATION = "is_call_notification"

    /**
     * The closedCount observer calls onClosed when the count reaches closedCountLimit exactly.
     */
    interface CloseListener {
        fun onClosed()
    }

    /**
     * Holds at most one listener. Each setCloseListener call replaces it, and clearCallData leaves
     * it in place.
     */
    private var closeListener: CloseListener? = null
    /**
     * These two server flags and the socket ids are reset by clearSocketDetails, not by
     * clearCallData, so they outlive the call data unless that method is called as well.
     */
    private var isCurrentUserConnectedToSignalServer = false
    private var isCurrentUserConnectedToJanusServer = false
    private var localUserInReconnectionState = false
    private var localUserConnectedFirst = false

    /**
     * To show and hide the PIP mode
     */
    private var isPipMode = false

    /**
     * true when the call was joined via shared call link
     */
    private var callJoinedViaLink = false

    /**
     * To control the Video and Audio
     */
    private var isAudioMuted = false
    private var isVideoMuted = false

    /**
     * clearSocketDetails sets the socket ids to "" while their initial value is null. Both getters
     * map null to "", so readers see "" either way.
     */
    private var localUserSocketId: String? = null
    private var localUserOldSocketId: String? = null
    /**
     * Current user Jid cached for the call session
     */
    private var cachedLocalUserJid: String = ""
    /**
     * clearCallData keeps the call link and its behaviour while CallManager.isOnJoinCallViaLink()
     * is true, and resets them otherwise.
     */
    private var callLink = ""
    private var callLinkBehaviour = ""
    /**
     * Keyed by user id and filled by putUserName. Because it is a ConcurrentHashMap, writes and
     * reads from different threads need no extra lock; the 8 is only the initial capacity.
     */
    private val userNameMap = ConcurrentHashMap<String, String>(8)
    /**
     * This list of reconnecting users is kept here and is separate from the participant statuses
     * that getReconnectingUsersList reads. addUserToReconnectingUserList keeps it free of
     * duplicates, and it is a plain ArrayList without locking.
     */
    private val reconnectingUsersList = ArrayList<String>()
    private var currentUserConnectionQuality = ConnectionQuality.GOOD
    /**
     * Starts as an empty array, and clearCallData restores an empty array. setCallMetaData can
     * still store null, which getCallMetaDataAsString then turns into "".
     */
    private var callMetaData: Array<CallMetaData>? = arrayOf()

    /**
     * Number of "closed" notifications after which the close listener is notified
     */
    private var closedCountLimit = 3
    /**
     * Delegates.observable runs the callback after every assignment, including resets. The
     * listener fires only when the new count equals the limit exactly. With limit 3, increments to
     * 1, 2 and 3 fire once at 3, and a fourth increment does not fire. If setIsCallConnected then
     * raises the limit to 4, the next increment from 3 to 4 fires a second time.
     */
    private var closedCount by Delegates.observable(0) { _, oldCount, newCount ->
        Logger.i(TAG, "closedCount $oldCount -> $newCount")
        if (newCount == closedCountLimit) {
            Logger.i(TAG, " #avcall  disconnectCall() because of  $closedCountLimit closed")
            closeListener?.onClosed()
        }
    }

    /**
     * When user in calling screen and try to again call go through the call again process
     */
    @JvmStatic
    fun getIsCallAgain(): Boolean {
        return isCallAgain
    }

    /**
     * Clear the entire audio and video call data saved based on the current call session
     */
    fun clearCallData(clearMeetBehavior: String = "") {
        // clearMeetBehavior becomes the new callLinkBehaviour, but only in the branch that clears
        // the link data. closedCount, the socket and server details, callsTabToBeShown and the
        // close listener are not touched here.
        Logger.d(TAG, "clearing call data")
        setAudioMuted(false)
        setVideoMuted(false)
        setCallOnHold(false)
        setIsOnGoingVideoCall(false)
        setIsOnGoingAudioCall(false)
        setIsCallConnected(false)
        setIsCallAttended(false)
        setIsCallAgain(false)
        setIsAddUsersToTheCall(false)
        setPIPMode(false)
        setCallDirection(null)
        setCallMode(null)
        setCallerJid(null)
        setCallType(null)
        setActualCallType(null)
        setEngagedCallType(null)
        setRoomId(null)
        setGroupId(null)
        setInvitedUsersList(null)
        setOutgoingInvitedUsersList(null)
        outgoingCallUserList = null
        setIsCallStarted(null)
        // Emptying the cache makes the next getLocalUserJid call fetch the id again from
        // CallManager.
        cachedLocalUserJid = ""
        setIsOnVideoCall(false)
        setInComingConversionRequest(false)
        setOutgoingConversionRequest(false)
        userNameMap.clear()
        setCallStartTime(0L)
        reconnectingUsersList.clear()
        setLocalUserInReconnectionState(false)
        setLocalUserConnectedFirst(false)
        setCurrentUserConnectionQuality(ConnectionQuality.GOOD)
        setCallMetaData(arrayOf())
        //Don't clear the call link data if current call is the call joined from call link
        if(CallManager.isOnJoinCallViaLink().not()){
            Logger.d(TAG, "Not clearing call link data")
            setCallJoinedViaLink(false)
            setCallLink("")
            setCallLinkBehaviour(clearMeetBehavior)
        }
    }

    /**
     * To get the current user jid
     * First checks user jid has been fetched and cached for the current call session
     *
     * If the user jid is not present calls CallManager.getCurrentUserId()
     */
    @JvmStatic
    fun getLocalUserJid(): String {
            // An empty cache triggers a fetch. If CallManager returns "", the cache stays empty,
            // so every later call fetches again.
            if (cachedLocalUserJid.isEmpty())
                cachedLocalUserJid = CallManager.getCurrentUserId()
            return cachedLocalUserJid
        }

    @JvmStatic
    fun getActualCallType(): String {
        return this.actualCallType ?: ""
    }

    @JvmStatic
    fun getCallDirection(): String {
        Logger.i(TAG, "call direction :$callDirection")
        return this.callDirection ?: ""
    }

    fun getCallLogUsersList(toUser: String?, callUsers: List<String>? = null): List<String> {
        // Delegates directly, so the result has the same ordering and exclusion rules as
        // getConferenceUserList.
        return getConferenceUserList(toUser, callUsers)
    }

    @JvmStatic
    fun getCallStatus(jid: String): String {
        // Returns the participant's status string. It falls back to emptyString() when there is no
        // participant for jid or its status is null.
        val participant = CallParticipantUtils.getRemoteParticipant(jid)
        Logger.d(TAG, " #avcall  #getCallStatus for $jid")
        return participant?.remoteCallStatus ?: emptyString()
    }

    @JvmStatic
    fun getCallMode(): String {
        return this.callMode ?: ""
    }

    @JvmStatic
    fun getCallType(): String {
        return this.callType ?: ""
    }

    fun getConferenceUserList(toUser: String?, callUsers: List<String>? = null): List<String> {
        // Builds an ordered list without duplicates: toUser comes first, then each callUsers entry
        // in order, and the current user is always dropped. Example: toUser "a", callUsers ["b",
        // "a", current] gives ["a", "b"]. CallManager.getCurrentUserId() is queried for each
        // comparison instead of using the cached local jid.
        val finalOutGoingUserList: ArrayList<String> = ArrayList()
        // Leaving the current User out of the call
        if (toUser != null && toUser != CallManager.getCurrentUserId()) {
            finalOutGoingUserList.add(toUser)
        }
        callUsers?.let {
            for (jid in it) {
                if (jid != CallManager.getCurrentUserId() && finalOutGoingUserList.contains(jid).not()) {
                    finalOutGoingUserList.add(jid)
                }
            }
        }
        return finalOutGoingUserList
    }

    /**
     * Returns the display names of the call users except the current user, separated by ", "
     */
    fun getConferenceUsers(toUser: String?, callUsers: List<String>? = null): String {
        // Duplicates are detected by display name, not by jid, so two users who share a display
        // name appear once. Empty jids are skipped only from callUsers. Null or empty names are
        // dropped just before joining, so ["a", "b"] with names "Ann" and "Bo" gives "Ann, Bo".
        val userNames = ArrayList<String?>()
        if (toUser != null && toUser != CallManager.getCurrentUserId()) {
            userNames.add(CallManager.getCallNameHelper()?.getDisplayName(toUser, arrayOf()))
        }
        callUsers?.let {
            for (jid in it) {
                if (jid.isNotEmpty() && jid != CallManager.getCurrentUserId()) {
                    if (userNames.contains(CallManager.getCallNameHelper()?.getDisplayName(jid, arrayOf())).not()) {
                        userNames.add(CallManager.getCallNameHelper()?.getDisplayName(jid, arrayOf()))
                    }
                }
            }
        }
        return userNames.filter { !it.isNullOrEmpty() }.joinToString(", ")
    }

    @JvmStatic
    fun getEngagedCallType(): String {
        return this.engagedCallType ?: ""
    }

    @JvmStatic
    fun getUserAvailableForReconnection(jid: String): Boolean {
        // A missing participant or a null status becomes "", which matches none of the six
        // accepted statuses, so the result is false. Statuses such as "Ringing" or "Disconnected"
        // also give false.
        val participant = CallParticipantUtils.getRemoteParticipant(jid)
        // The participant or its call status may be missing
        val status = participant?.remoteCallStatus ?: ""
        Logger.d(TAG, " #avcall   getUserAvailableForReconnection() jid:$jid, CallStatus:$status")
        return status == "Connected"
                || status == "Reconnecting"
                || status == "Connecting"
                || status == "Reconnected"
                || status == "Call on hold"
                || status == "ON_RESUME"
    }

    @JvmStatic
    fun getUserConnectedInCall(jid: String): Boolean {
        // Narrower than getUserAvailableForReconnection: the result is true only for "Connected"
        // or "Reconnected", so a user who is connecting, reconnecting or on hold counts as not
        // connected.
        val participant = CallParticipantUtils.getRemoteParticipant(jid)
        // The participant or its call status may be missing
        val status = participant?.remoteCallStatus ?: ""
        Logger.d(TAG, " #avcall   getUserConnectedInCall() jid:$jid, CallStatus:$status")
        return status == "Connected"
                || status == "Reconnected"
    }

    /**
     * Returns the logged in user profile's name
     */
    @JvmStatic
    internal fun getUserProfileName(): String {
        // Both branches produce the stored preference value, which is "" when the preference is
        // empty.
        return if (Prefs.getString("profile_name").isEmpty()) "" else Prefs.getString("profile_name")
    }

    @JvmStatic
    fun isActivityDestroyed(activity: Activity): Boolean {
        return activity.isDestroyed
    }

    @JvmStatic
    fun isAddUsersToTheCall(): Boolean {
        Logger.d(TAG, "isAddUsersToTheCall: $isAddUsersToTheCall")
        return isAddUsersToTheCall
    }

    @JvmStatic
    fun isCallAttended(): Boolean {
        Logger.d(TAG, "isCallAttended: $isCallAttended")
        return isCallAttended
    }

    @JvmStatic
    fun isCallConnected(): Boolean {
        Logger.d(TAG, "isCallConnected: $isCallConnected")
        return isCallConnected
    }

    @JvmStatic
    internal fun isCallConversionRequestAvailable(): Boolean {
        // Reports only the incoming request flag; the outgoing flag is read through
        // isOutgoingConversionRequestAvailable.
        return inComingConversionRequest
    }

    @JvmStatic
    fun isCallOnHold(): Boolean {
        Logger.d(TAG, "isCallOnHold: $isCallOnHold")
        return isCallOnHold
    }

    @JvmStatic
    fun isOnGoingAudioCall(): Boolean {
        Logger.d(TAG, "isOnGoingAudioCall: $isOnGoingAudioCall")
        return isOnGoingAudioCall
    }

    @JvmStatic
    fun isOnGoingVideoCall(): Boolean {
        Logger.d(TAG, "isOnGoingVideoCall: $isOnGoingVideoCall")
        return isOnGoingVideoCall
    }

    @JvmStatic
    fun isOnVideoCall(): Boolean {
        return isOnVideoCall
    }

    @JvmStatic
    internal fun isOutgoingConversionRequestAvailable(): Boolean {
        return outgoingConversionRequest
    }

    @JvmStatic
    fun isReconnecting(): Boolean {
        // Looks up the local user's own participant record. Without one, getCallStatus falls back,
        // so the result is false.
        return getCallStatus(getLocalUserJid()) == "Reconnecting"
    }

    /**
     * Needs API 26. It clears groupId, fixes the mode to "onetoone", and sets the video flag for
     * any callType other than "audio". It stores neither callType nor the list of end users, and
     * it starts the service with CallManager.applicationContext and an empty group id.
     */
    @RequiresApi(26)
    internal fun makeCall(
        callerJid: String, endUserJid: ArrayList<String>, callType: String, callMetaDataArray: Array<CallMetaData>? = arrayOf()
    ) {

        Logger.v(TAG, " #avcall   makeCall()")
        CallLogger.callLog(TAG, " #callflow   makeCall() callerJid:$callerJid endUserJid:$endUserJid callType:$callType")
        setGroupId("")
        setCallMode("onetoone")
        setCallerJid(callerJid)
        setCallDirection("outgoing_call")
        setCallMetaData(callMetaDataArray)
        if (callType == "audio") {
            CallLogger.callLog(TAG, " #callsametime   makeCall() OUT GOING CALL SET TRUE DONE-->")
            setIsOnGoingAudioCall(true)
        } else {
            setIsOnGoingVideoCall(true)
        }
        // Every field above is set before the service is asked to start, so reads from this object
        // during or after the start already see the new mode, direction and metadata.
        WebRtcCallService.startOutgoingCall(CallManager.applicationContext, endUserJid, callType, "", callerJid, "onetoone")
    }

    @JvmStatic
    fun makeGroupCall(context: Context, callType: String, userList: ArrayList<String>, groupId: String, callMetaDataArray: Array<CallMetaData>? = arrayOf()
    ) {
        CallLogger.callLog(TAG, " #callflow   makeGroupCall() userList:$userList groupId:$groupId")
        // The caller is always the current user here. userList is stored by reference, so later
        // changes the caller makes to that list show up in getOutgoingCallUserList.
        setGroupId(groupId)
        setCallMode("onetomany")
        setCallerJid(CallManager.getCurrentUserId())
        setCallDirection("outgoing_call")
        setCallMetaData(callMetaDataArray)
        outgoingCallUserList = userList
        if (callType == "audio") {
            setIsOnGoingAudioCall(true)
        } else {
            setIsOnGoingVideoCall(true)
        }

        WebRtcCallService.startOutgoingCall(context, userList, callType, groupId, CallManager.getCurrentUserId(), "onetomany")
        // The add-users flag is cleared only after the service start returns, so during
        // startOutgoingCall it still holds its earlier value.
        setIsAddUsersToTheCall(false)
    }

    /**
     * To define the call type of the call attended
     */
    @JvmStatic
    fun setActualCallType(callType: String?) {
        this.actualCallType = callType
    }

    @JvmStatic
    fun setCallOnHold(isOnHold: Boolean) {
        Logger.d(TAG, "setCallOnHold: $isOnHold")
        isCallOnHold = isOnHold
    }

    @JvmStatic
    fun setCallStatus(jid: String, callStatus: String) {
        CallLogger.callLog(TAG, " #callflow  setCallStatus() jid:$jid, CallStatus:$callStatus")
        // The status strings stored here are what every list getter and reconnection check in this
        // object compares against.
        CallParticipantUtils.setCallStatus(jid, callStatus)
    }

    /**
     * To defined the type of the current audio and video call
     * As this call type updates based on all user muted or video paused or resumes
     */
    @JvmStatic
    fun setCallType(callType: String?) {
        Logger.i(TAG, "setCallType :$callType")
        // The value is read back through getCallType, which isOneToOneAudioCall compares with
        // "audio".
        this.callType = callType
    }

    @JvmStatic
    fun setEngagedCallType(callType: String?) {
        CallLogger.callLog(TAG, " #callflow  setEngagedCallType-->$callType")
        this.engagedCallType = callType
    }

    @JvmStatic
    fun setInComingConversionRequest(isInComingRequest: Boolean) {
        inComingConversionRequest = isInComingRequest
    }

    @JvmStatic
    fun setIsAddUsersToTheCall(isAddUsers: Boolean) {
        Logger.d(TAG, " #avcall   #joinCall  setIsAddUsersToTheCall: $isAddUsers")
        // makeGroupCall resets this flag to false after starting a group call.
        this.isAddUsersToTheCall = isAddUsers
    }

    /**
     * Have you given call again option
     */
    @JvmStatic
    fun setIsCallAgain(isCallAgain: Boolean) {
        this.isCallAgain = isCallAgain
    }

    @JvmStatic
    fun setIsCallStarted(isCallStarted: String?) {
        this.isCallStarted = isCallStarted
    }

    @JvmStatic
    fun setIsOnGoingAudioCall(isOnGoingCall: Boolean) {
        CallLogger.callLog(TAG, " #callsametime  SET OUT GOING CALL METHOD-->$isOnGoingCall")
        Logger.d(TAG, "isOnGoingAudioCall: $isOnGoingCall")
        // makeCall and makeGroupCall set this or the video flag, and clearCallData resets both to
        // false.
        this.isOnGoingAudioCall = isOnGoingCall
    }

    @JvmStatic
    fun setIsOnGoingVideoCall(isOnGoingCall: Boolean) {
        Logger.d(TAG, "isOnGoingVideoCall: $isOnGoingCall")
        this.isOnGoingVideoCall = isOnGoingCall
    }

    @JvmStatic
    fun setIsOnVideoCall(videoCall: Boolean) {
        this.isOnVideoCall = videoCall
    }

    @JvmStatic
    fun setOutgoingConversionRequest(isOutgoingRequest: Boolean) {
        outgoingConversionRequest = isOutgoingRequest
    }

    @JvmStatic
    fun setRemoteAudioMuted(jid: String, isRemoteAudioMuted: Boolean) {
        CallParticipantUtils.setRemoteAudioMuted(jid, isRemoteAudioMuted)
    }

    @JvmStatic
    fun setRemoteVideoMuted(jid: String, isRemoteVideoMuted: Boolean) {
        CallParticipantUtils.setRemoteVideoMuted(jid, isRemoteVideoMuted)
    }

    @JvmStatic
    fun setRemoteVideoPaused(jid: String, isRemoteVideoPaused: Boolean) {
        CallParticipantUtils.setRemoteVideoPaused(jid, isRemoteVideoPaused)
    }

    /**
     * Adds a user only when invitedUsersList does not already contain the jid and the jid is not
     * the caller's. A caller jid is still added when isFromInvite is true. Example: stored ["a"],
     * caller "c", input ["a", "b", "c"] gives ["a", "b"], or ["a", "b", "c"] when isFromInvite is
     * true. The first-time copy skips this filter, so the caller stays in when the stored list was
     * empty.
     */
    private fun checkAndAddInvitedUserListBasedOnSize(inviteUsers: ArrayList<String>, isFromInvite: Boolean = false) {
        CallLogger.callLog(TAG, " #callflow   setInvitedUsersList mInvitedUsersList initial: $invitedUsersList")
        CallLogger.callLog(TAG, " #callflow   setInvitedUsersList  invitedUsersList: $inviteUsers")
        // When the stored list is null or empty, a copy of the argument list is kept, so later
        // additions here change neither the caller's list nor the outgoing invited list.
        if (invitedUsersList == null || invitedUsersList?.isEmpty()!!) {
            invitedUsersList = ArrayList(inviteUsers)
            CallLogger.callLog(TAG, " #callflow   checkAndAddInvitedUserListBasedOnSize mInvitedUsersList: $invitedUsersList")
            return
        }
        if (!invitedUsersList.isNullOrEmpty()) {
            for (i in inviteUsers.indices) {
                CallLogger.callLog(TAG, " #callflow   setInvitedUsersList userJid: ${inviteUsers[i]}")
                // The variable is true when the jid is absent from invitedUsersList, which is the
                // condition for adding it.
                val isUserAlreadyPresentInInvitedList = invitedUsersList?.contains(inviteUsers[i]) == false
                val isInvitedUserNotCaller = !(inviteUsers[i] == getCallerJid() && !isFromInvite)
                CallLogger.callLog(TAG, " #callflow   checkAndAddInvitedUserListBasedOnSize isUserAlreadyPresentInInvitedList: $isUserAlreadyPresentInInvitedList")
                CallLogger.callLog(TAG, " #callflow   checkAndAddInvitedUserListBasedOnSize adding user isInvitedUserNotCaller: $isInvitedUserNotCaller")

                if (isUserAlreadyPresentInInvitedList && isInvitedUserNotCaller) {
                    CallLogger.callLog(TAG, " #callflow   checkAndAddInvitedUserListBasedOnSize adding user ${inviteUsers[i]}")
                    invitedUsersList?.add(inviteUsers[i])
                }
            }
        }
        CallLogger.callLog(TAG, " #callflow   checkAndAddInvitedUserListBasedOnSize mInvitedUsersList: $invitedUsersList")
    }

    internal fun addUserToReconnectingUserList(userJid: String) {
        // Logs under the "JanusClient" tag instead of TAG. The contains check keeps each jid in
        // the list at most once.
        Logger.d(
            "JanusClient", " #avcall   #joinCall  addUserToReconnectingUserList: RECONNECTING userJid:$userJid"
        )
        if (!reconnectingUsersList.contains(userJid)) {
            reconnectingUsersList.add(userJid)
        } else {
            Logger.d(
                "JanusClient", " #avcall   #joinCall  user already in list RECONNECTING userJid:$userJid"
            )
        }
    }

    /**
     *To clear the socket details of the call
     */
    fun clearSocketDetails() {
        // Sets the ids to "" rather than null; the getters return "" in both cases.
        localUserSocketId = ""
        localUserOldSocketId = ""
        isCurrentUserConnectedToJanusServer = false
        isCurrentUserConnectedToSignalServer = false
    }

    /**
     * Keeps every non-local participant whose status is not "Disconnected", including null,
     * "Ringing" and "Calling...". If a participant has a null jid, the !! throws and the catch
     * logs it. The method then returns the users collected before that participant.
     */
    fun getAvailableCallUsersList(): ArrayList<String> {
        val userList = ArrayList<String>()
        try {
            val participantList = CallParticipantUtils.getParticipants()
            for (participant in participantList) {
                if (participant.remoteUserJId != getLocalUserJid() && participant.remoteCallStatus != "Disconnected") {
                    userList.add(participant.remoteUserJId!!)
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, " #avcall  exception while getAvailableCallUsersList Call Participants: ${e.message}")
        }
        return userList
    }

    /**
     * Accepts the same six statuses as getUserAvailableForReconnection, so ringing users are left
     * out. This method has no try block, so a null jid on a matching participant throws to the
     * caller.
     */
    fun getCallConnectedUsersList(): ArrayList<String> {
        val userList = ArrayList<String>()
        val participantList = CallParticipantUtils.getParticipants()
        participantList.forEach {
            val userStatus = it.remoteCallStatus
            val isConnected =
                userStatus == "Connected" || userStatus == "Reconnecting" || userStatus == "Connecting" || userStatus == "Reconnected" || userStatus == "Call on hold" || userStatus == "ON_RESUME"
            if (it.remoteUserJId != getLocalUserJid() && isConnected) {
                userList.add(it.remoteUserJId!!)
            }
        }
        return userList
    }

    fun getCallLink(): String {
        Logger.d(TAG, " #avcall   #joinCall  getCallLink:$callLink ")
        return callLink
    }


    fun getCallLinkBehaviour(): String {
        Logger.d(TAG, " #avcall   #joinCall  getCallLinkBehaviour:$callLinkBehaviour ")
        return callLinkBehaviour
    }

    fun getCallMetaData(): Array<CallMetaData>? {
        return callMetaData
    }

    fun getCallMetaDataAsString(): String {
        // A null or empty array gives ""; otherwise CallMetaDataUtils produces the string.
        // isValidMetaData builds on this value.
        val callMetaDataAsString = if (!getCallMetaData().isNullOrEmpty()) {
            val metaData = getCallMetaData()
            CallMetaDataUtils.convertMetaDataArray(metaData)
        } else ""
        CallLogger.callLog(TAG, " #callflow  getCallMetaDataAsString callMetaDataAsString: $callMetaDataAsString")
        return callMetaDataAsString
    }

    fun getCallStartTime(): Long {
        return callStartTime
    }

    /**
     * Ignores status entirely: every non-local participant with a non-empty jid is returned,
     * including users who are disconnected or ringing.
     */
    fun getCallUsersList(): ArrayList<String> {
        val userList = ArrayList<String>()
        val participantList = CallParticipantUtils.getParticipants()
        participantList.forEach {
            if (it.remoteUserJId.isNullOrEmpty().not() && it.remoteUserJId != getLocalUserJid()) {
                Logger.d(TAG, " #avcall   getCallUsersList: ${it.remoteUserJId}")
                userList.add(it.remoteUserJId!!)
            }
        }
        return userList
    }

    /**
     * Shows at most two names and counts the rest. Example: four users give "Name0, Name1 and
     * (+2)", because at i = 2 it appends size − 2 and stops. One user gives that user's name
     * alone, and an empty list gives an empty builder.
     */
    fun getCallUsersName(callUsers: ArrayList<String>): StringBuilder {
        var name = StringBuilder()
        for (i in 0 until callUsers.size) {
            when (i) {
                0 -> {
                    name = StringBuilder(
                        CallManager.getCallNameHelper()?.getDisplayName(callUsers[i], arrayOf())
                    )
                }
                1 -> {
                    name.append(", ")
                    name.append( CallManager.getCallNameHelper()?.getDisplayName(callUsers[i], arrayOf()))
                }
                2 -> {
                    name.append(" and (+").append(callUsers.size - i).append(")")
                    break
                }
            }
        }
        return name
    }

    fun getCallerJid(): String {
        return callerJid ?: ""
    }

    internal fun getCurrentUserConnectionQuality(): ConnectionQuality {
        return currentUserConnectionQuality
    }

    /**
     * Returns the last available user, which in a one-to-one call is the other party. It builds
     * the list twice, and any exception is logged and turned into "".
     */
    fun getEndCallerJid(): String {
        return try {
            if (getAvailableCallUsersList().isNotEmpty()) {
                getAvailableCallUsersList().last()
            } else {
                ""
            }
        } catch (e: Exception) {
            ErrorLogger.logException(" #avcall  ", e, TAG)
            ""
        }
    }

    fun getGroupId(): String {
        return groupId ?: ""
    }

    /**
     * This is the complement of the six active statuses, so it returns participants who are
     * ringing, calling, disconnected or have a null status, always excluding the local user.
     */
    fun getInviteTimeOutUsersList(): ArrayList<String> {
        val userList = ArrayList<String>()
        val participantList = CallParticipantUtils.getParticipants()
        participantList.forEach {
            val userStatus = it.remoteCallStatus
            val isInviteTimeout =
                userStatus != "Connected" && userStatus != "Reconnecting" && userStatus != "Reconnected" && userStatus != "Call on hold" && userStatus != "ON_RESUME" && userStatus != "Connecting"
            if (it.remoteUserJId != getLocalUserJid() && isInviteTimeout) {
                Logger.d(TAG, "#callflow getInviteTimeOutUsersList: remoteUserJId:${it.remoteUserJId} " + "remoteCallStatus:${it.remoteCallStatus}")
                userList.add(it.remoteUserJId!!)
            }
        }
        return userList
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this
     * object's state. When the list is null, a new empty list is returned without being stored.
     */
    fun getInvitedUsersList(): ArrayList<String> {
        if (invitedUsersList == null) {
            return ArrayList()
        }
        if (invitedUsersList?.isNotEmpty() == true) invitedUsersList?.let {
            for (i in it.indices) CallLogger.callLog(TAG, " #callflow   getInvitedUsersList: ${it[i]}")
        }
        return invitedUsersList!!
    }

    fun getIsCallStarted(): String? {
        return isCallStarted
    }

    fun getIsCurrentUserConnectedToJanusServer(): Boolean {
        return isCurrentUserConnectedToJanusServer
    }

    fun getIsCurrentUserConnectedToSignalServer(): Boolean {
        return isCurrentUserConnectedToSignalServer
    }

    fun getLocalUserConnectedFirst(): Boolean {
        return localUserConnectedFirst
    }

    fun getLocalUserInReconnectionState(): Boolean {
        return localUserInReconnectionState
    }

    fun getLocalUserOldSocketId(): String {
        return localUserOldSocketId ?: ""
    }

    fun getLocalUserSocketId(): String {
        return localUserSocketId ?: ""
    }

    /**
     * Returns the list given to makeGroupCall, or a new empty list. makeCall never sets it, and
     * clearCallData sets it to null.
     */
    internal fun getOutgoingCallUserList(): ArrayList<String> {
        return outgoingCallUserList ?: ArrayList()
    }

    fun getOutgoingInvitedUsersList(): ArrayList<String> {

        if (outgoingInvitedUsersList == null) {
            return ArrayList()
        }
        if (outgoingInvitedUsersList?.isNotEmpty() == true) outgoingInvitedUsersList?.let {
            for (i in it.indices) CallLogger.callLog(TAG, " #callflow    getOutgoingInvitedUsersList: ${it[i]}")
        }
        return outgoingInvitedUsersList!!
    }

    fun getPIPMode(): Boolean {
        return isPipMode
    }

    /**
     * Unlike the other getters, this one does not exclude the local user. It reads participant
     * statuses, not reconnectingUsersList.
     */
    fun getReconnectingUsersList(): ArrayList<String> {
        val userList = ArrayList<String>()
        val participantList = CallParticipantUtils.getParticipants()
        Logger.d(TAG, "getReconnectingUsersList: Called")
        participantList.forEach {
            //Check who are all in reconnecting state
            if (it.remoteCallStatus == "Reconnecting") {
                userList.add(it.remoteUserJId!!)
            }
        }
        return userList
    }

    fun getRemoteCallerDevice(jid: String): String {
        return CallParticipantUtils.getRemoteParticipant(jid)?.remoteCallerDevice ?: ""
    }

    fun getRingingStatusUserList(): ArrayList<String> {
        val userList = ArrayList<String>()
        val participantList = CallParticipantUtils.getParticipants()
        participantList.forEach {
            val userStatus = it.remoteCallStatus
            val isRingingStatus = userStatus == "Ringing"
            if (it.remoteUserJId != getLocalUserJid() && isRingingStatus) {
                userList.add(it.remoteUserJId!!)
            }
        }
        return userList
    }

    fun getRoomId(): String {
        Logger.d(TAG, " #avcall   getRoomId: $roomId")
        return roomId ?: ""
    }

    /**
     * Uses the same non-active status test as getInviteTimeOutUsersList but also skips anyone in
     * invitedUsersList. Because getInvitedUsersList is called for each participant, it logs the
     * whole invited list once per participant.
     */
    fun getTimeOutUsersList(): ArrayList<String> {
        val userList = ArrayList<String>()
        val participantList = CallParticipantUtils.getParticipants()
        participantList.forEach {
            val userStatus = it.remoteCallStatus
            val isInviteTimeout =
                userStatus != "Connected" && userStatus != "Reconnecting" && userStatus != "Reconnected" && userStatus != "Call on hold" && userStatus != "ON_RESUME" && userStatus != "Connecting"
            if (it.remoteUserJId != getLocalUserJid() && getInvitedUsersList().contains(it.remoteUserJId).not() && isInviteTimeout) {
                userList.add(it.remoteUserJId!!)
            }
        }
        return userList
    }

    /**
     * Joins the jids with "," and no spaces. ["a", "b"] gives "a,b", and an empty list gives "".
     */
    fun getUserJidAsString(userJidList: ArrayList<String>): String {
        val stringUserBuilder = StringBuilder()
        userJidList.forEach {
            if (stringUserBuilder.isNotEmpty()) stringUserBuilder.append(",")
            stringUserBuilder.append(it)
        }
        return stringUserBuilder.toString()
    }

    /**
     * Drops every entry equal to callerJid. A null callerJid matches nothing, so the result then
     * equals getUserJidAsString.
     */
    fun getUserJidAsStringWithoutCaller(userJidList: ArrayList<String>, callerJid: String?): String {
        val stringUserBuilder = StringBuilder()
        userJidList.forEach {
            if (callerJid != it) {
                if (stringUserBuilder.isNotEmpty()) stringUserBuilder.append(",")
                stringUserBuilder.append(it)
            }
        }
        return stringUserBuilder.toString()
    }

    /**
     * "CALLING" returns all non-local participants whatever their status; any other value returns
     * only those not marked "Disconnected".
     */
    fun getUserListByStatus(callStatus: String): ArrayList<String> {
        return when (callStatus) {
            "CALLING" -> getCallUsersList()
            else -> getAvailableCallUsersList()
        }
    }

    fun getUserListFromString(users: String?): ArrayList<String> {
        if (users.isNullOrEmpty()) {
            return ArrayList()
        } else {
            // Empty pieces are dropped, so "a,,b," gives ["a", "b"]. The text is split as given,
            // so spaces next to commas are kept.
            val userList = FlyUtils.returnEmptyStringIfNull(users).split(",").filter { it.isNotEmpty() }
            return ArrayList(userList)
        }
    }

    fun getUserListFromStringWithoutCurrentUser(users: String?): ArrayList<String> {
        if (users.isNullOrEmpty()) {
            return ArrayList()
        } else {
            // Besides dropping empty pieces like getUserListFromString, this also removes the
            // current user's id as reported by CallManager.
            val userList = FlyUtils.returnEmptyStringIfNull(users).split(",").filter { it.isNotEmpty() && it != CallManager.getCurrentUserId() }
            return ArrayList(userList)
        }
    }

    /**
     * Returns a copy of users with callerJid appended at the end if it is missing; no entry is
     * removed. A null or empty users list gives an empty list even when callerJid is set.
     */
    fun getUserListWithoutCurrentUserAndWithCaller(users: ArrayList<String>?, callerJid: String?): ArrayList<String> {
        if (users.isNullOrEmpty()) {
            return ArrayList()
        } else {
            val userList = ArrayList<String>()
            userList.addAll(users)
            callerJid?.let {
                if (userList.contains(it).not()) userList.add(callerJid)
            }
            return userList
        }
    }

    fun getUserName(userId: String): String {
        val name = userNameMap[userId] ?: ""
        Logger.d(TAG, " #avcall   #joinCall  getUserName userId: $userId name: $name ")
        return name
    }

    /**
     * Synchronized on this object, like resetClosedCounts, so concurrent increments and resets do
     * not lose updates. The observer, and therefore closeListener.onClosed, runs while that lock
     * is held.
     */
    @Synchronized
    fun incrementClosedCount() {
        Logger.i(TAG, " #avcall  incrementClosedCount")
        closedCount += 1
    }

    fun isAudioMuted(): Boolean {
        return isAudioMuted
    }

    fun isCallJoinedViaLink(): Boolean {
        Logger.d(TAG, " #avcall   #joinCall  isCallJoinedViaLink:$callJoinedViaLink ")
        return callJoinedViaLink
    }

    fun isCallLinkBehaviourMeet(): Boolean {
        return getCallLinkBehaviour() == "meet"
    }

    fun isCallsTabToBeShown(): Boolean {
        return callsTabToBeShown
    }
    /**
     * Returns true only when the device has secure lock credentials set and the keyguard is locked
     * at the moment. A missing KeyguardManager or any exception gives false.
     */
    fun isDeviceLockAndAuthenticated(context: Context): Boolean {
        try {
            val keyguardManager = context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
            if (keyguardManager != null) {
                val isDeviceLocked = keyguardManager.isDeviceSecure && keyguardManager.isKeyguardLocked
                if (isDeviceLocked) {
                    LogMessage.d("LockStatus", "Device is locked with authentication")
                    return true
                } else {
                    LogMessage.d("LockStatus", "Device is locked without authentication")
                }
            }
        } catch (e: Exception) {
            LogMessage.d("LockStatus", e.toString())
        }
        return false
    }

    /**
     * Returns true when every non-local participant is "Calling..." or "Ringing". It also returns
     * true when there are no participants, and it stops at the first participant in any other
     * status.
     */
    fun isFirstUserConnecting(): Boolean {
        val participantList = CallParticipantUtils.getParticipants()

        participantList.forEach {
            if (it.remoteUserJId != getLocalUserJid() && it.remoteCallStatus != "Calling..." && it.remoteCallStatus != "Ringing") {
                return false
            }
        }
        return true
    }

    /**
     * True only when isOneToOneCall holds and callType is exactly "audio"; an unset type reads as
     * "".
     */
    fun isOneToOneAudioCall(): Boolean {
        return isOneToOneCall() && getCallType() == "audio"
    }

    /**
     * Counts only users who are not disconnected, so zero or one remaining remote user counts as
     * one-to-one. That includes the moment after every remote user has left a group call.
     */
    fun isOneToOneCall(): Boolean {
        return getAvailableCallUsersList().size < 2
    }

    /**
     * An unknown jid gives false. A participant in one of the six active statuses is accepted only
     * when callerDevice matches its stored remoteCallerDevice, and any device is accepted when
     * none is stored. Participants in other statuses, for example "Ringing", always give true.
     */
    fun isRemoteHangUpAvailable(jid: String, callerDevice: String): Boolean {
        Logger.d(TAG, " #avcall  Hangup available : Remote Hangup")
        val participant = CallParticipantUtils.getRemoteParticipant(jid)

        if (participant == null) {
            return false
        } else {
            Logger.d(TAG, " #avcall  Hangup available : Remote Hangup remoteParticipant remoteCallStatus:${participant.remoteCallStatus}")

            val isRemoteInMiddleOfConnection = participant.remoteCallStatus == "Connected" || participant.remoteCallStatus == "Reconnected" || participant.remoteCallStatus == "Reconnecting" || participant.remoteCallStatus == "Call on hold" || participant.remoteCallStatus == "ON_RESUME" || participant.remoteCallStatus == "Connecting"
            if (isRemoteInMiddleOfConnection) {
                // Only accept the hang up from the device the remote user is connected with, if known
                val currentRemoteDevice = participant.remoteCallerDevice
                return if (currentRemoteDevice.isNullOrBlank().not()) {
                    participant.remoteCallerDevice == callerDevice
                } else true
            }
            return true
        }
    }

    fun isRemoteUserAvailable(jid: String): Boolean {
        // Membership is checked against all non-local participants regardless of status, so a
        // disconnected participant still counts as available.
        return getCallUsersList().contains(jid)
    }

    fun isSingleUserInCall(): Boolean {
        LogMessage.d(TAG, "#callUI  isSingleUserInCall ${getAvailableCallUsersList().size}")
        // Empty means that no remote user other than a disconnected one is left.
        return getAvailableCallUsersList().isEmpty()
    }

    internal fun isUserInReconnectingList(userJid: String): Boolean {
        val status = reconnectingUsersList.contains(userJid)
        Logger.d("JanusClient", " #avcall   #joinCall  isUserInReconnectingList userJid:$userJid status: $status")
        return status
    }

    fun isValidMetaData(): Boolean {
        val metaDataString = getCallMetaDataAsString()
        // The check uses only the length of the converted string: it must be longer than two
        // characters, and empty or null metadata gives "" and so false.
        return metaDataString.length > 2
    }

    fun isVideoMuted(): Boolean {
        return isVideoMuted
    }

    fun putUserName(userId: String, userName: String) {
        Logger.d(TAG, " #avcall   #joinCall  putUserName userId: $userId name: $userName ")
        userNameMap[userId] = userName
    }

    fun removeTimeoutUser(jid: String) {
        // Removing the participant can turn a group call into a one-to-one call, so updateCallType
        // runs afterwards to recompute the shown type.
        CallParticipantUtils.removeRemoteParticipant(jid)
        updateCallType()
    }

    fun removeUserFromInvitedUserList(userId: String) {
        // Removes one matching entry from each list independently. Because
        // outgoingInvitedUsersList and invitedUsersList are separate instances after the first
        // copy, both need the removal.
        if (outgoingInvitedUsersList?.contains(userId) == true) {
            CallLogger.callLog(TAG, " #callflow    removeUserFromOutgoingInvitedUserList: $userId")
            outgoingInvitedUsersList!!.remove(userId)
        }
        if (invitedUsersList?.contains(userId) == true) {
            CallLogger.callLog(TAG, " #callflow    removeUserFromOutgoingInvitedUserList: $userId")
            invitedUsersList!!.remove(userId)
        }
    }

    internal fun removeUserFromReconnectingUserList(userJid: String) {
        Logger.d(
            "JanusClient", " #avcall   #joinCall   removeUserFromReconnectingUserList: RECONNECTING userJid:$userJid"
        )
        // An absent jid is only logged, so calling this twice for the same user does nothing the
        // second time.
        val isUserAvailable = reconnectingUsersList.contains(userJid)
        if (isUserAvailable) {
            reconnectingUsersList.remove(userJid)
        } else {
            Logger.d(
                "JanusClient", " #avcall   #joinCall  user not in list userJid:$userJid"
            )
        }
    }

    /**
     * reset the counts for the close
     */
    @Synchronized
    fun resetClosedCounts() {
        // The count is set before the limit. Since 0 never equals either limit, the reset itself
        // never notifies the listener.
        closedCount = 0
        closedCountLimit = 3
    }

    fun setAudioMuted(audioMuted: Boolean) {
        isAudioMuted = audioMuted
    }

    fun setCallDirection(callDirection: String?) {
        Logger.i(TAG, "set call direction :$callDirection")
        this.callDirection = callDirection
    }

    fun setCallJoinedViaLink(isJoinedViaLink :Boolean){
        CallLogger.callLog(TAG, " #callflow  setCallJoinedViaLink:$isJoinedViaLink ")
        callJoinedViaLink = isJoinedViaLink
    }

    fun setCallLink(callLinK : String){
        CallLogger.callLog(TAG, " #callflow  setCallLink:$callLinK ")
        callLink = callLinK
    }
    /**
     * Set by clearCallData from its argument, and compared with "meet" by isCallLinkBehaviourMeet.
     */
    fun setCallLinkBehaviour(callLinkBehaviour : String){
        CallLogger.callLog(TAG, " #callflow  setCallLinkBehaviour:$callLinkBehaviour ")
        GroupCallUtils.callLinkBehaviour = callLinkBehaviour
    }

    /**
     * Stores the array as given, including null; getCallMetaDataAsString and isValidMetaData treat
     * null as empty.
     */
    internal fun setCallMetaData(inputCallMetaDataArray: Array<CallMetaData>?) {
        LogMessage.d(TAG, "#callflow setCallMetaDataList $inputCallMetaDataArray")
        callMetaData = inputCallMetaDataArray
        getCallMetaDataAsString()
    }

    fun setCallMode(callMode: String?) {
        this.callMode = callMode
    }

    fun setCallStartTime(callStartTime: Long) {
        this.callStartTime = callStartTime
    }

    fun setCallerJid(callerJid: String?) {
        this.callerJid = callerJid
    }

    fun setCallsTabToBeShown(isCallsTabToBeShown: Boolean) {
        callsTabToBeShown = isCallsTabToBeShown
    }

    fun setCloseListener(closeListener: CloseListener?) {
        this.closeListener = closeListener
    }

    internal fun setCurrentUserConnectionQuality(connectionQuality: ConnectionQuality) {
        this.currentUserConnectionQuality = connectionQuality
    }

    fun setGroupId(groupId: String?) {
        this.groupId = groupId
    }

    /**
     * A null argument clears invitedUsersList. A non-null argument is merged by
     * checkAndAddInvitedUserListBasedOnSize and never replaces a list that already holds entries.
     */
    fun setInvitedUsersList(invitedUsersList: ArrayList<String>?, isFromInvite: Boolean = false) {
        invitedUsersList?.let {
            for (i in invitedUsersList.indices) CallLogger.callLog(TAG, " #callflow   setInvitedUsersList userJid Invited ${it[i]}"+"isFromInvite: $isFromInvite")

            checkAndAddInvitedUserListBasedOnSize(it, isFromInvite)
        } ?: run {
            this.invitedUsersList = invitedUsersList
        }

        CallLogger.callLog(TAG, " #callflow   setInvitedUsersList:${this.invitedUsersList}")
    }

    fun setIsCallAttended(isCallAttended: Boolean) {
        Logger.d(TAG, "isCallAttended: $isCallAttended")
        this.isCallAttended = isCallAttended
    }

    /**
     * Setting true raises the close limit to 4. Setting false leaves it unchanged, so only
     * resetClosedCounts brings it back to 3. Example: connect, then clearCallData, and the limit
     * is still 4 until the next reset.
     */
    fun setIsCallConnected(isCallConnected: Boolean) {
        Logger.d(TAG, "isCallConnected: $isCallConnected")
        this.isCallConnected = isCallConnected
        if (isCallConnected) closedCountLimit = 4
    }

    fun setLocalUserConnectedFirst(localUserConnected: Boolean) {
        this.localUserConnectedFirst = localUserConnected
    }

    internal fun setLocalUserInReconnectionState(localUserReconnectionState: Boolean) {
        this.localUserInReconnectionState = localUserReconnectionState
    }

    fun setLocalUserOldSocketId(localUserOldSocketId: String?) {
        this.localUserOldSocketId = localUserOldSocketId
    }

    fun setLocalUserSocketId(localUserSocketId: String?) {
        this.localUserSocketId = localUserSocketId
    }

    /**
     * Passing null clears both the outgoing invited list and the invited list.
     */
    fun setOutgoingInvitedUsersList(invitedUsersList: ArrayList<String>?, isFromInvite: Boolean = false) {
        invitedUsersList?.let {
            for (i in invitedUsersList.indices) CallLogger.callLog(TAG, " #callflow    setOutgoingInvitedUsersList: ${it[i]}")
        }

        this.outgoingInvitedUsersList = invitedUsersList
        // The outgoing list is replaced outright with this instance, while the invited list is
        // merged unless it was null or empty, in which case it takes a copy.
        setInvitedUsersList(invitedUsersList, isFromInvite)
    }

    fun setPIPMode(pIPMode: Boolean) {
        this.isPipMode = pIPMode
    }

    fun setRemoteCallerDevice(jid: String, remoteCallerDevice: String) {
        CallParticipantUtils.setRemoteCallerDevice(jid, remoteCallerDevice)
    }

    fun setRoomId(roomId: String?) {
        CallLogger.callLog(TAG, " #callflow  setRoomId: $roomId")
        this.roomId = roomId
    }

    internal fun setUserConnectedToJanusServer(isConnected: Boolean) {
        isCurrentUserConnectedToJanusServer = isConnected
    }

    internal fun setUserConnectedToSignalServer(isConnected: Boolean) {
        isCurrentUserConnectedToSignalServer = isConnected
    }

    fun setVideoMuted(videoMuted: Boolean) {
        isVideoMuted = videoMuted
    }

    /**
     * Does nothing in group calls. In a one-to-one call it writes "audio" only when both the local
     * video and the remote end caller's video are muted. Any other combination writes "video",
     * whatever the type was before.
     */
    fun updateCallType() {
        Logger.d(TAG, " #avcall   #joinCall  updateCallType")
        if (isOneToOneCall()) {
            val isAllMuted = isVideoMuted() && CallManager.isRemoteVideoMuted(getEndCallerJid())
            setCallType(if (isAllMuted) "audio" else "video")
            Logger.d(TAG, " #avcall   #joinCall  changeCallType to  : ${getCallType()}")
        }
    }

}
