/*
 * Flutter plugin that lets Dart set, clear and query the keep-screen-on flag of the attached
 * activity's window. Attaching to the engine creates the activity holder and registers a handler
 * on each of two message channels. The activity attach and detach callbacks, including those
 * around configuration changes, only swap the holder's activity. onToggle reads the activity from
 * the holder when it is called, so it throws unless it runs between an activity attach and detach.
 */
package wakelock

import android.app.Activity
import android.view.WindowManager
import dev.fluttercommunity.plus.wakelock.NoActivityException
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import unnamed.ToggleMessage
import unnamed.WakelockMessageCodec
import unnamed.WakelockMessageHandler

/**
 * The keep-screen-on plugin: Dart toggles and queries the host activity's FLAG_KEEP_SCREEN_ON over
 * two message channels.
 */
class ToggleCallback : FlutterPlugin, ActivityAware {

    /** The activity the flag is set on, while one is attached. */
    var activityHolder: ActivityHolder? = null

    private val channels = ArrayList<BasicMessageChannel<Any?>>()

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        activityHolder = ActivityHolder()
        // Kind 0 is paired with the toggle channel and kind 1 with the isEnabled channel; each
        // handler gets this plugin and its kind.
        for ((kind, name) in listOf(0 to TOGGLE_CHANNEL, 1 to IS_ENABLED_CHANNEL)) {
            val channel = BasicMessageChannel<Any?>(binding.binaryMessenger, name, WakelockMessageCodec())
            channel.setMessageHandler(WakelockMessageHandler(this, kind))
            channels.add(channel)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Handlers are unset before the list is cleared, so the messenger keeps no handler
        // pointing at this plugin once it is detached.
        channels.forEach { it.setMessageHandler(null) }
        channels.clear()
        activityHolder = null
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // With no holder yet (before engine attach), the activity is dropped.
        activityHolder?.activity = binding.activity
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        onAttachedToActivity(binding)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity()
    }

    override fun onDetachedFromActivity() {
        activityHolder?.activity = null
    }

    /** Sets or clears the flag; without an activity it throws NoActivityException. */
    fun onToggle(message: ToggleMessage) {
        val activity = activityHolder?.activity ?: throw NoActivityException()
        // A null enable counts as false, so it clears the flag.
        if (message.enable == true) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    class ActivityHolder {
        var activity: Activity? = null
    }

    companion object {
        const val TOGGLE_CHANNEL = "dev.flutter.pigeon.wakelock_plus.WakelockPlusApi.toggle"
        const val IS_ENABLED_CHANNEL = "dev.flutter.pigeon.wakelock_plus.WakelockPlusApi.isEnabled"
    }
}
