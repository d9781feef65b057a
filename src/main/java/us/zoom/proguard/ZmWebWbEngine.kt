package us.zoom.proguard

import us.zoom.component.features.webwhiteboard.ZmWebWbMgr
import us.zoom.component.sdk.meetingsdk.sink.webwhiteboard.ZmWebWbUISink

/**
 * Joins a whiteboard session to the native core's whiteboard callbacks: while initialized, every whiteboard state
 * change refreshes ZmWebWbMgr's status flow.
 */
class ZmWebWbEngine {
    private val uiObserver = object : WebWbUISinkObserver {
        override fun onNotifyWebWBStateChanged(confInstInfo: ConfInstInfo, state: Int, id: String?, userId: Long) {
            ZmWebWbMgr.notifyWbWebStatusRefresh()
        }
    }

    fun initialize() {
        ZmWebWbUISink.observe(uiObserver)
    }

    fun release() {
        ZmWebWbUISink.unobserve(uiObserver)
    }
}
