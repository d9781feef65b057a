/*
 * Prepares CallManager for joining a call through a link, then subscribes to that call's events so
 * JoinCallResponseListener can answer Dart.
 */
package flutter.bridge

import app.avatar.CallController
import app.avatar.JoinCallResponseListener
import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class InitializeMeetHandler(private val receiver: CallController) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // Setup and listener registration run only when join-via-link mode is not already on, so a
        // repeated call neither sets it up again nor replaces the CallController listener.
        if (!CallManager.isOnJoinCallViaLink()) {
            CallManager.setupJoinCallViaLink()
            CallManager.setJoinCallEventsListener(receiver)
        }
        // A missing callLink or userName is passed on as an empty string.
        val callLink: String = call.argument("callLink") ?: ""
        val userName: String? = call.argument("userName")
        CallManager.subscribeCallEvents(
            callLink, userName ?: "",
            JoinCallResponseListener(result)
        )

    }
}
