/*
 * Mutes or unmutes the local video through CallManager; LocalVideoMuteListener receives the
 * CallController, the requested state and result, and handles the reply to Dart.
 */
package flutter.bridge

import app.avatar.CallController
import app.avatar.LocalVideoMuteListener
import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.LogMessage
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MuteVideoHandler(private val receiver: CallController) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        LogMessage.d("#FlutterCallEvents", "muteVideo")
        // A missing "muteVideo" argument counts as false, so a call without it asks for video to
        // be unmuted.
        val muteVideo: Boolean = call.argument("muteVideo") ?: false
        CallManager.muteVideo(
            muteVideo,
            LocalVideoMuteListener(receiver, muteVideo, result)
        )

    }
}
