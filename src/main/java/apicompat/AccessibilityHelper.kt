package apicompat

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.RequiresApi

/**
 * Accessibility calls that need a newer platform API than the app's minimum.
 */
object AccessibilityHelper {

    /**
     * Tells the accessibility services that the view's content description (and selection) changed,
     * so a focused button is read out again with its new label.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.R)
    fun refresh(view: View) {
        val manager = view.context.getSystemService(AccessibilityManager::class.java)
        if (manager == null || !manager.isEnabled) {
            return
        }
        val event = AccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        event.contentChangeTypes = AccessibilityEvent.CONTENT_CHANGE_TYPE_CONTENT_DESCRIPTION
        view.parent?.requestSendAccessibilityEvent(view, event)
    }
}
