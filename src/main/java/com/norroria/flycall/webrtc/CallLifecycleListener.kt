/*
 * Tracks whether the app is in the foreground from lifecycle start and stop events. It keeps the
 * flag in a shared companion field, which reads false until the first ON_START arrives.
 */
package com.norroria.flycall.webrtc

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class CallLifecycleListener : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        isForeground = false
        Logger.d(TAG," #avcall   App moved to background")
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        isForeground = true
        Logger.d(TAG," #avcall   App moved to Foreground ")
    }

    companion object {

        var isForeground = false
        private val TAG = CallLifecycleListener::class.java.simpleName
    }
}
