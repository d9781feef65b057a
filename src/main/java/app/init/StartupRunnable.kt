/*
 * A Runnable whose mode picks one startup action on the given context: mode 0 starts a
 * BackgroundTask reporting to a ModeListener, modes 1 and 2 run two ProfileInstallerInitializer
 * calls, and every other mode calls ZMStats.B.
 */
package app.init

import android.content.Context
import androidx.profileinstaller.ProfileInstallerInitializer
import background.BackgroundTask
import com.google.android.gms.common.internal.u
import listeners.ModeListener
import services.ServiceDefaults
import us.zoom.apm.stats.ZMStats

class StartupRunnable(val context: Context, val mode: Int) : Runnable {
    override fun run() {
        if (mode == 0) {
            val resultCallback = ModeListener(22)
            val availability = ServiceDefaults.availability
            u.e("Must be called on the UI thread")
            // execute gets an empty Void array, so the task starts with no parameters.
            BackgroundTask(context, resultCallback).execute(*arrayOfNulls<Void>(0))
        } else if (mode == 1) {
            ProfileInstallerInitializer.b(context)
        } else if (mode == 2) {
            ProfileInstallerInitializer.a(context)
        } else {
            ZMStats.B(context)
        }
    }
}
