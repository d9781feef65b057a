/*
 * Builds a ProfileStatus from the id, status text and current-status flag, asks FlyCore to delete
 * it, and replies true without any outcome from FlyCore.
 */
package flutter.bridge

import com.norroria.api.FlyCore
import com.norroria.api.models.ProfileStatus
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class DeleteProfileStatusHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        // The id arrives as text and is parsed with toLong below, so a missing id becomes 0, while
        // non-numeric text makes toLong throw NumberFormatException.
        val statusId = call.argument<String>("id") ?: "0"
        val status = call.argument<String>("status") ?: ""
        val isCurrentStatus = call.argument<Boolean>("isCurrentStatus") ?: false
        FlyCore.deleteProfileStatus(
            ProfileStatus(
                statusId.toLong(),
                status,
                isCurrentStatus
            )
        )
        result.success(true)
    }
}
