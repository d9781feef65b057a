package us.zoom.proguard

import android.content.Context
import us.zoom.prism.badge.BadgeStyle
import us.zoom.prism.badge.NotifierBadgeDrawable

/** A badge over a button (BadgeBinder.attach): a dot, or at text size a pill with its text; number 0 hides it. */
class NotifyBadge(context: Context) : NotifierBadgeDrawable(context) {
    private var label: String? = null

    fun setSize(value: BadgeStyle.Kind.Size) {
        setShowNumber(value == BadgeStyle.Kind.Size.TEXT)
    }

    fun setTextColor(color: Int) {
        textPaint.color = color
        invalidateSelf()
    }

    /** A number set after the text shows the number. */
    fun setNumber(value: Int) {
        setCount(value)
    }

    fun setText(value: String?) {
        label = value
        updateText(value)
    }

    fun getText(): String? = label

    fun setInvisible(invisible: Boolean) {
        setVisible(!invisible, false)
    }
}
