/*
 * Loads the next page of the receiver's message list query and answers later through
 * ChannelResultCallback.
 */
package flutter.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class LoadMessagesHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            messageListQuery?.let {
                // A second request while a fetch is still running is refused with error "500"
                // rather than queued, so callers must wait for the earlier reply.
                if (it.isFetchingInProgress) {
                    result.error("500", "Already Message Fetching is In Progress", "")
                } else {
                    it.loadMessages(ChannelResultCallback(4, result))
                }
            } ?: result.error("500", "Message List not Initialized", "")
        }
    }
}
