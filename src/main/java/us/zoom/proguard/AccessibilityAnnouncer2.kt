package us.zoom.proguard

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityNodeInfo

/** Speaks messages and moves accessibility focus for the navigation's sheets, when a screen reader is on. */
class AccessibilityAnnouncer2(context: Context) {
    private val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    fun isAccessibilityEnabled(): Boolean = manager?.isEnabled == true && manager.isTouchExplorationEnabled

    /** Speaks [message] from [view]; with [focus] the view also takes accessibility focus. */
    fun announce(view: View?, message: String, focus: Boolean) {
        if (view == null || !isAccessibilityEnabled()) return
        view.announceForAccessibility(message)
        if (focus) {
            moveFocus(view)
        }
    }

    fun requestFocusDelayed(view: View, delayMs: Long) {
        view.postDelayed({ moveFocus(view) }, delayMs)
    }

    /** Moves accessibility focus to [view] after [delayMs] (once the view is on screen). */
    fun announceDelayed(view: View, delayMs: Long) {
        if (!isAccessibilityEnabled()) return
        requestFocusDelayed(view, delayMs)
    }

    private fun moveFocus(view: View) {
        if (!view.isAttachedToWindow) return
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }
}
