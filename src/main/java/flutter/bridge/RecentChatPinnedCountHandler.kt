/*
 * Returns FlyCore's count of pinned recent chats straight to Flutter, ignoring the call's
 * arguments.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class RecentChatPinnedCountHandler(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        result.success(FlyCore.recentChatPinnedCount())
    }
}
