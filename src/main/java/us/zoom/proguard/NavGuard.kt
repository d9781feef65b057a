package us.zoom.proguard

/** Keeps page requests for pages that are not there (no module serves them) from the executors. */
object NavGuard {

    @JvmStatic
    fun isBlocked(request: NavPageRequest): Boolean = !PageRegistry.isEnabled(request.path)
}
