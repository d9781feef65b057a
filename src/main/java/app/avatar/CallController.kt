/*
 * Bridges the Flutter side to the call SDK's CallManager. onAttachedToEngine opens the method
 * channel and registers this object for SDK events, missed calls and call UI; onDetachedFromEngine
 * undoes all of it, so calls are served only in between. Each incoming method name is looked up in
 * the methods table and runs either an inline lambda or a handler object given this controller.
 * SDK callbacks become JSON payloads posted to the main looper as CallEventDispatcher runnables.
 * The incoming-call notice is the exception: it goes straight through FlutterEventBridge.
 */
package app.avatar

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.norroria.flycall.call.joincall.JoinCallListener
import com.norroria.flycall.webrtc.api.CallEventsListener
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycall.webrtc.api.CallUiListener
import com.norroria.flycall.webrtc.api.MissedCallListener
import com.ixvodor.ixvodor_plugin.call.CallKitUiActivity
import com.norroria.flycommons.Error
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.CallMetaData
import com.norroria.flycommons.SharedPreferenceManager
import flutter.bridge.FlutterEventBridge
import flutter.bridge.PluginState
import flutter.bridge.CallEventDispatcher
import flutter.bridge.CallLogDeleteHandler
import flutter.bridge.ConfigureCallKitHandler
import flutter.bridge.CreateMeetLinkHandler
import flutter.bridge.DeclineVideoCallSwitchRequestHandler
import flutter.bridge.DisconnectCallHandler
import flutter.bridge.GetCallDirectionHandler
import flutter.bridge.GetGroupIdHandler
import flutter.bridge.GroupVoiceCallHandler
import flutter.bridge.InitializeMeetHandler
import flutter.bridge.InviteUsersToOngoingCallHandler
import flutter.bridge.IsCallConversionAvailableHandler
import flutter.bridge.IsOneToOneCallHandler
import flutter.bridge.IsRemoteVideoPausedHandler
import flutter.bridge.IsVideoCallHandler
import flutter.bridge.MeetUsernameHandler
import flutter.bridge.MuteVideoHandler
import flutter.bridge.RouteAudioHandler
import flutter.bridge.SwitchCameraFunction
import flutter.bridge.UserAudioMutedHandler
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject
import org.webrtc.VideoTrack

/**
 * The call side of the plugin: answers the call methods Dart sends on [CHANNEL] and turns the call
 * SDK's events into CallEventDispatcher events on the main thread (0 missed call, 1 call status,
 * 2 call action, 3 mute state).
 */
class CallController : MethodChannel.MethodCallHandler, CallEventsListener, CallUiListener, MissedCallListener,
    JoinCallListener {

    /**
     * Null before onAttachedToEngine and after onDetachedFromEngine.
     */
    private var channel: MethodChannel? = null

    /**
     * Keyed by the Dart method name. The make and answer entries pass result to a listener object
     * that completes it later. A missing jid or groupJid is sent to the SDK as an empty string,
     * and a missing jidList as an empty list.
     */
    private val methods: Map<String, (MethodCall, MethodChannel.Result) -> Unit> = mapOf<String, (MethodCall, MethodChannel.Result) -> Unit>(
        "makeVoiceCall" to { call, result ->
            CallManager.makeVoiceCall(call.argument<String>("jid") ?: "", listener = MakeCallListener(result))
        },
        "makeVideoCall" to { call, result ->
            CallManager.makeVideoCall(call.argument<String>("jid") ?: "", listener = VideoCallListener(result))
        },
        "makeGroupVoiceCall" to GroupVoiceCallHandler(this),
        "makeGroupVideoCall" to { call, result ->
            CallManager.makeGroupVideoCall(
                ArrayList(call.argument<List<String>>("jidList") ?: emptyList()),
                call.argument<String>("groupJid") ?: "",
                listener = GroupVideoCallListener(result)
            )
        },
        "answerCall" to { _, result -> CallManager.answerCall(AnswerCallListener(result)) },
        "declineCall" to { _, result ->
            CallManager.declineCall()
            // Answered with true as soon as the decline is requested, without the listener that
            // the make and answer calls wait on.
            result.success(true)
        },
        "disconnectCall" to DisconnectCallHandler(this),
        "joinCall" to { _, result -> CallManager.joinCall(JoinCallResultListener(result)) },
        "initializeMeet" to InitializeMeetHandler(this),
        "createMeetLink" to CreateMeetLinkHandler(this),
        "getUserName" to MeetUsernameHandler(this),
        "inviteUsersToOngoingCall" to InviteUsersToOngoingCallHandler(this),
        "muteVideo" to MuteVideoHandler(this),
        "isUserAudioMuted" to UserAudioMutedHandler(this),
        "isRemoteVideoPaused" to IsRemoteVideoPausedHandler(this),
        "switchCamera" to SwitchCameraFunction(this),
        "routeAudio" to RouteAudioHandler(this),
        "declineVideoCallSwitchRequest" to DeclineVideoCallSwitchRequestHandler(this),
        "isCallConversionRequestAvailable" to IsCallConversionAvailableHandler(this),
        "getCallDirection" to GetCallDirectionHandler(this),
        "isOneToOneCall" to IsOneToOneCallHandler(this),
        "isVideoCall" to IsVideoCallHandler(this),
        "getGroupId" to GetGroupIdHandler(this),
        "configureCallKit" to ConfigureCallKitHandler(this),
        "deleteCallLog" to CallLogDeleteHandler(this)
    )

    fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The channel is kept so onDetachedFromEngine can clear its handler.
        channel = MethodChannel(binding.binaryMessenger, CHANNEL).also { it.setMethodCallHandler(this) }
        CallManager.setCallEventsListener(this)
        CallManager.setMissedCallListener(this)
        CallManager.setCallUiListener(this)
    }

    fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Removes the same three listeners set on attach, so the SDK stops calling into a detached
        // plugin.
        CallManager.removeCallEventsListener(this)
        CallManager.removeCallUiListener(this)
        CallManager.removeMissedCallListener(this)
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        LogMessage.d("#FlutterCallMethods", call.method)
        // Unknown names get notImplemented, which the Dart side raises as MissingPluginException.
        val handler = methods[call.method]
        if (handler == null) {
            result.notImplemented()
        } else {
            handler(call, result)
        }
    }

    /**
     * A call comes in: Dart gets onIncomingCallReceived, and unless the host turned the call kit UI
     * off (ENABLE_ANDROID_CALL_KIT_UI), the plugin's incoming-call screen opens.
     */
    override fun onShowCallUi(callAction: String?) {
        // Only the exact direction string incoming_call goes on; outgoing calls show nothing here.
        if (CallManager.getCallDirection() != "incoming_call") {
            return
        }
        FlutterEventBridge.sendEvent(JSONObject().apply {
            put("callAction", callAction ?: "")
            // Only the first call user is reported, and an empty list gives an empty userJid.
            put("userJid", CallManager.getCallUsersList().firstOrNull() ?: "")
            put("callType", CallManager.getCallType())
            put("callMode", CallManager.getCallMode())
        }.toString(), "contus.ixvodor/onIncomingCallReceived")
        // The context is held weakly in PluginState. If it is gone or the preference is off, the
        // Dart event above is still sent and only the screen is skipped.
        val context = PluginState.contextRef?.get()
        if (context != null && SharedPreferenceManager.instance.getBoolean("ENABLE_ANDROID_CALL_KIT_UI")) {
            // FLAG_ACTIVITY_NEW_TASK lets the screen start from a context that is not an activity.
            context.startActivity(Intent(context, CallKitUiActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /**
     * callType and callMode are read from CallManager at the moment of the update; the SDK does
     * not pass them.
     */
    override fun onCallStatusUpdated(callStatus: String, userJid: String) {
        post(JSONObject().apply {
            put("callStatus", callStatus)
            put("userJid", userJid)
            put("callType", CallManager.getCallType())
            put("callMode", CallManager.getCallMode())
        }, 1)
    }

    override fun onCallAction(callAction: String, userJid: String) {
        post(JSONObject().apply {
            put("callAction", callAction)
            put("userJid", userJid)
        }, 2)
    }

    /**
     * Speaking events share the call-action type, with the level added as speakingLevel.
     */
    override fun onUserSpeaking(userJid: String, speakingLevel: Int) {
        post(JSONObject().apply {
            put("callAction", "USER_SPEAKING")
            put("userJid", userJid)
            put("speakingLevel", speakingLevel)
        }, 2)
    }

    override fun onUserStoppedSpeaking(userJid: String) {
        // Sent as an ordinary call action with a fixed action name.
        onCallAction("USER_STOPPED_SPEAKING", userJid)
    }

    override fun onVideoTrackAdded(userJid: String) {
        onCallAction("REMOTE_VIDEO_ADDED", userJid)
    }

    override fun onLocalVideoTrackAdded() {
        onCallAction("LOCAL_VIDEO_ADDED", CallManager.getCurrentUserId())
    }

    override fun onMuteStatusUpdated(muteEvent: String, userJid: String) {
        post(JSONObject().apply {
            put("muteEvent", muteEvent)
            put("userJid", userJid)
        }, 3)
    }

    override fun onUsersUpdated(usersList: List<String>) {
        post(JSONObject().apply {
            put("callAction", "USERS_UPDATED")
            put("usersList", JSONArray(usersList))
        }, 2)
    }

    override fun onLocalTrack(videoTrack: VideoTrack) {
        // Sends the same LOCAL_VIDEO_ADDED event as onLocalVideoTrackAdded; the track itself is
        // not passed on.
        onCallAction("LOCAL_VIDEO_ADDED", CallManager.getCurrentUserId())
    }

    override fun onSubscribeSuccess() {
        onCallAction("SUBSCRIBE_SUCCESS", CallManager.getCurrentUserId())
    }

    /**
     * Join errors become a call action with the error's code and description, and carry no
     * userJid.
     */
    override fun onError(error: Error) {
        post(JSONObject().apply {
            put("callAction", "JOIN_CALL_ERROR")
            put("errorCode", error.code)
            put("errorMessage", error.description)
        }, 2)
    }

    override fun onMissedCall(
        isOneToOneCall: Boolean,
        userJid: String,
        groupId: String?,
        callType: String,
        userList: ArrayList<String>,
        callMetaData: Array<CallMetaData>?
    ) {
        post(JSONObject().apply {
            put("isOneToOneCall", isOneToOneCall)
            put("userJid", userJid)
            // A null groupId is sent as an empty string.
            put("groupId", groupId ?: "")
            put("callType", callType)
            put("userList", JSONArray(userList))
            // Metadata pairs become one JSON object. A null array gives an empty object, and for a
            // repeated key the last value wins.
            put("callMetaData", JSONObject().apply { callMetaData?.forEach { put(it.key, it.value) } })
        }, 0)
    }

    companion object {
        /** The method channel of the call methods. */
        const val CHANNEL = "contus.ixvodor/FlutterCallMethods"

        /** Tells Dart about a change of the local user's own media, e.g. LOCAL_VIDEO_MUTE. */
        @JvmStatic
        fun sendEvent(muteEvent: String) {
            // Same payload shape as onMuteStatusUpdated, but the userJid is always the current
            // user.
            post(JSONObject().apply {
                put("muteEvent", muteEvent)
                put("userJid", CallManager.getCurrentUserId())
            }, 3)
        }

        private fun post(payload: JSONObject, type: Int) {
            // Each event gets a new main-looper Handler, so SDK callbacks from any thread reach
            // the channel on the main thread, which Flutter requires. Events are handled in the
            // order they were posted.
            Handler(Looper.getMainLooper()).post(CallEventDispatcher(payload, type))
        }
    }
}
