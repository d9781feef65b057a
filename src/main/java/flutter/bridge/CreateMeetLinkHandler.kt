/*
 * Asks CallManager to create a meet link; the Flutter result is not answered here but handed to
 * ChannelResultCallback for the later reply.
 */
package flutter.bridge

import com.norroria.flycall.webrtc.api.CallManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import app.avatar.CallController

class CreateMeetLinkHandler(private val receiver: CallController) :
    Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        CallManager.createMeetLink(ChannelResultCallback(20, result))
    }
}
