package us.zoom.proguard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Writes each lifecycle step of the meeting screen to the log (what a meeting's log shows of its screen). */
class MeetingLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger2.info(TAG, "${source.javaClass.simpleName} $event")
    }

    private companion object {
        const val TAG = "MeetingLifecycleObserver"
    }
}
