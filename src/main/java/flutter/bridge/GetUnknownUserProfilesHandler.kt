package flutter.bridge

import com.norroria.api.FlyCore

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import com.google.gson.Gson

internal class GetUnknownUserProfilesHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            // Replies right away with the profiles read from the SDK, passed through Gson().toJson first.
            result.success(Gson().toJson(FlyCore.getUnKnownUserProfiles()))
        }
    }
}
