package us.zoom.proguard

import android.os.Handler
import android.os.Looper
import us.zoom.module.api.IMainService

/**
 * Follows a tab page's visibility and the main app's events that close its entry: while the page is paused it
 * tells the page so, and an entry-closing event that comes while paused is handed on when the page is back.
 */
class PageLifecycleHelper(private val callback: Callback) : PTUIListener {

    interface Callback {
        fun postJs(js: JsResponse)
        fun onEntranceClosed()
    }

    private val closingEvents = mutableSetOf<Int>()
    private var started = false
    private var paused = false
    private var closedWhilePaused = false
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Starts listening for the main app events (PT app event ids) that close the page's entry. */
    fun start(entranceClosingEvents: ArrayList<Int>) {
        closingEvents.clear()
        closingEvents.addAll(entranceClosingEvents)
        if (!started) {
            ServiceLocator2.getInstance().getService(IMainService::class.java)?.addPTUIListener(this)
            started = true
        }
    }

    override fun onPTAppEvent(eventType: Int, result: Long) {
        if (eventType !in closingEvents) return
        mainHandler.post {
            if (paused) {
                closedWhilePaused = true
            } else {
                callback.onEntranceClosed()
            }
        }
    }

    fun onPause() {
        paused = true
        callback.postJs(ClinicalJsMessages.ToWeb.pagePaused())
    }

    fun onResume() {
        paused = false
        if (closedWhilePaused) {
            closedWhilePaused = false
            callback.onEntranceClosed()
        }
    }

    fun release() {
        if (started) {
            ServiceLocator2.getInstance().getService(IMainService::class.java)?.removePTUIListener(this)
            started = false
        }
        mainHandler.removeCallbacksAndMessages(null)
    }
}
