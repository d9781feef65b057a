package flutter.bridge

import android.app.Activity
import com.norroria.backup.BackupListener

/**
 * Backup events run on the UI thread of the held activity, as restore events do. If the reference
 * is unset or already cleared, the event is dropped.
 */
class BackupCallback : BackupListener {
    override fun onProgressChanged(progress: Int) {
        (PluginState.activityRef?.get() as Activity?)?.runOnUiThread(ProgressRunnable(progress, 0))
    }

    override fun onSuccess(backupFilePath: String) {
        (PluginState.activityRef?.get() as Activity?)?.runOnUiThread(StringUiTask(backupFilePath, 4))
    }

    override fun onFailure(reason: String) {
        (PluginState.activityRef?.get() as Activity?)?.runOnUiThread(StringUiTask(reason, 5))
    }
}
