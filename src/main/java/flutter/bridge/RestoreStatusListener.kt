/*
 * Forwards restore success, failure reason and progress to the UI thread of the activity held in
 * PluginState.activityRef, wrapping each in UiTask, StringUiTask or ProgressRunnable. Each
 * callback dereferences the activity afresh, and when the reference or its activity is null the
 * event is dropped.
 */
package flutter.bridge

import android.app.Activity
import com.norroria.backup.RestoreListener
import java.lang.ref.Reference
import runnables.UiTask

public class RestoreStatusListener : RestoreListener {

    override fun onSuccess() {
        val reference: Reference<*>? = PluginState.activityRef
        val activity = reference?.get() as Activity?
        activity?.runOnUiThread(UiTask(3))
    }

    override fun onFailure(reason:kotlin.String) {
        val reference: Reference<*>? = PluginState.activityRef
        val activity = reference?.get() as Activity?
        activity?.runOnUiThread(StringUiTask(reason, 2))
    }

    override fun onProgressChanged(progress:kotlin.Int) {
        val reference: Reference<*>? = PluginState.activityRef
        val activity = reference?.get() as Activity?
        activity?.runOnUiThread(ProgressRunnable(progress, 1))
    }
}
