/*
 * Returns the group JID that FlyUtils.getGroupJid builds from a group id; a missing groupId is
 * passed on as an empty string.
 */
package flutter.bridge

import com.norroria.flycommons.FlyUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class GetGroupJidHandler(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {

        val groupId = call.argument<String>("groupId") ?: ""
        result.success(FlyUtils.getGroupJid(groupId))
    }
}
