/*
 * Invites a list of users to the call in progress through CallManager, handing the result to an
 * InviteCallListener instead of answering it here. A missing jidList becomes an empty list.
 */
package flutter.bridge

import app.avatar.CallController
import app.avatar.InviteCallListener
import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class InviteUsersToOngoingCallHandler(private val receiver: CallController) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val jidList = call.argument<MutableList<String>>("jidList") ?: ArrayList()
        CallManager.inviteUsersToOngoingCall(
            jidList as java.util.ArrayList<String>,
            InviteCallListener(result)
        )
    }
}
