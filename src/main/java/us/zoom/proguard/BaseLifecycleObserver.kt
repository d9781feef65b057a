package us.zoom.proguard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** A lifecycle observer whose subclasses react to the lifecycle's end only. */
open class BaseLifecycleObserver : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
            onLifecycleDestroyed(source)
        }
    }

    open fun onLifecycleDestroyed(source: LifecycleOwner) {
    }
}
