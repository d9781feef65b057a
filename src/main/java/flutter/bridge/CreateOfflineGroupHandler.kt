/*
 * Reads the group id, using an empty string if it is absent, and asks GroupManager to create that
 * offline group online. The kind-8 ChannelResultCallback replies true or an error "500".
 */
package flutter.bridge

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

open class CreateOfflineGroupHandler(
    private val receiver: ChatMethodHandler
) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(
        methodCall: MethodCall,
        result: MethodChannel.Result
    ) {
        val groupId = (methodCall.argument<String>("groupId") ?: "")
        com.norroria.api.GroupManager.createOfflineGroupInOnline(groupId,ChannelResultCallback(8,result))
    }
}
