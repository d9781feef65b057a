/*
 * Applies call-alert settings sent from Flutter. The ringtone flag goes to CallManager, the
 * incoming-call UI flag is saved in shared preferences, and the handler then replies true.
 */
package flutter.bridge

import com.norroria.flycall.webrtc.api.CallManager
import com.norroria.flycommons.SharedPreferenceManager

import app.avatar.CallController

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class ConfigureCallKitHandler(private val receiver: CallController) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            // A missing argument defaults to true, so both features stay on unless Flutter sends
            // false.
            val enableRingtone = call.argument<Boolean>("enableRingtone") ?: true
            val enableIncomingCallUI = call.argument<Boolean>("enableIncomingCallUI") ?: true

            // CallManager takes a disable flag, hence the negation of enableRingtone.
            CallManager.disableIncomingCallRingtone(!enableRingtone)
            SharedPreferenceManager.instance
                .storeBoolean("ENABLE_ANDROID_CALL_KIT_UI", enableIncomingCallUI)

            result.success(true)
        }
    }
}
