package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import us.zoom.component.clientbase.uicore.compose.ZmAbsComposePageController

/**
 * The in-meeting settings container's controller: the stack of the settings pages opened (the settings list first),
 * the route shown, and the close request when back leaves the first page. The settings pages reach it as their
 * [MeetingSettingsController].
 */
class MeetingSettingsPageController(private val appCtx: Context) : ZmAbsComposePageController(), MeetingSettingsController {

    companion object {
        private const val TAG = "MeetingSettingsPageController"
    }

    private val backStack = ArrayDeque<String>()

    private val routeEvents = MutableSharedFlow<String>(replay = 1, extraBufferCapacity = 8)

    /** The route the container shows. */
    val routes: SharedFlow<String> = routeEvents

    private val closeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** Back on the first page: the container's host closes it. */
    val closeRequests: SharedFlow<Unit> = closeEvents

    private val changeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** The settings changed (on a child page, or read again): the pages that show them redraw. */
    val settingsChanged: SharedFlow<Unit> = changeEvents

    override fun getContext(): Context = appCtx

    override fun onPrepare2() {
        super.onPrepare2()
        backStack.clear()
        backStack.addLast(MeetingSettingsPage.settings())
        routeEvents.resetReplayCache()
    }

    override fun navigateTo(route: String) {
        Logger2.info(TAG, "navigateTo, route=$route")
        if (backStack.lastOrNull() != route) {
            backStack.addLast(route)
        }
        routeEvents.tryEmit(route)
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

    override fun navigateBack() {
        if (!navigateBackInside()) {
            closeEvents.tryEmit(Unit)
        }
    }

    override fun canEditSettings(): Boolean = MeetingRoleHelper.isPrivilegedUser()

    override fun onChildPageChanged() {
        changeEvents.tryEmit(Unit)
    }

    override fun reloadSettings() {
        changeEvents.tryEmit(Unit)
    }

    override fun getSettingsDelegate(): MeetingSettingsDelegate? = null
}
