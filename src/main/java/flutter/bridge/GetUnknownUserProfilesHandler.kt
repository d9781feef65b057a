package flutter.bridge

import com.norroria.api.FlyCore

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import com.norroria.shadow.stetho.inspector.protocol.module.w

internal class GetUnknownUserProfilesHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            // Replies right away with the profiles read from the SDK, passed through w.b first.
            result.success(w.b(FlyCore.getUnKnownUserProfiles()))
        }
    }
}
