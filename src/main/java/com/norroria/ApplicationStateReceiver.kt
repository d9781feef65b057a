/*
 * Debounces broadcasts. Each onReceive drops the runnable still queued on the handler and posts a
 * fresh DispatchRunnable, so a burst of broadcasts collapses into one delayed run.
 */
package com.norroria

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import app.callaudio.DispatchRunnable

internal class ApplicationStateReceiver : BroadcastReceiver() {
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the receiver.
     */
    private val handler = Handler()
    private var pendingCallback: DispatchRunnable? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Only the latest broadcast is handled, one second after it arrives
        pendingCallback?.let { handler.removeCallbacks(it) }
        pendingCallback = DispatchRunnable(10, this, context).also {
            handler.postDelayed(it, 1 * 1000L)
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
