package com.norroria.flycall.webrtc

import android.app.BackgroundServiceStartNotAllowedException
import android.app.ForegroundServiceStartNotAllowedException
import android.app.ForegroundServiceTypeException
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Binder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback

import androidx.annotation.Keep

import com.norroria.TAG
import com.norroria.emptyString
import com.norroria.flycall.call.janusvideoroom.JanusClient
import com.norroria.flycall.call.utils.CallMediaManager
import com.norroria.flycall.call.utils.CallNotificationHelper
import com.norroria.flycall.call.utils.GroupCallUtils
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.models.SendCallMessageModel
import com.norroria.flycommons.LogMessage

@Keep
class WebRtcCallService : Service(), RtcListener {

  /**
   * Reading this before assignment throws UninitializedPropertyAccessException.
   */
  lateinit var cameraFrameListener: CallMediaManager.OnCameraFirstFrameListener
  private var unBound // Controls the binder state
      = false

  // Controls the call status indicators
  var callDuration: String? = null
  private var isForegroundNotificationLaunched = false
  var timeInMilliseconds: Long = 0

  private var mNotificationManager: NotificationManager? = null
  var phoneStateListener: PhoneStateListener? = null
  var telephonyCallback: TelephonyCallback? = null

  private var callMode: String? = null
  private var groupId: String? = null
  private var callUsers: java.util.ArrayList<String>? = null


  override fun onUserStoppedSpeaking(userJid: String) {
    val userName = CallManager.getCallNameHelper()?.getDisplayName(userJid)
    // Speaking updates are not broadcast for a user whose status is "Reconnecting".
    if (GroupCallUtils.getCallStatus(userJid) != "Reconnecting") {
      broadcastCallActionMessage(userJid, "USER_STOPPED_SPEAKING")
    }
  }

  override fun onVideoMuted(userJid: String) {
    Logger.v(TAG, " #avcall   onVideoMuted: $userJid")
    CallLogger.callLog(TAG, " #callflow  onVideoMuted: $userJid")
    GroupCallUtils.setRemoteVideoMuted(userJid, true)
    broadcastMuteEventsMessage(userJid, "REMOTE_VIDEO_MUTE")
    // A one-to-one call that is not in meet link behaviour switches to audio once the remote video
    // is muted while the local flag from sendCallVideoMuteAction is also muted. onVideoUnMuted
    // never switches back.
    if (CallManager.isOneToOneCall() && !GroupCallUtils.isCallLinkBehaviourMeet()
      && GroupCallUtils.isVideoMuted()
    ) {
      Logger.v(TAG, " #avcall   isOneToOneCall onVideoMuted: $userJid lets change to audioCall")
      changeToAudioCall()
    }
  }

  /**
   * A pause only changes the paused flag and broadcasts REMOTE_VIDEO_STATUS. Unlike a mute, it
   * never triggers the switch to an audio call.
   */
  override fun onVideoPaused(userJid: String) {
    Logger.v(TAG, " #avcall   onVideoPaused: $userJid")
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
    // The ongoing-call notification is posted only while no client is bound or after the
    // foreground notification has been launched. Otherwise it is cancelled. mNotificationManager
    // must be assigned before this runs, because the !! throws on null.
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

      mNotificationManager!!.cancel(CallNotificationHelper.getOngoingCallNotificationId())
    } else {
      mNotificationManager!!.cancel(CallNotificationHelper.getOngoingCallNotificationId())
    }

  }


  companion object {
    /**
     * This lives in the companion, so it is shared by every service instance. While it is null,
     * calls through it silently do nothing.
     */
    private var client: JanusClient? = null

    @JvmStatic
    fun sendCallAction(context: Context, action: String?, userJid: String = emptyString()) {
      try {
        Logger.d(TAG, " #avcall   sendCallAction: $action")
        val startStreaming = Intent(context, WebRtcCallService::class.java)
        // Every action travels as the "extra_action" string, and the service dispatches on that
        // value.
        startStreaming.putExtra(
          "extra_action",
          action
        )
        // The default userJid is emptyString(), so "caller_id" is always present even when no user
        // applies.
        startStreaming.putExtra("caller_id", userJid)
        startServiceProcess(context, startStreaming)
      } catch (e: Exception) {
        LogMessage.e(" #avcall ", e.toString())
      }

    }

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
        // "extra_boolean_value" is shared by several actions, and its meaning depends on the
        // action sent with it.
        startStreaming.putExtra(
          "extra_boolean_value",
          extraBoolean
        )
        startServiceProcess(context, startStreaming)
      } catch (e: Exception) {
        LogMessage.e(" #avcall ", e.toString())
      }
    }

    fun inviteUsersInOnGoingCall(context: Context) {
      Logger.d(TAG, " #avcall   inviteUsersInOnGoingCall")
      val startStreaming = Intent(context, WebRtcCallService::class.java)
      startStreaming.putExtra(
        "extra_action",
        "INVITE_USERS"
      )
      startServiceProcess(context, startStreaming)
    }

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
      Logger.d(TAG, " #avcall   startVideoCapture")
      val startOutGoingCallUiService = Intent(context, WebRtcCallService::class.java)
      startOutGoingCallUiService.putExtra(
        "extra_action",
        "ACTION_START_VIDEO_CAPTURE"
      )
      startServiceProcess(context, startOutGoingCallUiService)

    }

    fun sendCallAudioMuteAction(context: Context, value: Boolean) {
      try {
        // The shared flag is set first, so it reflects the requested state even when the service
        // start below fails.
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

    fun sendCallVideoMuteAction(context: Context, value: Boolean, userJid: String) {
      try {
        // The shared mute flag is updated before the service is started. If the start fails, the
        // flag stays changed with no matching service action. onVideoMuted reads this flag.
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

    fun startStopVideoCapture(stopVideo: Boolean) {
      try {
        CallLogger.callTestingLog("  #callflow  startStopVideoCapture  stopVideo: $stopVideo")
        // If client is null, no pause or resume status is sent and nothing is logged.
        client?.sendVideoPauseResumeStatus(
          stopVideo,
          GroupCallUtils.getLocalUserJid(),
          true
        )
      } catch (e: Exception) {
        LogMessage.e(" #avcall ", "#startStopVideoCapture e")
      }
    }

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
      // The direction is always marked incoming for messages delivered through this path, and
      // is_carbon is always false.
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
      // This uses the foreground path because a call message can arrive while no call is running.
      startForegroundServiceProcess(context, incomingVideoCallIntent)
    }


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
      // Unlike sendCallMessage, this intent carries no call_users, direction or validation extras,
      // so the handler must not expect them.
      startForegroundServiceProcess(context, incomingVideoCallIntent)
    }


    fun startForegroundServiceProcess(context: Context, intent: Intent) {
      try {
        // An ongoing call means the service is already running, so a plain start is enough.
        // Otherwise startForegroundService is used, and Android then requires the service to call
        // startForeground within its time limit or the app is stopped.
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

    fun startServiceProcess(context: Context, intent: Intent) {
      try {
        // Failures are logged and swallowed here too, so callers cannot tell whether the service
        // received the action.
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
      // An outgoing call starts with a plain startService, not the foreground path, with direction
      // outgoing_call and an empty room_id.
      startServiceProcess(context, startOutGoingCallUiService)
    }

  }

  /**
   * Class used for the client Binder.
   */
  inner class LocalBinder : Binder() {
    /**
     * Bound clients get the running service instance itself and call its methods directly.
     */
    val service: WebRtcCallService
      get() = this@WebRtcCallService
  }


  /**
   * Returns true, if we have at least 1 client, and false if we have none
   */
  fun isConnectedClients(): Boolean {
    // True if we have any clients
    return !unBound
  }

  inner class NetworkStateReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      try {
        val connMgr =
          context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connMgr.activeNetworkInfo

        // A null activeNetworkInfo means there is no active network, which is treated as
        // disconnected.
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
