/*
 * Sets a group's profile image from a local file path, handing the result to a
 * BooleanActionListener passed to GroupManager.
 */
package flutter.bridge

import com.norroria.api.GroupManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.io.File

class UpdateGroupProfileImageHandler(private val receiver: ChatMethodHandler) : (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {

        val jid = call.argument<String>("jid") ?: ""
        var imageUrl = ""

        val file1: String? = call.argument<String?>("file")
        if (file1 != null) {
            imageUrl = file1
        }
        // A missing or empty file path answers error 500 before GroupManager is called, while a
        // missing jid is sent on as an empty string.
        if (imageUrl.isNotEmpty()) {
            GroupManager.updateGroupProfileImage(
                jid,
                File(imageUrl),
                BooleanActionListener(result)
            )
        } else {
            result.error("500", "file is required", null)
        }
    }
}
