package us.zoom.proguard

import java.util.concurrent.ConcurrentHashMap
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity
import us.zoom.proguard.Logger2 as AppLogger

/**
 * The meeting pages a toolbar button opens by its tab name (the chat button's tag: the meeting chat). The feature
 * that owns a page registers how it opens over the meeting activity; a name nobody registered opens nothing.
 */
object TabNameManager {
    private const val TAG = "TabNameManager"

    private val openers = ConcurrentHashMap<String, (ZmBaseActivity, Boolean) -> Unit>()

    fun register(name: String, opener: (ZmBaseActivity, Boolean) -> Unit) {
        openers[name] = opener
    }

    fun unregister(name: String) {
        openers.remove(name)
    }

    fun show(name: String, activity: ZmBaseActivity, fromToolbar: Boolean) {
        val opener = openers[name]
        if (opener == null) {
            AppLogger.info(TAG, "no page for tab $name")
            return
        }
        opener(activity, fromToolbar)
    }
}
