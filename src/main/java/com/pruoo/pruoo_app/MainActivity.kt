package com.pruoo.pruoo_app

import flutter.bridge.ChatMethodHandler
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import wakelock.ToggleCallback

/**
 * The host app's activity: its engine carries the app's plugins, the chat plugin and the keep-screen-on (wakelock)
 * plugin, so Dart's calls on their channels reach [ChatMethodHandler] and [ToggleCallback] once the activity is created.
 */
class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.addPlugin(ChatMethodHandler())
        flutterEngine.addPlugin(ToggleCallback())
    }
}
