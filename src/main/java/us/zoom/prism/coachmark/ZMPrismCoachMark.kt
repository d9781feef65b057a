/*
 * Builds and shows a popup coach mark: a card that can hold a title, message, badge, icon and two
 * buttons, plus a triangular pointer aimed at an anchor view. create builds the view tree once,
 * with the card and pointer stacked in a padded frame inside a linear layout, and hides the
 * optional parts. The fluent setters then reveal each part when given text. show must come after
 * the setters: it sizes the card from the position and screen width, measures it, places the popup
 * beside the anchor, clamps it to the screen and can dim behind it. It then posts a pass that
 * slides the pointer toward the anchor's center.
 */
package us.zoom.prism.coachmark

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import us.zoom.prism.badge.TextBadgeDrawable
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.proguard.ActivityLocaleHelper
import us.zoom.proguard.CoachMarkContentView
import us.zoom.proguard.DensityUtil
import us.zoom.videomeetings.R

/**
 * The constructor is private, so instances come only from build, which has already put contentView
 * and pointerView inside parentLayout. position is one of the POSITION_ values and drives the
 * layout in show, clampToScreen and updatePointerPosition.
 */
class ZMPrismCoachMark private constructor(
    private val context: Context,
    private val parentLayout: ZMPrismLinearLayout,
    private val contentView: CoachMarkContentView,
    private val pointerView: ZMPrismImageView,
    private val position: Int
) : PopupWindow(parentLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true) {

    companion object {
        const val TAG = "ZMPrismCoachMark"
        /**
         * STYLE_HIDDEN only sets the pointer view to GONE. show still uses the same margins and
         * placement for both styles.
         */
        const val STYLE_VISIBLE = 0
        const val STYLE_HIDDEN = 1
        /**
         * Each POSITION_ value names the card edge that carries the pointer, and the card sits on
         * the opposite side of the anchor. For example, POSITION_BOTTOM places the card above the
         * anchor with the pointer underneath.
         */
        const val POSITION_BOTTOM = 0
        const val POSITION_TOP = 1
        const val POSITION_RIGHT = 2
        const val POSITION_LEFT = 3

        /**
         * The defaults give a pointer on the card's top edge, so the card sits below the anchor,
         * with the pointer shown.
         */
        @JvmStatic
        fun create(context: Context, position: Int = POSITION_TOP, style: Int = STYLE_VISIBLE): ZMPrismCoachMark {
            return build(context, position, style)
        }

        /**
         * Clipping is turned off on both the content view and the frame, so the elevated pointer
         * and its shadow can draw past their parents' bounds into the padding.
         */
        private fun build(context: Context, position: Int, style: Int): ZMPrismCoachMark {
            val contentView = CoachMarkContentView(context).apply {
                val padding = context.resources.getDimensionPixelSize(R.dimen.zm_prism_coach_mark_padding)
                background = ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_background)
                setPadding(padding, padding, padding, padding)
                clipChildren = false
                clipToPadding = false
            }

            val pointerView = ZMPrismImageView(context).apply {
                // Any position other than the first three gets the left pointer drawable, matching
                // the else branches in show.
                background = when (position) {
                    POSITION_BOTTOM -> ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_pointer_bottom)
                    POSITION_TOP -> ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_pointer_top)
                    POSITION_RIGHT -> ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_pointer_right)
                    else -> ContextCompat.getDrawable(context, R.drawable.zm_prism_coach_mark_pointer_left)
                }
                // Clips the drawable to the triangle from PointerOutlineProvider, which is set on
                // this view further down.
                clipToOutline = true
            }

            // The buttons, badge, title and message all start GONE. Each setter makes its part
            // visible only when given non-empty text, so an unconfigured card shows just its
            // padded background.
            contentView.apply {
                primaryButton.visibility = View.GONE
                secondaryButton.visibility = View.GONE
                badge.visibility = View.GONE
                coachMarkTitle.visibility = View.GONE
                coachMarkMessage.visibility = View.GONE
            }

            // A style other than these two constants leaves the pointer's visibility as the view
            // created it.
            when (style) {
                STYLE_VISIBLE -> {
                    pointerView.visibility = View.VISIBLE
                }
                STYLE_HIDDEN -> {
                    pointerView.visibility = View.GONE
                }
            }

            val pointerParentLayout = ZMPrismFrameLayout(context).apply {
                layoutParams = ZMPrismFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                clipToPadding = false
                clipChildren = false
                // The 10dp frame padding leaves room around the card, and with clipping off the
                // offset pointer and its shadow can draw into it.
                val padding = DensityUtil.dpToPx(context, 10f)
                setPadding(padding, padding, padding, padding)
                addView(contentView)
                // The pointer is added after the card, so it is drawn above it. Its elevation also
                // raises it in z-order and casts a triangular shadow.
                addView(pointerView)
                val pointerLayerElevation = context.resources.getDimension(R.dimen.zm_prism_coach_mark_elevation)
                pointerView.elevation = pointerLayerElevation
                pointerView.outlineProvider = PointerOutlineProvider(position)
            }

            val parentLayout = ZMPrismLinearLayout(context).apply {
                layoutParams = ZMPrismLinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(pointerParentLayout)
            }

            val coachMark = ZMPrismCoachMark(context, parentLayout, contentView, pointerView, position)
            coachMark.apply {
                // The PopupWindow super call passed MATCH_PARENT as the width. These lines replace
                // both dimensions with WRAP_CONTENT, so the window fits the measured card.
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }

            return coachMark
        }
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class PointerPosition

    @Retention(AnnotationRetention.SOURCE)
    annotation class CoachMarkType

    /**
     * Being focusable lets the popup take input while it is open. The transparent background
     * drawable keeps the window itself invisible, so only the card and pointer show.
     */
    init {
        isFocusable = true
        isOutsideTouchable = false
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Read only inside show, so setDimBackground takes effect only if it is called before show.
     */
    private var dimBackground: Boolean = false

    fun getParentLayout(): ZMPrismLinearLayout = parentLayout

    /**
     * Each setter returns this for chaining. Empty text sets the part to GONE, so a label can be
     * cleared later by passing "".
     */
    fun setPrimaryText(text: String) = apply {
        contentView.primaryButton.setText(text)
        contentView.primaryButton.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setSecondaryText(text: String) = apply {
        contentView.secondaryButton.setText(text)
        contentView.secondaryButton.visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
    }

    fun setTitle(title: String) = apply {
        contentView.coachMarkTitle.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        contentView.coachMarkTitle.setText(title)
    }

    /**
     * color is a color resource id resolved through ContextCompat.getColor, not an ARGB value.
     */
    fun setTitleWithColor(title: String, color: Int) = apply {
        contentView.coachMarkTitle.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        contentView.coachMarkTitle.setTextColor(ContextCompat.getColor(context, color))
        contentView.coachMarkTitle.setText(title)
    }

    /**
     * A click runs the listener first and then dismisses the popup, so the listener still runs
     * while the coach mark is showing.
     */
    fun setSecondaryClickListener(listener: () -> Unit) = apply {
        contentView.secondaryButton.setOnClickListener { runAndDismiss(listener, this, it) }
    }

    private fun ZMPrismCoachMark.runAndDismiss(listener: () -> Unit, self: ZMPrismCoachMark, it: View) {
        listener.invoke()
        self.dismiss()
    }

    fun setMessage(message: String) = apply {
        contentView.coachMarkMessage.visibility = if (message.isNotEmpty()) View.VISIBLE else View.GONE
        contentView.coachMarkMessage.setText(message)
    }

    fun setDimBackground(enable: Boolean) = apply {
        dimBackground = enable
    }

    /**
     * Works on the popup window's root view: it adds FLAG_DIM_BEHIND at a 0.5 dim amount and sends
     * the changed params back through WindowManager. It only has an effect once the popup is
     * attached, because only then does the root view carry WindowManager.LayoutParams. Otherwise
     * the type check skips the update.
     */
    private fun applyWindowDim() {
        getContentView()?.rootView?.let { rootView ->
            val windowManagerService = context.getSystemService(Context.WINDOW_SERVICE)
            val windowManager = if (windowManagerService is WindowManager) {
                windowManagerService
            } else {
                null
            }

            if (windowManager != null) {
                val params = rootView.layoutParams
                if (params is WindowManager.LayoutParams) {
                    params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
                    params.dimAmount = 0.5f
                    windowManager.updateViewLayout(rootView, params)
                }
            }
        }
    }

    /**
     * Same sequence as the secondary button: the listener runs, then the popup is dismissed.
     */
    fun setPrimaryClickListener(listener: () -> Unit) = apply {
        contentView.primaryButton.setOnClickListener { invokeAndDismiss(listener, this, it) }
    }

    private fun ZMPrismCoachMark.invokeAndDismiss(listener: () -> Unit, self: ZMPrismCoachMark, it: View) {
        listener.invoke()
        self.dismiss()
    }

    /**
     * Null or empty text hides the badge, but colorStyle is applied either way.
     */
    fun setBadge(text: CharSequence?, colorStyle: TextBadgeDrawable.BadgeColors) = apply {
        contentView.badge.text = text
        contentView.badge.colorStyle = colorStyle
        contentView.badge.visibility = if (!text.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Only toggles visibility, so a badge shown here keeps whatever text setBadge last gave it.
     */
    fun setBadgeVisible(enable: Boolean) = apply {
        contentView.badge.visibility = if (enable) View.VISIBLE else View.GONE
    }

    /**
     * Enabling the icon also hides the badge, so this call never leaves both showing. A later
     * setBadge with text can show the badge again. Disabling hides only the icon.
     */
    fun setIcon(enable: Boolean, drawable: Drawable?) = apply {
        if (enable) {
            setBadgeVisible(false)
            contentView.icon.setImageDrawable(drawable)
            contentView.icon.visibility = View.VISIBLE
        } else {
            contentView.icon.visibility = View.GONE
        }

    }

    fun show(anchor: View) {
        val rootLoc = IntArray(2)
        val anchorLoc = IntArray(2)
        // The anchor's position is made relative to its root view, so the x and y below are root
        // coordinates rather than raw screen coordinates.
        anchor.rootView.getLocationOnScreen(rootLoc)
        anchor.getLocationOnScreen(anchorLoc)

        val anchorXInRoot = anchorLoc[0] - rootLoc[0]
        val anchorYInRoot = anchorLoc[1] - rootLoc[1]
        val anchorWidth = anchor.width
        val anchorHeight = anchor.height

        val activity: Activity? = ActivityLocaleHelper.findActivity(context)
        // Without an activity the bounds are empty, so screenWidth is 0.
        val screen = getScreenBounds(activity)
        val screenWidth = screen.width()
        val paddingDpToPx = context.resources.getDimension(R.dimen.zm_prism_coach_mark_padding).toInt()

        // Each pair is (horizontal, vertical). The 8dp value is the gap on the pointer side, used
        // vertically for top and bottom pointers and horizontally for side pointers. The 16dp
        // value is used in the popup size estimate and in the x of POSITION_RIGHT.
        val defaultMargin = when (position) {
            POSITION_BOTTOM, POSITION_TOP -> {
                Pair(DensityUtil.dpToPx(context, 16f), DensityUtil.dpToPx(context, 8f))
            }
            POSITION_RIGHT, POSITION_LEFT -> {
                Pair(DensityUtil.dpToPx(context, 8f), DensityUtil.dpToPx(context, 16f))
            }
            else -> {
                Pair(DensityUtil.dpToPx(context, 16f), DensityUtil.dpToPx(context, 8f))
            }
        }

        val defaultMarginHorizontal = defaultMargin.first
        val defaultMarginVertical = defaultMargin.second

        // --- Compute width ---
        val maxAllowedWidth = context.resources.getDimensionPixelSize(R.dimen.zm_prism_coach_mark_width)
        // A top or bottom pointer takes the screen width minus the padding on both sides. A side
        // pointer takes the free room beside the anchor. For example, POSITION_RIGHT with anchor x
        // 600, an 8px margin and a 16px padding gives 600 − 8 − 32 = 560. POSITION_LEFT measures
        // the room to the right of the anchor instead.
        val idealWidth = when (position) {
            POSITION_BOTTOM, POSITION_TOP -> {
                minOf(maxAllowedWidth, screenWidth - 2 * paddingDpToPx)
            }
            POSITION_RIGHT -> {
                anchorXInRoot - defaultMarginHorizontal - 2 * paddingDpToPx
            }
            POSITION_LEFT -> {
                (screenWidth - anchorWidth - anchorXInRoot) - 2 * paddingDpToPx
            }
            else -> {
                anchorXInRoot - defaultMarginHorizontal - 2 * paddingDpToPx
            }
        }

        // Capped by the dimen maximum and floored at 0. For example, an ideal width of 560 with a
        // 320 maximum gives 320, and a negative room gives 0.
        val finalWidth = minOf(idealWidth, maxAllowedWidth).coerceAtLeast(0)

        // --- Set margins and layout width ---
        when (position) {
            // For each side, the card gets the default gap as its margin on the pointer's edge.
            // The pointer's gravity pins it to that same edge of the frame, inside the room the
            // margin leaves.
            POSITION_BOTTOM -> {
                val marginBottom = defaultMarginVertical
                contentView!!.layoutParams = ZMPrismFrameLayout.LayoutParams(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    width = finalWidth
                    bottomMargin = marginBottom
                }
                pointerView!!.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM
                )
            }
            POSITION_TOP -> {
                val marginTop = defaultMarginVertical
                contentView!!.layoutParams = ZMPrismFrameLayout.LayoutParams(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    width = finalWidth
                    topMargin = marginTop
                }
                pointerView!!.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.TOP
                )
            }
            POSITION_RIGHT -> {
                val marginRight = defaultMarginHorizontal
                contentView!!.layoutParams = ZMPrismFrameLayout.LayoutParams(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    rightMargin = marginRight
                    width = finalWidth
                }
                pointerView!!.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END
                )
            }

            else -> {
                val marginLeft = defaultMarginHorizontal
                contentView!!.layoutParams = ZMPrismFrameLayout.LayoutParams(finalWidth, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    leftMargin = marginLeft
                    width = finalWidth
                }
                pointerView!!.layoutParams = ZMPrismFrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.START
                )
            }
        }

        // --- Measure content after width set ---
        contentView!!.measure(
            View.MeasureSpec.makeMeasureSpec(finalWidth, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        // The popup size is estimated as the measured card plus one default margin on each axis.
        // The measure above uses AT_MOST, so short content gives a narrower card than finalWidth.
        val popupWidth = contentView!!.measuredWidth + defaultMarginHorizontal
        val popupHeight = contentView!!.measuredHeight + defaultMarginVertical

        val x: Int
        val y: Int

        // The card is centered on the anchor along the pointer's edge and placed on the far side.
        // For example, POSITION_BOTTOM with anchor x 100, width 40 and popup width 200 gives x =
        // 100 + 20 − 100 = 20. Its y lies above the anchor by the popup height, the gap and the
        // padding.
        when (position) {
            POSITION_BOTTOM -> {
                x = anchorXInRoot + anchorWidth / 2 - popupWidth / 2
                y = anchorYInRoot - popupHeight - defaultMarginVertical - paddingDpToPx
            }
            POSITION_TOP -> {
                x = anchorXInRoot + anchorWidth / 2 - popupWidth / 2
                y = anchorYInRoot + anchorHeight
            }
            POSITION_RIGHT -> {
                x = anchorXInRoot - popupWidth - defaultMarginHorizontal - paddingDpToPx
                y = anchorYInRoot + anchorHeight / 2 - popupHeight / 2
            }
            POSITION_LEFT -> {
                x = anchorXInRoot + anchorWidth
                y = anchorYInRoot + anchorHeight / 2 - popupHeight / 2
            }
            else -> {
                // Any other position is placed like POSITION_LEFT, to the right of the anchor.
                x = anchorXInRoot + anchorWidth
                y = anchorYInRoot + anchorHeight / 2 - popupHeight / 2
            }
        }

        val clamped = intArrayOf(x, y)
        // Changes the array in place, and only one of the two coordinates, depending on position.
        clampToScreen(clamped)

        // With Gravity.NO_GRAVITY the two values are offsets from the top-left. screen.left is
        // subtracted from x because API 30+ window bounds can start at a non-zero left; y is
        // passed unchanged.
        showAtLocation(anchor, Gravity.NO_GRAVITY, clamped[0] - screen.left, clamped[1])

        // Runs after showAtLocation, because applyWindowDim needs the attached window's layout
        // params.
        if (dimBackground) {
            applyWindowDim()
        }

        // Adjust pointer position after layout pass
        postPointerAlignment(anchor, position)
    }

    /**
     * Posted to the pointer's message queue, so it runs after the new popup's layout pass, when
     * its on-screen location and the pointer's size are known.
     */
    private fun postPointerAlignment(anchor: View, position: Int) {
        pointerView!!.post { updatePointerPosition(anchor, this, position) }
    }

    /**
     * Slides the pointer along its edge toward the anchor's center, in popup coordinates. For
     * example, anchor center x 300, popup left 200 and pointer width 24 give translationX 76. Top
     * and bottom pointers move on x, side pointers on y, and other positions are left alone.
     */
    private fun ZMPrismCoachMark.updatePointerPosition(anchor: View, self: ZMPrismCoachMark, position: Int) {
        val anchorLoc = IntArray(2)
        val popupLoc = IntArray(2)

        anchor.getLocationOnScreen(anchorLoc)
        self.parentLayout.getLocationOnScreen(popupLoc)

        val anchorCenterX = anchorLoc[0] + anchor.width / 2
        val anchorCenterY = anchorLoc[1] + anchor.height / 2

        when (position) {
            POSITION_BOTTOM, POSITION_TOP -> {
                val pointerX = anchorCenterX - popupLoc[0] - self.pointerView!!.width
                self.pointerView!!.translationX = pointerX.toFloat()
            }
            POSITION_RIGHT, POSITION_LEFT -> {
                val pointerY = anchorCenterY - popupLoc[1] - self.pointerView!!.height
                self.pointerView!!.translationY = pointerY.toFloat()
            }
        }
    }

    /**
     * Only the axis along the pointer's edge is clamped: x for top and bottom pointers, y for side
     * pointers. A value below the near edge moves to that edge plus the padding. A value past the
     * far edge minus the measured card size moves to that limit minus the padding. For example,
     * right 1080, card 300, padding 16 and x 900 give 764.
     */
    private fun clampToScreen(coords: IntArray) {
        val activity = ActivityLocaleHelper.findActivity(context)
        val screen = getScreenBounds(activity)
        val padding = context.resources.getDimension(R.dimen.zm_prism_coach_mark_padding).toInt()

        when (position) {
            POSITION_BOTTOM, POSITION_TOP -> {
                if (coords[0] < screen.left) coords[0] = screen.left + padding
                else if (coords[0] > screen.right - contentView!!.measuredWidth)
                    coords[0] = screen.right - contentView!!.measuredWidth - padding
            }
            POSITION_RIGHT, POSITION_LEFT -> {
                if (coords[1] < screen.top) coords[1] = screen.top + padding
                else if (coords[1] > screen.bottom - contentView!!.measuredHeight)
                    coords[1] = screen.bottom - contentView!!.measuredHeight - padding
            }
        }
    }

    /**
     * On API 30+ this returns the activity window's current bounds, which can have a non-zero
     * origin. Below that it returns the default display size with its origin at 0,0. With no
     * activity it returns an empty rect.
     */
    @Suppress("DEPRECATION")
    private fun getScreenBounds(activity: Activity?): Rect {
        val bounds = Rect(0, 0, 0, 0)
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowMetrics = activity.windowManager.currentWindowMetrics
                return windowMetrics.bounds
            } else {
                val display = activity.windowManager.defaultDisplay
                val size = Point()
                display.getSize(size)
                bounds.set(0, 0, size.x, size.y)
            }
        }
        return bounds
    }
}
