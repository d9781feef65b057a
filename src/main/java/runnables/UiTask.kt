package runnables

import flutter.bridge.FlutterEventBridge

/** A plugin event without a value, run on the UI thread: kind 3 tells Dart that a restore finished. */
class UiTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> FlutterEventBridge.sendEvent("", "contus.ixvodor/onRestoreSuccess")
        }
    }
}
