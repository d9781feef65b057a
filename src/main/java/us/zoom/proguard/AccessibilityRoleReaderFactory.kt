package us.zoom.proguard

import android.content.Context
import android.util.AttributeSet

/**
 * Reads the click role a prism view announces (for example "Button" for a clickable row) from its
 * app:prismAccessibilityRole attribute; null when the layout gives none.
 */
object AccessibilityRoleReaderFactory {
    private const val APP_NS = "http://schemas.android.com/apk/res-auto"
    private const val ROLE_ATTR = "prismAccessibilityRole"

    @JvmStatic
    fun readClickRole(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): String? {
        val value = attrs?.getAttributeValue(APP_NS, ROLE_ATTR) ?: return null
        if (value.startsWith("@")) {
            val resId = attrs.getAttributeResourceValue(APP_NS, ROLE_ATTR, 0)
            return if (resId != 0) context.getString(resId) else null
        }
        return value.ifEmpty { null }
    }

    @JvmStatic
    fun read(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): String? =
        readClickRole(context, attrs, defStyleAttr, defStyleRes)

    @JvmStatic
    fun readRole(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int): String? =
        readClickRole(context, attrs, defStyleAttr, defStyleRes)
}
