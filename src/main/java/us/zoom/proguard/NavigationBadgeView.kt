/*
 * Draws one tab button of the navigation bar with a badge over the icon's top end, and adds that
 * badge to the tab's accessibility description. Each badge property setter passes its value to one
 * of two drawables and calls invalidate, so the next onDrawForeground picks the badge again
 * through shownBadge. The count badge takes precedence over the text badge, and
 * onInitializeAccessibilityNodeInfo uses the same choice to decide what is read out. The per-item
 * configuration lambda runs on this view as soon as it is assigned.
 */
package us.zoom.proguard

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.accessibility.AccessibilityNodeInfo
import us.zoom.prism.badge.NotifierBadgeDrawable
import us.zoom.prism.badge.NotifierBadgeStyle
import us.zoom.prism.badge.TextBadgeDrawable
import us.zoom.prism.button.ZMPrismButton

/**
 * One tab of ZMPrismNavigationBar: a checkable button with its icon above the text and a badge at
 * the icon's top end - a dot or a count (badgeStyle; FOLLOW_PARENT takes the bar's style) while
 * badgeCount > 0, else a text badge when textBadge is set. The badge is part of what
 * accessibility services read.
 */
class NavigationBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ZMPrismButton(context, attrs) {

    /**
     * Dot or count badge; the count, cap, colour style and description provider properties below
     * are pushed into this one drawable.
     */
    private val notifierBadge = NotifierBadgeDrawable(context)
    private val textBadgeDrawable = TextBadgeDrawable(context)

    /**
     * Only the style is stored here; shownBadge reads it at draw time, so invalidate is enough to
     * redraw.
     */
    var badgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.FOLLOW_PARENT
        set(value) {
            field = value
            invalidate()
        }

    /** The bar's style, used while badgeStyle is FOLLOW_PARENT. */
    var parentBadgeStyle: NotifierBadgeStyle = NotifierBadgeStyle.NONE
        set(value) {
            field = value
            invalidate()
        }

    /**
     * A count of zero or below hides the count badge whatever the style, which lets a text badge
     * show instead.
     */
    var badgeCount: Int = 0
        set(value) {
            field = value
            notifierBadge.setCount(value)
            invalidate()
        }

    var maxBadgeCount: Int = 99
        set(value) {
            field = value
            notifierBadge.setMaxCount(value)
            invalidate()
        }

    /**
     * There is no invalidate here because the description is only read when accessibility info is
     * built, not when drawing.
     */
    var customBadgeDesc: NotifierBadgeDrawable.ContentDescriptionProvider? = null
        set(value) {
            field = value
            notifierBadge.setDescriptionProvider(value)
        }

    var badgeColorStyle: NotifierBadgeDrawable.BadgeColorStyle = NotifierBadgeDrawable.BadgeColorStyle.ErrorColorStyle
        set(value) {
            field = value
            notifierBadge.setColorStyle(value)
            invalidate()
        }

    /**
     * Shown only when no count badge is shown; null or empty text shows nothing.
     */
    var textBadge: CharSequence? = null
        set(value) {
            field = value
            textBadgeDrawable.setText(value)
            invalidate()
        }

    var textBadgeColorStyle: TextBadgeDrawable.BadgeColors = TextBadgeDrawable.BadgeColors.NeutralBadgeColors
        set(value) {
            field = value
            textBadgeDrawable.setStyle(value)
            invalidate()
        }

    /** Applied to this button when set (the bar's per-item configuration). */
    var itemButtonConfig: ((NavigationBadgeView) -> Unit)? = null
        set(value) {
            field = value
            // Runs once, at assignment; setting null runs nothing and leaves the earlier
            // configuration in place.
            value?.invoke(this)
        }

    init {
        setCheckable(true)
        setIconGravity(ICON_GRAVITY_TOP)
        gravity = Gravity.CENTER
    }

    /**
     * FOLLOW_PARENT defers to the bar's style; for example, badgeStyle FOLLOW_PARENT with
     * parentBadgeStyle DOT shows a dot.
     */
    private fun effectiveStyle(): NotifierBadgeStyle =
        if (badgeStyle == NotifierBadgeStyle.FOLLOW_PARENT) parentBadgeStyle else badgeStyle

    /** The badge drawn now, if any. */
    private fun shownBadge(): Drawable? {
        val style = effectiveStyle()
        // Any style other than DOT or NUMBER skips the count badge even with a count of 5, and
        // falls through to the text badge.
        if (badgeCount > 0 && (style == NotifierBadgeStyle.DOT || style == NotifierBadgeStyle.NUMBER)) {
            // The drawable is shared, so the number flag is set again on each pick; this lets DOT
            // and NUMBER switch without other state.
            notifierBadge.setShowNumber(style == NotifierBadgeStyle.NUMBER)
            return notifierBadge
        }
        return if (textBadge.isNullOrEmpty()) null else textBadgeDrawable
    }

    override fun onDrawForeground(canvas: Canvas) {
        super.onDrawForeground(canvas)
        val badge = shownBadge() ?: return
        // With no icon the width is 0, which centres the badge on the view's middle.
        val iconWidth = getDisplayIcon()?.bounds?.width() ?: 0
        // Centres the badge on the icon's right edge when the icon is centred; for example, view
        // width 200, icon 48 and badge 16 give 100 + 24 - 8 = 116.
        val left = width / 2 + iconWidth / 2 - badge.intrinsicWidth / 2
        val top = paddingTop
        // Bounds are set on every draw because the view width, icon and chosen badge can differ
        // between frames.
        badge.setBounds(left, top, left + badge.intrinsicWidth, top + badge.intrinsicHeight)
        badge.draw(canvas)
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(info)
        // Uses the same pick as drawing, so the spoken badge matches the one on screen.
        val badgeDesc = when (shownBadge()) {
            notifierBadge -> notifierBadge.getContentDescription()
            textBadgeDrawable -> textBadge
            else -> null
        }
        if (!badgeDesc.isNullOrEmpty()) {
            // The label is contentDescription, else the button text, and listOfNotNull drops a
            // null label; for example, text "Chat" with a badge description gives "Chat, "
            // followed by that description.
            info.contentDescription = listOfNotNull(contentDescription ?: text, badgeDesc).joinToString(", ")
        }
    }
}
