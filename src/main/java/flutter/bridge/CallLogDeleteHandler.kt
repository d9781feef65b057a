/*
 * Handles a Flutter request to delete call logs by reading a jid list and a clear-all flag and
 * passing both to ChatManager, which replies through DeleteCallLogListener.
 */
package flutter.bridge

import app.avatar.CallController
import app.avatar.DeleteCallLogListener
import com.norroria.api.ChatManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class CallLogDeleteHandler(private val receiver: CallController) :
    ((MethodCall, MethodChannel.Result) -> Unit) {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // A missing jidList becomes an empty list, and a missing isClearAll is treated as false in
        // the call below.
        val jidList = call.argument<List<String>>("jidList") ?: arrayListOf()
        val isDeleteAll = call.argument<Boolean>("isClearAll")
        ChatManager.deleteCallLog(isDeleteAll ?: false , jidList , DeleteCallLogListener(result))
    }
}
