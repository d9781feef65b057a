/*
 * Mutes or unmutes a list of chats and replies true; on an exception it posts a failure event and
 * then replies with error "500".
 */
package flutter.bridge

import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONArray
import org.json.JSONObject

class UpdateChatMuteStatusFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // A missing list is passed as empty and a missing status as false.
        val jidList = call.argument<List<String>>("jidList") ?: ArrayList()
        val muteStatus = call.argument<Boolean>("mute_status") ?: false
        try {
            ChatManager.updateChatMuteStatus(jidList, muteStatus)
            result.success(true)
        } catch (e: Exception) {
            // Report the failure to Flutter through the event channel
            FlutterEventBridge.sendEvent(JSONObject().apply { put("isSuccess", false); put("message", e.message); put("jidList", JSONArray(jidList)); put("muteStatus", muteStatus) }.toString(), "contus.ixvodor/onChatMuteStatusUpdated")
            // The event payload has the form
            // {"isSuccess":false,"message":...,"jidList":["a"],"muteStatus":true} and is sent
            // before this error reply.
            result.error("500", e.message, null)
        }
    }
}
