/*
 * Passes the "notificationdata" map from a Flutter call to
 * PushNotificationManager.handleReceivedMessage, using an empty map when it is absent. A
 * PushResultCallback wrapping result is handed over to send the reply.
 */
package flutter.bridge

import com.norroria.api.notification.PushNotificationManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class ReceivedMessageHandler2(private val receiver: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {

    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        val notificationData = call.argument<Map<String,String>>("notificationdata")?: emptyMap()
        PushNotificationManager.handleReceivedMessage(
            notificationData, PushResultCallback(
                result
            )
        )
    }
}
