package us.zoom.proguard

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/**
 * A container page's controller: the stack of the pages opened over its first page, the route shown, and the close
 * request when back leaves the first page.
 */
abstract class PageStackController(private val firstRoute: String) : ZmAbsComposePageController() {

    private val backStack = ArrayDeque<String>()

    private val routeEvents = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 8)

    /** The route the container shows. */
    val routes: SharedFlow<String> = routeEvents

    private val closeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The container is to close (back on its first page): the container's host closes it. */
    val closeRequests: SharedFlow<Unit> = closeEvents

    override fun onPrepare2() {
        super.onPrepare2()
        backStack.clear()
        backStack.addLast(firstRoute)
        routeEvents.resetReplayCache()
    }

    /** Shows the page of [route] over the current one. */
    protected fun openRoute(route: String) {
        if (backStack.lastOrNull() != route) {
            backStack.addLast(route)
        }
        routeEvents.tryEmit(route)
    }

    /** Leaves the pages opened over the first one and shows the first page again. */
    protected fun backToFirst() {
        backStack.clear()
        backStack.addLast(firstRoute)
        routeEvents.tryEmit(firstRoute)
    }

    /** Leaves the page on top for the one below it; false on the first page (nothing to leave inside). */
    fun navigateBackInside(): Boolean {
        if (backStack.size <= 1) {
            return false
        }
        backStack.removeLast()
        routeEvents.tryEmit(backStack.last())
        return true
    }

    open fun navigateBack() {
        if (!navigateBackInside()) {
            requestClose()
        }
    }

    protected fun requestClose() {
        closeEvents.tryEmit(Unit)
    }
}
