/*
 * Replies with the notification sound switch read from shared preferences, taking no arguments
 * from the call.
 */
package flutter.bridge

import com.norroria.flycommons.SharedPreferenceManager
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class NotificationSoundFunction(val handler: ChatMethodHandler) : Function2<MethodCall, MethodChannel.Result, Unit> {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        result.success(SharedPreferenceManager.instance.getBoolean("com.norroria.notification_sound"))
    }
}
