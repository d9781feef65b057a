package us.zoom.proguard

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts the app's services the way the system allows. */
object ServiceStarter {

    /**
     * Starts the service; [foreground] starts it as a foreground service (which must then call
     * startForeground). With [retryAsForeground], a plain start the system refuses while the app is
     * in the background is tried again as a foreground start; otherwise the refusal is thrown.
     */
    @JvmStatic
    fun startService(context: Context, intent: Intent, foreground: Boolean, retryAsForeground: Boolean) {
        if (foreground) {
            ContextCompat.startForegroundService(context, intent)
            return
        }
        try {
            context.startService(intent)
        } catch (e: IllegalStateException) {
            if (!retryAsForeground) throw e
            ContextCompat.startForegroundService(context, intent)
        }
    }
}
