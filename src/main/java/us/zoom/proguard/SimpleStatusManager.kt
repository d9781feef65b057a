package us.zoom.proguard

import android.content.Context

/** The status bar's plain items, kept under this manager's id; the bar starts empty. */
class SimpleStatusManager(
    private val sdk: MeetingSdk,
    private val appContext: Context,
) : BaseStatusManager(STATUS_ID) {

    companion object {
        private const val STATUS_ID = "simple_status"
    }

    override fun getStatusItems(): Map<String, StatusItem> = statusFlow().value

    override fun onInitialize() {
    }

    override fun onCleanup() {
    }
}
