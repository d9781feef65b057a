package us.zoom.proguard

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import us.zoom.zimmsg.comm.IMTaskCache

/**
 * Holds [cache]'s batched tasks while [owner] is paused and runs them in [scope] when it resumes,
 * or drops them when [condition] no longer holds; the tasks are dropped when [owner] is destroyed.
 */
fun <T> bindTaskCache(
    cache: IMTaskCache<T>,
    owner: LifecycleOwner,
    scope: LifecycleCoroutineScope,
    condition: () -> Boolean,
) {
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onPause(owner: LifecycleOwner) {
            cache.pause()
        }

        override fun onResume(owner: LifecycleOwner) {
            cache.resume(scope, !condition())
        }

        override fun onDestroy(owner: LifecycleOwner) {
            cache.clear()
        }
    })
}
