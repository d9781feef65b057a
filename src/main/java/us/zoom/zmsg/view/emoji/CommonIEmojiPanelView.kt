package us.zoom.zmsg.view.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import us.zoom.proguard.EmojiSelectionListener

/**
 * The emoji panel a chat's emoji sheets and reaction menus show (team chat's and meeting chat's panels are kinds of
 * it). While told to, the panel keeps its touches from the views holding it, so a scroll in the panel does not move
 * the sheet or page under it.
 */
abstract class CommonIEmojiPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var disallowControlActivityTouch = false

    /** The page told when an emoji of the panel is picked. */
    abstract fun setOnCommonEmojiClickListener(listener: EmojiSelectionListener?)

    fun setDisallowControlActivityTouch(flag: Boolean) {
        disallowControlActivityTouch = flag
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (disallowControlActivityTouch && ev.actionMasked == MotionEvent.ACTION_DOWN) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }
}
