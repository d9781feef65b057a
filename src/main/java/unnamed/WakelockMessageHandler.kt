/*
 * Answers channel messages for a keep-screen-on feature, with the kind chosen at construction
 * fixing its behaviour. Kind 0 unwraps a ToggleMessage from the first list element and passes it
 * to the callback. Every other kind ignores the message and reads the current activity's window
 * flags. Both branches reply with a list: a single null or IsEnabledMessage on success, or
 * whatever AnalyticsLogger.report builds from the caught exception.
 */
package unnamed

import android.app.Activity
import android.view.WindowManager
import dev.fluttercommunity.plus.wakelock.NoActivityException
import io.flutter.plugin.common.BasicMessageChannel
import reporting.AnalyticsLogger
import wakelock.ToggleCallback

class WakelockMessageHandler(
  val handler: ToggleCallback,
  val kind: Int,
) : BasicMessageChannel.MessageHandler<Any?> {
  public override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
    when (kind) {
      0 -> {
        val args = message as List<Any?>
        val inputArg = args[0] as ToggleMessage
        var wrapped: List<Any?>
        try {
          handler.onToggle(inputArg)
          wrapped = listOf<Any?>(null)
        } catch (exception: Throwable) {
          wrapped = AnalyticsLogger.report(exception)
        }
        reply.reply(wrapped)
      }
      else -> {
        var wrapped: List<Any?>
        try {
          val activity = handler.activityHolder!!.activity as Activity?
          if (activity == null) {
            throw NoActivityException()
          }
          // Gives true only when the keep-screen-on bit is set among the window's layout flags;
          // other flags do not affect the result.
          val enabled = (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0
          wrapped = listOf<Any?>(IsEnabledMessage(enabled))
        } catch (exception: Throwable) {
          wrapped = AnalyticsLogger.report(exception)
        }
        reply.reply(wrapped)
      }
    }
  }
}
