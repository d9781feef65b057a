package flutter.bridge

import com.norroria.flycommons.FlyCallback
import io.flutter.plugin.common.MethodChannel

/**
 * Answers an SDK call that reports through a FlyCallback: kind 2 is initializeSDK and replies true,
 * kind 5 is refreshAndGetAuthToken and replies the new token. A failure replies "500" with the SDK
 * message.
 */
class ChatResponseCallback(
    val handler: ChatMethodHandler,
    val result: MethodChannel.Result,
    val kind: Int
) : FlyCallback {
    override fun flyResponse(isSuccess: Boolean, flyError: Throwable?, data: HashMap<String, Any>) {
        if (isSuccess) {
            when (kind) {
                5 -> result.success(data["data"]?.toString() ?: "")
                else -> result.success(true)
            }
        } else {
            result.error("500", flyError?.message ?: data["message"]?.toString(), null)
        }
    }
}
