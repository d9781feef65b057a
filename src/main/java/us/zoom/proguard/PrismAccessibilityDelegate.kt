package us.zoom.proguard

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

/**
 * Adjusts what accessibility services are told about a view (role, state, actions). A menu row
 * applies its item's delegate last, after its own checkable and checked state.
 */
fun interface PrismAccessibilityDelegate {
    fun applyTo(info: AccessibilityNodeInfoCompat)
}
