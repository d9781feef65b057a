/*
 * Requests the read-by list for a group message from GroupManager; GroupProfileCallback, built
 * from the message id, result and 0, receives the outcome for Dart.
 */
package flutter.bridge

import com.norroria.api.GroupManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetGroupMessageReadByListHandler(private val receiver: ChatMethodHandler) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // A missing messageId becomes an empty string, so the non-null assertion below cannot
        // throw.
        val messageId: String? = call.argument("messageId") ?: ""
        GroupManager.getGroupMessageReadByList(
            messageId!!,
            GroupProfileCallback(messageId, result, 0)
        )

    }
}
