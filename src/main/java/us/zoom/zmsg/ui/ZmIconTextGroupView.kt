/*
 * Builds a horizontal row of icon-plus-label chips from a list of IconTextItem and fits as many as
 * it can into a given pixel width. populate drops the previous children and measures each new chip
 * at its natural size. It adds the chip while the running width stays within maxWidth, and at the
 * first chip that overflows it appends a "..." label and stops. The style fields are read only
 * inside populate, so they must be set before it is called to take effect.
 */
package us.zoom.zmsg.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.IconTextItem
import us.zoom.videomeetings.R

class ZmIconTextGroupView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Sizes and padding are in pixels, converted from dp once at construction; iconTextSize goes
     * to TextView.textSize, which reads it as sp.
     */
    var iconSize: Int = DisplayUtils.dip2px(context, 12f)
    var iconPadding: Int = DisplayUtils.dip2px(context, 4f)
    var iconTextSize: Float = 14f
    var iconTextColor: Int = context.getColor(R.color.text_text_neutral)
    var groupPadding: Int = DisplayUtils.dip2px(context, 12f)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Hides the row as well as emptying it, so nothing takes space in the parent layout.
     */
    fun clear() {
        removeAllViews()
        visibility = GONE
    }

    fun populate(dataList: List<IconTextItem>?, maxWidth: Int) {
        removeAllViews()

        // A null or empty list hides the row instead of showing an empty container.
        if (dataList.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        var currentWidth = 0
        // Collects every label seen, joined with no separator, to become the row's
        // contentDescription.
        val desc = StringBuilder()

        dataList.forEachIndexed { index, item ->
            val itemRoot = LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val iconView = ImageView(context).apply {
                layoutParams = LinearLayout.LayoutParams(iconSize, iconSize).apply {
                    rightMargin = iconPadding
                }
                setImageResource(item.iconRes)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }

            val textView = TextView(context).apply {
                text = item.text.toString()
                textSize = iconTextSize
                gravity = Gravity.CENTER_VERTICAL
                includeFontPadding = false
                setTextColor(iconTextColor)
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            }
            // The text is appended before the width check, so an overflowing item's label still
            // reaches the description.
            desc.append(item.text)
            itemRoot.addView(iconView)
            itemRoot.addView(textView)
            // Unspecified specs give the chip's natural width: icon size, plus the icon's right
            // margin, plus the text width.
            itemRoot.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            currentWidth += itemRoot.measuredWidth

            // With maxWidth 200, groupPadding 12 and chips 80 wide: 80 fits and then becomes 92;
            // 172 fits and then becomes 184; 264 overflows, so the third chip is replaced by
            // "...".
            if (currentWidth <= maxWidth) {
                addView(itemRoot)
                // Only chips followed by another item get the group gap, so the last chip adds no
                // trailing margin; addView has already given itemRoot LinearLayout.LayoutParams,
                // so the cast succeeds.
                if (index < dataList.size - 1) {
                    (itemRoot.layoutParams as? LinearLayout.LayoutParams)?.rightMargin =
                        groupPadding
                    currentWidth += groupPadding
                }
            } else {
                val moreTextView = TextView(context).apply {
                    text = "..."
                    textSize = iconTextSize
                    setTextColor(iconTextColor)
                    gravity = Gravity.CENTER_VERTICAL
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                addView(moreTextView)
                // On overflow the description holds only the labels up to and including the chip
                // that did not fit.
                contentDescription = desc.toString()
                return
            }
        }
        // Reached only when every chip fitted, so the description lists all labels.
        contentDescription = desc.toString()
    }

}
