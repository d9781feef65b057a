package com.pruoo.pruoo_app

import flutter.bridge.ChatMethodHandler
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

/**
 * The host app's activity: its engine carries the chat plugin, so Dart's calls on the plugin's channel reach
 * [ChatMethodHandler] once the activity is created.
 */
class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        flutterEngine.addPlugin(ChatMethodHandler())
    }
}
