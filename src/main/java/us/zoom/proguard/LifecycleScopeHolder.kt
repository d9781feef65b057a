package us.zoom.proguard

/** Lends the coroutine scope its owner keeps between initialize and release (null outside them). */
interface LifecycleScopeHolder {
    val lifecycleScope: ContextCoroutineScope?
}
