/*
 * Replies synchronously with the JSON of the link messages that ChatManager returns for the given
 * jid. An absent jid is passed as an empty string, and no callback is involved.
 */
package flutter.bridge

import com.google.gson.Gson

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class GetLinkMessagesHandler(
    private val receiver: ChatMethodHandler
) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        val jid = (methodCall.argument<String>("jid") ?: "")
        result.success(Gson().toJson(com.norroria.api.ChatManager.getLinkMessages(jid)))
    }
}
