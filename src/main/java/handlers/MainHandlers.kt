package handlers

import android.os.Handler
import android.os.Looper

/** One Handler on the main looper, shared by every caller. */
object MainHandlers {
    private val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    @JvmStatic
    fun mainHandler(): Handler = handler
}
