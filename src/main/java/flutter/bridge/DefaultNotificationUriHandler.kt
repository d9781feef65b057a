/*
 * Reads the system default notification sound URI, logs it, stores it under "notification_uri" in
 * shared preferences and returns it to Flutter as a string.
 */
package flutter.bridge

import android.media.RingtoneManager

import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.SharedPreferenceManager

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal class DefaultNotificationUriHandler(private val receiver: ChatMethodHandler) :
    (MethodCall, MethodChannel.Result) -> Unit {
    override fun invoke(call: MethodCall, result: MethodChannel.Result) {
        with(receiver) {
            val defaultRingtoneUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION).toString()
            LogMessage.d("Android Notification set", defaultRingtoneUri);
            // The value is saved before the reply, so the stored preference is already set when
            // the Dart side gets its answer.
            SharedPreferenceManager.instance.storeString("notification_uri", defaultRingtoneUri)
            result.success(defaultRingtoneUri)
        }
    }
}
