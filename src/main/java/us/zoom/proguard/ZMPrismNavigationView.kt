/*
 * Wraps one badge button in a frame that owns the clicks and the accessibility node. The inner
 * button is not clickable and copies the frame's drawable state, so pressing or checking the cell
 * redraws the button. An accessibility delegate on the frame reports the stored role and the
 * button's checked state. Each setter forwards to the button, and setText also becomes the frame's
 * content description.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import us.zoom.prism.badge.NotifierBadgeStyle

/** One tab of the navigation's more sheet: a navigation bar button (icon over text, badge) in a cell. */
class ZMPrismNavigationView(context: Context) : FrameLayout(context) {
    private val button = NavigationBadgeView(context)
    private var accessibilityRole: String? = null

    init {
        addView(button, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The frame takes the touches, so the cell's click listener belongs on the frame and not
        // on the button.
        button.isClickable = false
        button.isDuplicateParentStateEnabled = true
        ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: android.view.View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                // The role is read each time the node is built, so a later setAccessibilityRole
                // shows the next time it is queried; null keeps the default role text.
                info.roleDescription = accessibilityRole
                info.isChecked = button.isChecked
            }
        })
    }

    fun setBadgeStyle(style: NotifierBadgeStyle) {
        button.badgeStyle = style
    }

    fun setBadgeCount(count: Int) {
        button.badgeCount = count
    }

    fun setText(text: CharSequence?) {
        button.text = text
        contentDescription = text
    }

    fun setIcon(icon: Drawable?) {
        button.setIcon(icon)
    }

    fun setChecked(checked: Boolean) {
        button.isChecked = checked
    }

    fun isChecked(): Boolean = button.isChecked

    fun setAccessibilityRole(role: String?) {
        accessibilityRole = role
    }
}
