/*
 * Stores the vibration preference sent from Flutter in shared preferences and replies true.
 */
package flutter.bridge

import com.norroria.flycommons.SharedPreferenceManager

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class SetNotificationVibrationHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            // A missing "enable" argument defaults to false and turns vibration off; the reply is
            // true whatever value is stored.
            val vibration =call.argument<Boolean>("enable") ?: false
            SharedPreferenceManager.instance
                .storeBoolean("com.norroria.vibration", vibration)
            result.success(true)
        }
    }
}
