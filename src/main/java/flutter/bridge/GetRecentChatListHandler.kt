/*
 * Asks the SDK for the recent chat list and leaves the reply to ChannelResultCallback once the
 * data arrives.
 */
package flutter.bridge

import com.norroria.api.FlyCore

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class GetRecentChatListHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            // This line prints to standard output rather than logging through LogMessage.
            println("recent here")
            FlyCore.getRecentChatList(ChannelResultCallback(1, result))
        }
    }
}
