/*
 * Runs the call lifecycle as an Android service. Other code sends it Intents carrying an
 * "extra_action" string; onStartCommand hands each one to a handler thread, and handleIntent
 * dispatches on the action to set up, answer, invite, mute or hang up. One JanusClient, held in
 * the companion, does the signalling and media and reports back through the RtcListener callbacks
 * here, which update per-user status in GroupCallUtils and CallManager and broadcast status and
 * action messages on the UI thread. Timeouts are Runnables posted to mServiceHandler, and
 * disconnectCall is the main teardown, gated by isDisconnectCalled so it runs once per call. The
 * foreground notification, wake lock and telephony, camera and network listeners follow the call's
 * state.
 */
package com.norroria.flycall.webrtc

import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraManager
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.Keep
import com.norroria.getTAG
import com.norroria.runOnUiThread
import com.norroria.flycall.call.database.CallLogUtils
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.CallMediaManager
import com.norroria.flycall.call.utils.CallNotificationHelper
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallLogManager
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import com.norroria.utils.CallMetaDataUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import android.os.Looper
import android.support.v4.media.session.MediaSessionCompat
import com.norroria.getString
import com.norroria.getTAG
import com.norroria.R
import com.norroria.api.contacts.ContactManager
import com.norroria.flycall.call.database.CallLogRoomDatabaseManager
import com.norroria.flycall.call.utils.CameraPosition
import com.norroria.flycommons.models.CallMetaData
import android.Manifest
import android.content.pm.ServiceInfo
import com.norroria.TAG
import com.norroria.isPermissionAllowed
import com.norroria.flycall.webrtc.models.SendCallMessageModel
import com.norroria.flycommons.FlyUtils
import java.util.ArrayList
import androidx.annotation.WorkerThread
import com.norroria.flycall.call.utils.CallParticipantUtils
import com.norroria.flycall.call.utils.GroupCallUtils.getAvailableCallUsersList
import com.norroria.flycall.call.utils.GroupCallUtils.getCallConnectedUsersList
import com.norroria.flycall.call.utils.GroupCallUtils.getCallStatus
import com.norroria.flycall.call.utils.GroupCallUtils.getCallerJid
import com.norroria.flycall.call.utils.GroupCallUtils.getLocalUserJid
import com.norroria.flycall.call.utils.GroupCallUtils.getOutgoingInvitedUsersList
import com.norroria.flycall.call.utils.GroupCallUtils.getRoomId
import com.norroria.flycall.call.utils.GroupCallUtils.isCallAttended
import com.norroria.flycall.call.utils.GroupCallUtils.isCallLinkBehaviourMeet
import com.norroria.flycall.call.utils.GroupCallUtils.isOneToOneCall
import com.norroria.flycall.call.utils.GroupCallUtils.setActualCallType
import com.norroria.flycall.call.utils.GroupCallUtils.setCallDirection
import com.norroria.flycall.call.utils.GroupCallUtils.setCallMode
import com.norroria.flycall.call.utils.GroupCallUtils.setCallType
import com.norroria.flycall.call.utils.GroupCallUtils.setCallerJid
import com.norroria.flycall.call.utils.GroupCallUtils.setGroupId
import com.norroria.flycall.call.utils.GroupCallUtils.setVideoMuted
import org.json.JSONException
import org.json.JSONObject
import com.norroria.flycall.call.janusvideoroom.JanusJsonErrorLogger
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.api.ChatManager
import com.norroria.flycall.webrtc.models.IncomingCallIntentData
import kotlinx.coroutines.launch
import com.norroria.flycall.webrtc.CallLogger.callLog
import com.norroria.flycall.webrtc.CallLogger.callTestingLog
import android.widget.Toast
import com.norroria.isInternetAvailable
import com.norroria.flycall.webrtc.api.WebRtcUtils
import java.util.Enumeration
import android.annotation.SuppressLint
import android.content.ComponentName
import android.os.RemoteException
import android.os.SystemClock
import com.norroria.SdkLifecycleListener
import com.norroria.flycall.call.utils.CallEventsManager
import com.norroria.flycommons.PendingIntentHelper
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.HandlerThread
import com.norroria.flycall.webrtc.api.ConnectionQuality
import kotlinx.coroutines.cancel
import org.webrtc.VideoTrack
import java.util.concurrent.CancellationException
import com.norroria.api.ErrorLogger
import android.app.BackgroundServiceStartNotAllowedException
import android.app.ForegroundServiceStartNotAllowedException
import android.app.ForegroundServiceTypeException
import com.norroria.emptyString

/**
 * Kept by the shrinker and left open so it can be subclassed. The same instance is both the
 * Android service and the RtcListener that the JanusClient calls back into.
 */
@Keep
open class WebRtcCallService : Service(), RtcListener {

    companion object {
        const val CALL_TIME_OUT_DELAY_MILLIS = 30000 //30sec
        const val USER_ACK_DELAY_MILLIS = 20000 // 20 seconds (20*1000)

        /**
         * Held in the companion, so the client is shared by every instance of this service in the
         * process. It is closed when an instance is destroyed.
         */
        private var client: JanusClient? = null

        /**
         * The run* helpers below are static bridges. Each forwards to a private member of the
         * given service instance, so code that holds only a service reference can trigger a
         * timeout body or status update directly. They run on the calling thread and do not go
         * through mServiceHandler.
         */
        @JvmStatic
        fun runAttendedRunnable(service: WebRtcCallService, attendedUserJid: String) {
            service.runAttendedRunnable(attendedUserJid)
        }

        @JvmStatic
        fun runReconnectingRunnable(service: WebRtcCallService) {
            // Runs the body at once on the caller's thread. A copy already posted through
            // postDelayed stays pending and runs again later unless it is removed.
            service.reconnectingRunnable.run()
        }

        @JvmStatic
        fun runMissedCallRunnable(service: WebRtcCallService) {
            service.missedCallRunnable.run()
        }

        @JvmStatic
        fun runOutgoingCallRunnable(service: WebRtcCallService) {
            service.outgoingCallRunnable.run()
        }

        @JvmStatic
        fun runInviteCall(service: WebRtcCallService) {
            service.inviteCallRunnable.run()
        }

        @JvmStatic
        fun runCameraAvailabilityRunnable(service: WebRtcCallService) {
            service.cameraAvailabilityRunnable.run()
        }

        @JvmStatic
        fun runIncomingCall(service: WebRtcCallService) {
            // Goes to the companion's private incomingCallRunnable(service), which is the same
            // body the instance's incomingCallRunnable field wraps for posting.
            incomingCallRunnable(service)
        }

        @JvmStatic
        fun notifyIncomingCallInBackground(service: WebRtcCallService) {
            // Posts the incoming-call notification only while the app is in the background; in the
            // foreground nothing happens.
            service.incomingCallBackgroundState()
        }

        @JvmStatic
        fun runCheckAndUpdateUserReconnectingStatus(service: WebRtcCallService, connectedUserJid: String) {
            // Marks only the given remote user Reconnecting and broadcasts it; the local user's
            // status is read only for the log.
            service.checkAndUpdateUserReconnectingStatus(connectedUserJid)
        }

        @JvmStatic
        fun runHandleClosed(service: WebRtcCallService, userJid: String) {
            // Handles a closed connection for one user: in a one-to-one call it ends the call, in
            // a group it removes the user.
            service.handleClosed(userJid)
        }

        @JvmStatic
        fun runInvitedCallRunnable(service: WebRtcCallService, invitedUserJid: String) {
            // Per-user invite timeout, as opposed to inviteCallRunnable, which handles the whole
            // invite-timeout list at once.
            service.runInvitedCallRunnable(invitedUserJid)
        }
        /**
         * Handles incoming call timeout.
         */
        private fun incomingCallRunnable(service: WebRtcCallService) {
            // This is the incoming timeout, posted 30 s after an incoming SHOW_CALL_UI and
            // re-posted from onUserAvailable once ringing starts. Outcomes: connected with no
            // remote users left ends the call as REMOTE_HANGUP; connected group call only sweeps
            // timed-out users; never attended records a missed call, ends the call and reports
            // CALL TIME OUT; attended but unconnected group call sweeps timed-out users. An
            // attended one-to-one call that has not connected is left alone here.
            Logger.d(service.getTAG(), " #avcall   incomingCallRunnable executed")
            CallLogger.callTestingLog("incomingCallRunnable executed isCallConnected : ${GroupCallUtils.isCallConnected()} connectedUserListSize : ${GroupCallUtils.getCallConnectedUsersList().size} callMode: ${service.callMode}")

            // Connected means at least one remote user has reached the Janus room; the connected
            // list can still be empty if all of them have left since.
            if (GroupCallUtils.isCallConnected()) {
                if (GroupCallUtils.getCallConnectedUsersList().isEmpty()) {
                    CallLogger.callLog(service.getTAG(), " #callflow  disconnectCall called from: incomingCallRunnable #1")
                    CallLogger.callTestingLog("disconnectCall called from: incomingCallRunnable #1 isCallConnected : ${GroupCallUtils.isCallConnected()}",true)
                    service.disconnectCall(disconnectComingFrom = "incomingCallRunnable")
                    service.broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "REMOTE_HANGUP")
                } else if (service.callMode != "onetoone") {
                    CallLogger.callLog(service.getTAG(), " #callflow  call connected CALL_TIME_OUT called from incomingCallRunnable to remove timeout users #3" )
                    service.handleCallTimeOutUserList()
                }
            } else if (!GroupCallUtils.isCallAttended()) {
                // The proximity lock is dropped first so the screen comes back on for the
                // missed-call state.
                service.disableProximityScreenOff()
                // isDisconnectCalled is still true when a disconnect already ran for this call; it
                // is reset only at the end of SHOW_CALL_UI and in handleJoinCallViaLink. In that
                // case no missed-call entry is made.
                if (!service.isDisconnectCalled.get()) {
                    service.createMissedCallNotification(
                        service.callInitiatorUserJid,
                        GroupCallUtils.getGroupId(),
                        GroupCallUtils.getCallUsersList(), GroupCallUtils.getCallMode(),
                        GroupCallUtils.getCallType(),
                        GroupCallUtils.getRoomId(), "android",
                        GroupCallUtils.getCallMetaDataAsString()
                    )
                }
                // Teardown runs before the timeout status is written and broadcast, so listeners
                // receive CALL TIME OUT after the client and timers are already gone.
                service.disconnectCall(disconnectComingFrom = "incomingCallRunnable")
                CallLogger.callLog(service.getTAG(), " #callflow  call not connected CALL_TIME_OUT called from incomingCallRunnable #4" )
                GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "CALL TIME OUT")
                // Both strings are broadcast. The other timeout paths in this class also pair the
                // lower-case "call timeout" with a status naming the kind of timeout.
                service.broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "CALL TIME OUT")
                service.broadcastCallStatus(
                    GroupCallUtils.getLocalUserJid(),
                    "call timeout"
                )

            } else if (service.callMode != "onetoone") {
                CallLogger.callLog(service.getTAG(), " #callflow  call connected CALL_TIME_OUT called from incomingCallRunnable to remove timeout users #5" )
                service.handleCallTimeOutUserList()
            }
        }


    /**
     * Packs the action, and an optional user jid as caller_id, into an Intent aimed at this
     * service and starts it with a plain startService. The service gets it in onStartCommand and
     * handles it on the handler thread in handleIntent, so the action runs later and not on the
     * caller's thread. startServiceProcess already catches every exception, so a failed start is
     * only logged and the caller is not told.
     */
    @JvmStatic
    fun sendCallAction(context: Context, action: String?, userJid: String = emptyString()) {
      try {
        Logger.d(TAG, " #avcall   sendCallAction: $action")
        val startStreaming = Intent(context, WebRtcCallService::class.java)
        startStreaming.putExtra(
          "extra_action",
          action
        )
        startStreaming.putExtra("caller_id", userJid)
        startServiceProcess(context, startStreaming)
      } catch (e: Exception) {
        LogMessage.e(" #avcall ", e.toString())
      }

    }

    /**
     * The boolean travels as extra_boolean_value. SET_MUTE_VIDEO and SET_MUTE_AUDIO read it as
     * "mute", and CALL_REQUEST_RESPONSE reads it as "accept".
     */
    @JvmStatic
    fun sendCallAction(
      context: Context,
      action: String?,
      extraBoolean: Boolean
    ) {
      try {
        Logger.d(
          TAG,
          " #avcall   sendCallAction:" + " $action extraBoolean: $extraBoolean"
        )
        val startStreaming = Intent(context, WebRtcCallService::class.java)
        startStreaming.putExtra(
          "extra_action",
          action
        )
        startStreaming.putExtra(
          "extra_boolean_value",
          extraBoolean
        )
        startServiceProcess(context, startStreaming)
      } catch (e: Exception) {
        LogMessage.e(" #avcall ", e.toString())
      }
    }

    /**
     * Carries no user list of its own. INVITE_USERS makes the service read GroupCallUtils'
     * outgoing invited list, so that list must be filled before this is called. The service then
     * switches callMode to onetomany and sends an INVITEUSERS message.
     */
    fun inviteUsersInOnGoingCall(context: Context) {
      Logger.d(TAG, " #avcall   inviteUsersInOnGoingCall")
      val startStreaming = Intent(context, WebRtcCallService::class.java)
      startStreaming.putExtra(
        "extra_action",
        "INVITE_USERS"
      )
      startServiceProcess(context, startStreaming)
    }

    /**
     * stopVideo is sent as extra_boolean_value under the SET_VIDEO_CAPTURE action, through the
     * same plain startService path as the other actions.
     */
    fun setupVideoCapture(context: Context, stopVideo: Boolean) {
      try {
        Logger.d(
          TAG,
          " #avcall   setupVideoCapture stopVideo: $stopVideo"
        )
        CallLogger.callTestingLog("  #callflow  setupVideoCapture  stopVideo: $stopVideo")
        val startOutGoingCallUiService = Intent(context, WebRtcCallService::class.java)
        startOutGoingCallUiService.putExtra(
          "extra_action",
          "SET_VIDEO_CAPTURE"
        )
        startOutGoingCallUiService.putExtra(
          "extra_boolean_value",
          stopVideo
        )
        startServiceProcess(context, startOutGoingCallUiService)
      } catch (e: Exception) {
        LogMessage.e(" #avcall ", "#sendCallAudioMuteActionException e")
      }
    }


    /**
     * This method is used to starts video capture
     */
    fun startVideoCapture(context: Context) {
      // With no client, the service ignores ACTION_START_VIDEO_CAPTURE and only logs that the
      // client is null.
      Logger.d(TAG, " #avcall   startVideoCapture")
      val startOutGoingCallUiService = Intent(context, WebRtcCallService::class.java)
      startOutGoingCallUiService.putExtra(
        "extra_action",
        "ACTION_START_VIDEO_CAPTURE"
      )
      startServiceProcess(context, startOutGoingCallUiService)

    }

    /**
     * The muted flag is written to GroupCallUtils at once, on the caller's thread, before the
     * intent is handled. The service then calls toggleMic(!value), so value true turns the
     * microphone off. Hold, resume and socket-reconnection messages also read this shared flag, so
     * it must always match what was asked for.
     */
    fun sendCallAudioMuteAction(context: Context, value: Boolean) {
      try {
        GroupCallUtils.setAudioMuted(value)
        Logger.d(TAG, " #avcall   sendCallAudioMuteAction: $value")
        val startOutGoingCallUiService = Intent(context, WebRtcCallService::class.java)
        startOutGoingCallUiService.putExtra(
          "extra_action",
          "SET_MUTE_AUDIO"
        )
        startOutGoingCallUiService.putExtra(
          "extra_boolean_value",
          value
        )
        startServiceProcess(context, startOutGoingCallUiService)
      } catch (e: Exception) {
        LogMessage.e(" #avcall ", "#AudioMutexception e")
      }
    }

    /**
     * Like the audio helper, the shared muted flag changes before the service acts. userJid goes
     * as caller_id and becomes the user the video toggle is sent for. handleOtherCallActions then
     * picks the one-to-one path (audio/video switching) or the group path (wait for the first
     * camera frame).
     */
    fun sendCallVideoMuteAction(context: Context, value: Boolean, userJid: String) {
      try {
        GroupCallUtils.setVideoMuted(value)
        Logger.d(TAG, " #avcall    #calldebug  sendCallVideoMuteAction: $value")
        val startOutGoingCallUiService = Intent(context, WebRtcCallService::class.java)
        startOutGoingCallUiService.putExtra(
          "extra_action",
          "SET_MUTE_VIDEO"
        )
        startOutGoingCallUiService.putExtra(
          "extra_boolean_value",
          value
        )
        startOutGoingCallUiService.putExtra("caller_id", userJid)
        startServiceProcess(context, startOutGoingCallUiService)

      } catch (e: Exception) {
        LogMessage.e(" #avcall ", "#MuteAction exception $e")
      }
    }

    /**
     * Unlike the other companion helpers, this calls the shared client directly on the caller's
     * thread instead of going through the service handler; with no client it does nothing. The
     * third argument true is passed only from here, while handleCallStateIdle and the audio-focus
     * resume use the two-argument form.
     */
    fun startStopVideoCapture(stopVideo: Boolean) {
      try {
        CallLogger.callTestingLog("  #callflow  startStopVideoCapture  stopVideo: $stopVideo")
        client?.sendVideoPauseResumeStatus(
          stopVideo,
          GroupCallUtils.getLocalUserJid(),
          true
        )
      } catch (e: Exception) {
        LogMessage.e(" #avcall ", "#startStopVideoCapture e")
      }
    }

    /**
     * Entry point for an incoming call message. On top of the model fields, it fixes the direction
     * to incoming_call and is_carbon to false, then starts the service through
     * startForegroundServiceProcess. In the service, MEDIA_CALL_MESSAGE_RECEIVED runs
     * handleCallMessages. That code acts only on status CALLING with this incoming direction, or
     * on ENDED, and drops the message when notification permission is missing.
     */
    fun sendCallMessage(context: Context, sendCallMessageModel: SendCallMessageModel) {
      Logger.d(
        TAG,
        " #avcall    #joinCall  sendCallMessage: userJid: " + sendCallMessageModel.userJid + " callType: " + sendCallMessageModel.callType
        + " callStatus: " + sendCallMessageModel.callStatus + " roomId: " + sendCallMessageModel.roomId
        + " callMode: " + sendCallMessageModel.callMode + " groupId: " + sendCallMessageModel.groupId
        + " userList: " + sendCallMessageModel.userList
      )

      val incomingVideoCallIntent = Intent(context, WebRtcCallService::class.java)
      incomingVideoCallIntent.putExtra(
        "extra_action",
        "MEDIA_CALL_MESSAGE_RECEIVED"
      )
      incomingVideoCallIntent.putExtra("caller_id", sendCallMessageModel.userJid)
      incomingVideoCallIntent.putExtra("call_users", sendCallMessageModel.userList)
      incomingVideoCallIntent.putExtra("room_id", sendCallMessageModel.roomId)
      incomingVideoCallIntent.putExtra("group_id", sendCallMessageModel.groupId)
      incomingVideoCallIntent.putExtra(
        "call_status_message",
        sendCallMessageModel.callStatus
      )
      incomingVideoCallIntent.putExtra("extra_call_type", sendCallMessageModel.callType)
      incomingVideoCallIntent.putExtra("call_mode", sendCallMessageModel.callMode)
      incomingVideoCallIntent.putExtra(
        "extra_call_direction",
        "incoming_call"
      )

      incomingVideoCallIntent.putExtra(
        "validate_call",
        sendCallMessageModel.validateCall
      )

      incomingVideoCallIntent.putExtra("call_time", sendCallMessageModel.callTime)
      incomingVideoCallIntent.putExtra("meta_data", sendCallMessageModel.callMetadata)
      incomingVideoCallIntent.putExtra("is_carbon", false)
      startForegroundServiceProcess(context, incomingVideoCallIntent)
    }


    /**
     * Used from outside and also by inviteCallProcessing when a CALLING message arrives for the
     * room already in progress. The service handles it in handleReceivedInviteUsers, which reads
     * only room_id and call_invite_users from this intent.
     */
    fun sendInviteCallMessage(context: Context, sendCallMessageModel: SendCallMessageModel) {
      Logger.d(TAG, " #avcall   sendInviteCallMessage: userJid: " + sendCallMessageModel.userJid + " callType: " + sendCallMessageModel.callType
        + " callStatus: " + sendCallMessageModel.callStatus + " roomId: " + sendCallMessageModel.roomId
        + " callMode: " + sendCallMessageModel.callMode + " groupId: " + sendCallMessageModel.groupId
        + " inviteUserList " + sendCallMessageModel.inviteUserList)
      CallLogger.callTestingLog("sendInviteCallMessage: userJid: " + sendCallMessageModel.userJid + " callType: " + sendCallMessageModel.callType)

      val incomingVideoCallIntent = Intent(context, WebRtcCallService::class.java)
      incomingVideoCallIntent.putExtra(
        "extra_action",
        "ACTION_INVITE_CALL_MESSAGE_RECEIVED"
      )
      incomingVideoCallIntent.putExtra("room_id", sendCallMessageModel.roomId)
      incomingVideoCallIntent.putExtra("group_id", sendCallMessageModel.groupId)
      incomingVideoCallIntent.putExtra("call_mode", sendCallMessageModel.callMode)
      incomingVideoCallIntent.putExtra("extra_call_type", sendCallMessageModel.callType)
      incomingVideoCallIntent.putExtra("caller_id", sendCallMessageModel.userJid)
      incomingVideoCallIntent.putExtra(
        "call_invite_users",
        sendCallMessageModel.inviteUserList
      )
      incomingVideoCallIntent.putExtra("meta_data", sendCallMessageModel.callMetadata)
      startForegroundServiceProcess(context, incomingVideoCallIntent)
    }


    /**
     * With no ongoing call the service is started as a foreground service, which on Android
     * obliges it to call startForeground shortly after. handleCallMessages does that with the
     * call-validation notification for an incoming CALLING message. While a call is ongoing the
     * service is already running, so a plain startService is used. Each platform start restriction
     * is caught, logged to the testing log and dropped, so the message is lost without the caller
     * knowing.
     */
    fun startForegroundServiceProcess(context: Context, intent: Intent) {
      try {
        if (GroupCallUtils.isOnGoingAudioCall() || GroupCallUtils.isOnGoingVideoCall()) {
          context.startService(intent)
        } else {
          context.startForegroundService(intent)
        }
      } catch (e: ForegroundServiceStartNotAllowedException) {
        Logger.e(TAG, " #avcall   $e")
        CallLogger.callTestingLog("#webrtc #sendCallMessage ForegroundServiceStartNotAllowedException::$e")
      } catch (e: ForegroundServiceTypeException) {
        CallLogger.callTestingLog("#webrtc #sendCallMessage ForegroundServiceTypeException::$e")
        Logger.e(TAG, " #avcall   $e")
      } catch (e: BackgroundServiceStartNotAllowedException) {
        CallLogger.callTestingLog("#webrtc #sendCallMessage BackgroundServiceStartNotAllowedException::$e")
        Logger.e(TAG, " #avcall   $e")

      } catch (e: Exception) {
        CallLogger.callTestingLog("#webrtc #sendCallMessage Exception::$e")
        Logger.e(TAG, " #avcall   $e")
      }
    }

    /**
     * A plain startService is subject to the platform's background start limits. The caught
     * exceptions go to the call log and are dropped, so the action is lost without notice to the
     * caller.
     */
    fun startServiceProcess(context: Context, intent: Intent) {
      try {
        context.startService(intent)
      } catch (e: ForegroundServiceStartNotAllowedException) {
        Logger.e(TAG, " #avcall   $e")
        CallLogger.callLog(
          TAG,
          "#webrtc #sendCallMessage ForegroundServiceStartNotAllowedException::$e"
        )
      } catch (e: ForegroundServiceTypeException) {
        CallLogger.callLog(
          TAG,
          "#webrtc #sendCallMessage ForegroundServiceTypeException::$e"
        )
        Logger.e(TAG, " #avcall   $e")
      } catch (e: BackgroundServiceStartNotAllowedException) {
        CallLogger.callLog(
          TAG,
          "#webrtc #sendCallMessage BackgroundServiceStartNotAllowedException::$e"
        )
        Logger.e(TAG, " #avcall   $e")

      } catch (e: Exception) {
        CallLogger.callLog(TAG, "#webrtc #sendCallMessage Exception::$e")
        Logger.e(TAG, " #avcall   $e")
      }
    }


    /**
     * room_id is sent empty because an outgoing call has no room yet, and the client is created
     * with that empty id. In SHOW_CALL_UI the local jid is appended to userList, the caller jid
     * becomes the local user rather than userJid, the 30 s outgoing timeout is posted, and
     * setupCall runs right after the client is set up.
     */
    fun startOutgoingCall(
      context: Context,
      userList: ArrayList<String>,
      callType: String?,
      groupId: String,
      userJid: String,
      callMode: String
    ) {
      Logger.d(
        TAG,
        " #avcall   startOutgoingCall: userJid: $userJid callType: $callType groupId: $groupId userList: $userList"
      )
      val startOutGoingCallUiService = Intent(context, WebRtcCallService::class.java)
      startOutGoingCallUiService.putExtra("extra_action", "SHOW_CALL_UI")
      startOutGoingCallUiService.putExtra("call_users", userList)
      startOutGoingCallUiService.putExtra("caller_id", userJid)
      startOutGoingCallUiService.putExtra("room_id", "")
      startOutGoingCallUiService.putExtra("group_id", groupId)
      startOutGoingCallUiService.putExtra("extra_call_type", callType)
      startOutGoingCallUiService.putExtra("call_mode", callMode)
      startOutGoingCallUiService.putExtra(
        "extra_call_direction",
        "outgoing_call"
      )
      startServiceProcess(context, startOutGoingCallUiService)
    }
    }



    /**
     * Set by onConfigurationChanged and cleared when a client binds or rebinds; onUnbind reads it
     * only for its log line.
     */
    private var mChangingConfiguration: Boolean = false
    /**
     * Compare-and-set gate for disconnectCall: the first caller flips it to true and does the
     * teardown, and later calls for the same call do nothing. Only the end of SHOW_CALL_UI and
     * handleJoinCallViaLink set it back to false. It is also read to skip missed-call entries
     * after a disconnect and to ignore remote streams that arrive after teardown.
     */
    private val isDisconnectCalled = AtomicBoolean(false)
    /**
     * Claimed by handleCallingMessage for the first incoming CALLING message. While it is set,
     * further CALLING messages go to nextIncomingcallProcessing instead of starting a second call.
     * Cleared in disconnectCall.
     */
    private val isIncomingCalled = AtomicBoolean(false)
    private val isEndedSent = AtomicBoolean(false)
    private val mBinder: IBinder = LocalBinder()
    private var mNotificationManager: NotificationManager? = null
    /**
     * Created in onCreate on a dedicated HandlerThread. Every started Intent, every timeout
     * Runnable and the camera availability callbacks run on its looper, and it is also handed to
     * JanusClient. The many !! uses assume onCreate has run and onDestroy has not yet quit the
     * looper.
     */
    internal var mServiceHandler: Handler? = null
    /**
     * True once initiateCallInstances has been queued for the current call. initJanusClient uses
     * compareAndSet on it, so an existing client is reconfigured for a call only once. It is
     * cleared by disconnectCall, by an outgoing timeout while a UI is bound, and before a
     * server-only connection.
     */
    private var callInstancesInitiated = AtomicBoolean(false)
    /**
     * Whether the ongoing-call notification was put in the foreground. updateNotification keeps
     * refreshing that notification while this is true or no UI client is bound.
     */
    private var isForegroundNotificationLaunched = false
    /**
     * Lets onRoomCreated act once per call, inserting the outgoing log and notifying the UI. Reset
     * by disconnectCall, the outgoing timeout and handleCallAgain, so a redial can create its room
     * again.
     */
    private var isOnRoomCreatedCalled = false
    /**
     * Set when a hold was sent because of a phone call or lost audio focus. The next idle
     * telephony state or regained focus sends exactly one resume and clears it, so a second idle
     * or focus event sends nothing.
     */
    private var isOnResumeMessageNeeded = false
    /**
     * Cleared while the phone is ringing and set again on idle, so losing audio focus to a ringing
     * phone does not send a hold. Off-hook sends the hold directly without checking this flag.
     */
    private var isOnHoldMessageNeeded = true
    /**
     * True while no UI client is bound, which is the start state and the state after onUnbind.
     * outgoingCallRunnable uses it to choose between a full disconnect and only closing the client
     * after setting call-again state. It also keeps updateNotification posting.
     */
    private var unBound: Boolean = true
    private var groupId: String? = null
    internal var callDuration: String? = null
    internal var callDirection: String? = null
    /**
     * Kept in a field so the one-shot listener in handleGroupCallVideoMuteActions can remove
     * itself from CallMediaManager after the first camera frame.
     */
    @JvmField
    var cameraFrameListener: CallMediaManager.OnCameraFirstFrameListener? = null

    /**
     * Either onetoone (the default) or onetomany. It is set from intents, and inviting or
     * receiving invites switches it to onetomany. Several timeout paths sweep individual users
     * only when it is not onetoone.
     */
    private var callMode = "onetoone"

    /**
     * Jids for the current call as handed to JanusClient, the notifications and the call screen.
     * SHOW_CALL_UI replaces it with the intent's list and then adds the caller at index 0 for an
     * incoming call, or appends the local user for an outgoing one.
     */
    private var callUsers = arrayListOf<String>()

    private var mCameraManager: CameraManager? = null
    private var telephonyManager: TelephonyManager? = null
    private var telephonyCallback: TelephonyCallback? = null
    private var phoneStateListener: PhoneStateListener? = null
    private var mCameraCallback: CameraManager.AvailabilityCallback? = null
    private var socketId: String? = null
    /**
     * At most one pending 30 s attended timer per user jid. The same Runnable object is stored
     * because removeCallbacks needs the exact instance that was posted. Entries leave when the
     * user connects or sends ENDED, when a group call times the user out, or all at once in
     * disconnectCall.
     */
    private val attendedCallTimerHashMap = ConcurrentHashMap<String, Runnable>()
    /**
     * Invite timers, one per invited jid, kept the same way. Entries go when the user connects, is
     * busy, engaged or ended, when the timer fires, or in disconnectCall.
     */
    private val inviteTimerHashMap = ConcurrentHashMap<String, Runnable>()

    private var volumePressReceiver: BroadcastReceiver? = null
    private var networkStateReceiver: NetworkStateReceiver? = null
    /**
     * Jid taken from caller_id of the incoming call. It is the user that missed-call entries are
     * recorded against, and handleRemoteHangUp compares it with GroupCallUtils.getCallerJid.
     */
    private var callInitiatorUserJid: String? = null
    /**
     * Room of the incoming call that claimed isIncomingCalled. A later CALLING message for another
     * room gets an engaged reply, while one for this same room is ignored. Cleared in
     * disconnectCall.
     */
    private var currentIncomingCallRoomId = ""
    private var mWakeLock: PowerManager.WakeLock? = null
    /**
     * Built lazily by CallTimerProvider. startTimer posts it once when the call start time is
     * first set, and disconnectCall removes it.
     */
    internal val updateTimerThread: Runnable by lazy(CallTimerProvider(this))
    private var powerManager: PowerManager? = null

    /**
     * Outgoing timeout, fired 30 s after postOutGoingCallRunnable. The branches are tried in
     * order: attended but not connected only sweeps timed-out users; never connected runs the full
     * outgoing timeout; connected with nobody left ends the call as REMOTE_HANGUP; otherwise any
     * users still on the timeout list are swept.
     */
    private val outgoingCallRunnable = Runnable {
        CallLogger.callTestingLog("outgoingCallRunnable executed isCallAttended: ${GroupCallUtils.isCallAttended()} isCallConnected: ${GroupCallUtils.isCallConnected()} connectedUserListSize : ${GroupCallUtils.getCallConnectedUsersList().size}")
        when {
            GroupCallUtils.isCallAttended() && !GroupCallUtils.isCallConnected() -> {
                removeTimeOutUser()
            }

            // Nobody answered at all. When offline, an offline disconnect payload is stored before
            // ENDED is attempted. Call-again state is set and the ongoing and payload flags
            // cleared before the timeout status goes out.
            !GroupCallUtils.isCallConnected() -> {
                Logger.d(TAG, " #avcall  outgoingCallRunnable ---  sendEndedMessage called")
                checkAndSendOfflineDisconnectMessage(true)
                sendSignalEndMessage()
                isEndedSent.set(false)
                GroupCallUtils.setIsCallAttended(false)
                GroupCallUtils.setIsCallAgain(true)
                GroupCallUtils.setIsOnGoingAudioCall(false)
                GroupCallUtils.setIsOnGoingVideoCall(false)
                CallManager.setIsOutgoingCallPayloadSent(false)
                CallManager.setIsIncomingCallPayloadReceived(false)
                CallManager.setOutgoingCallMakeStatus(false)
                // Cleared so that a redial through handleCallAgain can act on onRoomCreated again.
                isOnRoomCreatedCalled = false
                GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Outgoing call timeout")
                Logger.d(TAG, " #avcall  CALL_TIME_OUT called from outgoingCallRunnable #1")
                CallLogger.callLog(TAG, " #callflow   CALL_TIME_OUT called from outgoingCallRunnable #1")
                CallLogger.callTestingLog("outgoingcallRunnable call disconnected: OUTGOING_CALL_TIME_OUT , CALL_TIME_OUT", true)
                broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Outgoing call timeout")
                broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "call timeout")
                disableProximityScreenOff()
                // With no UI bound the call is torn down fully. With a screen bound, only the
                // client is closed and the ringtone stopped, which leaves the call data and
                // call-again flag in place for that screen. closeClient already calls stopSelf,
                // and a bound service keeps running until its clients unbind.
                if (unBound) {
                    CallLogger.callLog(TAG, " #callflow  disconnectCall called from: outgoingCallRunnable #1")
                    disconnectCall(disconnectComingFrom = "outgoingRunnable")
                } else {
                    CallLogger.callLog(TAG, " #callflow  disconnectCall called from: outgoingCallRunnable #2")
                    closeClient("disconnectCall called from: outgoingCallRunnable #2")
                    callInstancesInitiated.set(false)
                    if (!CallLifecycleListener.isForeground) {
                        stopForegroundNotification()
                        stopSelf()
                        CallLogger.callLog(TAG, " #makeconnection  outgoingCallRunnable makeServerConnection")
                    }
                    runOnUiThread {
                        CallAudioManager.getInstance(this).stopRingTone()
                    }
                }
            }

            // Connected at some point, but every remote user has since left.
            GroupCallUtils.getCallConnectedUsersList().isEmpty() -> {
                CallLogger.callLog(TAG, " #callflow  disconnectCall called from: outgoingCallRunnable #3")
                CallLogger.callTestingLog("outgoingcallRunnable call disconnected: ACTION_REMOTE_HANGUP", true)
                disconnectCall(disconnectComingFrom = "outgoingRunnable")
                broadcastCallActionMessage(
                    GroupCallUtils.getLocalUserJid(),
                    "REMOTE_HANGUP"
                )
            }

            else -> {
                CallLogger.callTestingLog("outgoingcallRunnable getTimeOutUsersList size : ${CallManager.getTimeOutUsersList().size}", true)
                // Users still listed as timed out in a connected call are swept one by one; an
                // empty list leaves the call untouched.
                if (CallManager.getTimeOutUsersList().size > 0) {
                    CallLogger.callLog(TAG, " #callflow  CALL_TIME_OUT called from outgoingCallRunnable #2")
                    handleCallTimeOutUserList()
                }
            }
        }
    }

    /**
     * Invite timeout for the whole invite-timeout list; per-user invite timers go through
     * runInvitedCallRunnable instead. Outside meet-link behaviour, a call that is not connected,
     * or connected with nobody left, is ended. Otherwise each invite-timed-out user gets both
     * timeout statuses and is removed. Both invited lists are cleared in every case.
     */
    private val inviteCallRunnable = Runnable {
        if (!GroupCallUtils.isCallLinkBehaviourMeet() &&
            (!GroupCallUtils.isCallConnected() || GroupCallUtils.getCallConnectedUsersList().isEmpty())
        ) {
            CallLogger.callLog(TAG, " #callflow  disconnectCall called from: inviteCallRunnable #1")
            disconnectCall(disconnectComingFrom = "inviteCallRunnable")
            broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "REMOTE_HANGUP")
        } else if (CallManager.getInviteTimeOutUsersList().size > 0) {
            // All timed-out jids go out in one comma-joined status; for example, users a and b
            // give "a,b".
            val timeOutUsers = CallManager.getInviteTimeOutUsersList().joinToString(",")
            CallLogger.callLog(TAG, " #callflow   CALL_TIME_OUT called from inviteCallRunnable #4")
            broadcastCallStatus(timeOutUsers, "call timeout")
            broadcastCallStatus(timeOutUsers, "Invite call timeout")
            for (timeOutUserJid in CallManager.getInviteTimeOutUsersList()) {
                CallManager.removeTimeoutUser(timeOutUserJid)
            }
        }
        CallLogger.callLog(TAG, " #callflow  reset invited user list")
        GroupCallUtils.setInvitedUsersList(null)
        GroupCallUtils.setOutgoingInvitedUsersList(null)
    }

    /**
     * Posted 20 s after an incoming SHOW_CALL_UI, which is 10 s before incomingCallRunnable.
     * onUserAvailable removes it when notifications are muted and when the call starts ringing
     * normally. If it runs, the call is recorded as missed, unless a disconnect already ran, and
     * then ended.
     */
    private val missedCallRunnable = Runnable {
        Logger.d(TAG, " #avcall  missedCallRunnable executed")
        CallLogger.callTestingLog("missedCallRunnable executed")
        disableProximityScreenOff()
        if (!isDisconnectCalled.get()) {
            CallAudioManager.getInstance(this).setSavedAudioMode()
            createMissedCallNotification(
                callInitiatorUserJid,
                GroupCallUtils.getGroupId(),
                GroupCallUtils.getCallUsersList(),
                GroupCallUtils.getCallMode(),
                GroupCallUtils.getCallType(),
                GroupCallUtils.getRoomId(),
                "android",
                GroupCallUtils.getCallMetaDataAsString()
            )
        }
        // Disconnect Call
        CallLogger.callTestingLog("disconnectCall called from: missedCallRunnable #1", true)
        disconnectCall(disconnectComingFrom = "missedCallRunnable")
        CallLogger.callLog(TAG, " #callflow   disconnectCall called from: missedCallRunnable #1")
    }

    /**
     * Posted 100 ms after the local user's link drops during a connected call (status 4 in
     * onStatusChanged). It is removed when the user reconnects or closes and when the call ends.
     * The broadcast always goes out, but the tone plays only if the local status is still
     * Reconnecting when this runs.
     */
    private val reconnectingRunnable = Runnable {
        CallLogger.callLog(TAG, " #callflow   reconnectingRunnable called")
        broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Reconnecting")
        if (GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid()).equals("Reconnecting")) {
            CallAudioManager.getInstance(this).playReconnectingTone()
        }
    }
    /**
     * Debounced by the camera availability callback: each change removes any pending run and posts
     * a fresh one 1 s later, so only the state after the last change in a burst gets logged.
     */
    private val cameraAvailabilityRunnable = Runnable {
        Logger.d(getTAG()," #avcall   cameraAvailabilityRunnable called");
        CallManager.getLocalProxyVideoSink()?.let {
            CallLogger.callLog(getTAG()," #callflow   cameraAvailabilityRunnable : ${it.isFrameAvailable()}")
        }
    }

    /**
     * Wraps the companion function in a single Runnable object so this instance can post and
     * remove it by identity.
     */
    private val incomingCallRunnable = Runnable { incomingCallRunnable(this) }

    private var mediaSession: MediaSessionCompat? = null
    /**
     * IO-dispatcher scope used by processIncomingCall to restart the service for a stored incoming
     * call; onDestroy cancels it.
     */
    private val serviceScope: CoroutineScope = CoroutineScope(Dispatchers.IO)
    private val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        LogMessage.e(getTAG(), exception.toString())
    }

    /**
     * Answers an incoming call. If the app is in the foreground and already connected to the Janus
     * server it joins the video room directly; otherwise it first starts the Janus connection. It
     * then marks the local user Connecting, sends ATTENDED, writes the direction to the call log
     * and arms the attended timer. With no client none of this happens. callDirection must already
     * be set, or the !! throws.
     */
    private fun answer(callerId: String, roomId: String) {
        val isAppInForegroundState = CallLifecycleListener.isForeground
        val isJanusServerConnected = GroupCallUtils.getIsCurrentUserConnectedToJanusServer()
        CallLogger.callTestingLog("call Answer isForeground : $isAppInForegroundState isJanusServerConnect: $isJanusServerConnected")
        if (isValid(client)) {
            if (CallLifecycleListener.isForeground && GroupCallUtils.getIsCurrentUserConnectedToJanusServer()) {
                client?.sendCreateOrJoinJanusVideoRoom()
            } else {
                client?.initiateJanusConnection()
            }
            GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(),"Connecting")
            CallLogger.callTestingLog("call Answer ATTENDED payload sent Signal server Via.")
            sendCallStatusToSocketId("ATTENDED", callerId, GroupCallUtils.getActualCallType(), roomId)
            CallLogUtils.updateCallDirection(callDirection!!)
            // Keyed by the local jid. If the local user has still not connected 30 s later,
            // runAttendedRunnable sends ENDED and hangs up.
            postAttendedRunnable(callerId, "answer")
            CallLogger.callLog(getTAG()," #callflow  answer() callerId -> $socketId - roomId -> $roomId")

            CallAudioManager.getInstance(this).stopRingTone()
        }
    }

    /**
     * Listeners are notified on the UI thread through a lambda object; extraValue carries extra
     * data, such as the speaking level from onUserSpeaking.
     */
    private fun broadcastCallActionMessage(userJid: String, callAction: String, extraValue: String = "") {
        runOnUiThread(SendCallActionLambda(callAction, userJid, extraValue))
    }

    internal fun broadcastCallStatus(userJid: String, callStatus: String) {
        runOnUiThread(SendCallStatusLambda(callStatus, userJid))
    }

    private fun broadcastMuteEventsMessage(userJid: String, muteEvent: String) {
        runOnUiThread(SendMuteEventLambda(userJid, muteEvent))
    }

    /**
     * Only a one-to-one call outside meet-link behaviour cancels its outgoing timeout on connect.
     * Group calls keep it, so outgoingCallRunnable can still sweep users who never answered.
     */
    private fun checkAndRemoveOutgoingCallRunnable() {
        if (CallManager.isOneToOneCall() && !GroupCallUtils.isCallLinkBehaviourMeet()) {
            Logger.d(getTAG()," #avcall  removing outgoing call runnable if its one to one call!!");
            removeOutGoingCallRunnable()
        }
    }

    private fun checkAndSendOfflineDisconnectMessage(needToSendOfflineDisconnect: Boolean) {
        // The flag is true by default in disconnectCall. insertOfflineCallDisconnectPayload then
        // stores something only when there is no internet.
        if(needToSendOfflineDisconnect) {
            insertOfflineCallDisconnectPayload()
        }
    }

    private fun checkAndUpdateUserReconnectingStatus(connectedUserJid: String) {
        val localUserCallStatus = GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid())
        CallLogger.callLog(getTAG()," #callflow  onStatusChanged: localUserCallStatus for jid: $localUserCallStatus")

        // Only the given user is marked Reconnecting and broadcast; the local status read above
        // goes to the log only.
        GroupCallUtils.setCallStatus(connectedUserJid, "Reconnecting")

        broadcastCallStatus(connectedUserJid, "Reconnecting")
    }


    private fun checkLocalUserIsInGsmCallAndSendHold(connectedUserJid: String) {
        val userCallStatus = GroupCallUtils.getCallStatus(connectedUserJid)
        val localUserJid = GroupCallUtils.getLocalUserJid()
        CallLogger.callLog(getTAG()," #callflow  checkAndSendCallHoldAfterConnection  localUserJid:$localUserJid"
                + " userJid:" + connectedUserJid
                + " userCallStatus:" + userCallStatus)

        // Only when the user who just connected is the local user does this check for a phone call
        // and send hold; remote users connecting never trigger it.
        if(localUserJid == connectedUserJid) {
            checkAndSendCallHoldAfterConnection()
        }
    }

    private fun checkAndSendCallHoldAfterConnection() {
        // A phone call active when the Janus link comes up means peers are told this user is on
        // hold, carrying the current mute flags, and the local status becomes Call on hold.
        if (client != null && CallManager.isOnTelephonyCall(this)) {
            CallLogger.callLog(getTAG()," #callflow  checkAndSendCallHoldAfterConnection user is on telephony call")
            client!!.sendOnHoldCallMessage(
                true,
                GroupCallUtils.isAudioMuted(),
                GroupCallUtils.isVideoMuted(),
                GroupCallUtils.getLocalUserJid()
            )
            GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(),"Call on hold")
            broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Call on hold")
        }
    }

    private fun checkAndUpdateCallerStatusBasedOnCallConnectedState() {
        // Runs after a busy or engaged reply while an outgoing call is still unconnected, to
        // re-derive the caller's own status. In one-to-one it copies the other user's status. In a
        // group it becomes Ringing if any remaining user is Ringing, else Calling...
        if (callDirection == "outgoing_call" && !GroupCallUtils.isCallConnected()) {
            val localUserJid = GroupCallUtils.getLocalUserJid()
            val localUserJidStatus = GroupCallUtils.getCallStatus(localUserJid)
            CallLogger.callLog(getTAG()," #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState localUserJid:"
                    + localUserJid
                    + " localUserJidStatus:"
                    + localUserJidStatus)
            if (GroupCallUtils.isOneToOneCall()) {
                val endUserJid = GroupCallUtils.getEndCallerJid()
                val endUserStatus = GroupCallUtils.getCallStatus(endUserJid)

                //Set local user status same as end user status
                GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), endUserStatus)
                CallLogger.callLog(getTAG()," #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState isOneToOneCall endUserJid:"
                        + endUserJid
                        + " endUserStatus:"
                        + endUserStatus)
            }else {
                groupCallerStatusUpdate()
            }
        }
    }

    private fun checkAndUpdateRoomIdForJoinCall(roomId: String) {
        // Only while the join-call client check passes is the room id stored before the client is
        // created.
        if(CallManager.checkWhetherUserInJoinCallClient()) {
            CallLogger.callLog(getTAG()," #callflow  initJanusClient checkAndUpdateRoomIdForJoinCall setRoomId:$roomId");
            GroupCallUtils.setRoomId(roomId)
        }
    }
    private fun checkAndHandleSecondIncomingForJoinCall(roomId: String) {
        // Runs right after a new client is created. If the user is on the join-via-link preview
        // but has not yet joined, and a room id came with the call, the client creates and joins
        // that room.
        if(CallManager.isOnJoinCallViaLink() && !GroupCallUtils.isCallJoinedViaLink() && roomId.isNotEmpty()) {
            CallLogger.callLog(getTAG()," #callflow  initJanusClient received Incoming Call while user is in preview screen!! ");
            handleSecondIncomingCall(roomId)
        }
    }

    private fun canSendEngageDuringTelephonyCall(): Boolean {
        // True when a phone call is active and either no app call is ongoing or the user is on the
        // join-via-link path. For example, with a phone call, an ongoing audio call and no link
        // the result is false, because the grouped or is (!audio && !video) || link.
        return CallManager.isOnTelephonyCall(this)
                && (!GroupCallUtils.isOnGoingAudioCall() && !GroupCallUtils.isOnGoingVideoCall()
                || CallManager.isOnJoinCallViaLink())
    }


    private fun cancelAttendedTimer(connectedUserJid: String) {
        // Cancels and forgets the user's attended timer; it is called when the user connects or
        // sends ENDED. A jid with no timer does nothing.
        CallLogger.callTestingLog("cancelAttendedTimer for Jid:$connectedUserJid attendedCallTimerHashMap:${attendedCallTimerHashMap.size}",true)
        CallLogger.callLog(getTAG()," #callflow    cancelAttendedTimer for Jid:$connectedUserJid attendedCallTimerHashMap:${attendedCallTimerHashMap.size}")
        if (attendedCallTimerHashMap.containsKey(connectedUserJid)) {
            CallLogger.callLog(getTAG()," #callflow    cancelled for Jid:$connectedUserJid")
            attendedCallTimerHashMap[connectedUserJid]?.let { mServiceHandler!!.removeCallbacks(it) }
            attendedCallTimerHashMap.remove(connectedUserJid)
        }
    }

    private fun cancelInvitedTimer(connectedUserJid: String) {
        // Same as cancelAttendedTimer for invite timers, with any exception written to the testing
        // log instead of being thrown.
        try {
            CallLogger.callTestingLog("cancelInvitedTimer for Jid:$connectedUserJid cancelInvitedTimerHashMap:${inviteTimerHashMap.size}",true)
            CallLogger.callLog(getTAG()," #callflow    cancelInvitedTimer for Jid:$connectedUserJid cancelInvitedTimerHashMap:${inviteTimerHashMap.size}")
            if (inviteTimerHashMap.containsKey(connectedUserJid)) {
                CallLogger.callLog(getTAG()," #callflow    cancelled for Jid:$connectedUserJid")
                inviteTimerHashMap[connectedUserJid]?.let { mServiceHandler!!.removeCallbacks(it) }
                inviteTimerHashMap.remove(connectedUserJid)
            }
        }catch (e:Exception){
            CallLogger.callTestingLog("#cancelInvitedTimer exception $e",true)
        }
    }

    private fun cancelCallValidationNotification() {
        // Leaves foreground unconditionally and removes the call-validation notification; used
        // once a meet-link call connects.
        try {
            stopForeground(Service.STOP_FOREGROUND_REMOVE)
            mNotificationManager!!.cancel(CallNotificationHelper.getCallValidationNotificationId())
        } catch (e: Exception) {
            LogMessage.e(getTAG(), e.toString())
        }
    }

    private fun cancelIncomingCallNotification() {
        CallLogger.callTestingLog("SDK---->cancelIncomingCallNotification called")
        // stopForegroundNotification only leaves foreground while the call is not connected, so a
        // connected call keeps its foreground state. The incoming notification is cancelled and
        // vibration stopped either way, unless something earlier in the try throws.
        try {
            stopForegroundNotification()
            mNotificationManager!!.cancel(CallNotificationHelper.getIncomingCallNotificationId())
            CallAudioManager.getInstance(this).vibrationStop()
        } catch (e: Exception) {
            LogMessage.e(getTAG(), e.toString())
            CallLogger.callTestingLog("cancelIncomingCallNotification exception $e",true)
        }
    }

    private fun changeToAudioCall() {
        // Local switch of a one-to-one video call to audio. The flags and type are updated, audio
        // is routed to the earpiece on the UI thread, the proximity lock is taken so the screen
        // turns off at the ear, and listeners get CHANGE_TO_AUDIO_CALL. Nothing is sent to peers
        // here.
        Logger.d(getTAG(),"#callUI  #avcall   #callswitch  changeToAudioCall")
        GroupCallUtils.setIsOnVideoCall(false)
        GroupCallUtils.setVideoMuted(true)
        GroupCallUtils.setCallType("audio")
        runOnUiThread(SetEarpieceAudioLambda(this))
        enableProximityScreenOff()
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "CHANGE_TO_AUDIO_CALL")
    }

    private fun changeVideoConstraints() {
        if (client != null) {
            // The count includes the local user; for example, two connected remotes give 3. The
            // adjuster turns that count into the capture width and height, and it runs again
            // whenever a remote user connects or leaves.
            val connectedUsersCount = GroupCallUtils.getCallConnectedUsersList().size + 1
            Logger.d(getTAG()," #avcall  changeVideoConstraints() for users: $connectedUsersCount")
            LogMessage.d("Call_Quality","changeVideoConstraints() for users: $connectedUsersCount")
            client!!.changeCaptureFormat(
                    CallManager.getVideoWidthHeightAdjuster().getVideoWidthConstraint(
                        connectedUsersCount),
                    CallManager.getVideoWidthHeightAdjuster().getVideoHeightConstraint(
                        connectedUsersCount))
        }
    }

   private fun checkAndHandleCallMetaData(callMetaData: String?) {
       // Backslashes are stripped before parsing, so {\"a\":\"b\"} becomes {"a":"b"}. A null or
       // empty string leaves the stored metadata unchanged, and a parse failure is printed and
       // ignored.
       try {
           LogMessage.d(getTAG(),"#call checkAndHandleCallMetaData : $callMetaData")
           if (callMetaData != null) {
               if (callMetaData.isNotEmpty()) {
                   val modifiedCallMetaData = callMetaData.toString().replace("\\", "")
                   val callMetaDataArray = CallMetaDataUtils.convertMetaDataStringToArray(modifiedCallMetaData)
                   GroupCallUtils.setCallMetaData(callMetaDataArray)
               }
           }
       } catch (e: Exception) {
           e.printStackTrace()
       }
    }

    internal var timeInMilliseconds: Long = 0
    /**
     * Service-type values passed to startForeground. The combined ones are unions of single bits:
     * 192 is 128 plus 64, 144 is 128 plus 16, and 208 has all three, so every microphone-based
     * type includes 128.
     */
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_SHORT_SERVICE = 2048
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE = 2
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_REMOTE_MESSAGING_SERVICE = 512
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q = 208
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE = 128

    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE_CAMERA = 192
    private val FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE_CONNECTED_DEVICE = 144


/**
 * Returned from onBind. A bound client in the same process reaches this exact service instance
 * through service.
 */
inner class LocalBinder : Binder() {
        val service: WebRtcCallService
            get() = this@WebRtcCallService
    }

    /**
     * Closes and drops the shared client, clears the socket details and asks the service to stop.
     * stopSelf does not destroy the service while a client is still bound. serverConnectionClose
     * is used only in the log.
     */
    private fun closeClient(logMessage: String, serverConnectionClose: Boolean = false) {
        CallLogger.callTestingLog("CloseClient Called serverConnectionClose: $serverConnectionClose logMessage: $logMessage", true)
        Logger.d(getTAG(), " #avcall   #callflow  $logMessage")
        client?.close()
        GroupCallUtils.clearSocketDetails()
        client = null
        stopSelf()
    }

    private fun runAttendedRunnable(attendedUserJid: String) {
        // Attended timeout for one user, 30 s after ATTENDED. For the local user, a connected call
        // means nothing to do; otherwise ENDED is sent and the call is hung up locally. For a
        // remote user, a connected call with others still on it only drops that user (group calls
        // only), otherwise the call ends as a remote hangup.
        CallLogger.callTestingLog("createAttendedRunnable executed "
                + "attendedUserJid: $attendedUserJid isCallConnected: ${GroupCallUtils.isCallConnected()}", true)
        if (attendedUserJid == GroupCallUtils.getLocalUserJid()) {
            if (GroupCallUtils.isCallConnected()){
                return
            }
            CallLogger.callLog(getTAG(), " #callflow  disconnectCall called from:attendedUserJid:$attendedUserJid attendedRunnable #1")
            CallLogger.callTestingLog("-------createAttendedRunnable executed--------")
            sendSignalEndMessage()
            disconnectCall(disconnectComingFrom = "disconnectCall called from:attendedUserJid:$attendedUserJid attendedRunnable #1")
            broadcastCallActionMessage(userJid = GroupCallUtils.getLocalUserJid(),
                callAction = "LOCAL_HANGUP")
        } else {
            CallLogger.callTestingLog("-------createAttendedRunnable executed--------isCallConnected: ${GroupCallUtils.isCallConnected()}" + " connectedUserListSize: ${GroupCallUtils.getCallConnectedUsersList().size}")
            if (GroupCallUtils.isCallConnected() && GroupCallUtils.getCallConnectedUsersList().isNotEmpty()) {
                CallLogger.callLog(getTAG(), " #callflow  removeTimeOutUserAfterAttend attendedUserJid:$attendedUserJid ")
                removeTimeOutUserAfterAttend(attendedUserJid)
            } else {
                CallLogger.callLog(getTAG(), " #callflow  disconnectCall called from:attendedUserJid:$attendedUserJid attendedRunnable #1")
                disconnectCall(disconnectComingFrom = "disconnectCall called from:attendedUserJid:$attendedUserJid attendedRunnable #1")
                broadcastCallActionMessage(userJid = attendedUserJid,
                    callAction = "REMOTE_HANGUP")
            }
        }
    }

    private fun createIncomingCallNotification() {
        // The validation notification shown while the message was processed is replaced by the
        // full-screen incoming-call notification as the foreground notification.
        CallLogger.callTestingLog("createIncomingCallNotification() called")
        mNotificationManager!!.cancel(CallNotificationHelper.getCallValidationNotificationId())
        handleForegroundPermissionForIncomingCallNotification(true)
    }

    private fun createAttendedRunnable(attendedUserJid: String): Runnable {
        // A new Runnable object is built on every call, which is why the timer maps keep the
        // instance: removeCallbacks needs the object that was posted.
        return CallServiceValueRunnable(this, attendedUserJid)
    }

    private fun createInvitedRunnable(invitedUserJid: String): Runnable {
        return CallServiceValueRunnable(this, invitedUserJid, 3)
    }

    private fun incomingCallBackgroundState() {
        LogMessage.e(
            getTAG(),
            " #avcall  create notification for incoming call in BackgroundState::" + !CallLifecycleListener.isForeground
        )
        // Only the background case gets a notification; in the foreground the call screen is
        // expected to be open.
        if (!CallLifecycleListener.isForeground) {
            LogMessage.d(getTAG(), "#startForeground 6 ")
            createIncomingCallNotification()
        }
    }

    private fun runInvitedCallRunnable(invitedUserJid: String) {
        // Outside meet-link behaviour, a call that is not connected, or connected with nobody
        // left, is hung up completely. Otherwise only this invitee is timed out: it gets both
        // timeout statuses and is removed from the timeout and invited lists and the timer map.
        // Once no invite-timed-out users remain, both invited lists are reset.
        if (!GroupCallUtils.isCallLinkBehaviourMeet() && (!GroupCallUtils.isCallConnected() || GroupCallUtils.getCallConnectedUsersList().isEmpty())) {
            CallLogger.callLog(getTAG(), " #callflow  disconnectCall called from: inviteCallRunnable #1")
            CallLogger.callTestingLog("disconnectCall called from: inviteCallRunnable #1")
            disconnectCall()
            broadcastCallActionMessage(
                userJid = GroupCallUtils.getLocalUserJid(),
                callAction = "REMOTE_HANGUP"
            )
        } else {
            CallLogger.callLog(getTAG(), " #callflow   CALL_TIME_OUT called from inviteCallRunnable #4--invitedUserJid:$invitedUserJid")
            CallLogger.callTestingLog("CALL_TIME_OUT called from inviteCallRunnable #4--invitedUserJid:$invitedUserJid")
            broadcastCallStatus(userJid = invitedUserJid, callStatus = "call timeout")
            broadcastCallStatus(userJid = invitedUserJid, callStatus = "Invite call timeout")
            CallManager.removeTimeoutUser(invitedUserJid)
            GroupCallUtils.removeUserFromInvitedUserList(invitedUserJid)
            inviteTimerHashMap.remove(invitedUserJid)
        }
        if (CallManager.getInviteTimeOutUsersList().isEmpty()) {
            CallLogger.callLog(getTAG(), " #callflow  reset invited user list")
            GroupCallUtils.setInvitedUsersList(null)
            GroupCallUtils.setOutgoingInvitedUsersList(null)
        }
    }

    private fun createMissedCallNotification(
        userJid: String?,
        groupId: String,
        userList: ArrayList<String>,
        callMode: String,
        callType: String?,
        roomId: String?,
        callerDevice: String?, missedCallMetaData: String?=""
    ) {
        // Records a missed call and calls the missed-call listener. Nothing happens when the
        // caller is the current user or the room's call log is already marked isDisplay. A null
        // roomId throws before anything is written. A null callType throws after the log insert
        // but before the listener, and the catch only logs it.
        var missedCallUserJid = userJid

        try {
            Logger.d(getTAG(), " #avcall  #callflow createMissedCallNotification missedCallMetaData:$missedCallMetaData" )
            missedCallUserJid = missedCallUserJid.orEmpty()

            if (missedCallUserJid != CallManager.getCurrentUserId()) {
                val callLog = CallLogRoomDatabaseManager.getCallLog(roomId!!)
                if (callLog != null) {
                    if (callLog.isDisplay) {
                        Logger.i(
                            getTAG(),
                            " #avcall  call log no need to show push::room id->$roomId"
                        )
                        CallLogger.callLog(getTAG(), " #avcall  call log no need to show push::room id->$roomId")
                        return
                    }
                }
                CallLogger.callLog(
                    getTAG(),
                    " #avcall  insertMissedCallLog room id->$roomId userJid: $userJid callType: $callType "
                )

                val missedCallMetaDataInfo: Array<CallMetaData>? =
                    missedCallMetaData?.let { CallMetaDataUtils.convertMetaDataStringToArray(it) }

                CallLogUtils.insertMissedCallLog(
                    missedCallUserJid,
                    groupId,
                    userList,
                    callMode,
                    callType,
                    roomId,
                    callerDevice, missedCallMetaData ?: ""
                )
                // One-to-one is judged by list size; for example, a list holding only the caller
                // counts as one-to-one, while two or more jids do not.
                CallManager.getMissedCallListener()?.onMissedCall(
                    isOneToOneCall = userList.size < 2,
                    userJid = missedCallUserJid,
                    callType = callType!!,
                    groupId = groupId,
                    userList = userList,
                    callMetaData = missedCallMetaDataInfo
                )
                CallLogger.callTestingLog(" missed call notification posted")
            }
        } catch (e: Exception) {
            Logger.v(getTAG(), e.toString())
        }
    }

    private fun createNotificationForIncomingCallInBackgroundState() {
        // Incoming calls only; it posts a CallServiceActionRunnable with code 0 on the main looper
        // after 1 s.
        if (callDirection.equals("incoming_call")) {
            Handler(Looper.getMainLooper()).postDelayed(
                CallServiceActionRunnable(this, 0),
                1000L
            )
        }
    }

    private fun currentUserDetails() {
        // Only writes the current profile fields to the testing log; a failure to read them is
        // logged and ignored.
        try {
            val myProfileData = ContactManager.myProfileData
            CallLogger.callTestingLog("#currentUserDetails-->" +
                    "userJid: ${myProfileData.jid}---" +
                    "utelMobileNumber: ${myProfileData.mobileNumber}---" +
                    "name: ${myProfileData.name}---" +
                    "nickname: ${myProfileData.nickName}", false)
        } catch (e: Exception) {
            CallLogger.callTestingLog("#currentUserDetails exception--$e", true)
        }
    }

    private fun checkRoomIdAndSendEngage(extraCallType: String, extraUserJid: String, extraCallStatusMessage: String, extraRoomId: String, extraCallMode: String, extraUsers: ArrayList<String>, groupId: String, extraCallMetaData: String?) {
        CallLogger.callLog(
            getTAG(),
            " #callflow  #incoming checkRoomIdAndSendEngage extraRoomId:${extraRoomId} roomId:${GroupCallUtils.getRoomId()}"
        )
        // Final guard before replying engaged: a message whose room equals the current call's room
        // is ignored, and any other room goes to handleEngage.
        if (extraRoomId != GroupCallUtils.getRoomId()) {
            CallLogger.callLog(
                getTAG(),
                " #callflow  checkRoomIdAndSendEngage room id seems different!!"
            )
            handleEngage(extraCallType, extraUserJid, extraCallStatusMessage, extraRoomId, extraCallMode, extraUsers, groupId, extraCallMetaData)
        } else {
            CallLogger.callLog(
                getTAG(),
                " #callflow  checkRoomIdAndSendEngage received same call message with same room id!"
            )
        }
    }

    fun enableProximityScreenOff() {
        // A lock is only created while none is held, so repeated calls do not stack locks.
        if (mWakeLock?.isHeld != true) {
            Logger.d(getTAG(), " #avcall  PROXIMITY_SCREEN_OFF_WAKE_LOCK acquired")
            mWakeLock = powerManager!!.newWakeLock(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                "com.norroria:turn_off_screen_tag"
            )
            // The timeout of 600 * 1000 = 600000 ms releases the lock by itself after ten minutes,
            // even if disableProximityScreenOff is never called.
            mWakeLock!!.acquire(600 * 1000L /*10 minutes*/)
        }
    }

    private fun disableProximityScreenOff() {
        // Released only while held, so calling this twice, or with no lock, does nothing.
        if (mWakeLock != null && mWakeLock?.isHeld == true) {
            mWakeLock!!.release()
            mWakeLock = null
            Logger.d(getTAG(), " #avcall  PROXIMITY_SCREEN_OFF_WAKE_LOCK released")
        }
    }

    internal fun disconnectCall(
        isCarbonDisconnect: Boolean = false,
        needToSendOfflineDisconnect: Boolean = true,
        disconnectComingFrom: String = ""
    ) {
        // Main teardown for a call, made idempotent by isDisconnectCalled: only the first call
        // after a setup runs the body. The call log is updated with GroupCallUtils.getRoomId
        // before clearCallData runs, then the listeners and client are released, and every pending
        // timer is removed so none fires into the cleared state. isCarbonDisconnect is passed to
        // the call-log update of an unconnected call.
        CallLogger.callTestingLog("disconnectCall() called...isDisconnectCalled: $isDisconnectCalled disconnectComingFrom: $disconnectComingFrom", true)
        if (isDisconnectCalled.compareAndSet(false, true)) {
            CallLogger.callLog(getTAG(), " #callsametime  disconnect call progress-->")
            // Raised first and lowered at the end, so other code can tell a teardown is under way.
            CallManager.setIsCallDisconnectingInProgress(true)
            CallManager.setIsOutgoingCallPayloadSent(false)
            CallManager.setIsIncomingCallPayloadReceived(false)
            CallManager.setOutgoingCallMakeStatus(false)
            checkAndSendOfflineDisconnectMessage(needToSendOfflineDisconnect)
            Logger.d(getTAG(), " #avcall   #joinCall  disconnectCall() called")
            Logger.d(getTAG(), " #avcall  #disconnect disconnectCall start")
            // The media session is released, so setupMediaSession must create a new one for the
            // next call.
            mediaSession?.release()
            isOnRoomCreatedCalled = false
            isIncomingCalled.set(false)
            currentIncomingCallRoomId = ""
            runOnUiThread(StopCallSoundsLambda(this))
            // A connected call gets an end time; a call that never connected is only marked for
            // display.
            if (GroupCallUtils.isCallConnected()) {
                CallLogUtils.updateCallEndTime(GroupCallUtils.getRoomId())
            } else {
                CallLogger.callLog(
                    getTAG(), " #avcall  disconnectCall updateCallLogToDisplay call log not connected!! "
                )
                CallLogUtils.updateCallLogToDisplay(
                    roomId = GroupCallUtils.getRoomId(),
                    isCarbonDisconnect = isCarbonDisconnect
                )
            }
            // the call's log is final: it goes to the server with any other log not synced yet
            CallLogManager.uploadUnSyncedCallLogs()
            GroupCallUtils.clearCallData(GroupCallUtils.getCallLinkBehaviour())
            unRegisterTelephonyCallListener()
            unRegisterCameraAvailabilityListener()
            closeClient("disconnectCall() client close called!!")
            // Every timer is removed after the client is closed, so none of them can run against
            // the cleared call data.
            mServiceHandler!!.removeCallbacks(reconnectingRunnable)
            //Remove the call duration update handler
            mServiceHandler!!.removeCallbacks(updateTimerThread)
            mServiceHandler!!.removeCallbacks(missedCallRunnable)
            mServiceHandler!!.removeCallbacks(incomingCallRunnable)
            mServiceHandler!!.removeCallbacks(outgoingCallRunnable)
            mServiceHandler!!.removeCallbacks(inviteCallRunnable)
            mServiceHandler!!.removeCallbacks(cameraAvailabilityRunnable)
            removeAttendedRunnable()
            removeInvitedRunnable()
            // On the join-via-link path, the link behaviour, the video target views and the local
            // proxy sink are kept; every other call clears them.
            if (!CallManager.isOnJoinCallViaLink()) {
                Logger.d(getTAG(), " #avcall   #joinCall  not join call clear target view and local proxy video sink!!")
                GroupCallUtils.setCallLinkBehaviour("")
                CallManager.clearTargetViewForVideoSinks()
                CallManager.clearLocalProxyVideoSink()
            }
            CallManager.unbindCallService()
            disableProximityScreenOff()
            callInstancesInitiated.set(false)
            CallAudioManager.getInstance(this).vibrationStop()
            cancelIncomingCallNotification()
            CallManager.setIsCallDisconnectingInProgress(false)
            // The camera is reset so the next call starts with the front camera.
            CallManager.setCurrentCameraPosition(CameraPosition.FrontCamera)
            CallManager.sendCallActionMessage(getString(R.string.fly_info_action_disconnect_call_success),
                true,100500, false)
            Logger.d(getTAG(), " #avcall  #disconnect #callflow disconnectCall done")
        }
    }

    // Picks the foreground service type from the ongoing call type, its permissions and connection state
    private fun getForeGroundServiceType(): Int {
        // Worked cases: an audio call not yet connected gives 2; a connected audio call gives 144
        // with Bluetooth permission and 128 without; a connected video call gives 208 with
        // Bluetooth and 192 without; no ongoing call or missing permissions gives 512. Microphone
        // or camera types are picked only once the call is connected.
        Logger.d(TAG, " #avcall   #startforeground getForeGroundServiceType!!")
        if (GroupCallUtils.isOnGoingAudioCall() && CallManager.isAudioCallPermissionsGranted(false)) {
            Logger.d(
                    TAG,
                    " #avcall   #startforeground isOnGoingAudioCall isBluetoothPermissionsGranted: ${CallManager.isBluetoothPermissionsGranted()}"
            )
            if (!GroupCallUtils.isCallConnected()) {
                return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE
            }
            if (CallManager.isBluetoothPermissionsGranted()) {
                return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE_CONNECTED_DEVICE
            }
            return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE
        }
        if (GroupCallUtils.isOnGoingVideoCall() && CallManager.isVideoCallPermissionsGranted(false)) {
            Logger.d(
                    TAG,
                    " #avcall   #startforeground isOnGoingVideoCall isBluetoothPermissionsGranted: ${CallManager.isBluetoothPermissionsGranted()}"
            )
            if (!GroupCallUtils.isCallConnected()) {
                return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE
            }
            if (CallManager.isBluetoothPermissionsGranted()) {
                return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q
            }
            return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MICROPHONE_CAMERA
        }
        Logger.d(
                TAG,
                " #avcall   #startforeground getForeGroundServiceType FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_REMOTE_MESSAGING_SERVICE"
        )
        return FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_REMOTE_MESSAGING_SERVICE
    }

    private fun groupCallerStatusUpdate() {
        // Picks the first user found Ringing and stops there; with no available users at all, the
        // status is Calling...
        val callingUsersList = GroupCallUtils.getAvailableCallUsersList()
        if (callingUsersList.isNotEmpty()) {
            for (callUserJid in callingUsersList) {
                val status = GroupCallUtils.getCallStatus(callUserJid)
                CallLogger.callLog(
                        TAG,
                        " #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState  userJid:$callUserJid userStatus:$status"
                )
                if (status == "Ringing") {
                    CallLogger.callLog(TAG,
                            " #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState  setting local user status:Ringing "
                    )
                    GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Ringing")
                    return
                }
            }
            CallLogger.callLog(TAG,
                    " #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState  setting local user status:Calling... "
            )
            GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Calling...")
        } else {
            CallLogger.callLog(TAG,
                    " #callflow  checkAndUpdateCallerStatusBasedOnCallConnectedState  setting local user status:Calling... "
            )
            GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Calling...")
        }
    }

    private fun handleAnswerCall() {
        CallLogger.callTestingLog("handleAnswerCall called..")
        // Answers only when the call type's permissions are granted: RECORD_AUDIO for audio, plus
        // CAMERA for video. Otherwise it returns without answering or disconnecting. Under
        // meet-link behaviour the call counts as connected at once.
        if ((GroupCallUtils.getCallType() == "audio" &&
                        isPermissionAllowed(Manifest.permission.RECORD_AUDIO))
                || (GroupCallUtils.getCallType() == "video" &&
                        isPermissionAllowed(Manifest.permission.RECORD_AUDIO) && isPermissionAllowed(
                        Manifest.permission.CAMERA
                ))) {
            CallLogger.callLog(TAG, " #callflow  handleAnswerCall ")
            GroupCallUtils.setIsCallAttended(true)
            CallLogUtils.updateAttendStatus(GroupCallUtils.getRoomId())
            answer(GroupCallUtils.getLocalUserJid(), GroupCallUtils.getRoomId())
            if (GroupCallUtils.isCallLinkBehaviourMeet()) {
                GroupCallUtils.setIsCallConnected(true)
            }
            cancelIncomingCallNotification()
        }


    }

    private fun handleAudioCallVideoMuteActions(muteVideo: Boolean, userJid: String?) {
        Logger.d(TAG, " #avcall   #callswitch  handleAudioCallVideoMuteActions")
        Logger.d(
                TAG,
                " #avcall    #calldebug  handleAudioCallVideoMuteActions: muteVideo:$muteVideo userJid:$userJid isOnVideoCall():${GroupCallUtils.isOnVideoCall()}"
        )

        // Video toggle in a connected one-to-one call whose type is audio. If video is already on,
        // the local video is toggled, and when the other side's video is muted as well the call
        // drops back to audio. Otherwise turning video on sends a conversion request to the peer
        // instead of turning the camera on.
        if (GroupCallUtils.isOnVideoCall()) {
            Logger.d(TAG, " #avcall   #callswitch  handleAudioCallVideoMuteActions isOnVideoCall:true")
            if (isValid(WebRtcCallService.client)) {
                client!!.toggleVideoMute(!muteVideo, userJid!!)
            }

            if (!muteVideo) client!!.enableVideo()
            else client!!.disableVideo()
            if (CallManager.isRemoteVideoMuted(GroupCallUtils.getEndCallerJid())) {
                GroupCallUtils.setRemoteVideoMuted(GroupCallUtils.getEndCallerJid(), false)
                changeToAudioCall()
            }
        } else {
            Logger.d(
                    TAG,
                    " #avcall   #callswitch  handleAudioCallVideoMuteActions send call conversion request"
            )
            client!!.sendCallConversion(!muteVideo, GroupCallUtils.getLocalUserJid())
        }
    }

    private fun handleCallAgain() {
        // Redials the same users after an outgoing timeout. It unmutes, restarts audio, sets the
        // ongoing flag again for the call type, writes a new outgoing log entry and marks the old
        // room's log for display. Then it clears the room and socket ids, arms the 30 s outgoing
        // timeout again and sets up the client again with the existing callUsers.
        GroupCallUtils.setAudioMuted(false)
        GroupCallUtils.setIsCallAgain(false)
        runOnUiThread(RestartAudioLambda(this))

        if (GroupCallUtils.getCallType() == "audio") {
            GroupCallUtils.setIsOnGoingAudioCall(true)
        } else if (GroupCallUtils.getCallType() == "video") {
            GroupCallUtils.setIsOnGoingVideoCall(true)
        }
        CallLogUtils.insertOutgoingCallLog(
                GroupCallUtils.getUserJidAsString(GroupCallUtils.getCallUsersList()),
                GroupCallUtils.getGroupId(),
                GroupCallUtils.getActualCallType(),
                callMode
        )
        isOnRoomCreatedCalled = false
        CallLogUtils.updateCallLogToDisplay(GroupCallUtils.getRoomId())
        GroupCallUtils.setRoomId(null)
        GroupCallUtils.setLocalUserSocketId("")
        postOutGoingCallRunnable()
        CallLogger.callTestingLog("handleCallAgain called callUsers size : " + callUsers.size)
        initJanusClient(
                this,
                GroupCallUtils.getRoomId(),
                "outgoing_call",
                callUsers
        )


    }

    private fun handleCallMessages(intent: Intent) {
        // Entry for MEDIA_CALL_MESSAGE_RECEIVED. A message is dropped without notification
        // permission. An incoming CALLING message first puts the service in the foreground with
        // the validation notification when no call is ongoing, matching the startForegroundService
        // used in that case. It then stores the metadata and goes to handleCallingMessage. ENDED
        // goes to handleOnCallEndedMessage, and any other status is ignored.
        CallLogger.callTestingLog("Incoming Call Received WebrtcCallService..")
        CallLogger.callLog(TAG, " #callflow  ACTION_MEDIA_CALL_MESSAGE_RECEIVED--->")
        currentUserDetails()
        if (!CallManager.isNotificationPermissionsGranted()) {
            CallLogger.callLog(
                    TAG,
                    " #callflow  handleIntent action:----->Notification Permission Denied"
            )
            return
        }
        val tempCallDirection = intent.getStringExtra("extra_call_direction")
        val tempUserJid = intent.getStringExtra("caller_id") ?: ""
        val tempRoomId = FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("room_id"))
        val tempGroupId = FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("group_id"))
        val tempCallMode = FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("call_mode"))
        val tempCallStatus = intent.getStringExtra("call_status_message")
        val tempCallType = intent.getStringExtra("extra_call_type") ?: ""
        val tempCallUserList = intent.getStringArrayListExtra("call_users") ?: arrayListOf()
        val tempCallMetaData = intent.getStringExtra("meta_data") ?: ""
        CallLogger.callLog(TAG,
                " #callflow  message from intent:\n                ************************************\n                end user jid:" + tempUserJid +
                        "\n                 room id:" + tempRoomId +
                        "\n                 user list:" + GroupCallUtils.getUserJidAsString(tempCallUserList) +
                        "\n                 call mode:" + tempCallMode +
                        "\n                 call type:" + tempCallType +
                        "\n                 Call Direction:" + tempCallDirection +
                        "\n                 Call Status:" + tempCallStatus +
                        "\n                 isOngoingAudioCall: " + GroupCallUtils.isOnGoingAudioCall() +
                        "\n                 isOnGoingVideoCall: " + GroupCallUtils.isOnGoingVideoCall() +
                        "\n                 extraUsers: " + tempCallUserList +
                        "\n                ************************************"
        )
        if (tempCallStatus == "CALLING" && tempCallDirection == "incoming_call") {
            // case for incoming calling
            if (GroupCallUtils.isOnGoingAudioCall().not() && GroupCallUtils.isOnGoingVideoCall().not()) {
                LogMessage.d(TAG, "#startForeground 3 ")
                startForegroundNotificationForCallMessageProcessed(tempCallType)

            }
            checkAndHandleCallMetaData(tempCallMetaData)
            handleCallingMessage(
                    tempCallType,
                    tempUserJid,
                    tempCallStatus!!,
                    tempRoomId,
                    tempCallMode,
                    tempCallUserList,
                    tempGroupId,
                    tempCallMetaData
            )
        } else if (tempCallStatus == "ENDED") {
            handleOnCallEndedMessage(tempRoomId, tempUserJid)
        }
    }

    private fun handleCallStateIdle() {
        // Phone call ended, or there is none. Hold messages are allowed again, and if a hold was
        // sent earlier exactly one resume goes out with the current mute flags and resumed video.
        // The local status then returns to Connected.
        Logger.d(TAG, " #avcall  #telephony  CALL_STATE_IDLE")
        isOnHoldMessageNeeded = true
        if (WebRtcCallService.client != null && isOnResumeMessageNeeded) {
            isOnResumeMessageNeeded = false

            WebRtcCallService.client!!.sendOnHoldCallMessage(
                    false,
                    GroupCallUtils.isAudioMuted(),
                    GroupCallUtils.isVideoMuted(), GroupCallUtils.getLocalUserJid()
            )

            CallLogger.callTestingLog(" #callflow  handleCallStateIdle  setupVideoCapture ")
            WebRtcCallService.client!!.sendVideoPauseResumeStatus(
                    false,
                    GroupCallUtils.getLocalUserJid()
            )

            GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Connected")
            broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "ON_RESUME")
        } else {
            Logger.d(TAG, " #avcall  #telephony  Skipping telephony onResume message")
        }
    }

    private fun handleCallStateOffHook() {
        // A phone call is active. With a client present, an attended or connected call is put on
        // hold, while a call still ringing is answered engaged, recorded as missed and hung up.
        CallLogger.callTestingLog(" #callflow  handleCallStateOffHook() called..")
        Logger.d(TAG, " #avcall  #telephony  CALL_STATE_OFF HOOK")
        if (client != null) {
            sendCallOnHoldMessageForAudioFocusChanged()
        } else {
            Logger.d(
                TAG,
                " #avcall  #telephony  Skipping telephony onHold message"
            )
        }
    }

    private fun handleCallStateRinging() {
        // Blocks the audio-focus path from sending a hold while the phone only rings; off-hook
        // sends it once the phone call is actually taken.
        Logger.d(TAG, " #avcall  #telephony  CALL_STATE_RINGING")
        isOnHoldMessageNeeded = false

    }
    
    private fun handleCallTimeOutUserList() {
        // Removes every user on CallManager's timeout list and broadcasts their jids joined by
        // commas; an empty list does nothing. For outgoing calls, if after the removal the call
        // was attended but never connected and has nobody connected, it ends as a remote hangup;
        // otherwise the users get Outgoing call timeout. Incoming calls get CALL TIME OUT.
        Logger.d(TAG, " #avcall  handleCallTimeOutUserList")

        CallLogger.callTestingLog(
                "handleCallTimeOutUserList-->timoutUserListSize : ${CallManager.getTimeOutUsersList().size} connectedUserListSize : ${GroupCallUtils.getCallConnectedUsersList().size}"
        )

        if (CallManager.getTimeOutUsersList().size > 0) {
            val timeOutUserId = CallManager.getTimeOutUsersList().joinToString(",")
            Logger.d(TAG, " #avcall  handleCallTimeOutUserList timeOutUserId: $timeOutUserId")
            broadcastCallStatus(timeOutUserId, "call timeout")

            for (userId in CallManager.getTimeOutUsersList()) {
                Logger.d(TAG, " #avcall  handleCallTimeOutUserList userId: $userId")
                CallManager.removeTimeoutUser(userId)
            }

            if (callDirection == "outgoing_call") {
                if (GroupCallUtils.isCallAttended() && !GroupCallUtils.isCallConnected() && GroupCallUtils.getCallConnectedUsersList().isEmpty() && CallManager.getTimeOutUsersList().size == 0) {
                    disconnectCall(disconnectComingFrom = "handleCallTimeOutUserList")
                    broadcastCallActionMessage(
                            GroupCallUtils.getLocalUserJid(),
                            "REMOTE_HANGUP"
                    )
                } else {
                    broadcastCallStatus(timeOutUserId, "Outgoing call timeout")
                }
            } else {
                broadcastCallStatus(timeOutUserId, "CALL TIME OUT")
            }
        }
    }

    private fun handleCallingMessage(
            extraCallType: String,
            extraUserJid: String,
            extraCallStatusMessage: String,
            extraRoomId: String,
            extraCallMode: String,
            extraUsers: ArrayList<String>,
            groupId: String,
            extraCallMetaData: String?
    ) {
        // Routes an incoming CALLING message. With no app or phone call and the join-call client
        // check passing, the first message claims isIncomingCalled. On the join-via-link path it
        // joins directly; otherwise it re-enters the service as SHOW_CALL_UI. Later messages while
        // the claim holds go to nextIncomingcallProcessing, and a busy device goes to
        // inviteCallProcessing.
        val isOnVideoCall = GroupCallUtils.isOnGoingVideoCall()
        val isOnAudioCall = GroupCallUtils.isOnGoingAudioCall()
        val isOnTelephonyCall = CallManager.isOnTelephonyCall(this)
        CallLogger.callLog(TAG, " #callflow  handleCallingMessage isOnTelephonyCall: $isOnTelephonyCall ")
        if (!isOnVideoCall && !isOnAudioCall && !isOnTelephonyCall && CallManager.checkWhetherUserInJoinCallClient()) {
            CallLogger.callLog(TAG, " #callflow  handleCallingMessage isIncomingCalled: $isIncomingCalled ")
            if (isIncomingCalled.compareAndSet(false, true)) {
                currentIncomingCallRoomId = extraRoomId
                if(GroupCallUtils.isCallJoinedViaLink()) {
                    handleJoinCallViaLink(
                            extraUserJid,
                            extraCallType,
                            extraRoomId,
                            extraUsers,
                            groupId,
                            extraCallMetaData
                    )
                    return
                }
                val sendCallMessageModel = SendCallMessageModel()
                sendCallMessageModel.userJid = extraUserJid
                sendCallMessageModel.callType = extraCallType
                sendCallMessageModel.callMode = extraCallMode
                sendCallMessageModel.callStatus = extraCallStatusMessage
                sendCallMessageModel.roomId = extraRoomId
                sendCallMessageModel.userList = extraUsers
                sendCallMessageModel.groupId = groupId
                sendCallMessageModel.callMetadata = extraCallMetaData
                sendIncomingCallMessage(
                        this,
                        sendCallMessageModel
                )
            } else nextIncomingcallProcessing(
                    extraCallType,
                    extraUserJid,
                    extraCallStatusMessage,
                    extraRoomId,
                    extraCallMode,
                    extraUsers,
                    groupId,
                    extraCallMetaData
            )
        } else {
            inviteCallProcessing(
                    extraCallType,
                    extraUserJid,
                    extraCallStatusMessage,
                    extraRoomId,
                    extraCallMode,
                    extraUsers,
                    groupId,
                    extraCallMetaData
            )
        }
    }

    private fun handleClosed(userJid: String) {
        // Reached through the companion's runHandleClosed when a user's connection closes. Outside
        // meet-link, a one-to-one call ends; in a group the user is removed. A user already
        // Disconnected is not processed again. The user is then marked Disconnected and the
        // reconnecting timer removed, and for the local user the reconnecting tone stops.
        CallLogger.callLog(
            this.getTAG(), " #callflow  handleClosed userJid: $userJid isOneToOneCall: ${
                isOneToOneCall()
            }" + " callStatus : ${
                getCallStatus(
                    userJid
                )
            }" + " availableCallUsersListSize : ${getAvailableCallUsersList()}"
        )
        if (!isCallLinkBehaviourMeet() && getCallStatus(userJid) != "Disconnected" && isOneToOneCall()) {
            onCallDisConnected(userJid)
        } else if (getCallStatus(userJid) != "Disconnected") {
            CallLogger.callLog(
                this.getTAG(),
                " #callflow  removeAttendUser JanusClient.CLOSED case 1 userJid:" + userJid,
                true
            )
            removeAttendUser(userJid)
        }
        if ((userJid == getLocalUserJid())) {
            CallAudioManager.getInstance(this).stopReconnectingTone()
        }
        updateDisconnectedUserStatus(userJid)
        mServiceHandler!!.removeCallbacks(reconnectingRunnable)
    }


    private fun handleEndedCallBeforeCallConnected(tempUserJid: String) {
        // The caller ended before the call connected, and both lists leave the caller out. The
        // call is hung up when nobody else is connected and this side never attended, or when at
        // most one available user remains. For example, one callee left gives size 1 and a hangup.
        // Otherwise only the caller is removed.
        val connectedUsers =
            getCallConnectedUsersList().filter { it != tempUserJid }
        Logger.i(this.getTAG(), " #avcall  connected users: ${connectedUsers.size}")
        val availableUsersList =
            getAvailableCallUsersList().filter { it != tempUserJid }
        CallLogger.callLog(
            this.getTAG(),
            " #avcall  received handleEndedCallBeforeCallConnected tempUserJid:" + tempUserJid + " connected users: ${connectedUsers.size}" + " localUserCallStatus: ${
                getCallStatus(
                    getLocalUserJid()
                )
            }" + " callerJid: ${getCallerJid()}" + " availableUsersList: ${availableUsersList.size}"
        )
        if (( connectedUsers.isEmpty()) && !isCallAttended() || ( availableUsersList.isEmpty()) || ( availableUsersList.size == 1)) {
            CallLogger.callLog(
                this.getTAG(),
                " #avcall  handleEndedCallBeforeCallConnected connected users empty: Remote Hangup"
            )
            Companion.sendCallAction(this, "REMOTE_HANGUP")
        } else {
            CallLogger.callLog(
                this.getTAG(),
                " #avcall  removeAttendUser handleEndedCallBeforeCallConnected case 3 tempUserJid:" + tempUserJid
            )
            removeAttendUser(tempUserJid)
        }
    }

    private fun handleEndedCallForUnKnownUser(tempUserJid: String, tempCallerDevice: String) {
        // Only logs: the ENDED came from a device that is not accepted for this user, so the call
        // is left as it is.
        CallLogger.callTestingLog("received handleEndedCallForUnKnownUser tempUserJid:$tempUserJid")
        val remoteUser = CallParticipantUtils.getRemoteParticipant(tempUserJid)
        if (remoteUser != null) {
            Logger.i(
                this.getTAG(),
                " #avcall   #joinCall  unknown user send the call ended message actual caller device : ${remoteUser.remoteCallerDevice} temp caller device :$tempCallerDevice"
            )
        } else
            Logger.e(
                this.getTAG(),
                " #avcall   #joinCall  remoteParticipant not found jid : $tempUserJid "
            )
    }


    private fun handleEngage(
        extraCallType: String,
        extraUserJid: String,
        extraCallStatusMessage: String,
        extraRoomId: String,
        extraCallMode: String,
        extraUsers: ArrayList<String>,
        groupId: String,
        extraCallMetaData: String?
    ) {
        // If the signal server is not yet connected while a call is ongoing and the app is in the
        // foreground, the whole message goes through handleCallingMessage again 500 ms later. It
        // can come back here and repeat while those conditions hold. Otherwise the caller gets
        // engaged and a missed call is recorded.
        val isSignalServerConnected: Boolean = GroupCallUtils.getIsCurrentUserConnectedToSignalServer()
        val isOnGoingCall: Boolean = CallManager.isOnGoingCall()
        CallLogger.callTestingLog("handle Engage isSignalServerConnected : $isSignalServerConnected isOngoingCall : $isOnGoingCall isBackground: ${!CallLifecycleListener.isForeground}")
        if (!GroupCallUtils.getIsCurrentUserConnectedToSignalServer() && CallManager.isOnGoingCall() && CallLifecycleListener.isForeground) {
            CallLogger.callLog(
                this.getTAG(),
                " #callflow  handleCallingMessage with delay!!"
            )
            mServiceHandler!!.postDelayed({
                handleCallingMessage(
                    extraCallType,
                    extraUserJid,
                    extraCallStatusMessage,
                    extraRoomId,
                    extraCallMode,
                    extraUsers,
                    groupId,
                    extraCallMetaData
                )
            }, 500)
        } else {
            sendEngageAndCreateMissedCallNotification(
                extraRoomId,
                extraCallMetaData,
                extraUserJid,
                groupId,
                extraUsers,
                extraCallMode,
                extraCallType,
                "android"
            )
        }
    }

    private fun handleForegroundPermissionForIncomingCallNotification(isFullScreenIntent: Boolean) {
        // Every path starts foreground with the incoming-call notification and type value 2;
        // isFullScreenIntent is passed only to the notification builder. A failure to go
        // foreground is logged and ignored.
        try {
            LogMessage.d(
                this.getTAG(), "#startForeground handleForegroundPermissionForIncomingCallNotification isForeground: ${!CallLifecycleListener.isForeground }"
            )
            if (CallLifecycleListener.isForeground.not() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && isFullScreenIntent) {
                LogMessage.d(
                    this.getTAG(), "#startForeground handleForegroundPermissionForIncomingCallNotification UPSIDE_DOWN_CAKE background state"
                )
                startForeground(CallNotificationHelper.getIncomingCallNotificationId(),
                    CallNotificationHelper.getIncomingCallNotification(this, GroupCallUtils.getCallType(), isFullScreenIntent, callUsers),
                    FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE)
            }else{
                LogMessage.d(
                    this.getTAG(),"#startForeground  handleForegroundPermissionForIncomingCallNotification")
                startForeground(CallNotificationHelper.getIncomingCallNotificationId(),
                    CallNotificationHelper.getIncomingCallNotification(this, GroupCallUtils.getCallType(), isFullScreenIntent, callUsers),
                    FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_MEDIA_PLAY_BACK_SERVICE)
            }
        } catch (e: Exception) {
            LogMessage.e(
                this.getTAG(),
                "#startForeground Exception while trying to start foreground handleForegroundPermissionForIncomingCallNotification!! \n ${e.localizedMessage} \n ${e.message}"
            )
        }
    }

    private fun handleGroupCallVideoMuteActions(muteVideo: Boolean, userJid: String) {
        // Muting sends video-off at once, turns video off and takes the proximity lock. Unmuting
        // turns on video and the loud speaker, but the video-on toggle goes to peers only when the
        // first camera frame arrives; the listener then removes itself.
        Logger.d(
            this.getTAG(),
            "#callUI   #avcall   #callswitch  handleGroupCallVideoMuteActions muteVideo:$muteVideo"
        )
        if (muteVideo) {
            if (isValid(client)) {
                client!!.toggleVideoMute(false, userJid)
            }
            client!!.disableVideo()
            enableProximityScreenOff()
        } else {
            cameraFrameListener = CallMediaManager.OnCameraFirstFrameListener {
                Logger.d(this.getTAG(), " #avcall   #video  onCameraFirstFrameAvailable")
                if (isValid(client)) {
                    client!!.toggleVideoMute(true, userJid)
                }
                CallMediaManager.getInstance().removeCameraFrameListener(cameraFrameListener!!)
            }
            CallMediaManager.getInstance().addCameraFrameListener(cameraFrameListener!!)
            runOnUiThread(Runnable {
                CallAudioManager.getInstance(this).enableLoudSpeaker(true)
            })
            client!!.enableVideo()
            disableProximityScreenOff()
        }
    }


    @WorkerThread
    internal fun handleIntent(intent: Intent) {
        val action =intent.getStringExtra("extra_action")
        Logger.d(this.getTAG(), " #avcall   handleIntent action:$action")
        CallLogger.callTestingLog("handleIntent action:$action")
        when (action) {
            "MEDIA_CALL_MESSAGE_RECEIVED" -> handleCallMessages(intent)
            "PERMISSION_DENIED" -> {
                // The local user refused for lack of permission: the caller receives BUSY before
                // the local call is torn down.
                sendCallStatusToSocketId(
                    "BUSY",
                    getLocalUserJid(),
                    GroupCallUtils.getActualCallType(),
                    getRoomId()
                )
                disconnectCall(disconnectComingFrom = "ACTION_PERMISSION_DENIED")
                CallLogger.callLog(
                    this.getTAG(),
                    " #callflow  disconnectCall called from: ACTION_PERMISSION_DENIED #1"
                )
                broadcastCallActionMessage(getLocalUserJid(), "PERMISSION_DENIED")
            }

            "ACTION_START_VIDEO_CAPTURE" -> {
                if (isValid(client)) {
                    CallLogger.callTestingLog("ACTION_START_VIDEO_CAPTURE startVideoCapture")
                    client!!.startVideoCapture()
                }
            }

            "CALL_AGAIN" -> handleCallAgain()

            "LOCAL_HANGUP" -> {
                // ENDED is sent only with internet. Offline, disconnectCall stores an offline
                // disconnect payload instead.
                if (isInternetAvailable(this)) {
                    sendCallStatusToSocketId(
                        "ENDED",
                        getLocalUserJid(),
                        GroupCallUtils.getActualCallType(),
                        getRoomId()
                    )
                }
                disconnectCall(disconnectComingFrom = "ACTION_LOCAL_HANGUP")
                CallLogger.callLog(
                    this.getTAG(),
                    " #callflow  disconnectCall called from: ACTION_LOCAL_HANGUP #1"
                )
                broadcastCallActionMessage(getLocalUserJid(), "LOCAL_HANGUP")
            }

            "INVITE_USERS" -> handleInviteUsers()

            "SHOW_CALL_UI" -> {
                // Sets up a new call from the intent. Direction, type and mode go to
                // GroupCallUtils before initJanusClient and setupCall read them. For an incoming
                // call, the caller goes first in callUsers, the 20 s missed-call and 30 s incoming
                // timers are armed and the client is created; setupCall follows later from
                // onJoinRoomSuccess or onUserAvailable. For an outgoing call, setupCall runs at
                // once. call_users must be present or the !! throws.
                val callType = intent.getStringExtra("extra_call_type") ?: ""
                Logger.d(this.getTAG(), " #avcall  call type assigned: $callType")

                callMode = intent.getStringExtra("call_mode") ?: ""
                Logger.d(this.getTAG(), " #avcall  call mode assigned: $callMode")

                callDirection = intent.getStringExtra("extra_call_direction")
                callInitiatorUserJid =
                    FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("caller_id"))
                val roomId =
                    FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("room_id"))
                groupId =
                    FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("group_id"))
                callUsers =
                    intent.getStringArrayListExtra("call_users")!!
                setCallDirection(callDirection)
                setCallType(callType)
                setActualCallType(callType)
                setCallMode(callMode)
                // Audio calls start with video muted, and video calls with video on.
                setVideoMuted(callType == "audio")
                if (callDirection == "incoming_call") {
                    checkAndHandleCallMetaData(
                        intent.getStringExtra("meta_data")
                    )
                    callUsers.add(0, callInitiatorUserJid!!)
                    setCallerJid(callInitiatorUserJid)
                    setGroupId(groupId)
                    mServiceHandler!!.postDelayed(missedCallRunnable, 20000)
                    mServiceHandler!!.postDelayed(incomingCallRunnable, 30000)
                    initJanusClient(
                        this as RtcListener,
                        roomId,
                        callDirection!!,
                        callUsers
                    )
                } else {
                    setCallerJid(getLocalUserJid())
                    callUsers.add(getLocalUserJid())
                    postOutGoingCallRunnable()
                    initJanusClient(
                        this as RtcListener,
                        roomId,
                        callDirection!!,
                        callUsers
                    )
                    setupCall()
                }
                // Re-armed last, so disconnectCall can run again for this new call.
                isDisconnectCalled.set(false)
            }

            "REMOTE_BUSY" -> {
                // Only one-to-one calls end on busy here; a group call just receives the
                // REMOTE_BUSY broadcast from handleSocketBusyMessage.
                if (CallManager.isOneToOneCall()) {
                    val remoteUserJid =
                        FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("caller_id"))
                    CallAudioManager.getInstance(this).playBusyTone()
                    disconnectCall(disconnectComingFrom = "ACTION_REMOTE_BUSY")
                    broadcastCallActionMessage(remoteUserJid, "REMOTE_BUSY")
                    CallLogger.callLog(
                        this.getTAG(),
                        " #callflow  disconnectCall called from: ACTION_REMOTE_BUSY #1"
                    )
                }
            }

            "DENY_CALL" -> {
                // Declining sends BUSY to the caller and then tears down locally.
                sendCallStatusToSocketId(
                    "BUSY",
                    getLocalUserJid(),
                    GroupCallUtils.getActualCallType(),
                    getRoomId()
                )
                disconnectCall(disconnectComingFrom = "ACTION_DENY_CALL")
                CallLogger.callLog(
                    this.getTAG(),
                    " #callflow  disconnectCall called from: ACTION_DENY_CALL #1"
                )
                broadcastCallActionMessage(getLocalUserJid(), "DENY_CALL")
            }

            "INVITE_USERS_SUCCESS" -> handleInviteUsersSuccess()
            "hangup_out_going_call_process_incoming_call" -> {
                CallLogger.callLog(
                    this.getTAG(),
                    " #callsametime  disconnectCall called from: HANGUP_OUT_GOING_CALL_PROCESS_INCOMING_CALL"
                )
                LogMessage.e(this.getTAG(), "hangup---> OUT_GOING_CALL_HANGUP")
                // Ends the current outgoing call and then replays the stored incoming call as a
                // new MEDIA_CALL_MESSAGE_RECEIVED; CallManager.getIncomingCallIntentData must not
                // be null.
                hangupOutgoingCall()
                processIncomingCall(this)
            }
            "REMOTE_HANGUP" -> handleRemoteHangUp()

            "ANSWER_CALL" -> {
                CallLogger.callTestingLog("ACTION_ANSWER_CALL Received handleIntent isCallAlreadyAttended: ${isCallAttended()}")
                // A second answer for the same call is ignored, which also skips showCallOnFlutter
                // for it.
                if (isCallAttended()) {
                    return
                }
                handleAnswerCall()
                showIncomingCallUI()
            }

            "CANCEL_CALL_AGAIN" -> {
                CallLogger.callTestingLog("ACTION_CANCEL_CALL_AGAIN Received---->isIncomingCallReceived : ${CallManager.isIncomingCallPayloadReceived()}")
                // Leaves the call-again state alone while a new incoming payload is pending;
                // otherwise ends what remains of the timed-out call.
                if (CallManager.isIncomingCallPayloadReceived()) {
                    return
                }
                disconnectCall(disconnectComingFrom = "ACTION_CANCEL_CALL_AGAIN")
                CallLogger.callLog(
                    this.getTAG(),
                    " #callflow  disconnectCall called from: ACTION_CANCEL_CALL_AGAIN #1"
                )
            }

            "ACTION_INVITE_CALL_MESSAGE_RECEIVED" -> handleReceivedInviteUsers(intent)
            else -> handleOtherCallActions(action, intent)
        }
        showCallOnFlutter(action)
    }


    private fun handleInviteUsers() {
        // Invitees are added as participants with video on when the call's actual type is video,
        // then the INVITEUSERS message goes out.
        callMode = "onetomany"
        CallParticipantUtils.addParticipants(
            getOutgoingInvitedUsersList(),
            GroupCallUtils.getActualCallType() == "video",
            CallManager.getCurrentUserId()
        )
        sendGroupCallMessage("INVITEUSERS")
        broadcastCallActionMessage(getLocalUserJid(), "INVITE_USERS")
    }

    private fun handleInviteUsersSuccess() {
        CallLogger.callLog(TAG, " #callflow  handleInviteUsersSuccess")
        // A connected call gives each outgoing invitee its own 30 s timer. An unconnected call
        // instead restarts the single outgoing timeout, so the invitees share the caller's ringing
        // window.
        if (GroupCallUtils.isCallConnected()) {
            CallLogger.callLog(
                TAG,
                " #callflow  handleInviteUsersSuccess posting inviteCallRunnable outgoingInvitedUserList--->size::${
                    GroupCallUtils.getOutgoingInvitedUsersList().size
                }"
            )
            postInviteUsersRunnable(GroupCallUtils.getOutgoingInvitedUsersList())
            return
        }
        mServiceHandler!!.removeCallbacks(outgoingCallRunnable)
        CallLogger.callLog(TAG, " #callflow  handleInviteUsersSuccess posting outgoingCallRunnable")
        postOutGoingCallRunnable()
    }

    private fun handleJanusConnected(userJid: String) {
        // Handles status 1, logged as CONNECTED. Timers are cancelled first. A remote user who is
        // Reconnecting is left to its reconnect path. The first remote connection goes to
        // onCallConnected; later connections and the local user's own connection update status,
        // broadcast Connected (remote) or Reconnected (local) and check for a phone call.
        val callStatus = CallManager.getCallStatus(userJid)
        CallLogger.callLog(
            TAG,
            " #callflow  handleJanusConnected id: $userJid localStatusUserJid:$callStatus"
        )
        cancelAttendedTimer(userJid)
        cancelInvitedTimer(userJid)
        if (userJid != GroupCallUtils.getLocalUserJid() && callStatus == "Reconnecting") {
            CallLogger.callLog(TAG, " #callflow  userJid $userJid is in reconnecting state!!")
            return
        }
        CallLogger.callTestingLog(
            "handleJanusConnected called userJid: $userJid localUserJid : ${GroupCallUtils.getLocalUserJid()}"
        )
        if (userJid == GroupCallUtils.getLocalUserJid()) {
            mServiceHandler!!.removeCallbacks(reconnectingRunnable)
            CallAudioManager.getInstance(this).stopReconnectingTone()
            CallAudioManager.getInstance(this).vibrationStop()
        } else {
            changeVideoConstraints()
        }
        mServiceHandler!!.removeCallbacks(reconnectingRunnable)
        CallLogger.callLog(TAG, " #callflow  handleJanusConnected id: $userJid ")
        // Only a remote user's connection marks the call connected; the local user's Janus
        // connection never does.
        if (!GroupCallUtils.isCallConnected() && userJid != CallManager.getCurrentUserId()) {
            onCallConnected(userJid)
            return
        }
        checkLocalUserIsInGsmCallAndSendHold(userJid)
        setCallStatus(userJid)
        if (GroupCallUtils.isCallConnected()) {
            if (userJid == CallManager.getCurrentUserId()) {
                broadcastCallStatus(userJid, "Reconnected")
            } else {
                broadcastCallStatus(userJid, "Connected")
            }
            if (GroupCallUtils.isCallLinkBehaviourMeet()) {
                // For meet-link behaviour, the validation notification is cleared only once the
                // call is connected.
                cancelCallValidationNotification()
            }
        }
    }

    private fun handleJoinCallViaLink(
        extraUserJid: String,
        extraCallType: String,
        roomId: String,
        extraUsers: ArrayList<String>,
        groupId: String,
        extraCallMetaData: String?
    ) {
        // Joins an incoming call at once for a user who came in via a link. The call becomes
        // incoming and one-to-many, the caller is added to the given list (which is now also
        // callUsers), the client is created, the incoming log written and the call answered. There
        // is no ringing and no missed-call or incoming timer; answer still arms the attended
        // timer. isDisconnectCalled is re-armed last.
        Logger.d(TAG, " #avcall   #joinCall  handleJoinCallViaLink With roomId:$roomId ")
        callInitiatorUserJid = extraUserJid
        callUsers = extraUsers
        callDirection = "incoming_call"
        callMode = "onetomany"
        GroupCallUtils.setCallDirection("incoming_call")
        GroupCallUtils.setCallType(extraCallType)
        GroupCallUtils.setActualCallType(extraCallType)
        GroupCallUtils.setCallMode(callMode)
        GroupCallUtils.setVideoMuted(extraCallType == "audio")
        GroupCallUtils.setCallerJid(callInitiatorUserJid)
        GroupCallUtils.setGroupId(groupId)
        GroupCallUtils.setLocalUserSocketId("")
        callUsers.add(callInitiatorUserJid!!)
        checkAndHandleCallMetaData(extraCallMetaData)
        initJanusClient(this, roomId, callDirection!!, callUsers)
        CallLogUtils.insertIncomingCallLog(
            callInitiatorUserJid,
            GroupCallUtils.getGroupId(),
            GroupCallUtils.getCallUsersList(),
            GroupCallUtils.getActualCallType(),
            callMode,
            "android",
            GroupCallUtils.getCallMetaDataAsString()
        )
        handleAnswerCall()
        isDisconnectCalled.set(false)
    }

    private fun handleOnCallEndedMessage(tempRoomId: String?, tempUserJid: String) {
        // An ENDED that arrives as a call message is acted on only when both the room and the
        // caller match the current call. It is then handled as a remote hangup through a fresh
        // intent.
        if (GroupCallUtils.getRoomId() == tempRoomId && GroupCallUtils.getCallerJid() == tempUserJid) {
            Logger.d(TAG, " #avcall   handleOnCallEndedMessage called")
            updateDisconnectedUserStatus(tempUserJid)
            if (GroupCallUtils.getReconnectingUsersList().isEmpty()) {
                mServiceHandler!!.removeCallbacks(reconnectingRunnable)
            }
            sendCallAction(this, "REMOTE_HANGUP")
        }
    }

    private fun handleOneToOneCallVideoMuteActions(muteVideo: Boolean, userJid: String) {
        Logger.d(
            TAG,
            "#callUI  #avcall   #callswitch  handleOneToOneCallVideoMuteActions getCallType():${GroupCallUtils.getCallType()}"
        )
        Logger.d(
            TAG,
            " #avcall    #calldebug  handleOneToOneCallVideoMuteActions: muteVideo:$muteVideo userJid:$userJid getCallType():${GroupCallUtils.getCallType()}"
        )
        // A video call toggles video directly, while an audio call switches to video only once
        // connected; before that the toggle does nothing.
        if (GroupCallUtils.getCallType() == "video") {
            handleVideoCallVideoMuteActions(muteVideo, userJid)
            return
        }
        if (GroupCallUtils.isCallConnected()) {
            handleAudioCallVideoMuteActions(muteVideo, userJid)
        }
    }

    private fun handleOtherCallActions(action: String?, intent: Intent) {
        // Exceptions from any of these actions, including !! client uses further down, are caught
        // and logged here.
        try {
            when (action) {
                "SET_MUTE_VIDEO" -> {
                    val muteVideo = intent.getBooleanExtra("extra_boolean_value", false)
                    val userJid = intent.getStringExtra("caller_id") ?: ""
                    Logger.d(TAG, " #avcall    #calldebug  muteVideo: $muteVideo")
                    Logger.d(
                        TAG,
                        " #avcall    #calldebug  isCallLinkBehaviourMeet: ${GroupCallUtils.isCallLinkBehaviourMeet()}"
                    )
                    Logger.d(TAG, " #avcall    #calldebug  isOneToOneCall: ${GroupCallUtils.isOneToOneCall()}")
                    if (!GroupCallUtils.isCallLinkBehaviourMeet() && GroupCallUtils.isOneToOneCall()) {
                        handleOneToOneCallVideoMuteActions(muteVideo, userJid)
                        return
                    }
                    handleGroupCallVideoMuteActions(muteVideo, userJid)
                }
                "SET_MUTE_AUDIO" -> {
                    val muteAudio = intent.getBooleanExtra("extra_boolean_value", false)
                    if (isValid(client)) {
                        client!!.toggleMic(!muteAudio, GroupCallUtils.getLocalUserJid())
                    }
                }
                "SWITCH_CAMERA" -> {
                    if (isValid(client)) {
                        client!!.switchCamera()
                    }
                }
                else -> handleVideoRequestActions(action, intent)
            }
        } catch (e: Exception) {
            Logger.e(TAG, " #avcall  : $e")
        }
    }

    private fun handleReceivedInviteUsers(intent: Intent) {
        // Invitees are added as participants, stored as the invited list, announced to the UI,
        // given 30 s invite timers and written to the room's call log.
        CallLogger.callTestingLog("handleReceivedInviteUsers received..")
        callMode = "onetomany"
        val roomId = FlyUtils.returnEmptyStringIfNull(intent.getStringExtra("room_id"))
        val extraInviteUsers = intent.getStringArrayListExtra("call_invite_users") ?: ArrayList()
        CallParticipantUtils.addParticipants(
            extraInviteUsers,
            GroupCallUtils.getActualCallType() == "video",
            CallManager.getCurrentUserId()
        )
        CallLogger.callLog(TAG, " #callflow  handleReceivedInviteUsers extraInviteUsers:$extraInviteUsers")
        GroupCallUtils.setInvitedUsersList(extraInviteUsers, true)
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "INVITE_USERS")
        postInviteUsersRunnable(extraInviteUsers)
        CallLogUtils.updateInviteUserList(roomId, extraInviteUsers)
    }

    private fun handleRemoteHangUp() {
        Logger.d(TAG, " #avcall  #disconnect ACTION_REMOTE_HANGUP")
        // A missed call is recorded only if the call never connected, the caller is still the one
        // that started this call, and no disconnect has run yet.
        if (!GroupCallUtils.isCallConnected()
            && GroupCallUtils.getCallerJid() == callInitiatorUserJid
            && !isDisconnectCalled.get()
        ) {
            CallAudioManager.getInstance(this).setSavedAudioMode()
            createMissedCallNotification(
                callInitiatorUserJid,
                GroupCallUtils.getGroupId(),
                GroupCallUtils.getCallUsersList(),
                GroupCallUtils.getCallMode(),
                GroupCallUtils.getCallType(),
                GroupCallUtils.getRoomId(),
                "android",
                GroupCallUtils.getCallMetaDataAsString()
            )
        }
        CallLogger.callTestingLog("disconnectCall called from: handleRemoteHangUp #1", true)
        disconnectCall(disconnectComingFrom = "handleRemoteHangUp")
        CallLogger.callLog(TAG, " #callflow  disconnectCall called from: handleRemoteHangUp #1")
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "REMOTE_HANGUP")
        CallManager.setIsIncomingCallProcessing(false)
    }

    private fun handleSecondIncomingCall(roomId: String) {
        CallLogger.callLog(
            TAG,
            " #callflow  second incoming call received room id::$roomId createAndJoinRoom"
        )
        // Joins the new room on the existing client under the current user id; the client must not
        // be null.
        client!!.createAndJoinRoom(roomId, CallManager.getCurrentUserId())
    }

    private fun handleServerConnectionActions(action: String?) {
        // Last link of the action chain. MAKE opens a server-only client (empty room, no call
        // instances) when no call is ongoing. CLOSE drops it only when there is no call and no
        // pending incoming payload. Any other action is ignored.
        try {
            CallLogger.callLog(TAG, " #makeconnection   handleServerConnectionAction  action:$action")
            if (action == "ACTION_MAKE_SERVER_CONNECTION") {
                CallLogger.callTestingLog("initCallServerConnection---MAKE_SERVER_CONNECTION")
                CallLogger.callLog(
                    TAG,
                    " #makeconnection   handleServerConnectionAction  isOnGoingVideoCall():${GroupCallUtils.isOnGoingVideoCall()}"
                )
                CallLogger.callLog(
                    TAG,
                    " #makeconnection   handleServerConnectionAction  isOnGoingAudioCall():${GroupCallUtils.isOnGoingAudioCall()}"
                )
                CallLogger.callLog(
                    TAG,
                    " #makeconnection   handleServerConnectionAction  isOnJoinCallViaLink():${CallManager.isOnJoinCallViaLink()}"
                )
                if (!CallManager.isOnGoingCall()) {
                    CallLogger.callLog(TAG, " #makeconnection   MAKE_SERVER_CONNECTION")
                    CallLogger.callTestingLog("initCallServerConnection---MAKE_SERVER_CONNECTION START--")
                    callInstancesInitiated.set(false)
                    initJanusClient(this, "", "outgoing_call", ArrayList(), true)
                }
            } else if (action == "ACTION_CLOSE_SERVER_CONNECTION") {
                CallLogger.callTestingLog(
                    "ACTION_CLOSE_SERVER_CONNECTION received isOnGoingCall: ${CallManager.isOnGoingCall()} isIncomingCallPayloadReceived: ${CallManager.isIncomingCallPayloadReceived()}"
                )
                if (!CallManager.isOnGoingCall() && !CallManager.isIncomingCallPayloadReceived()) {
                    CallLogger.callLog(TAG, " #makeconnection   CLOSE_SERVER_CONNECTION")
                    CallLogger.callTestingLog("CLOSE_SERVER_CONNECTION RECEIVED.")
                    GroupCallUtils.clearCallData()
                    closeClient("CLOSE_SERVER_CONNECTION", true)
                    CallManager.unbindCallService()
                    stopSelf()
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, " #avcall  : $e")
        }
    }

    private fun handleSocketAttendMessage(jsonObject: JSONObject) {
        // A callee answered. The user is marked Connecting and gets a 30 s attended timer. In
        // one-to-one the outgoing timeout is cancelled and the call marked attended, and for
        // outgoing calls the caller tone stops. A missing payload field throws JSONException,
        // which is logged and skips the rest.
        try {
            CallLogger.callTestingLog("handleSocketAttendMessage called--->data: $jsonObject")
            val payload = jsonObject.getJSONObject("payload")
            val tempCallerDevice = payload.getString("callerDevice")
            val tempUserJid = payload.getString("userJid")
            GroupCallUtils.setRemoteCallerDevice(tempUserJid, tempCallerDevice)
            GroupCallUtils.setCallStatus(tempUserJid, "Connecting")
            postAttendedRunnable(tempUserJid, "handleSocketAttendMessage")
            if (CallManager.isOneToOneCall()) {
                removeOutGoingCallRunnable()
                GroupCallUtils.setIsCallAttended(true)
                GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Connecting")
                broadcastCallStatus(tempUserJid, "Connecting")
            }
            if (callDirection == "outgoing_call") {
                CallAudioManager.getInstance(this).stopCallerTone()
                GroupCallUtils.setIsCallAttended(true)
                GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Connecting")
                CallLogUtils.updateCallDirection(callDirection!!)
            }
        } catch (e: JSONException) {
            Logger.e(TAG, " #avcall  : $e")
        }
    }

    private fun handleSocketBusyMessage(jsonObject: JSONObject) {
        // One-to-one outside meet-link ends the call through REMOTE_BUSY; groups only broadcast
        // it. Either way the user leaves the invite list, loses its timer, is marked Disconnected,
        // and the caller's own status is re-derived.
        try {
            val tempUserJid = jsonObject.getJSONObject("payload").getString("userJid")
            if (!GroupCallUtils.isCallLinkBehaviourMeet() && GroupCallUtils.isOneToOneCall()) {
                sendCallAction(this, "REMOTE_BUSY", tempUserJid)
            } else {
                broadcastCallActionMessage(tempUserJid, "REMOTE_BUSY")
            }
            GroupCallUtils.removeUserFromInvitedUserList(tempUserJid)
            cancelInvitedTimer(tempUserJid)
            updateDisconnectedUserStatus(tempUserJid)
            checkAndUpdateCallerStatusBasedOnCallConnectedState()
        } catch (e: JSONException) {
            Logger.e(TAG, " #avcall  : $e")
        }
    }

    private fun handleSocketEndedMessage(jsonObject: JSONObject, room: String?) {
        // A user's ENDED. Its attended timer is cancelled for any room, but the rest runs only for
        // the current room. A caller ending before connection has its own path. Otherwise, when
        // isRemoteHangUpAvailable accepts the user and device, a one-to-one call ends if that user
        // is still available and a group removes the user or ends the call by count. The local
        // user's own ENDED, or an unaccepted device, is only logged.
        Logger.d(TAG, " #avcall   #joinCall  handleSocketEndedMessage received room:$room")
        CallLogger.callTestingLog("handleSocketEndedMessage received room:$room")
        try {
            val payload = jsonObject.getJSONObject("payload")
            val tempCallerDevice = payload.getString("callerDevice")
            val tempUserJid = payload.getString("userJid")
            Logger.d(TAG, " #avcall   #joinCall  handleSocketEndedMessage room:$room")
            cancelAttendedTimer(tempUserJid)
            if (room == GroupCallUtils.getRoomId()) {
                GroupCallUtils.removeUserFromInvitedUserList(tempUserJid)
                cancelInvitedTimer(tempUserJid)
                if (GroupCallUtils.getCallerJid() == tempUserJid && !GroupCallUtils.isCallConnected()) {
                    handleEndedCallBeforeCallConnected(tempUserJid)
                    return
                }
                if (GroupCallUtils.getLocalUserJid() != tempUserJid
                    && GroupCallUtils.isRemoteHangUpAvailable(tempUserJid, tempCallerDevice)
                ) {
                    if (!GroupCallUtils.isCallLinkBehaviourMeet() && GroupCallUtils.isOneToOneCall()) {
                        Logger.d(TAG, " #avcall   #joinCall  having only one user : hence the call Remote Hangup")
                        Logger.d(
                            TAG,
                            " #avcall   #joinCall  $tempUserJid:is remote user available::${
                                GroupCallUtils.getAvailableCallUsersList().contains(tempUserJid)
                            }"
                        )
                        CallLogger.callTestingLog("having only one user : hence the call Remote Hangup")
                        sendActionRemoteHangup(tempUserJid)
                        return
                    }
                    removeAttendUserCallStatusChecking(tempUserJid)
                    return
                }
                handleEndedCallForUnKnownUser(tempUserJid, tempCallerDevice)
            }
        } catch (e: JSONException) {
            Logger.e(TAG, e)
        }
    }
    private fun handleSocketEngagedMessage(messageObject: JSONObject) {
        // Another user is busy in a different call; messages for other rooms are ignored. Outside
        // meet-link, with no available users left and the user not among the invitees, ENDED is
        // sent and the call ends. In the current room the user is always marked Disconnected,
        // dropped from invites, has its timer cancelled and is broadcast as REMOTE_ENGAGED.
        try {
            val from = messageObject.getString("from")
            val room = messageObject.getString("room")
            val payloadObject = messageObject.getJSONObject("payload")
            val userJid = payloadObject.getString("userJid")
            val callTypeFromSocket = payloadObject.getString("callType")
            val callerDevice = payloadObject.getString("callerDevice")
            CallLogger.callTestingLog("handleSocketEngagedMessage jsonObject: $messageObject")
            CallLogger.callLog(this.getTAG(), " #callflow   handleSocketEngagedMessage $messageObject")
            if (GroupCallUtils.getRoomId() != room) {
                CallLogger.callTestingLog("skip processing engaged room: $room user: $userJid")
                Logger.i(this.getTAG(), " #avcall  skip processing engaged from room: $room user: $userJid")
                return
            }
            Logger.i(
                this.getTAG(),
                String.format(
                    " #avcall  Engaged from :%s Cal type : %s CallerDevice : %s",
                    from,
                    callTypeFromSocket,
                    callerDevice
                )
            )
            updateDisconnectedUserStatus(userJid)
            CallLogger.callTestingLog("handleSocketEngagedMessage received AvailableCallUsersListSize : ${ GroupCallUtils.getAvailableCallUsersList().size}")
            if (!GroupCallUtils.isCallLinkBehaviourMeet() && GroupCallUtils.getAvailableCallUsersList().size < 1 && !GroupCallUtils.getInvitedUsersList().contains(userJid)) {
                sendSignalEndMessage()
                disconnectCall(disconnectComingFrom = "disconnectCall called from: handleSocketEngagedMessage #1")
                CallLogger.callLog(this.getTAG(), " #callflow  disconnectCall called from: handleSocketEngagedMessage #1")
            }
            checkAndUpdateCallerStatusBasedOnCallConnectedState()
            GroupCallUtils.removeUserFromInvitedUserList(userJid)
            cancelInvitedTimer(userJid)
            broadcastCallActionMessage(userJid, "REMOTE_ENGAGED")
        } catch (jsonException: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  : ", jsonException, this.getTAG())
        }
    }

    private fun handleStartForeGroundPermissionForCallAnswered() {
        // Both branches post the same ongoing-call notification with the type from
        // getForeGroundServiceType and set isForegroundNotificationLaunched; the first exists for
        // the background case on newer Android and differs only in its log. A failure is logged
        // and leaves the flag unchanged.
        try {
            LogMessage.d(this.getTAG(), "#startForeground_initiated_isForeground ${CallLifecycleListener.isForeground}")
            if (!CallLifecycleListener.isForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                LogMessage.d(this.getTAG(), "#startForeground  handleStartForeGroundPermissionForCallAnswered app background")
                startForeground(
                        CallNotificationHelper.getOngoingCallNotificationId(),
                        CallNotificationHelper.getOngoingCallNotification(
                            this,
                            GroupCallUtils.getCallType(),
                            GroupCallUtils.getCallDirection(),
                            callMode,
                            callDuration ?: "", callUsers),getForeGroundServiceType())
                isForegroundNotificationLaunched = true
                return
            }
            LogMessage.d(this.getTAG(), "#startForeground  handleStartForeGroundPermissionForCallAnswered")
            startForeground(
                CallNotificationHelper.getOngoingCallNotificationId(),
                CallNotificationHelper.getOngoingCallNotification(
                    this,
                    GroupCallUtils.getCallType(), GroupCallUtils.getCallDirection(),
                    callMode,
                    callDuration ?: "", callUsers
                ),getForeGroundServiceType())
            isForegroundNotificationLaunched = true
        } catch (e: Exception) {
            LogMessage.e(this.getTAG(), "#startForeground exception while trying to start foreground handleStartForeGroundPermissionForCallAnswered \n ${e.localizedMessage}")
            CallLogger.callTestingLog("#startForeground exception while trying to start foreground handleStartForeGroundPermissionForCallAnswered \n ${e.localizedMessage}", true)

        }
    }

 

    private fun handleVideoCallVideoMuteActions(muteVideo: Boolean, userJid: String) {
        // One-to-one video call: toggles local video. If the peer's video is also muted, the call
        // becomes audio and a conversion message with the new state goes out.
        Logger.d(this.getTAG(), "#callUI  #avcall   #callswitch  handleVideoCallVideoMuteActions muteVideo:$muteVideo userJid:$userJid")
        if (isValid(client)) client!!.toggleVideoMute(!muteVideo, userJid)

        if (!muteVideo) {
            client!!.enableVideo()
        } else {
            client!!.disableVideo()
        }
        if (CallManager.isRemoteVideoMuted(GroupCallUtils.getEndCallerJid())) {
            changeToAudioCall()
            client!!.sendCallConversion(!muteVideo, GroupCallUtils.getLocalUserJid())
        }
    }

    private fun handleVideoRequestActions(action: String?, intent: Intent) {
        try {
            when (action) {
                "CALL_REQUEST_RESPONSE" -> {
                    CallAudioManager.getInstance(this).stopIncomingRequestTone()
                    val booleanAction = intent.getBooleanExtra("extra_boolean_value", false)
                    if (isValid(client)) {
                        if (booleanAction) {
                            client!!.enableVideo()
                            client!!.sendCallConversionResponse(true, GroupCallUtils.getLocalUserJid())
                            disableProximityScreenOff()
                            Logger.v(
                                this.getTAG(),
                                " #avcall   #callswitch   #joinCall  CALL_REQUEST_RESPONSE send Video UnMute: " + GroupCallUtils.getLocalUserJid()
                            )
                            client!!.toggleVideoMute(true, GroupCallUtils.getLocalUserJid())
                        } else {
                            client!!.disableVideo()
                            client!!.sendCallConversionResponse(false, GroupCallUtils.getLocalUserJid())
                        }
                    }
                }
                else -> handleServerConnectionActions(action)
            }
        } catch (e: Exception) {
            Logger.e(this.getTAG(), " #avcall  : $e")
        }
    }

    private fun hangupOutgoingCall() {
        // ENDED is sent before the teardown, because disconnectCall closes the client that sends
        // it.
        sendCallStatusToSocketId(
            "ENDED",
            GroupCallUtils.getLocalUserJid(), GroupCallUtils.getActualCallType(),
            GroupCallUtils.getRoomId()
        )
        disconnectCall(false, disconnectComingFrom = "hangupOutgoingCall")
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "LOCAL_HANGUP")
    }

    private fun incomingCallStatusChecking() {

         // The test reads as (not disconnecting, audio call, microphone allowed) or (video call,
         // microphone and camera allowed). When it passes the incoming notification is posted
         // again; otherwise a call not yet disconnecting is hung up through LOCAL_HANGUP.
         if (!isDisconnectCalled.get() && GroupCallUtils.getCallType() == "audio" && this.isPermissionAllowed(Manifest.permission.RECORD_AUDIO)
            || GroupCallUtils.getCallType() == "video" && this.isPermissionAllowed(Manifest.permission.RECORD_AUDIO) && this.isPermissionAllowed(Manifest.permission.CAMERA)) {
            cancelIncomingCallNotification()
            createIncomingCallNotification()
        } else {
             if (!isDisconnectCalled.get()) {
                 CallLogger.callTestingLog("Call Permission is not enabled so Incoming call going on Local hangup callType: ${GroupCallUtils.getCallType()}",true)
                 sendCallAction(this, "LOCAL_HANGUP")
             }
        }
    }


    private fun initJanusClient(
        webRtcListener: RtcListener,
        roomId: String,
        callDirection: String,
        callUsers: ArrayList<String>,
        makeFromServerConnection: Boolean = false
    ) {
        // Three cases. With no client: the room id is stored for join calls, call instances start
        // unless this is a server-only connection, and a new JanusClient is created on the service
        // handler. A client exists and this call has not started its instances: the room and call
        // info are updated. Otherwise an incoming call is treated as a second call to join, and on
        // the link path Janus is reconnected if needed.
        CallLogger.callLog(this.getTAG(), " #callflow  initJanusClient with roomId: $roomId client: ${isValid(client)}")
        CallLogger.callTestingLog("initJanusClient with roomId: " + roomId + " client: " + isValid(client))

        if(client == null) {
            CallLogger.callLog(this.getTAG()," #callflow  initJanusClient isCallJoinedViaLink(): ${GroupCallUtils.isCallJoinedViaLink()} ")
            checkAndUpdateRoomIdForJoinCall(roomId)
            if (!makeFromServerConnection) {
            callInstancesInitiated.set(true)
            initiateCallInstances()}
            CallLogger.callTestingLog("Client Connection initialization CurrentUserJid: ${ CallManager.getCurrentUserId()}")
            client =  JanusClient(
                applicationContext,
                webRtcListener,
                CallManager.getSignalServerUrl(),
                CallManager.getJanusWebSocketServerUrl(),
                callDirection,
                roomId,
                PeerConnectionParameters.getDefaultParameters(),
                CallManager.getIceServers(),
                CallManager.getCurrentUserId(),
                callUsers,
                mServiceHandler!!
            )

            checkAndHandleSecondIncomingForJoinCall(roomId)
        }else {
            // compareAndSet makes sure an existing client is reconfigured only once per call; the
            // server-only connection never takes this branch.
            if (!makeFromServerConnection && callInstancesInitiated.compareAndSet(false, true)) {
            CallLogger.callTestingLog("Janus Client Already Intialized..")

            CallLogger.callLog(this.getTAG(), " #callflow  client is not null setRoomId: $roomId ")
            CallLogger.callLog(this.getTAG(), " #callflow  client is getIsCurrentUserConnectedToSignalServer: ${GroupCallUtils.getIsCurrentUserConnectedToSignalServer()} ")
            CallLogger.callLog(this.getTAG(), " #callflow  client is not null getIsCurrentUserConnectedToJanusServer: ${GroupCallUtils.getIsCurrentUserConnectedToJanusServer()} ")


            GroupCallUtils.setRoomId(roomId)
            initiateCallInstances()
            client!!.updateCallInfo(
                callDirection, roomId, callUsers,
                GroupCallUtils.getCallType() == "video"
            )
            } else {
                if(callDirection == "incoming_call") {
                    CallLogger.callTestingLog("Second Incoming Call Checking..")

                    CallLogger.callLog(this.getTAG(), " #callflow  initJanusClient client is not null and we seem to have second call!!")

                handleSecondIncomingCall(roomId)
            }

         else {
             if(client != null && CallManager.isOnJoinCallViaLink()) {
                 CallLogger.callLog(this.getTAG(), " #callflow  initJanusClient client  janus isOnJoinCallViaLink:${CallManager.isOnJoinCallViaLink()}")
                 if(!GroupCallUtils.getIsCurrentUserConnectedToJanusServer()) {
                     CallLogger.callLog(
                         this.getTAG(), " #callflow  initJanusClient client is not null janus not connected")
                     client?.initiateJanusConnection()
                 }
             } }}
        }
    }

    private fun initiateCallInstances() {
        // Call instances are created on the UI thread, after the current handler-thread work.
        runOnUiThread(InitCallInstancesLambda(this))
    }
    private fun insertOfflineCallBusyPayload() {
        CallLogger.callLog(this.getTAG(), " #callflow  insertOfflineCallBusyPayload socketid::${GroupCallUtils.getLocalUserSocketId()}::roomid::${GroupCallUtils.getRoomId()}::calltype::${GroupCallUtils.getActualCallType()}::getlocaluserjid:${GroupCallUtils.getLocalUserJid()}")

        // Stores a busy payload in the offline action table, used when BUSY cannot go through a
        // disconnected signal server.
        FlyDatabaseManager.OFFLINE_ACTION.insertOfflineCallPayload(GroupCallUtils.getLocalUserSocketId(), GroupCallUtils.getRoomId(), GroupCallUtils.getActualCallType(), GroupCallUtils.getLocalUserJid(), "com.contus.call.busy")
    }
    private fun insertOfflineCallDisconnectPayload() {
        // The disconnect is stored only when offline, keyed by socket id, room, call type and
        // local jid.
        if (!isInternetAvailable(this)) {
            CallLogger.callLog(this.getTAG(), " #callflow  socketid::${GroupCallUtils.getLocalUserSocketId()}::roomid::${GroupCallUtils.getRoomId()}::calltype::${GroupCallUtils.getActualCallType()}::getlocaluserjid:${GroupCallUtils.getLocalUserJid()}")

            FlyDatabaseManager.OFFLINE_ACTION.insertOfflineCallPayload(GroupCallUtils.getLocalUserSocketId(), GroupCallUtils.getRoomId(), GroupCallUtils.getActualCallType(), GroupCallUtils.getLocalUserJid(), "com.contus.call.disconnect")
        }
    }

    private fun inviteCallProcessing(
        incomingCallType: String,
        userJid: String,
        callStatusMessage: String,
        incomingCallRoomId: String,
        callMode: String,
        userList: ArrayList<String>,
        groupId: String,
        callMetaData: String?
    ) {
        val currentCallRoomId = GroupCallUtils.getRoomId()
        CallLogger.callTestingLog("inviteCallProcessing currentCallRoomId: $currentCallRoomId incomingCallRoomId: $incomingCallRoomId")

        // A CALLING message for the room already in progress is an invite into this call; any
        // other room means the user is busy elsewhere and gets engaged.
        if (incomingCallRoomId == GroupCallUtils.getRoomId()) {
            CallLogger.callLog(this.getTAG(), " #callflow  received invite while processing call with  currentCallRoomId:$currentCallRoomId extraRoomId:$incomingCallRoomId")

            val inviteMessage = SendCallMessageModel()
            inviteMessage.userJid = userJid
            inviteMessage.callType = incomingCallType
            inviteMessage.callMode = callMode
            inviteMessage.callStatus = callStatusMessage
            inviteMessage.roomId = incomingCallRoomId
            inviteMessage.userList = userList
            inviteMessage.groupId = groupId
            inviteMessage.callMetadata = callMetaData
            sendInviteCallMessage(this, inviteMessage)
        } else {
            CallLogger.callLog(this.getTAG(), " #callflow  user is in another call currentCallRoomId:$currentCallRoomId extraRoomId:$incomingCallRoomId")

            handleEngage(
                incomingCallType,
                userJid,
                callStatusMessage,
                incomingCallRoomId,
                callMode,
                userList,
                groupId,
                callMetaData
            )
        }
    }

    private fun isNotificationNeeded(): Boolean {
        // True while an audio or video call is ongoing; onUnbind uses it to decide whether to go
        // foreground.
        return GroupCallUtils.isOnGoingVideoCall() || GroupCallUtils.isOnGoingAudioCall()
    }

    private fun nextIncomingcallProcessing(
        extraCallType: String,
        extraUserJid: String,
        extraCallStatusMessage: String,
        extraRoomId: String,
        extraCallMode: String,
        extraUsers: ArrayList<String>,
        groupId: String,
        extraCallMetaData: String?
    ) {
        CallLogger.callLog(TAG, " #callflow  isIncomingCalled is already set currentIncomingCallRoomId:$currentIncomingCallRoomId")
        // A CALLING message for a different room while an incoming call is already claimed gets
        // engaged; a repeat for the same room is ignored.
        if (currentIncomingCallRoomId != extraRoomId) {
            CallLogger.callLog(TAG, " #callflow  isIncomingCalled is already set!! send engage!!")
            checkRoomIdAndSendEngage(
                extraCallType,
                extraUserJid,
                extraCallStatusMessage,
                extraRoomId,
                extraCallMode,
                extraUsers,
                groupId,
                extraCallMetaData
            )
        } else {
            CallLogger.callLog(TAG, " #callflow  isIncomingCalled is already set!! same callid $extraRoomId currentIncomingCallRoomId:$currentIncomingCallRoomId")
        }
    }

    @WorkerThread
    private fun onCallConnected(userJid: String) {
        // First remote connection. Audio calls take the proximity lock on the UI thread, non-meet
        // calls start the duration timer, and call audio is enabled before the call is marked
        // connected. A user already on hold stays on hold. If the local user reached Janus
        // earlier, recorded by setCallStatus, and is still Connecting, the local status also
        // becomes Connected. One-to-one outgoing calls then drop their outgoing timeout.
        CallLogger.callLog(TAG, " #callflow  Call connected userJid:$userJid")
        if (GroupCallUtils.getCallType() == "audio" && mWakeLock?.isHeld != true) {
            runOnUiThread { enableProximityScreenOff() }
        }
        if (!GroupCallUtils.isCallLinkBehaviourMeet()) startTimer()
        CallAudioManager.getInstance(this).enableCallMode()
        GroupCallUtils.setIsCallConnected(true)
        if (GroupCallUtils.getCallStatus(userJid).equals("Call on hold")) {
            Logger.i(TAG, " #avcall  setCallStatus() jid:$userJid, CallStatus: Call on hold2")
            GroupCallUtils.setCallStatus(userJid, "Call on hold")
            broadcastCallStatus(userJid, "Call on hold")
        } else {
            GroupCallUtils.setCallStatus(userJid, "Connected")
            broadcastCallStatus(userJid, "Connected")
            if (GroupCallUtils.getLocalUserConnectedFirst() && GroupCallUtils.getCallStatus(
                    GroupCallUtils.getLocalUserJid()
                ).equals("Connecting")
            ) {
                CallLogger.callLog(TAG, " #callflow  Call connected local userJid:$userJid")
                //Setting local user call status as connected
                GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Connected")
                broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Connected")
            }
        }
        checkAndSendCallHoldAfterConnection()
        // Taken only for outgoing calls; the caller tone stops whenever one connects.
        if (callDirection != "incoming_call" && callDirection == "outgoing_call") {
            CallAudioManager.getInstance(this).stopCallerTone()
            mServiceHandler?.also {
                checkAndRemoveOutgoingCallRunnable()
            }
        }
    }

    @WorkerThread
    private fun onCallDisConnected(userJid: String) {
        CallLogger.callLog(TAG, " #callflow  disconnectCall called from: onCallDisConnected #1")
        // Teardown first, then the user is marked and broadcast Disconnected.
        disconnectCall(disconnectComingFrom = "onCallDisConnected")
        updateDisconnectedUserStatus(userJid)
        broadcastCallStatus(userJid, "Disconnected")
    }

    private fun isValid(janusClient: JanusClient?): Boolean {
        // Logs a null client; it does not check whether the client is open.
        if (janusClient == null) {
            Logger.e(TAG, " #avcall  Janus client is null")
            return false
        }
        return true
    }

    /**
     * Posts the attended call timeout runnable for the given user unless one is already pending
     * @param attendedUserJid jid of the attended user
     * @param postRunnablestartfrom caller description used for logging
     */
    private fun postAttendedRunnable(attendedUserJid: String, postRunnablestartfrom: String = "") {
        // An empty jid posts nothing. A jid that already has a timer keeps the first one, so the
        // 30 s count is not restarted.
        CallLogger.callTestingLog("postAttendedRunnable startfrom : $postRunnablestartfrom attendedUserJid: $attendedUserJid hashmapContains: ${attendedCallTimerHashMap.containsKey(attendedUserJid)}", true)
        if (attendedUserJid.isNotEmpty()) {
            if (!attendedCallTimerHashMap.containsKey(attendedUserJid)) {
                val runnable = createAttendedRunnable(attendedUserJid)
                CallLogger.callLog(TAG, " #callflow   post attendedRunnable for Jid: $attendedUserJid")
                mServiceHandler!!.postDelayed(runnable, 30000)
                attendedCallTimerHashMap[attendedUserJid] = runnable
            } else {
                CallLogger.callTestingLog(" already posted attendedRunnable for Jid: $attendedUserJid")
                CallLogger.callLog(TAG, " #callflow    already posted attendedRunnable for Jid: $attendedUserJid")
            }
        }
    }

    /**
     * Posts the invite timeout runnable for each invited user unless one is already pending
     * @param invitedUserJidList jids of the invited users
     */
    private fun postInviteUsersRunnable(invitedUserJidList: List<String> = mutableListOf()) {
        // The same one-timer-per-jid rule as attended timers: an invitee listed again keeps its
        // first 30 s deadline.
        CallLogger.callLog(TAG, " #callflow   postInviteUsersRunnable called-->invitedUserList size-->${invitedUserJidList.size} ")
        if (invitedUserJidList.isNotEmpty()) {
            invitedUserJidList.forEach { invitedJid ->
                if (!inviteTimerHashMap.containsKey(invitedJid)) {
                    val runnable = createInvitedRunnable(invitedJid)
                    CallLogger.callLog(TAG, " #callflow   post inviteUsers for Jid: $invitedJid")
                    mServiceHandler!!.postDelayed(runnable, 30000)
                    inviteTimerHashMap[invitedJid] = runnable
                } else {
                    CallLogger.callLog(TAG, " #callflow   already posted invitedRunnable for Jid: $invitedJid")
                }
            }
        }
    }

    /**
     * Posting outgoing call end runnable
     */
    private fun postOutGoingCallRunnable() {
        // Removing first keeps a single pending outgoing timeout, so calling this twice restarts
        // the 30 s from the second call.
        removeOutGoingCallRunnable()
        CallLogger.callLog(TAG, " #callflow    postOutGoingCallRunnable")
        mServiceHandler!!.postDelayed(
            outgoingCallRunnable,
            30000
        )
    }

    private fun processIncomingCall(context: Context) {
        // Rebuilds the stored incoming call as an intent for ChatManager.callService and starts it
        // from the IO scope. getIncomingCallIntentData must not be null, or the !! throws before
        // anything is started.
        val incomingCallIntentData: IncomingCallIntentData = CallManager.getIncomingCallIntentData()!!
        val intent = Intent(applicationContext, ChatManager.callService)
        intent.putExtra("extra_action", "MEDIA_CALL_MESSAGE_RECEIVED")
        intent.putExtra("call_status_message", incomingCallIntentData.callStatus)
        intent.putExtra("room_id", incomingCallIntentData.roomId)
        intent.putExtra("group_id", incomingCallIntentData.groupId)
        intent.putExtra("call_mode", incomingCallIntentData.callMode)
        intent.putExtra("call_time", incomingCallIntentData.callTime)
        intent.putExtra("extra_call_type", incomingCallIntentData.callType)
        intent.putExtra("caller_id", incomingCallIntentData.callerJid)
        intent.putExtra("extra_session_status", incomingCallIntentData.sessionStatus)
        intent.putExtra("extra_call_direction", "incoming_call")
        intent.putExtra("is_carbon", incomingCallIntentData.isCarbon)
        intent.putExtra("call_users", incomingCallIntentData.users)
        serviceScope.launch { startForegroundServiceCoroutine(context, intent) }
    }

    internal fun registerTelephonyCallListener() {
        // From Android 12, TelephonyCallback needs READ_PHONE_STATE and is delivered on the main
        // executor, so the handlers run on the main thread rather than the service handler;
        // without the permission nothing is registered. Older versions use PhoneStateListener.
        // Both map ringing, off-hook and idle to the same three handlers.
        Logger.v(this.getTAG()," #avcall   #telephony  registerTelephonyCallListener()")
        telephonyManager = this@WebRtcCallService.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if(this.isPermissionAllowed(Manifest.permission.READ_PHONE_STATE)) {
                telephonyCallback = object: TelephonyCallback(), TelephonyCallback.CallStateListener {
                    override fun onCallStateChanged(callState: Int) {
                        Logger.v(this.getTAG()," #avcall  #telephony  android12 registerTelephonyCallListener()")
                        when(callState){
                            TelephonyManager.CALL_STATE_RINGING -> {
                                handleCallStateRinging()
                            }
                            TelephonyManager.CALL_STATE_OFFHOOK -> {
                                handleCallStateOffHook()
                            }
                            TelephonyManager.CALL_STATE_IDLE -> {
                                handleCallStateIdle()
                            }
                        }
                    }
                }

                telephonyManager!!.registerTelephonyCallback(this.mainExecutor, telephonyCallback!!)
            }else{
                Logger.w(this.getTAG()," #avcall  #telephony  READ_PHONE_STATE is not granted")
            }
        } else {
            phoneStateListener = object : PhoneStateListener() {
                @Deprecated("Deprecated in Java")
                override fun onCallStateChanged(incomingCallState: Int, incomingNumber: String) {
                    when(incomingCallState){
                        TelephonyManager.CALL_STATE_RINGING -> {
                            handleCallStateRinging()
                        }
                        TelephonyManager.CALL_STATE_OFFHOOK -> {
                            handleCallStateOffHook()
                        }
                        TelephonyManager.CALL_STATE_IDLE -> {
                            handleCallStateIdle()
                        }
                    }
                }
            }
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }
    }

    private fun removeAttendUser(userJid: String) {
        // The user is marked Disconnected, the call type is recomputed, User_Left is broadcast and
        // video capture is resized for the new head count.
        Logger.d(this.getTAG(), " #avcall   #joinCall  removeAttendUser: userJid:$userJid")
        updateDisconnectedUserStatus(userJid)
        GroupCallUtils.updateCallType()
        broadcastCallStatus(userJid, "User_Left")
        changeVideoConstraints()
    }

    private fun removeAttendUserCallStatusChecking(tempUserJid: String) {
        // Copies both lists without the leaving user. The call is hung up only if nobody else is
        // connected, this side is not connected, and exactly one available user remains; for
        // example, available {a, b} with b leaving leaves size 1 and a hangup. Otherwise only the
        // user is removed.
        val callConnectedUsersListCopy = GroupCallUtils.getCallConnectedUsersList()
        val resultCallConnectedUsersList: MutableList<String> = ArrayList()
        val connectedUserListSize = callConnectedUsersListCopy.size
            for (i in 0 until connectedUserListSize) {
                val jid = callConnectedUsersListCopy[i]
                if (jid != tempUserJid) resultCallConnectedUsersList.add(jid)
        }

        val availableCallUsersListCopy = GroupCallUtils.getAvailableCallUsersList()
        val resultAvailableCallUsersList: MutableList<String> = ArrayList()
        val availableUsersListSize = availableCallUsersListCopy.size

        for (i in 0 until availableUsersListSize) {
            val jid = availableCallUsersListCopy[i]
            if (jid != tempUserJid) resultAvailableCallUsersList.add(jid)
        }

        CallLogger.callTestingLog("removeAttendUserCallStatusChecking--> Connected Userlist Size :${resultCallConnectedUsersList.size} Caller Jid : ${GroupCallUtils.getCallerJid()} CallerCallStatus : ${GroupCallUtils.getCallStatus(GroupCallUtils.getCallerJid())} getAvailableCallUsersList: ${resultAvailableCallUsersList.size}" +
                " isLocalUserCallConnected: ${GroupCallUtils.isCallConnected()}")
        if (resultCallConnectedUsersList.isEmpty() && !GroupCallUtils.isCallConnected() && resultAvailableCallUsersList.size == 1) {
            CallLogger.callTestingLog("connected users empty and Caller Status DISCONNECTED  Or Available User list size is 2 and Local user not connected so REMOTE HANGUP")
            sendCallAction(this, "REMOTE_HANGUP")
        } else {
            Logger.i(this.getTAG(), " #avcall  removeAttendUser handleSocketEndedMessage case 2 tempUserJid:$tempUserJid")
            CallLogger.callTestingLog("removeAttendUser handleSocketEndedMessage case 2 tempUserJid:$tempUserJid")
            removeAttendUser(tempUserJid)
        }
    }

    private fun removeAttendedRunnable() {
        // Every pending attended timer is removed from the handler before the map is cleared, so
        // none fires after teardown.
        CallLogger.callLog(this.getTAG(), " #callflow    removeAttendedRunnable")
        if (attendedCallTimerHashMap.isNotEmpty()) {
            val elements: Enumeration<Runnable> = attendedCallTimerHashMap.elements()
            while (elements.hasMoreElements()) {
                mServiceHandler!!.removeCallbacks(elements.nextElement())
            }
        }
        attendedCallTimerHashMap.clear()
    }

    private fun removeInvitedRunnable() {
        CallLogger.callLog(this.getTAG(), " #callflow    removeInvitedRunnable")
        if (inviteTimerHashMap.isNotEmpty()) {
            val elements = inviteTimerHashMap.elements()
            while (elements.hasMoreElements()) {
                mServiceHandler!!.removeCallbacks(elements.nextElement())
            }
        }
        inviteTimerHashMap.clear()
    }

    private fun removeOutGoingCallRunnable() {
        // Removes only a pending post; a run already in progress on the handler is not stopped.
        mServiceHandler!!.removeCallbacks(outgoingCallRunnable)
    }

    private fun removeTimeOutUser() {
        Logger.d(this.getTAG(), " #avcall  outgoingCallRunnable ---  removeTimeOutUser")
        // Only sweeps when the timeout list is not empty.
        val timoutUserListSize = CallManager.getTimeOutUsersList().size
        CallLogger.callTestingLog("removeTimeOutUser-->timoutUserListSize : $timoutUserListSize")
        if (CallManager.getTimeOutUsersList().size > 0) {
            CallLogger.callLog(this.getTAG(), " #callflow  CALL_TIME_OUT called from outgoingCallRunnable #5")
            handleCallTimeOutUserList()
        }
    }

    private fun removeTimeOutUserAfterAttend(attendedUserJid: String) {
        CallLogger.callTestingLog("removeTimeOutUserAfterAttend called : attendedUserJid: $attendedUserJid", true)
        // Group calls only. In a one-to-one call this does nothing and the timer entry stays in
        // the map until disconnect.
        if (callMode != "onetoone") {
            CallLogger.callLog(this.getTAG(), " #callflow  call connected CALL_TIME_OUT called from attendedRunnable to remove timeout attendedUserJid:$attendedUserJid #1")
            broadcastCallStatus(attendedUserJid, "call timeout")
            if (callDirection == "incoming_call"){
                broadcastCallStatus(attendedUserJid, "CALL TIME OUT")
            }else{
                broadcastCallStatus(attendedUserJid, "Outgoing call timeout")
            }
            CallManager.removeTimeoutUser(attendedUserJid)
            attendedCallTimerHashMap.remove(attendedUserJid)
        }
    }

    private fun sendActionRemoteHangup(tempUserJid: String) {
        CallLogger.callTestingLog("sendActionRemoteHangup received..")
        // Hangs up only when the ending user is still in the available list; otherwise the ENDED
        // is ignored.
        if (GroupCallUtils.getAvailableCallUsersList().contains(tempUserJid)) {
            sendCallAction(this, "REMOTE_HANGUP")
        }
    }

    private fun sendCallOnHoldMessageForAudioFocusChanged() {
        // An attended or connected call goes on hold and sets isOnResumeMessageNeeded for the
        // later resume. A call that is only ringing or dialling, or a link join, is refused
        // instead: ENGAGED is sent for its room, a missed call recorded, and the call ended with
        // LOCAL_HANGUP.
        CallLogger.callTestingLog("sendCallOnHoldMessageForAudioFocusChanged()---isCallAttended: ${GroupCallUtils.isCallAttended()} isCallConnected: ${GroupCallUtils.isCallConnected()} callDirection: $callDirection isOngoingCall : ${CallManager.isOnGoingCall()}")
        if (GroupCallUtils.isCallAttended() || GroupCallUtils.isCallConnected()) {
            isOnResumeMessageNeeded = true
            client!!.sendOnHoldCallMessage(true, GroupCallUtils.isAudioMuted(), GroupCallUtils.isVideoMuted(), GroupCallUtils.getLocalUserJid())
            GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Call on hold")
            broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Call on hold")
        } else if (GroupCallUtils.isOnGoingAudioCall() || GroupCallUtils.isOnGoingVideoCall() || CallManager.isOnJoinCallViaLink()) {
            val userJid = GroupCallUtils.getLocalUserJid()
            val engagedCallType = GroupCallUtils.getEngagedCallType()
            val roomId = GroupCallUtils.getRoomId()
            sendCallStatusToSocketId("ENGAGED", userJid, engagedCallType, roomId)
            val groupId = GroupCallUtils.getGroupId()
            val userList = GroupCallUtils.getCallUsersList()
            val callMode = GroupCallUtils.getCallMode()
            val callType = GroupCallUtils.getCallType()
            val roomId1 = GroupCallUtils.getRoomId()
            val callerDevice = "android"
            val callMetaData = GroupCallUtils.getCallMetaDataAsString()
            createMissedCallNotification(
                callInitiatorUserJid, groupId, userList,
                callMode, callType, roomId1, callerDevice, callMetaData
            )
            Logger.d(this.getTAG()," #avcall  disconnectCall called from: onAudioFocusChanged")
            CallLogger.callTestingLog("disconnectCall called from: onAudioFocusChanged", true)
            disconnectCall(disconnectComingFrom = "handleRemoteHangUp")
            val callerId = GroupCallUtils.getLocalUserJid()
            broadcastCallActionMessage(callerId, "LOCAL_HANGUP")
        }
    }

    private fun sendCallStatusToSocketId(callStatus: String, userJid: String, callType: String, roomId: String) {
        // With no client, only ENGAGED can go out (through WebRtcUtils) and every other status is
        // dropped. BUSY is stored offline while the signal server is disconnected. RECONNECT sends
        // the last connection state with an empty state string. An unknown status string does
        // nothing.
        CallLogger.callTestingLog("sendCallStatusToSocketId callStatus: $callStatus")
        CallLogger.callLog(this.getTAG(), " #callsametime  sendCallStatusToSocketId- valid client->${isValid(client)}::clinet is $client")
        when {
            // Without a valid signalling client the engaged status goes out as a payload instead
            callStatus == "ENGAGED" && !isValid(client) -> {
                WebRtcUtils.sendEngagedPayload(roomId, userJid, callType)
            }
            isValid(client) -> {
                Logger.d(this.getTAG(), " #avcall  sendCallStatusToSocketId -- $callStatus")
                when (callStatus) {
                    "ENGAGED" -> {
                        client!!.sendCallEngagedMessage(roomId, userJid, callType)
                    }
                    "ATTENDED" -> {
                        client!!.sendCallAttendedMessage(roomId, userJid, callType)
                    }
                    "ENDED" -> {
                        client!!.sendCallEndedMessage(roomId, userJid, callType)
                    }
                    "BUSY" -> {
                        if (!GroupCallUtils.getIsCurrentUserConnectedToSignalServer()) {
                            insertOfflineCallBusyPayload()
                        } else {
                            client!!.sendCallBusyMessage(roomId, userJid, callType)
                        }
                    }
                    "RECEIVED" -> {
                        client!!.sendCallReceivedMessage(roomId, userJid, callType)
                    }
                    "RECONNECT" -> {
                        client!!.sendLastConnectionState(roomId, userJid, callType, "")
                    }
                }
            }
        }
    }

    internal fun sendCallingMessage() {
        // CALLING is sent over the chat channel only with internet. Offline, the user sees a
        // toast, but the caller tone and Calling... status are still set, and the 30 s outgoing
        // timeout posted in SHOW_CALL_UI ends the call if nobody answers.
        if (isInternetAvailable(this)) {
            CallLogger.callLog(this.getTAG(), " #callflow   send CallMessage in XMPP")
            CallLogger.callTestingLog("Send CallMessage in XMPP")
            sendGroupCallMessage("CALLING")
        } else {
            Toast.makeText(this, getString(R.string.fly_call_error_msg_no_internet), Toast.LENGTH_LONG).show()
        }
        CallAudioManager.getInstance(this).startCallerTone()

        CallLogger.callLog(this.getTAG(), " #callflow   starting outgoingCallRunnable!!")
        GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Calling...")
    }

    private fun sendEngageAndCreateMissedCallNotification(
        incomingCallRoomId: String,
        incomingCallMetaData: String? = "",
        userJid: String?,
        groupId: String,
        userList: ArrayList<String>,
        callMode: String,
        callType: String,
        callerDevice: String
    ) {
        // ENGAGED uses the engaged call type and the incoming room; the missed call is recorded
        // under the incoming call's own details. The incoming notification is cancelled only when
        // no call is ongoing, so an ongoing call's foreground state is kept.
        CallLogger.callLog(this.getTAG(), " #callflow  sendEngageAndCreateMissedCallNotification incomingCallRoomId:$incomingCallRoomId")
        sendCallStatusToSocketId(
            "ENGAGED",
            GroupCallUtils.getLocalUserJid(),
            GroupCallUtils.getEngagedCallType(),
            incomingCallRoomId
        )
        CallLogger.callTestingLog("sendEngageAndCreateMissedCallNotification incomingCallRoomId:$incomingCallRoomId", true)
        createMissedCallNotification(userJid, groupId, userList, callMode, callType, incomingCallRoomId, callerDevice, incomingCallMetaData)
        if (!CallManager.isOnGoingCall()) cancelIncomingCallNotification()
    }

    private fun sendGroupCallMessage(callStatus: String) {
        CallLogger.callLog(this.getTAG(), " #callflow  sending call message", false)
        val groupCallDetails = GroupCallDetails()
        var incomingCallerName = GroupCallUtils.getUserProfileName()
        // The profile name is replaced with "VIP User" when the metadata string is longer than 2
        // characters, so a string of at most two characters keeps the real name.
        if (GroupCallUtils.getCallMetaDataAsString().length > 2) {
            incomingCallerName = "VIP User"
        }
        groupCallDetails.id = groupCallDetails.messageId
        groupCallDetails.roomId = GroupCallUtils.getRoomId()
        groupCallDetails.groupId = GroupCallUtils.getGroupId()
        groupCallDetails.callMode = callMode
        groupCallDetails.callType = GroupCallUtils.getCallType()
        groupCallDetails.callTime = FlyUtils.getCurrentTime()
        groupCallDetails.startTime = "0"
        groupCallDetails.endTime = "0"
        groupCallDetails.callFrom = CallManager.getCurrentUserId()
        groupCallDetails.callStatus = callStatus
        groupCallDetails.callLink = GroupCallUtils.getCallLink()
        groupCallDetails.callerName = incomingCallerName
        // Recipients are chosen by the message status, so CALLING and INVITEUSERS can go to
        // different users; invitees and metadata are sent alongside.
        val userList = GroupCallUtils.getUserListByStatus(callStatus)
        val outgoingInvitedUsersList = GroupCallUtils.getOutgoingInvitedUsersList()
        val callMetaData = GroupCallUtils.getCallMetaData()
        ChatManager.sendCallMessage(groupCallDetails, userList, outgoingInvitedUsersList, callMetaData ?: arrayOf())
        currentUserDetails()
    }

    private fun sendIncomingCallMessage(context: Context, sendCallMessageModel: SendCallMessageModel) {
        // Re-enters the service as SHOW_CALL_UI with incoming direction, carrying the claimed
        // message's fields.
        CallLogger.callTestingLog("#sendIncomingCallMessage roomId: " + sendCallMessageModel.roomId)
        val intent = Intent(context, WebRtcCallService::class.java)
        intent.putExtra("extra_action", "SHOW_CALL_UI")
        intent.putExtra("caller_id", sendCallMessageModel.userJid)
        intent.putExtra("extra_call_type", sendCallMessageModel.callType)
        intent.putExtra("call_mode", sendCallMessageModel.callMode)
        intent.putExtra("extra_call_direction", "incoming_call")
        intent.putExtra("room_id", sendCallMessageModel.roomId)
        intent.putExtra("group_id", sendCallMessageModel.groupId)
        intent.putExtra("call_users", sendCallMessageModel.userList)
        intent.putExtra("call_status_message", sendCallMessageModel.callStatus)
        intent.putExtra("meta_data", sendCallMessageModel.callMetadata)
        startServiceProcess(context, intent)
    }

    private fun sendSignalEndMessage() {
        CallLogger.callLog(this.getTAG(), " #callflow    sendSignalEndMessage")
        // ENDED for the local user, using the actual call type and current room.
        val userJid = GroupCallUtils.getLocalUserJid()
        val actualCallType = GroupCallUtils.getActualCallType()
        val roomId = GroupCallUtils.getRoomId()
        sendCallStatusToSocketId("ENDED", userJid, actualCallType, roomId)
    }

    private fun setCallStatus(userJid: String) {
        // A user on hold stays on hold. For the local user, a connected call sets Connected;
        // otherwise, unless the status is Ringing, it records that the local user connected first
        // and leaves the status, which onCallConnected later promotes. A remote user becomes
        // Connected.
        CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus userJid: $userJid ")
        if (GroupCallUtils.getCallStatus(userJid) == "Call on hold") {
            CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus ON_HOLD  userJid: $userJid")
            GroupCallUtils.setCallStatus(userJid, "Call on hold")
        } else if (userJid == GroupCallUtils.getLocalUserJid()) {
            val localUserStatus = GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid())
            CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus localUserStatus:$localUserStatus ")
            if (GroupCallUtils.isCallConnected()) {
                CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus getLocalUserJid ")
                GroupCallUtils.setCallStatus(userJid, "Connected")
            } else if (localUserStatus != "Ringing") {
                CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus CONNECTING for local user")
                GroupCallUtils.setLocalUserConnectedFirst(true)
                return
            }
        } else {
            CallLogger.callLog(TAG, " #callflow  handleJanusConnected setCallStatus CONNECTED for  userJid:$userJid")
            GroupCallUtils.setCallStatus(userJid, "Connected")
        }
    }

    private fun setupCall() {
        // Marks the ongoing call type and routes audio: speaker for video, earpiece for audio,
        // plus the proximity lock for outgoing audio. An incoming call in the background gets the
        // foreground incoming notification. Otherwise the call screen is opened and a delayed
        // background check is posted for incoming calls.
        GroupCallUtils.setIsCallAgain(false)
        if (GroupCallUtils.getCallType() == "video") {
            GroupCallUtils.setIsOnGoingVideoCall(true)
            runOnUiThread(SpeakerPhoneSetupLambda(this))
        } else if (GroupCallUtils.getCallType() == "audio") {
            GroupCallUtils.setIsOnGoingAudioCall(true)
            if (callDirection == "outgoing_call") {
                enableProximityScreenOff()
            }
            runOnUiThread(EarpieceSetupLambda(this))
        }
        LogMessage.d(TAG, " #avcall   incomingCall notification appForegroundState:: ${CallLifecycleListener.isForeground}")
        if (callDirection == "incoming_call") {
            if (!CallLifecycleListener.isForeground) {
                CallLogger.callLog(TAG, " #callflow  creating incoming call notification-->")
                LogMessage.d(TAG, "#startForeground 5 ")
                CallLogger.callTestingLog("setupCall() VIA createIncomingCallNotification() initiate.")
                createIncomingCallNotification()
            } else {
                createNotificationForIncomingCallInBackgroundState()
                showCallUi()
            }
        } else {
            createNotificationForIncomingCallInBackgroundState()
            showCallUi()
        }
    }

    fun setupCallAudioManager() {
        Logger.d(TAG, " #avcall   #joinCall  setupCallAudioManager")
        // Audio focus loss acts like a phone call going off hook: hold when attended or connected,
        // engaged and hangup when only ringing, unless a ringing phone cleared
        // isOnHoldMessageNeeded. Regaining focus sends the single pending resume.
        CallAudioManager.getInstance(this).start()
        CallAudioManager.getInstance(this).setAudioEventsListener(object : CallAudioManager.AudioManagerEvents {
            override fun onAudioDeviceChanged(
                selectedAudioDevice: String?,
                availableAudioDevices: Set<String>?
            ) {
                broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "AUDIO_DEVICE_CHANGED")
            }

            override fun onAudioFocusChanged(hasFocus: Boolean) {
                Logger.d(TAG, " #avcall   #joinCall  onAudioFocusChanged hasFocus: $hasFocus")
                CallLogger.callTestingLog("onAudioFocusChanged hasFocus: $hasFocus isOnHoldMessageNeeded: $isOnHoldMessageNeeded")
                if (!hasFocus) {
                    if (client != null && isOnHoldMessageNeeded) {
                        sendCallOnHoldMessageForAudioFocusChanged()
                    }
                } else {
                    if (client != null && isOnResumeMessageNeeded) {
                        isOnResumeMessageNeeded = false
                        client!!.sendOnHoldCallMessage(false, GroupCallUtils.isAudioMuted(), GroupCallUtils.isVideoMuted(),GroupCallUtils.getLocalUserJid())
                        CallLogger.callTestingLog(" #callflow  onAudioFocusChanged  setupVideoCapture ")
                        client!!.sendVideoPauseResumeStatus(false,GroupCallUtils.getLocalUserJid())
                        GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Connected")
                        broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "ON_RESUME")
                    }
                }
            }
        })
    }

    fun setupCameraAvailabilityListener() {
        // Only matters while the app is in the background or in picture-in-picture: the local
        // sink's frame flag follows camera availability. The callbacks are delivered on the
        // service handler.
        mCameraManager = getSystemService(CAMERA_SERVICE) as CameraManager

        mCameraCallback = object : CameraManager.AvailabilityCallback() {
            override fun onCameraAvailable(cameraId: String) {
                super.onCameraAvailable(cameraId)
                CallLogger.callLog(TAG, " #callflow  mCameraManager onCameraAvailable cameraId: $cameraId")
                if (!CallLifecycleListener.isForeground || GroupCallUtils.getPIPMode()) {
                    CallManager.getLocalProxyVideoSink()?.let { localProxyVideoSink ->
                        localProxyVideoSink.isFrameAvailable = true
                        mServiceHandler!!.removeCallbacks(cameraAvailabilityRunnable)
                        mServiceHandler!!.postDelayed(cameraAvailabilityRunnable,1000)
                        CallLogger.callLog(TAG, " #callflow  mCameraManager onCameraAvailable getLocalProxyVideoSink: isFrameAvailable${localProxyVideoSink.isFrameAvailable}")
                    }
                }
            }

            override fun onCameraUnavailable(cameraId: String) {
                super.onCameraUnavailable(cameraId)
                CallLogger.callLog(TAG, " #callflow  mCameraManager onCameraUnavailable cameraId: $cameraId")
                if (!CallLifecycleListener.isForeground || GroupCallUtils.getPIPMode()) {
                    CallManager.getLocalProxyVideoSink()?.let { localProxyVideoSink ->
                        localProxyVideoSink.isFrameAvailable = false
                        mServiceHandler!!.removeCallbacks(cameraAvailabilityRunnable)
                        mServiceHandler!!.postDelayed(cameraAvailabilityRunnable,1000)
                        CallLogger.callLog(TAG, " #callflow  mCameraManager onCameraUnavailable getLocalProxyVideoSink: isFrameAvailable${localProxyVideoSink.isFrameAvailable}")
                    }
                }
            }
        }
        mCameraManager!!.registerAvailabilityCallback(mCameraCallback!!,mServiceHandler)
    }

    fun setupMediaSession() {
        val mediaButtonReceiver: ComponentName
        // Media button events reach MediaButtonIntentReceiver through a broadcast PendingIntent
        // and MediaSessionCallback. The session is released in disconnectCall and deactivated in
        // onDestroy.
        mediaButtonReceiver = ComponentName(applicationContext, MediaButtonIntentReceiver::class.java)
        val mediaButtonIntent = Intent(Intent.ACTION_MEDIA_BUTTON)
        mediaButtonIntent.setComponent(mediaButtonReceiver)
        val mbrIntent = PendingIntentHelper.getBroadcast(
                applicationContext,
                0, mediaButtonIntent
        )
        mediaSession = MediaSessionCompat(
                this, TAG,
                mediaButtonReceiver, mbrIntent
        )
        val mediaSessionCallback = MediaSessionCallback(applicationContext)
        // Handle media buttons and transport controls
        mediaSession!!.setFlags(3)

        mediaSession!!.setCallback(mediaSessionCallback, null)

        mediaSession!!.setActive(true)

        mediaSession!!.setMediaButtonReceiver(mbrIntent)
    }

    private fun showCallOnFlutter(callAction: String? = null) {
        // With no call activity class set by the host app, actions are reported through
        // CallEventsManager instead of an activity.
        if(CallManager.getCallActivityClass() == null){
            CallEventsManager.receivingCall(callAction)
        }
    }

    private fun showCallUi() {
        CallLogger.callLog(TAG, " #callflow  showCallUi")

        // Opens the call activity in a new task with the current type, users, room, group and
        // direction; with no activity class nothing opens.
        if(CallManager.getCallActivityClass() != null){
            val callIntent = Intent(this, CallManager.getCallActivityClass())
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            callIntent.putExtra("extra_call_type", GroupCallUtils.getCallType())
            callIntent.putExtra("call_users", callUsers)
            callIntent.putExtra("room_id", GroupCallUtils.getRoomId())
            callIntent.putExtra("group_id", groupId)
            callIntent.putExtra("extra_call_direction", callDirection)
            startActivity(callIntent)
            CallLogger.callLog(TAG, " #callflow  showCallUi launch")
        }
    }

    private fun showIncomingCallUI() {
        try {
            // After answering: if the device is not locked-and-authenticated per GroupCallUtils
            // and the SDK is in the foreground, the call screen opens. Otherwise an unanswered
            // call has its notification refreshed, and an answered one either goes foreground with
            // the ongoing notification (background) or opens the screen.
            if (!GroupCallUtils.isDeviceLockAndAuthenticated(this) && SdkLifecycleListener.isForeground()) {
                showCallUi()
            } else {
                if (!GroupCallUtils.isCallAttended() && !GroupCallUtils.isCallConnected()) {
                    incomingCallStatusChecking()
                } else {
                    if (!SdkLifecycleListener.isForeground()) {
                        LogMessage.d(TAG, "#startForeground 1")
                        handleStartForeGroundPermissionForCallAnswered()
                    } else {
                        showCallUi()
                    }
                }
            }
        } catch (exception: Exception) {
            LogMessage.e(TAG, exception.toString())
        }
    }

    @SuppressLint("NewApi")
    private fun startForegroundNotificationForCallMessageProcessed(extraCallType: String?) {
        try {
            // Both branches start foreground with the call-validation notification and type value
            // 2048; they differ only in the log line. Any failure is logged and the service stays
            // out of the foreground.
            if (!CallLifecycleListener.isForeground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                LogMessage.d(TAG, "#startForeground startForegroundNotificationForCallMessageProcessed UPSIDE_DOWN_CAKE background state")
                startForeground(
                    CallNotificationHelper.getCallValidationNotificationId(),
                    CallNotificationHelper.getCallValidationNotification(this, extraCallType),
                    FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_SHORT_SERVICE
                )
            } else {
                LogMessage.d(TAG, "#startForeground startForegroundNotificationForCallMessageProcessed")
                startForeground(
                CallNotificationHelper.getCallValidationNotificationId(),
                CallNotificationHelper.getCallValidationNotification(this, extraCallType),
                FOREGROUND_SERVICE_TYPE_ALLOWED_SINCE_Q_ONLY_SHORT_SERVICE
                )
            }
        } catch (e: RemoteException) {
            CallLogger.callTestingLog("startForegroundNotificationForCallMessageProcessed RemoteException exception-->$e")
            LogMessage.e(TAG, e.toString())
        } catch (exception: Exception) {
            LogMessage.e(TAG, "#startForeground Exception while trying to startForegroundNotificationForCallMessageProcessed \n$exception \n${exception.message}")
            CallLogger.callTestingLog("startForegroundNotificationForCallMessageProcessed exceptioon-->$exception")
        }
    }

    private fun startTimer() {
        CallLogger.callLog(TAG, " #callflow   Call timer starts")
        // A start time of 0 means not started, so the timer is posted once per call. uptimeMillis
        // does not advance in deep sleep.
        if (GroupCallUtils.getCallStartTime() == 0L) {
            GroupCallUtils.setCallStartTime(SystemClock.uptimeMillis())
            mServiceHandler!!.postDelayed(updateTimerThread, 0)
        }
    }

    private fun stopForegroundNotification() {
        CallLogger.callTestingLog("SDK---->stopForegroundNotification called isCallConnected: ${GroupCallUtils.isCallConnected()}")
        try {
            // A connected call keeps its foreground state; only an unconnected one is taken out of
            // the foreground.
            if (!GroupCallUtils.isCallConnected()) {
                stopForeground(Service.STOP_FOREGROUND_REMOVE)
                isForegroundNotificationLaunched = false
            }
        } catch (e: Exception) {
            LogMessage.e(TAG, " #avcall  stop foreground Exception $e")
            CallLogger.callTestingLog(" stop foreground Exception $e",true)
        }
    }

    private fun unRegisterCameraAvailabilityListener() {
        // Both must have been set by setupCameraAvailabilityListener; otherwise nothing is
        // unregistered.
        if (mCameraManager != null && mCameraCallback != null) {
            mCameraManager?.unregisterAvailabilityCallback(mCameraCallback!!)
        }
    }

    private fun unRegisterTelephonyCallListener() {
        Logger.d(TAG, " #avcall   #telephony  unRegisterTelephonyCallListener")
        if (telephonyManager != null) {
            // Unregisters whichever listener type registerTelephonyCallListener used for this
            // Android version.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            } else {
                if (telephonyCallback != null) {
                    telephonyManager?.unregisterTelephonyCallback(telephonyCallback!!)
                }
            }
        }
    }

    private fun updateDisconnectedUserStatus(userJid: String) {
        // Also clears the participant's remote video sink; an unknown user only gets the status.
        GroupCallUtils.setCallStatus(userJid, "Disconnected")
        val remoteParticipant = CallParticipantUtils.getRemoteParticipant(userJid) ?: return
        remoteParticipant.setRemoteVideoSink(null)
    }

    private fun updateNetworkStateChange(isConnectedToInternet: Boolean) {
        CallLogger.callTestingLog("updateNetworkStateChange: isConnectedToInternet: $isConnectedToInternet")
        // Online: an existing client handles the reconnection, otherwise a new server connection
        // is made. Offline before the call connects: with no call at all the client is closed; an
        // ongoing unconnected call is left for its timers.
        if (isConnectedToInternet) {
            if (isValid(client)) {
                client!!.handleNetworkReconnected()
            } else {
                CallLogger.callLog(TAG, " #callflow  updateNetworkStateChange makeServerConnection")
                CallManager.makeServerConnection()
            }
        } else {
            if (!GroupCallUtils.isCallConnected()) {
                Logger.d(TAG, " #avcall  updateNetworkStateChange: not connected to internet!!")
                if (!GroupCallUtils.isOnGoingVideoCall() && !GroupCallUtils.isOnGoingAudioCall() && !CallManager.isOnJoinCallViaLink()) {
                    Logger.d(TAG, " #avcall  close client updateNetworkStateChange")
                    GroupCallUtils.clearCallData()
                    closeClient("updateNetworkStateChange close")
                } else{
                    Logger.d(TAG, " #avcall  updateNetworkStateChange: skip network change for ongoing  call wait for reconnection timer to close the call!!")
                }
            }
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        // A UI client bound: foreground is dropped if the call is not connected, since the screen
        // now shows the call.
        unBound = false
        Logger.i(TAG, " #avcall   in onBind()")
        stopForegroundNotification()
        mChangingConfiguration = false
        return mBinder
    }

    override fun onRebind(intent: Intent) {
        // The UI is back. Foreground is dropped if the call is not connected, the incoming
        // notification cancelled and vibration stopped for active calls. A pending outgoing
        // timeout status is broadcast again for the rebound client, and audio calls take the
        // proximity lock again.
        unBound = false
        Logger.i(TAG, " #avcall   in onRebind()")
        callTestingLog("SDK---->onRebind called")
        stopForegroundNotification()
        mNotificationManager!!.cancel(CallNotificationHelper.getIncomingCallNotificationId())
        if (GroupCallUtils.isCallAttended() || GroupCallUtils.isCallConnected() || callDirection == "outgoing_call") {
            val callAudioManager = CallAudioManager.getInstance(this)
            callAudioManager.vibrationStop()
        }
        mChangingConfiguration = false
        if (GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid()) == "Outgoing call timeout") {
            //Outgoing call timeout
            broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Outgoing call timeout")
        }
        if (GroupCallUtils.getCallType() == "audio" && (callDirection == "outgoing_call" || GroupCallUtils.isCallConnected())){
            enableProximityScreenOff()
        }
        super.onRebind(intent)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        mChangingConfiguration = true
    }

    override fun onCreate() {
        // The handler thread and handler must exist before any onStartCommand. The volume,
        // screen-off and connectivity receivers are registered on the application context and
        // removed in onDestroy.
        val handlerThread = HandlerThread(TAG)
        handlerThread.start()
        mServiceHandler = WebRtcServiceHandler(this,handlerThread.looper)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        mNotificationManager = notificationManager
        CallNotificationHelper.createNotificationChannels(notificationManager)
        val volumeFilter = IntentFilter().apply {
            addAction("android.media.VOLUME_CHANGED_ACTION")
            addAction(Intent.ACTION_SCREEN_OFF)
        }
        volumePressReceiver = VolumePressReceiver()
        applicationContext.registerReceiver(volumePressReceiver,volumeFilter)
        powerManager = getSystemService(POWER_SERVICE) as PowerManager
        networkStateReceiver = NetworkStateReceiver()
        applicationContext.registerReceiver(networkStateReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroy() {
        Logger.d(TAG, " #avcall  onDestroy called")
        callTestingLog("#service Destroyed...")
        // Drops every pending timer and message before the looper quits safely, then closes the
        // shared client, cancels the IO scope and releases the receivers and wake lock. The looper
        // cannot be reused; a new onCreate makes a new thread.
        mServiceHandler!!.removeCallbacksAndMessages(null)
        client?.close()
        client = null
        mServiceHandler!!.looper.quitSafely()
        serviceScope.cancel(CancellationException("service destroyed"))
        mediaSession?.isActive = false
        applicationContext.unregisterReceiver(volumePressReceiver)
        networkStateReceiver?.let {
            applicationContext.unregisterReceiver(it)
        }
        disableProximityScreenOff()
        GroupCallUtils.incrementClosedCount()
    }

    override fun onAudioUnMuted(userJid: String) {
        Logger.v(TAG," #avcall   onAudioUnMuted: $userJid")
        // Stores the remote mute state first, so listeners reading GroupCallUtils on the broadcast
        // see the new value.
        GroupCallUtils.setRemoteAudioMuted(userJid, false)
        broadcastMuteEventsMessage(userJid,"REMOTE_AUDIO_UN_MUTE")
    }

    override fun onAudioMuted(userJid: String) {
        Logger.v(TAG," #avcall   #joinCall onAudioMuted: $userJid")
        GroupCallUtils.setRemoteAudioMuted(userJid, true)
        broadcastMuteEventsMessage(userJid,"REMOTE_AUDIO_MUTE")
    }

    override fun onCameraSwitchDone(isSuccess: Boolean) {
        // The result of a camera switch is reported as a success or failure action for the local
        // user.
        if (isSuccess) broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "CAMERA_SWITCH_SUCCESS")
        else broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "CAMERA_SWITCH_FAILURE")
    }

    override fun onCallEngaged(jsonObject: JSONObject) {
        Logger.v(TAG, " #avcall   onCallEngaged: $jsonObject ")
        handleSocketEngagedMessage(jsonObject)
    }

    override fun onCallQualityChanged(userJid: String, connectionQuality: ConnectionQuality) {
        callLog(TAG, " #callflow  onCallQualityChanged connectionQuality: $connectionQuality userJid:$userJid")
        // The quality is always stored, even when it is not forwarded.
        GroupCallUtils.setCurrentUserConnectionQuality(connectionQuality)
        // Quality updates are only forwarded for a connected call that is not reconnecting
        if (GroupCallUtils.isCallConnected()
            && GroupCallUtils.getCallStatus(GroupCallUtils.getLocalUserJid()) != "Reconnecting") {
            runOnUiThread(ConnectionQualityLambda(userJid, connectionQuality))
        }
    }

    override fun onCallEnded(jsonObject: JSONObject, room: String?) {
        Logger.v(TAG, " #avcall    #joinCall  received onCallEnded: $jsonObject room: $room")
        callTestingLog("received onCallEnded: $jsonObject room: $room")
        // ENDED is ignored while GroupCallUtils.getIsCallAgain is set, since the call being
        // redialled has already ended.
        if (GroupCallUtils.getIsCallAgain()){
            Logger.i(TAG, " #avcall  skip processing ENDED since we are in call again screen")
            callTestingLog("skip processing ENDED since we are in call again screen")
            return
        }
        handleSocketEndedMessage(jsonObject, room)
    }

    override fun onCallAcknowledged(jsonObject: JSONObject) {
        Logger.i(TAG, " #avcall  onCallAcknowledged data: $jsonObject ")
        callLog(TAG, " #callflow  onCallAcknowledged data: $jsonObject")
        try {
            val messageObject = jsonObject.getJSONObject("payload")
            val callerDevice = messageObject.getString("callerDevice")
            val userJid = messageObject.getString("userJid")
            val localUserStatus = GroupCallUtils.getCallStatus(userJid)
            callLog(
                TAG,
                " #callflow  onCallAcknowledged data: $jsonObject localUserStatus:$localUserStatus callStatus:${
                    GroupCallUtils.getCallStatus(
                        userJid
                    )
                }"
            )
            // A callee's device received the call. Unless the callee is already Connected, it
            // becomes Ringing and its device is stored, and for an unconnected outgoing call the
            // caller's own status follows.
            if (GroupCallUtils.getCallStatus(userJid) != "Connected") {
                callTestingLog(
                    "onCallAcknowledged() userJid: $userJid callStatus is not Connected " +
                            ", Set Call status RINGING"
                )
                GroupCallUtils.setCallStatus(userJid, "Ringing")
                GroupCallUtils.setRemoteCallerDevice(userJid, callerDevice)
                if (callDirection == "outgoing_call" && !GroupCallUtils.isCallConnected()) {
                    GroupCallUtils.setCallStatus(GroupCallUtils.getLocalUserJid(), "Ringing")
                }
                broadcastCallStatus(userJid, "Ringing")
            }
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(" #avcall  onCallAcknowledged exception : ", e, TAG)
        }
    }

    override fun onError(message: String) {
        // Any client error ends the call and reports the local user Disconnected.
        callLog(TAG, " #callflow  disconnectCall called from onError : $message")
        disconnectCall(disconnectComingFrom = "onError")
        broadcastCallStatus(GroupCallUtils.getLocalUserJid(), "Disconnected")
    }

    override fun onJoinRoomSuccess() {
        Logger.i(TAG, " #avcall  #joinCall  onJoinRoomSuccess")
        // Valid metadata is written to the room's call log before the call is set up.
        if (GroupCallUtils.isValidMetaData()) {
            callLog(TAG, " #callflow  onJoinRoomSuccess isValidMetaData: update metaData")
            CallLogUtils.updateCallMetaData(
                GroupCallUtils.getRoomId(),
                GroupCallUtils.getCallMetaDataAsString()
            )
        }
        setupCall()
    }

    override fun onHoldCall(userJid: String, socketId: String) {
        Logger.v(TAG, " #avcall  onHoldCall: $userJid socketId: $socketId")
        // A peer put the call on hold; only its status changes.
        GroupCallUtils.setCallStatus(userJid, "Call on hold")
        broadcastCallStatus(userJid, "Call on hold")
    }

    override fun onCallBusy(jsonObject: JSONObject) {
        Logger.v(TAG, " #avcall   onCallBusy: $jsonObject ")
        handleSocketBusyMessage(jsonObject)
    }

    override fun onCallAnswered(jsonObject: JSONObject) {
        Logger.v(TAG, " #avcall   onCallAnswered: $jsonObject")
        handleSocketAttendMessage(jsonObject)
    }

    override fun onLocalStream(localStream: VideoTrack?) {
        // A null track is ignored.
        if (localStream == null) return
        Logger.d(TAG, " #avcall  onLocalStream()")
        callLog(TAG, " #callflow  onLocalStream available")
        callTestingLog(" #callflow  onLocalStream available $localStream")
        runOnUiThread(LocalVideoTrackLambda(localStream))
    }

    override fun onCallConversionAcceptResponse(userJid: String) {
        Logger.v(TAG, " #avcall   #callswitch   #joinCall  onCallConversionAcceptResponse: $userJid")
        // The peer accepted video. Video is turned on, flags and remote mute state updated, and
        // the type set to video before the UI is told; the video-on toggle follows last.
        client!!.enableVideo()
        GroupCallUtils.setIsOnVideoCall(true)
        GroupCallUtils.setVideoMuted(false)
        GroupCallUtils.setRemoteVideoMuted(userJid, false)
        GroupCallUtils.setOutgoingConversionRequest(false)
        Logger.v(
            TAG,
            " #avcall   #callswitch   #joinCall   #calldebug  setRemoteVideoMuted for both users"
        )
        // Audio routing is switched on the UI thread. A connected Bluetooth headset keeps
        // precedence over the speaker in CallAudioManager's device choice.
        runOnUiThread(SpeakerPhoneConversionLambda(this))
        GroupCallUtils.setCallType("video")
        Logger.v(
            TAG,
            " #avcall   #callswitch   #joinCall   #calldebug  change call type to  video"
        )
        disableProximityScreenOff()
        broadcastCallActionMessage(userJid, "ACTION_VIDEO_CALL_CONVERSION_ACCEPTED")
        if (isValid(client)) {
            Logger.v(
                TAG,
                " #avcall   #callswitch   #joinCall  onCallConversionAcceptResponse send Video UnMute: $userJid"
            )
            client!!.toggleVideoMute(true, GroupCallUtils.getLocalUserJid())
        }
    }

    override fun onCallConversionRejectResponse(userJid: String) {
        Logger.v(
            TAG,
            " #avcall  #callswitch   onCallConversionRejectResponse: $userJid"
        )
        // The peer refused video, so local and remote video are both marked muted and the pending
        // request cleared.
        GroupCallUtils.setIsOnVideoCall(false)
        GroupCallUtils.setVideoMuted(true)
        GroupCallUtils.setRemoteVideoMuted(userJid, true)
        GroupCallUtils.setOutgoingConversionRequest(false)
        broadcastCallActionMessage(userJid, "ACTION_VIDEO_CALL_CONVERSION_REJECTED")
    }

    override fun onCallConversionCancelRequest(userJid: String) {
        Logger.v(
            TAG,
            " #avcall   #callswitch   onCallConversionCancelRequest: $userJid"
        )
        // The peer withdrew its request, so the incoming request flag is cleared.
        GroupCallUtils.setInComingConversionRequest(false)
        GroupCallUtils.setIsOnVideoCall(false)
        broadcastCallActionMessage(userJid, "ACTION_VIDEO_CALL_CANCEL_CONVERSION")
    }


    override fun onCallConversionRequest(userJid: String) {
        Logger.v(TAG, " #avcall   #callswitch   onCallConversionRequest: $userJid")
        callTestingLog("received onCallConversionRequest userJid: $userJid IsinComingConversionRequest: ${GroupCallUtils.isCallConversionRequestAvailable()}")
        // A second request is ignored while one is already pending.
        if (GroupCallUtils.isCallConversionRequestAvailable()) return
        GroupCallUtils.setInComingConversionRequest(true)
        showCallUi()
        showCallOnFlutter()
    }

    override fun onCallDestroyed() {
        Logger.d(TAG, " #avcall   onCallDestroyed")
        callLog(TAG, " #callflow   onCallDestroyed!!")
        // A destroyed room is ignored once the call is connected; otherwise the call ends as a
        // remote hangup.
        if (GroupCallUtils.isCallConnected()) {
            Logger.i(TAG, " #avcall  skip processing onCallDestroyed since there is a connected call")
            return
        }
        sendCallAction(this, "REMOTE_HANGUP")
    }

    override fun onCarbonCallAnswered(jsonObject: JSONObject?) {
        Logger.v(TAG, " #avcall   onCarbonCallAnswered: $jsonObject")
        // The carbon callbacks all disconnect with isCarbonDisconnect true, which reaches the
        // call-log update, and report LOCAL_HANGUP.
        disconnectCall(true, disconnectComingFrom = "onCarbonCallAnswered")
        Logger.d(TAG, " #avcall  disconnectCall called from: onCarbonCallAnswered #1")
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "LOCAL_HANGUP")
    }

    override fun onCarbonCallBusy(jsonObject: JSONObject?) {
        Logger.v(TAG, " #avcall   onCarbonCallBusy: $jsonObject ")
        disconnectCall(true, disconnectComingFrom = "onCarbonCallBusy")
        Logger.d(TAG, " #avcall  disconnectCall called from: onCarbonCallBusy #1")
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "LOCAL_HANGUP")
    }

    override fun onCarbonCallEnded(jsonObject: JSONObject?, room: String?) {
        Logger.v(TAG, " #avcall   onCarbonCallEnded: $jsonObject room: $room")
        disconnectCall(true, disconnectComingFrom = "onCarbonCallEnded")
        Logger.d(TAG, " #avcall  disconnectCall called from: onCarbonCallEnded #1")
        broadcastCallActionMessage(GroupCallUtils.getLocalUserJid(), "LOCAL_HANGUP")
    }

    override fun onRemoteStreamAdded(userJid: String, videoTrack: VideoTrack?) {
        Logger.d(
            this.getTAG(),
            " #avcall  onAddRemoteStream() Called user id: $userJid"
        )
        val isVideoTrackMuted = CallManager.isRemoteVideoMuted(userJid)
        Logger.d(
            this.getTAG(),
            " #avcall  onAddRemoteStream() Called isRemoteVideoMuted: $isVideoTrackMuted userJid:$userJid"
        )
        // After teardown, or with no track, nothing happens. A new ProxyVideoSink is attached, and
        // the participant's old sink loses its target before being replaced so it stops rendering.
        // The remote video is unmuted only if the muted flag was false when this began.
        if (videoTrack != null && !isDisconnectCalled.get()) {
            CallLogger.callLog(
                this.getTAG(),
                " #callflow   onRemoteStreamAdded for userJid:$userJid")
            val proxyVideoSink = ProxyVideoSink()
            videoTrack.addSink(proxyVideoSink)
            val callParticipant = CallParticipantUtils.getRemoteParticipant(userJid)
            if (callParticipant != null) {
                callParticipant.getRemoteVideoSink()?.setTarget(null)
                callParticipant.setRemoteVideoSink(proxyVideoSink)
            } else {
                CallLogger.callLog(
                    this.getTAG(),
                    " #avcall  onAddRemoteStream Call Participant is null: $userJid")
            }
            CallLogger.callLog(
                this.getTAG(),
                " #callflow   broadcastCallAction onRemoteStreamAdded for userJid:$userJid")
            if (!isVideoTrackMuted) {
                CallLogger.callLog(
                    this.getTAG(),
                    " #callflow   change remote video muted for userJid:$userJid")
                GroupCallUtils.setRemoteVideoMuted(userJid, false)
            }
            broadcastCallActionMessage(userJid, "REMOTE_VIDEO_ADDED")
        }
    }

    override fun onResumeCall(userJid: String, socketId: String) {
        Logger.v(
            this.getTAG(),
            " #avcall  onResumeCall: $userJid socketId : $socketId"
        )
        // The peer resumed after hold, so it becomes Connected again.
        GroupCallUtils.setCallStatus(userJid, "Connected")
        broadcastCallStatus(userJid, "ON_RESUME")
    }

    override fun onRoomCreated(roomId: String) {
        Logger.d(
            this.getTAG(),
            " #avcall   #joinCall  onRoomCreated called: $roomId isOnRoomCreatedCalled:$isOnRoomCreatedCalled"
        )
        CallLogger.callLog(
            this.getTAG(),
            " #callflow   onRoomCreated called: $roomId isOnRoomCreatedCalled:$isOnRoomCreatedCalled"
        )
        // Acts once per call: outgoing calls insert the outgoing log and tell the UI; incoming
        // calls only log an error.
        if (!isOnRoomCreatedCalled) {
            isOnRoomCreatedCalled = true
            if (callDirection == "outgoing_call") {
                CallLogUtils.insertOutgoingCallLog(
                    GroupCallUtils.getUserJidAsString(GroupCallUtils.getCallUsersList()),
                    GroupCallUtils.getGroupId(),
                    GroupCallUtils.getActualCallType(),
                    callMode)
                runOnUiThread(OutgoingCallCreatedLambda(this))
            } else {
                Logger.e(
                    this.getTAG(),
                    " #avcall   #joinCall  Room shouldn't be created for incoming call"
                )
            }
        }
    }

    override fun onSocketReconnected(jsonObject: JSONObject) {
        Logger.d(
            this.getTAG(),
            " #avcall  onSocketReconnected: $jsonObject"
        )
        try {
            val newSocketId = jsonObject.getString("from")
            val dataObject = jsonObject.getJSONObject("payload")
            val userJid = dataObject.getString("userJid")
            val oldSocketId = dataObject.getString("oldSocketId")
            // The updated socket id is forwarded only for a remote user who is available and
            // allowed to reconnect.
            if (GroupCallUtils.isRemoteUserAvailable(userJid)) {
                Logger.i(
                    this.getTAG(),
                    String.format(" #avcall  End user socket id changed from: %s to : %s", oldSocketId, newSocketId)
                )
                if (isValid(client) && GroupCallUtils.getUserAvailableForReconnection(
                        userJid
                    )) {
                    client!!.sendUpdatedCallStatus(
                        oldSocketId,
                        newSocketId,
                        dataObject
                    )
                }
            }
        } catch (e: JSONException) {
            JanusJsonErrorLogger.logJsonError(
                " #avcall  : ", e, this.getTAG()
            )
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            // A null intent is still posted to the handler with its startId. START_NOT_STICKY
            // means the system does not recreate the service after killing it.
            if (intent == null) {
                CallLogger.callLog(
                    this.getTAG(),
                    "onStartCommand received null intent"
                )
            }
            val extraAction = intent?.getStringExtra("extra_action")
            Logger.v(
                this.getTAG(),
                " #avcall  onStartCommand action:$extraAction"
            )

            val msg = mServiceHandler!!.obtainMessage()
            msg.arg1 = startId
            msg.obj = intent
            mServiceHandler!!.sendMessage(msg)
        } catch (e: Exception) {
            ErrorLogger.logException(
                "Exception in onStartCommand: ",
                e, this.getTAG()
            )
        }
        return START_NOT_STICKY
    }

    override fun onStatusChanged(userJid: String, newStatus: Int) {
        CallLogger.callTestingLog(
            "Call onStatusChanged id: $userJid CALL_STATUS: $newStatus"
        )
        // Numeric statuses from the client; the logs name 0 CONNECTING, 1 CONNECTED, 3 CLOSED and
        // 4 DISCONNECTED. Remote disconnects and all closes are deferred 100 ms through
        // CallServiceValueRunnable. A local disconnect marks Reconnecting and, for a connected
        // call, posts reconnectingRunnable. Any other value is ignored.
        when (newStatus) {
            0 -> {
                CallLogger.callLog(
                    this.getTAG(),
                    " #callflow  onStatusChanged id: $userJid CONNECTING"
                )
                GroupCallUtils.setCallStatus(userJid, "Connecting")
                broadcastCallStatus(
                    userJid,
                    "Connecting"
                )
            }
            1 -> {
                CallLogger.callLog(
                    this.getTAG(),
                    " #callflow  onStatusChanged id: $userJid CONNECTED"
                )
                handleJanusConnected(userJid)
            }
            4 -> {
                CallLogger.callLog(
                    this.getTAG(),
                    " #callflow  onStatusChanged:DISCONNECTED for jid: $userJid"
                )
                if (!userJid.equals(GroupCallUtils.getLocalUserJid())) {
                    mServiceHandler!!.postDelayed(
                        CallServiceValueRunnable(
                            this, userJid,
                            0
                        ), 100L
                    )
                } else {
                    GroupCallUtils.setCallStatus(userJid, "Reconnecting")
                    if (GroupCallUtils.isCallConnected()) {
                        mServiceHandler!!.postDelayed(reconnectingRunnable, 100L)
                    }
                }
            }
            3 -> {
                CallLogger.callLog(
                    this.getTAG(),
                    " #callflow  onStatusChanged id: $userJid CLOSED"
                )
                mServiceHandler!!.postDelayed(
                    CallServiceValueRunnable(
                        this, userJid,
                        1
                    ), 100L
                )
            }
        }
    }

    override fun onTimeout(startId: Int) {
        // Called by the platform when a time-limited foreground service type runs out; it is only
        // logged here.
        super.onTimeout(startId)
        Logger.d(
            this.getTAG(),
            "#startforeground onTimeout Received!!"
        )
    }

    override fun onUnbind(intent: Intent): Boolean {
        // The last UI client is gone. With a call in progress the service goes foreground: an
        // unanswered incoming call gets the incoming notification (not full screen), while
        // anything attended, connected or outgoing gets the ongoing one. Returning true makes the
        // system call onRebind later.
        unBound = true
        Logger.i(
            this.getTAG(),
            " #avcall   Last client unbound from service"
        )
        CallLogger.callTestingLog("SDK---->Unbind called..isNotificationNeeded: ${isNotificationNeeded()} isCallAttended: ${GroupCallUtils.isCallAttended()} mChangingConfiguration: $mChangingConfiguration")

        if (isNotificationNeeded()) {
            disableProximityScreenOff()
            if (callDirection == "incoming_call" && !GroupCallUtils.isCallAttended()) {
                // Make a foreground service
                LogMessage.d(
                    this.getTAG(),
                    "#startForeground 7 onUnbind"
                )
                mNotificationManager!!.cancel(CallNotificationHelper.getCallValidationNotificationId())
                handleForegroundPermissionForIncomingCallNotification(false)
            } else if (GroupCallUtils.isCallAttended() || GroupCallUtils.isCallConnected() || callDirection == "outgoing_call") {
                LogMessage.d(
                    this.getTAG(),
                    "#startForeground 2  onUnbind"
                )
                cancelIncomingCallNotification()
                handleStartForeGroundPermissionForCallAnswered()
                isForegroundNotificationLaunched = true
            }
        } else {
            Logger.d(
                this.getTAG(),
                " #avcall  is notification needed false"
            )
        }
        return true // Ensures onRebind() is called when a client re-binds.
    }

    override fun onUserAvailable(
        jsonObject: JSONObject,
        roomId: String,
        socketId: String
    ) {
        CallLogger.callLog(
            this.getTAG(),
            (" #callflow  onUserAvailable: roomId $roomId socketId : $socketId data: $jsonObject")
        )
        // Checked in order: muted notifications in the background give engaged, missed and
        // disconnect; a phone call gives the same. A free device sends RECEIVED, rings, runs
        // setupCall and logs the call. The same room during a call means a socket reconnection
        // with the mute states sent again. Otherwise the caller gets engaged, and the call ends
        // only during a phone call.
        if (CallManager.isCallNotificationMuted() && !CallLifecycleListener.isForeground) {
            mServiceHandler!!.removeCallbacks(missedCallRunnable)
            CallLogger.callLog(
                this.getTAG(),
                " #callflow  sending ENGAGED since notifications are muted for calls"
            )
            //sending engaged notification
            sendEngageAndCreateMissedCallNotification(
                roomId,
                GroupCallUtils.getCallMetaDataAsString(),
                callInitiatorUserJid,
                GroupCallUtils.getGroupId(),
                GroupCallUtils.getCallUsersList(),
                GroupCallUtils.getCallMode(),
                GroupCallUtils.getCallType(), "android"
            )
            CallLogger.callLog(
                this.getTAG(),
                " #callflow  disconnectCall called from: onUserAvailable#1"
            )
            disconnectCall(disconnectComingFrom = "onUserAvailable")
        } else if (canSendEngageDuringTelephonyCall()) {
            CallLogger.callLog(
                this.getTAG(),
                " #callflow  sending ENGAGED since user is in telephony call"
            )
            //sending engaged notification
            sendEngageAndCreateMissedCallNotification(
                roomId,
                GroupCallUtils.getCallMetaDataAsString(),
                callInitiatorUserJid,
                GroupCallUtils.getGroupId(),
                GroupCallUtils.getCallUsersList(),
                GroupCallUtils.getCallMode(),
                GroupCallUtils.getCallType(), "android"
            )
            if (isDisconnectCalled.get()) {
                cancelIncomingCallNotification()
            }
            disconnectCall(
                disconnectComingFrom = "onUserAvailable -canSendEngageDuringTelephonyCall"
            )
        } else if (!GroupCallUtils.isOnGoingVideoCall() && !GroupCallUtils.isOnGoingAudioCall() &&
            !CallManager.isOnTelephonyCall(this) && CallManager.checkWhetherUserInJoinCallClient()) {
            CallLogger.callLog(
                this.getTAG(),
                " #callflow  there is no ongoing audio/video/telephony calls"
            )
            mServiceHandler!!.removeCallbacks(missedCallRunnable)
            mServiceHandler!!.removeCallbacks(incomingCallRunnable)
            // Restarts the incoming timeout from this moment, so the 30 s count starts when
            // ringing begins.
            mServiceHandler!!.postDelayed(incomingCallRunnable, 30000L)
            CallLogger.callLog(
                this.getTAG(),
                " #callflow  posting incomingCallRunnable"
            )
            CallLogger.callTestingLog("onUserAvailable sendCallStatusToSocketId RECEIVED triger.")
            sendCallStatusToSocketId(
                "RECEIVED", GroupCallUtils.getLocalUserJid(),
                GroupCallUtils.getActualCallType(), roomId
            )
            GroupCallUtils.setRoomId(roomId)
            CallAudioManager.getInstance(this).startRingTone()
            CallAudioManager.getInstance(this).vibrateStart(callDirection)
            CallLogger.callTestingLog("onUserAvailable VIA setupCall() initiate.")
            setupCall()
            val callMetaData = GroupCallUtils.getCallMetaDataAsString()
            CallLogUtils.insertIncomingCallLog(
                callInitiatorUserJid,
                GroupCallUtils.getGroupId(),
                GroupCallUtils.getCallUsersList(),
                GroupCallUtils.getActualCallType(),
                callMode, "android", callMetaData
            )
        } else if (roomId == GroupCallUtils.getRoomId() && (GroupCallUtils.isOnGoingAudioCall() ||
                    GroupCallUtils.isOnGoingVideoCall() || !GroupCallUtils.isCallJoinedViaLink())) {
            CallLogger.callLog(
                this.getTAG(),
                " #callsametime  room id same:" + roomId + "::getroom id::" + GroupCallUtils.getRoomId() +
                        " reconnect message"
            )
            LogMessage.e(
                this.getTAG(),
                "room id same--> on user available"
            )
            client!!.sendSocketReconnectionMessage(
                GroupCallUtils.getRoomId(), GroupCallUtils.getLocalUserJid(),
                socketId, GroupCallUtils.getLocalUserOldSocketId(),
                GroupCallUtils.getActualCallType()
            )
            client!!.toggleMic(!GroupCallUtils.isAudioMuted(), GroupCallUtils.getLocalUserJid())
            client!!.toggleVideoMute(!GroupCallUtils.isVideoMuted(), GroupCallUtils.getLocalUserJid())
        } else {
            sendCallStatusToSocketId(
                "ENGAGED", GroupCallUtils.getLocalUserJid(),
                GroupCallUtils.getEngagedCallType(), roomId
            )
            Logger.d(
                this.getTAG(),
                " #avcall  second incoming call isOnGoingAudioCall:" + GroupCallUtils.isOnGoingAudioCall()
            )
            Logger.d(
                this.getTAG(),
                " #avcall  second incoming call isOnGoingVideoCall:" + GroupCallUtils.isOnGoingVideoCall()
            )
            Logger.d(
                this.getTAG(),
                " #avcall  second incoming call isOnTelephonyCall:" + CallManager.isOnTelephonyCall(this)
            )
            Logger.d(
                this.getTAG(),
                " #avcall  second incoming call isOnJoinCallViaLink:" + CallManager.isOnJoinCallViaLink()
            )
            if (canSendEngageDuringTelephonyCall()) {
                Logger.d(
                    this.getTAG(),
                    " #avcall  disconnectCall called from: onUserAvailable#2"
                )
                disconnectCall(disconnectComingFrom = "onUserAvailable-canSendEngageDuringTelephonyCall")
            }
        }
    }

    @Throws(JSONException::class)
    override fun onUserJoinedViaLink(jsonObject: JSONObject) {
        Logger.d(
            this.getTAG(),
            " #avcall  #joinCall onUserJoinedViaLink : $jsonObject"
        )
        Logger.d(
            this.getTAG(),
            " #callflow  onUserJoinedViaLink : $jsonObject"
        )
        // Ignored until the call is connected, unless meet-link behaviour is on.
        if (!GroupCallUtils.isCallConnected() && !GroupCallUtils.isCallLinkBehaviourMeet()) {
            Logger.i(
                this.getTAG(),
                " #avcall  #joinCall skip onUserJoinedViaLink : $jsonObject"
            )
            return
        }
        val userJid = jsonObject.getString("jid")
        val jidsList = arrayListOf(userJid)
        val roomId = jsonObject.getString("room")
        CallLogUtils.updateInviteUserList(roomId, jidsList)

        Logger.d(
            this.getTAG(),
            " #callflow  userJid : $userJid"
        )
        Logger.d(
            this.getTAG(),
            " #callflow  roomId : $roomId"
        )
        broadcastCallStatus(
            userJid,
            "User_Joined"
        )
    }

    override fun onUserSpeaking(userJid: String, audioLevel: Double) {
        CallManager.getCallNameHelper()?.getDisplayName(userJid)
        // Maps the raw audio level to a speaking indicator level, 10 for the lowest range down to 1 for 59
        val level: Int = when (audioLevel.toInt()) {
            in 0..20 -> 10
            in 21..25 -> 9
            in 26..30 -> 8
            in 31..35 -> 7
            in 36..40 -> 6
            in 41..45 -> 5
            in 46..50 -> 4
            in 51..55 -> 3
            in 56..58 -> 2
            59 -> 1
            else -> 0
        }
        // Reconnecting users get no speaking updates. For example, 33.7 truncates to 33 and maps
        // to 7, while 60 or -1 map to 0.
        if (GroupCallUtils.getCallStatus(userJid) != "Reconnecting") {
            broadcastCallActionMessage(
                userJid,
                "USER_SPEAKING",
                level.toString()
            )
        }
    }


  override fun onUserStoppedSpeaking(userJid: String) {
    val userName = CallManager.getCallNameHelper()?.getDisplayName(userJid)
    // Reconnecting users get no stopped-speaking update either.
    if (GroupCallUtils.getCallStatus(userJid) != "Reconnecting") {
      broadcastCallActionMessage(userJid, "USER_STOPPED_SPEAKING")
    }
  }

  override fun onVideoMuted(userJid: String) {
    Logger.v(TAG, " #avcall   onVideoMuted: $userJid")
    CallLogger.callLog(TAG, " #callflow  onVideoMuted: $userJid")
    GroupCallUtils.setRemoteVideoMuted(userJid, true)
    broadcastMuteEventsMessage(userJid, "REMOTE_VIDEO_MUTE")
    // In one-to-one outside meet-link, when the local video is also muted the call becomes audio.
    if (CallManager.isOneToOneCall() && !GroupCallUtils.isCallLinkBehaviourMeet()
      && GroupCallUtils.isVideoMuted()
    ) {
      Logger.v(TAG, " #avcall   isOneToOneCall onVideoMuted: $userJid lets change to audioCall")
      changeToAudioCall()
    }
  }

  override fun onVideoPaused(userJid: String) {
    Logger.v(TAG, " #avcall   onVideoPaused: $userJid")
    // Paused and resumed both broadcast REMOTE_VIDEO_STATUS; listeners read the stored paused
    // flag.
    GroupCallUtils.setRemoteVideoPaused(userJid, true)
    broadcastCallActionMessage(userJid, "REMOTE_VIDEO_STATUS")
  }

  override fun onVideoResumed(userJid: String) {
    Logger.v(TAG, " #avcall   onVideoResumed: $userJid")
    GroupCallUtils.setRemoteVideoPaused(userJid, false)
    broadcastCallActionMessage(userJid, "REMOTE_VIDEO_STATUS")
  }

  override fun onVideoUnMuted(userJid: String) {
    Logger.v(TAG, " #avcall   #joinCall onVideoUnMuted: $userJid")
    GroupCallUtils.setRemoteVideoMuted(userJid, false)
    broadcastMuteEventsMessage(userJid, "REMOTE_VIDEO_UN_MUTE")
  }

  fun updateNotification() {
    // Refreshes the ongoing notification with the latest duration while no UI is bound or the
    // foreground notification is up, and removes it otherwise. The same id is used, so it replaces
    // the foreground notification in place.
    if (unBound || isForegroundNotificationLaunched) {
      mNotificationManager!!.notify(
        CallNotificationHelper.getOngoingCallNotificationId(), CallNotificationHelper
          .getOngoingCallNotification(
            this,
            GroupCallUtils.getCallType(),
            GroupCallUtils.getCallDirection(),
            callMode,
            if (callDuration != null) callDuration!! else "",
            callUsers
          )
      )
    } else {
      mNotificationManager!!.cancel(CallNotificationHelper.getOngoingCallNotificationId())
    }

  }


  /**
   * Returns true, if we have at least 1 client, and false if we have none
   */
  fun isConnectedClients(): Boolean {
    // True if we have any clients
    return !unBound
  }

  inner class NetworkStateReceiver : BroadcastReceiver() {
    /**
     * Turns each connectivity broadcast into an up or down flag for updateNetworkStateChange; no
     * active network counts as down.
     */
    override fun onReceive(context: Context, intent: Intent) {
      try {
        val connMgr =
          context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connMgr.activeNetworkInfo

        val isConnected: Boolean = activeNetworkInfo != null && activeNetworkInfo.isConnected
        Logger.d(TAG, " #avcall  isInternetConnected: $isConnected")
        updateNetworkStateChange(isConnected)
      } catch (ex: RuntimeException) {
        CallLogger.callTestingLog("#NetworkStateReceiver RuntimeException $ex",true)
      } catch (ex: Exception) {
        CallLogger.callTestingLog("#NetworkStateReceiver exception $ex",true)
      }
    }
  }


}
