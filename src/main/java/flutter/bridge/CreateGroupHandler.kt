/*
 * Creates a group from the name, member list and optional image path sent by Flutter. The reply
 * comes later through ChannelResultCallback.
 */
package flutter.bridge

import com.norroria.api.GroupManager

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.io.File

/**
 * Create groups
 *
 */
internal class CreateGroupHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            // A missing name or member list becomes an empty string or an empty list and is passed
            // on as is.
            val groupName = call.argument<String>("group_name") ?: ""
            val members: List<String> = call.argument<List<String>>("members") ?: mutableListOf()
            val image = call.argument<String>("file") ?: ""
            GroupManager.createGroup(
                groupName, members, if (image.trim().isNotEmpty()) {
                    File(image)
                } else {
                    null
                }, ChannelResultCallback(5, result)
            )
        }
    }
}
