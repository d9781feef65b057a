/*
 * Reports a device-token update to Flutter: success replies with JSON holding the token given at
 * construction and an empty VOIP token, and failure sends a code-500 error with a JSON message.
 */
package flutter.bridge

import com.norroria.api.ChatActionListener
import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel

class DeviceTokenListener(private val result: MethodChannel.Result, private val deviceToken: String) : ChatActionListener {
    override fun onResponse(isSuccess: Boolean, message: String) {
        if (isSuccess) {
            val map = mapOf("updatedDeviceToken" to deviceToken, "updatedVOIPToken" to "")
            result.success(Gson().toJson(map))
        } else {
            // For example, the message timeout becomes the error message {"error":"timeout"}.
            result.error("500", Gson().toJson(mapOf("error" to message)), "")
        }
    }
}
