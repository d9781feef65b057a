/*
 * Base layout for share-screen bar items: a centered, vertical LinearLayout with 2dp padding on
 * every side that reports itself to accessibility services as a Button. Its measure pass clamps
 * the offered width between two dimension resources and makes it exact, so each item's width stays
 * in that range whatever the parent proposes.
 */
package us.zoom.feature.annotate.sharescreendrawbar.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import us.zoom.ktx.dpToPx
import us.zoom.videomeetings.AppResources

abstract class ShareScreenFuncBaseView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        gravity = Gravity.CENTER;
        orientation = VERTICAL;
        with(dpToPx(2f)) {
            setPadding(this, this, this, this);
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return Button::class.java.name;
    }

    /**
     * Example: if the parent offers 300px and the max resource is 80px, the children are measured
     * at exactly 80px, and the height spec passes through unchanged. The min resource must not
     * exceed the max, or coerceIn throws.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                MeasureSpec.getSize(widthMeasureSpec).coerceIn(
                    context.resources.getDimensionPixelSize(AppResources.dimen.zm_share_screen_bar_item_width),
                    context.resources.getDimensionPixelSize(AppResources.dimen.zm_share_screen_bar_item_width_max)
                ),
                MeasureSpec.EXACTLY
            ), heightMeasureSpec
        )
    }
}
