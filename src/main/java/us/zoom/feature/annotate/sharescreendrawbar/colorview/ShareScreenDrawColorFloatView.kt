/*
 * Floating color and stroke-width picker shown as its own overlay window next to the annotation
 * toolbar. init fills the two pickers from color and width tables and sends each pick to the
 * AnnoToolCallback held by AnnoManager2. Callers add the view with attachToWindow, then place it
 * with showAt, which sets gravity and arrows, updates the window layout and reloads the selections
 * from the callback. detachFromWindow removes it, and touches outside the window are reported to
 * the same callback.
 */
package us.zoom.feature.annotate.sharescreendrawbar.colorview

import android.content.Context
import android.graphics.PixelFormat
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import kotlin.math.max
import us.zoom.ktx.dpToPx
import us.zoom.ktx.resToString
import us.zoom.ktx.isViewVisible
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AnnoConstants
import us.zoom.proguard.AnnoToolCallback
import us.zoom.proguard.AnnoManager2
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.ShapeItemData
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmLayoutShareScreenDrawColorFloatViewBinding

class ShareScreenDrawColorFloatView @JvmOverloads constructor(
    private val ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(ctx, attrs, defStyleAttr) {

    companion object {

        const val DEFAULT_WIDTH_DP = 200f

        /**
         * Each row holds a stroke width value, its icon and its accessibility label, read by index
         * in init.
         */
        private val WIDTH_OPTIONS = arrayOf(
            intArrayOf(2, R.drawable.icon_anno_sc_line_width_1, R.string.zm_anno_accessibility_thin_484713),
            intArrayOf(4, R.drawable.icon_anno_sc_line_width_2, R.string.zm_anno_accessibility_regular_484713),
            intArrayOf(8, R.drawable.icon_anno_sc_line_width_3, R.string.zm_anno_accessibility_thick_484713),
            intArrayOf(12, R.drawable.icon_anno_sc_line_width_4, R.string.zm_anno_bulk_width_484713),
        )
    }

    private val binding by lazy {
        ZmLayoutShareScreenDrawColorFloatViewBinding.inflate(LayoutInflater.from(ctx), this@ShareScreenDrawColorFloatView)
    }

    private val mLayoutParams by lazy {
        val lp = WindowManager.LayoutParams()
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        // The window never takes focus, lets touches outside it reach what lies below, and still
        // receives ACTION_OUTSIDE for them, which onTouchEvent forwards.
        lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
        lp.format = PixelFormat.RGBA_8888
        lp.gravity = Gravity.TOP or Gravity.START
        lp.width = dpToPx(DEFAULT_WIDTH_DP)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp
    }

    /**
     * The getter ignores the backing field, so every read returns whatever callback AnnoManager2
     * holds at that moment.
     */
    var mCallback: AnnoToolCallback? = null
        get() = AnnoManager2.getInstance().callback

    init {
        orientation = VERTICAL

        // Tablets use a different color table; both branches otherwise configure the picker
        // identically.
        if (ZmDeviceUtils.isTabletNew()) {
            binding.mColorView.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                setAllowChangeExpand(false)
                setList(AnnoConstants.TABLET_COLOR_OPTIONS.map {
                    ShapeItemData(it[0], it[0], it[1], true)
                } as ArrayList<ShapeItemData>)

                // A color pick forwards the picked value and its description; the middle argument
                // is ignored.
                setListener { value, _, desc ->
                    mCallback?.onColorSelected(value, desc)
                }
            }
        } else {
            binding.mColorView.apply {
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                setAllowChangeExpand(false)
                setList(AnnoConstants.COLOR_OPTIONS.map {
                    ShapeItemData(it[0], it[0], it[1], true)
                } as ArrayList<ShapeItemData>)

                setListener { value, _, desc ->
                    mCallback?.onColorSelected(value, desc)
                }
            }
        }

        binding.mWidthView.apply {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            setAllowChangeExpand(false)
            setList(WIDTH_OPTIONS.map {
                ShapeItemData(it[0], it[1], it[2])
            } as ArrayList<ShapeItemData>)

            // A width pick forwards only the value, such as 8 for the third row.
            setListener { value, _, _ ->
                mCallback?.onWidthSelected(value)
            }
        }
    }


    fun detachFromWindow(windowManager: WindowManager) {
        windowManager.removeView(this)
    }

    fun attachToWindow(windowManager: WindowManager) {
        windowManager.addView(this, mLayoutParams)
    }

    /**
     * @param x x offset
     * @param y y offset
     * @param topOfBar true to anchor the view at the bottom and show the down arrow
     */
    fun showAt(windowManager: WindowManager, x: Int, y: Int, topOfBar: Boolean) {
        // With BOTTOM gravity the y offset counts up from the screen's bottom edge, so topOfBar
        // true with y = 100 puts the window's lower edge 100 px above the bottom.
        mLayoutParams.x = x
        mLayoutParams.y = y
        mLayoutParams.gravity = if (topOfBar) Gravity.BOTTOM else Gravity.TOP
        mLayoutParams.gravity = mLayoutParams.gravity or Gravity.START
        // show/hide arrow view
        this.setShowPosition(topOfBar)
        // update arrow view's margin
        this.updateArrowMargins(topOfBar, x)

        // update view
        windowManager.updateViewLayout(this, mLayoutParams)

        // Selections are reloaded on each showing because the tool type and its color and width
        // may have changed while hidden.
        refreshSelection()
    }


    fun updateAccessibilityLabel(wantShow: Boolean) {
        // Announcements are only made when touch exploration is on.
        if (!AccessibilityUtils.isTouchExplorationEnabled(ctx)) {
            return
        }
        val view = if (isViewVisible(binding.mWidthView)) binding.mWidthView else binding.mColorView
        // The spoken text joins the width label, the color label and the expanded or collapsed
        // state, each part separated by a comma.
        val desc = StringBuffer().apply {
            if (binding.mWidthView.visibility == View.VISIBLE) {
                binding.mWidthView.currentData?.let {
                    append(resToString(it.nameRes))
                }
            }
            if (binding.mColorView.visibility == View.VISIBLE) {
                binding.mColorView.currentData?.let {
                    val valueString = resToString(it.nameRes)
                    append(",").append(valueString)
                }
            }
            append(",").append(resToString(if (wantShow) R.string.zm_accessibility_menu_item_expanded_641902 else R.string.zm_accessibility_menu_item_collapsed_641902))
        }
        AccessibilityUtils.announce(view, desc)
        if (wantShow) {
            // Focus moves to the title only when showing, after a 300 ms delay.
            view.llTitle?.let { title ->
                // move accessibility focus to the title once the view is shown
                title.postDelayed({
                    with(title) {
                        isFocusable = true
                        isFocusableInTouchMode = true
                        requestFocus()
                        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED)
                    }
                }, 300)
            }
        }
    }

    /**
     * Aligns the visible arrow with the given x offset.
     */
    private fun updateArrowMargins(isBottom: Boolean, x: Int) {
        val edgeMargin = DisplayUtils.getEdgeMargin(ctx)
        if (!isBottom) {
            binding.showArrowUp.let {
                val lp = it.layoutParams as MarginLayoutParams
                // The margin is this view's current width minus the edge margin plus x, clamped to
                // zero; for example a width of 600, edge margin 40 and x of -500 give 60. Before
                // the first layout the width is 0, so a negative x then yields 0.
                lp.marginStart = max(this@ShareScreenDrawColorFloatView.width - edgeMargin + x, 0)
                it.layoutParams = lp
            }
        }
        (binding.showArrowDown).takeIf { isBottom }?.let {
            val lp = it.layoutParams as MarginLayoutParams
            lp.marginStart = max(this@ShareScreenDrawColorFloatView.width - edgeMargin + x, 0)
            it.layoutParams = lp
        }
    }

    /**
     * binding data
     * refresh selected status
     */
    private fun refreshSelection() {
        // current tool type
        val callback = this.mCallback ?: return
        // Without a callback nothing is refreshed and the pickers keep their previous state.
        val type = callback.toolType
        // the width picker is hidden for tool type 3
        binding.mWidthView.visibility = if (type == 3) View.GONE else View.VISIBLE

        // get current color/width
        val color = callback.getColorFor(type)
        val width = callback.getWidthFor(type)
        binding.mColorView.setSelectedValue(color)
        // The width value is still applied when the width picker is hidden for tool type 3.
        binding.mWidthView.setSelectedValue(width)
    }

    /**
     *
     * @param showB isArrowBottom
     */
    private fun setShowPosition(showB: Boolean) {
        // Exactly one arrow is visible: the down arrow when the view sits above the bar, the up
        // arrow otherwise.
        binding.showArrowUp.visibility = if (showB) View.GONE else View.VISIBLE
        binding.showArrowDown.visibility = if (showB) View.VISIBLE else View.GONE
    }


    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            // Delivered because of FLAG_WATCH_OUTSIDE_TOUCH in the window flags.
            MotionEvent.ACTION_OUTSIDE -> {
                mCallback?.onOutsideTouch()
            }
            else -> {
            }
        }
        // Outside touches are still passed to the default handling after the callback runs.
        return super.onTouchEvent(ev)
    }

}
