package flutter.bridge

/**
 * A plugin event carrying a text, run on the UI thread: kind 2 is a failed restore with its reason,
 * 4 a finished backup with the backup file's path, 5 a failed backup with its reason.
 */
class StringUiTask(private val text: String, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            2 -> FlutterEventBridge.sendEvent(text, "contus.ixvodor/onRestoreFailed")
            4 -> FlutterEventBridge.sendEvent(text, "contus.ixvodor/onBackupSuccess")
            5 -> FlutterEventBridge.sendEvent(text, "contus.ixvodor/onBackupFailed")
        }
    }
}
