package us.zoom.proguard

import android.content.Context
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The in-meeting settings container's controller: the stack of the settings pages opened (the settings list first),
 * the route shown, and the close request when back leaves the first page. The settings pages reach it as their
 * [MeetingSettingsController].
 */
class MeetingSettingsPageController(private val appCtx: Context) :
    PageStackController(MeetingSettingsPage.settings()), MeetingSettingsController {

    companion object {
        private const val TAG = "MeetingSettingsPageController"
    }

    private val changeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    private var customClickListener: MeetingSettingsActions? = null

    /** The settings changed (on a child page, or read again): the pages that show them redraw. */
    val settingsChanged: SharedFlow<Unit> = changeEvents

    override fun getContext(): Context = appCtx

    override fun navigateTo(route: String) {
        Logger2.info(TAG, "navigateTo, route=$route")
        openRoute(route)
    }

    override fun canEditSettings(): Boolean = MeetingRoleHelper.isPrivilegedUser()

    override fun onChildPageChanged() {
        changeEvents.tryEmit(Unit)
    }

    override fun reloadSettings() {
        changeEvents.tryEmit(Unit)
    }

    /** The settings screen's own handling of setting changes (null: the pages handle them themselves). */
    fun setCustomClickListener(listener: MeetingSettingsActions?) {
        customClickListener = listener
    }

    override fun getSettingsDelegate(): MeetingSettingsActions? = customClickListener
}
