/*
 * Creates the main-looper Handler and main-thread reference once, on first access of UiThread.
 */
package com.norroria

import android.os.Handler
import android.os.Looper

object UiThread {
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    val mainThread: Thread = Looper.getMainLooper().thread
}
