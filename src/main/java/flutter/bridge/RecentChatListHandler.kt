/*
 * Fetches the recent chat list, including archived chats, in one synchronous call and replies with
 * its Gson JSON. The call's arguments are not read.
 */
package flutter.bridge

import com.google.gson.Gson

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class RecentChatListHandler(
    private val receiver: ChatMethodHandler
) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        val chatsWithArchive = com.norroria.api.FlyCore.getRecentChatListIncludingArchived()
        result.success(Gson().toJson(chatsWithArchive))
    }
}
