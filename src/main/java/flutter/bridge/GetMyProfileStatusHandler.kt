/*
 * Returns the user's own profile status to Flutter as a Gson JSON string.
 */
package flutter.bridge

import com.norroria.api.FlyCore

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import com.google.gson.Gson

internal class GetMyProfileStatusHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            val myProfileDetail = FlyCore.getMyProfileStatus()
            // The !! throws a NullPointerException when the SDK returns null, and no reply is sent
            // in that case.
            result.success(Gson().toJson(myProfileDetail!!))
        }
    }
}
