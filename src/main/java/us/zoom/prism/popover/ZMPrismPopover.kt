/*
 * Shows a popover bubble with a pointer arrow next to an anchor view, hosted in a PopupWindow. The
 * init block builds a padded container that holds a rounded-background bubble (the content host)
 * and an arrow image view. showAt resolves the side for RTL, then updateArrow sets the arrow
 * image, gravity, outline and the bubble margin. It then measures the container within the window
 * size minus system-bar insets, clamps the popup's x/y, and slides the arrow along the bubble edge
 * toward the anchor's centre. The companion factories construct an instance, apply content or
 * config, and show it in that order.
 */
package us.zoom.prism.popover

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Outline
import android.graphics.Path
import android.graphics.Point
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.annotation.ColorInt
import androidx.annotation.LayoutRes
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismFrameLayout
import us.zoom.proguard.ActivityLocaleHelper
import us.zoom.proguard.IconProviderFactory
import us.zoom.proguard.Logger2
import us.zoom.videomeetings.AppResources

/**
 * Prism 气泡（Popover） —— 基于 PopupWindow + 箭头 + 背景图形实现。
 *
 * 关键点：
 * - 几何绘制：箭头 Outline 由 [PointerOutlineProvider] 绘制；背景用 [ZMPrismRoundedDrawable]。
 * - 位置计算：统一在 [showAt] 中根据锚点与窗口尺寸计算，并考虑系统栏安全区。
 * - 主题适配：箭头与背景颜色可通过 [setArrowColor] 修改；圆角取自 dimension_control_radius_xl。
 */
class ZMPrismPopover private constructor(
    private val context: Context
) {

    /**
     * Created as WRAP_CONTENT, but showAt overwrites width and height with the container's
     * measured size before each show.
     */
    private val popupWindow: PopupWindow =
        PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    /**
     * Root content view of the popup; its padding surrounds both children, and it is the view that
     * showAt measures.
     */
    private val container: ZMPrismFrameLayout
    /**
     * Hosts caller content; setContent clears and refills it, and updateArrow adjusts its margin
     * on the arrow side.
     */
    private val bubble: ZMPrismFrameLayout
    private val arrow: ZMPrismImageView
    private val backgroundDrawable: ZMPrismRoundedDrawable

    /** 气泡允许的最大宽度（像素），0 表示使用默认最大宽度。 */
    var maxWidth: Int = 0

    /** 气泡允许的最大高度（像素），0 表示使用窗口可用高度。 */
    var maxHeight: Int = 0

    /**
     * The drawable is created first because the bubble uses it as its background, and the arrow
     * and bubble get the same elevation so their shadows match.
     */
    init {
        backgroundDrawable = ZMPrismRoundedDrawable().apply {
            setFillColorInt(
                IconProviderFactory.get().getColor(
                    context,
                    AppResources.color.zm_prism_popover_default_background
                )
            )
            setCornerRadius(context.resources.getDimension(AppResources.dimen.dimension_control_radius_xl))
        }
        container = ZMPrismFrameLayout(context).apply {
            context.resources.getDimensionPixelSize(AppResources.dimen.zm_prism_popover_internal_padding).let {
                setPadding(it, it, it, it)
                // With clipToPadding off, the children are not clipped at the padding edge, so
                // that padding remains free space around the bubble and arrow.
                clipToPadding = false
            }
        }

        bubble = ZMPrismFrameLayout(context).apply {
            background = backgroundDrawable
            elevation = context.resources.getDimension(AppResources.dimen.zm_prism_popover_elevation)
            // Clips the bubble's content to its outline, taken from the rounded background.
            clipToOutline = true
        }

        arrow = ZMPrismImageView(context).apply {
            elevation = context.resources.getDimension(AppResources.dimen.zm_prism_popover_elevation)
        }

        // Must run after all three views exist, since it adds the bubble and arrow to the
        // container.
        setupViews()
    }

    /** 将 bubble/arrow 载入 container，并配置 PopupWindow。 */
    private fun setupViews() {
        popupWindow.apply {
            container.let {
                // 构建 container > bubble(背景) + arrow(箭头) 结构。
                it.addView(bubble, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                it.addView(arrow, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            }
            contentView = container
            // Together with isFocusable, PopupWindow dismisses the popup when the user touches
            // outside it, and the popup receives key events such as back.
            isOutsideTouchable = true
            isFocusable = true
        }
    }

    /** 是否显示中。 */
    val isShowing: Boolean
        get() = popupWindow.isShowing

    /** 箭头位置常量（以被锚点为基准的朝向）。 */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Location

    /**
     * 解析展示位置：
     * - 非 RTL：直接返回入参
     * - RTL：左右互换（right <-> left）；上下保持不变
     */
    private fun resolveLocation(@Location location: Int): Int {
        // Only the horizontal sides are mirrored, for example LOCATION_RIGHT (0) becomes
        // LOCATION_LEFT (2) under RTL, while LOCATION_DOWN (1) and LOCATION_UP (3) pass through.
        return if (context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            when (location) {
                0 -> 2
                2 -> 0
                else -> location
            }
        } else {
            location
        }
    }

    /** 获取当前窗口尺寸（decorView 宽高）。 */
    private fun getWindowSize(context: Context): Point? {
        // Returns null when no window can be found for the context, and showAt then gives up
        // without showing.
        val window = ActivityLocaleHelper.getWindow(context) ?: return null
        val view = window.decorView
        // Uses the decor view's current laid-out size, which is only meaningful after that view
        // has been laid out.
        return Point(view.width, view.height)
    }

    /** 关闭浮层。 */
    fun dismiss() {
        popupWindow.dismiss()
    }

    /**
     * 在锚点旁展示浮层。
     * 步骤：
     * 1) 解析 RTL 位置 → 2) 计算锚点在屏幕/根视图坐标差 → 3) 预估宽高（含上限）→
     * 4) 校正窗口坐标（含安全区） → 5) 设定箭头位置 → 6) 通过 showAtLocation 展示。
     */
    fun showAt(anchorView: View, @Location location: Int) {
        // Returning early here leaves the popup hidden, and only the warning log records why.
        val windowSize = getWindowSize(context) ?: run {
            Logger2.w(TAG, "Cannot get window size.")
            return
        }
        val resolvedLocation = resolveLocation(location)

        val anchorViewRootLocation = IntArray(2)
        val anchorViewScreenLocation = IntArray(2)
        // Taking the anchor's screen position minus its root view's screen position gives dx/dy in
        // root-view coordinates, the same space as the x/y later given to showAtLocation.
        anchorView.rootView.getLocationOnScreen(anchorViewRootLocation)
        anchorView.getLocationOnScreen(anchorViewScreenLocation)

        val dx = anchorViewScreenLocation[0] - anchorViewRootLocation[0]
        val dy = anchorViewScreenLocation[1] - anchorViewRootLocation[1]
        val offsetW = anchorView.width
        val offsetH = anchorView.height

        // Must precede container.measure, because it changes the bubble margin and the arrow
        // drawable, and both affect the measured sizes used below.
        updateArrow(resolvedLocation)

        val sysBar = getSystemInsets(anchorView)
        val left = sysBar.left
        val top = sysBar.top
        val right = sysBar.right
        val bottom = sysBar.bottom

        // Width available on the popup's side of the anchor. RIGHT places the bubble left of the
        // anchor, so the limit runs from the left inset to the anchor's left edge. LEFT places it
        // right, from the anchor's right edge to the right inset. UP and DOWN may use the full
        // inset width.
        val windowContentMaxW = when (resolvedLocation) {
            LOCATION_RIGHT -> dx - left
            LOCATION_LEFT -> windowSize.x - dx - right -
                offsetW
            else -> windowSize.x - left - right
        }
        val windowContentMaxH = windowSize.y - top - bottom

        // 预估 popover 可用尺寸（含上限），确保不超过安全区
        val maxW = if (maxWidth == 0) {
            context.resources.getDimensionPixelSize(AppResources.dimen.zm_prism_popover_default_max_width)
        } else {
            maxWidth
        }.let { if (windowContentMaxW > it) it else windowContentMaxW }
        // A maxHeight of 0 means the full inset height, and any other value is still capped by
        // that height.
        val maxH = (if (maxHeight == 0) windowContentMaxH else maxHeight)
            .let { if (windowContentMaxH > it) it else windowContentMaxH }
        // AT_MOST lets content narrower than the limits keep its natural size. This measure also
        // supplies the arrow and bubble sizes used for the arrow offset below.
        container.measure(
            View.MeasureSpec.makeMeasureSpec(maxW, View.MeasureSpec.AT_MOST),
            View.MeasureSpec.makeMeasureSpec(maxH, View.MeasureSpec.AT_MOST),
        )

        // Only the edge the popup can overflow on each side is clamped. In the centred case, an
        // anchor at dx=100 with offsetW=40 and a 200-wide popup gives x=100+20-100=20, which a
        // left inset of 24 then raises to 24.
        var x = when (resolvedLocation) {
            LOCATION_RIGHT -> {
                val x = dx - container.measuredWidth
                if (x < left) left else x
            }
            LOCATION_LEFT -> {
                var x = dx + offsetW
                val max = windowSize.x - right - container.measuredWidth
                if (x > max) x = max
                x
            }
            else -> {
                var x = dx + offsetW / 2 - (container.measuredWidth / 2)
                if (x < left) x = left
                val max = windowSize.x - right - container.measuredWidth
                if (x > max) x = max
                x
            }
        }
        // UP (arrow on top) puts the popup below the anchor and clamps it above the bottom inset.
        // DOWN puts it above and clamps it at the top inset. LEFT and RIGHT centre it vertically
        // on the anchor within both insets.
        var y = when (resolvedLocation) {
            LOCATION_UP -> {
                var y = dy + offsetH
                val max = windowSize.y - bottom - container.measuredHeight
                if (y > max) y = max
                y
            }
            LOCATION_DOWN -> {
                val y = dy - container.measuredHeight
                if (y < top) top else y
            }
            else -> {
                var y = dy + offsetH / 2 - (container.measuredHeight / 2)
                if (y < top) y = top
                val max = windowSize.y - bottom - container.measuredHeight
                if (y > max) y = max
                y
            }
        }

        // Fixes the window to the measured size so it matches the constraints used for
        // positioning.
        popupWindow.width = container.measuredWidth
        popupWindow.height = container.measuredHeight

        // Both translations are reset because only one axis is set below, so an offset from an
        // earlier show on another side would otherwise remain.
        arrow.translationX = 0f
        arrow.translationY = 0f
        when (resolvedLocation) {
            LOCATION_UP -> {
                // The anchor's left edge relative to the popup, minus the container padding, is
                // then centred on the anchor. For example, dx=500, x=400 and padding 16 give 84,
                // and an anchor 40 wide with an arrow 24 wide adds 8, giving 92. The value is kept
                // between the corner radii so the arrow does not sit on a rounded corner. When the
                // bubble is too narrow for both bounds, coerceAtMost runs last and wins.
                val dx1 = dx - x
                val arrowOffsetX = dx1 - container.paddingLeft
                arrow.translationX = (arrowOffsetX + ((anchorView.width - arrow.measuredWidth) / 2)).toFloat()
                    .coerceAtLeast(backgroundDrawable.topLeftRadius.toFloat())
                    .coerceAtMost(bubble.measuredWidth - arrow.measuredWidth - backgroundDrawable.bottomLeftRadius.toFloat())
            }
            LOCATION_DOWN -> {
                val dx1 = dx - x
                val arrowOffsetX = dx1 - container.paddingLeft
                arrow.translationX = (arrowOffsetX + ((anchorView.width - arrow.measuredWidth) / 2)).toFloat()
                    .coerceAtLeast(backgroundDrawable.topRightRadius.toFloat())
                    .coerceAtMost(bubble.measuredWidth - arrow.measuredWidth - backgroundDrawable.bottomRightRadius.toFloat())
            }
            LOCATION_LEFT -> {
                // Same centring on the vertical axis: the arrow's default vertical position is the
                // top, so translationY alone moves it alongside the anchor's centre, bounded by
                // the corner radii.
                val dy1 = dy - y
                val arrowOffsetY = dy1 - container.paddingTop
                arrow.translationY = (arrowOffsetY + ((anchorView.height - arrow.measuredHeight) / 2)).toFloat()
                    .coerceAtLeast(backgroundDrawable.topRightRadius.toFloat())
                    .coerceAtMost(bubble.measuredHeight - arrow.measuredHeight - backgroundDrawable.topLeftRadius.toFloat())
            }
            LOCATION_RIGHT -> {
                val dy1 = dy - y
                val arrowOffsetY = dy1 - container.paddingTop
                arrow.translationY = (arrowOffsetY + ((anchorView.height - arrow.measuredHeight) / 2)).toFloat()
                    .coerceAtLeast(backgroundDrawable.bottomRightRadius.toFloat())
                    .coerceAtMost(bubble.measuredHeight - arrow.measuredHeight - backgroundDrawable.bottomLeftRadius.toFloat())
            }
        }
        // NO_GRAVITY makes x/y offsets from the top-left, matching the root-view coordinates
        // computed above.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, x, y)
    }

    /** 设置内容视图（替换 bubble 内部现有内容）。 */
    fun setContent(contentView: View?) {
        // A null argument just leaves the bubble empty.
        bubble.removeAllViews()
        contentView?.let { bubble.addView(it) }
    }

    /** 通过布局资源设置内容（自动 inflate）。 */
    fun setContentLayout(@LayoutRes layoutId: Int) {
        // The bubble is passed as parent so the layout's root params are resolved, while
        // attachToRoot=false leaves adding to setContent.
        setContent(LayoutInflater.from(context).inflate(layoutId, bubble, false))
    }

    /** 设置箭头颜色（同时更新背景填充色）。 */
    fun setArrowColor(@ColorInt color: Int) {
        // Background and arrow tint get the same colour so the pointer blends into the bubble.
        backgroundDrawable.setFillColorInt(color)
        arrow.imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * 根据展示位置调整箭头 drawable/gravity/Outline，
     * 并同步 bubble 的外边距。
     */
    private fun updateArrow(@Location location: Int) {
        when (location) {
            LOCATION_RIGHT -> arrow.setImageResource(AppResources.drawable.zm_prism_popover_pointer_right)

            LOCATION_DOWN -> arrow.setImageResource(AppResources.drawable.zm_prism_popover_pointer_down)

            LOCATION_LEFT -> arrow.setImageResource(AppResources.drawable.zm_prism_popover_pointer_left)

            LOCATION_UP -> arrow.setImageResource(AppResources.drawable.zm_prism_popover_pointer_up)
        }

        // 设置箭头的 gravity，确保其紧贴气泡容器的对应边。
        (arrow.layoutParams as ZMPrismFrameLayout.LayoutParams).let {
            when (location) {
                LOCATION_RIGHT -> {
                    it.gravity = Gravity.RIGHT
                }
                LOCATION_DOWN -> {
                    it.gravity = Gravity.BOTTOM
                }
                LOCATION_LEFT -> {
                    it.gravity = Gravity.LEFT
                }
                LOCATION_UP -> {
                    it.gravity = Gravity.TOP
                }
            }
            arrow.layoutParams = it
        }
        // Gives the arrow a triangular outline, so its elevation shadow follows the pointer shape
        // rather than the view's rectangle.
        arrow.outlineProvider = PointerOutlineProvider(location)

        // 在箭头一侧为 bubble 留出外边距。
        (bubble.layoutParams as ZMPrismFrameLayout.LayoutParams).let {
            // The margin goes only on the arrow side, leaving a strip where the arrow sits beside
            // the bubble instead of on top of it. All four margins are written so values from a
            // previous side are cleared.
            val margin = context.resources.getDimensionPixelSize(AppResources.dimen.zm_prism_popover_container_margin)
            when (location) {
                LOCATION_RIGHT -> {
                    it.leftMargin = 0
                    it.topMargin = 0
                    it.rightMargin = margin
                    it.bottomMargin = 0
                }
                LOCATION_DOWN -> {
                    it.leftMargin = 0
                    it.topMargin = 0
                    it.rightMargin = 0
                    it.bottomMargin = margin
                }
                LOCATION_LEFT -> {
                    it.leftMargin = margin
                    it.topMargin = 0
                    it.rightMargin = 0
                    it.bottomMargin = 0
                }
                LOCATION_UP -> {
                    it.leftMargin = 0
                    it.topMargin = margin
                    it.rightMargin = 0
                    it.bottomMargin = 0
                }
            }
            bubble.layoutParams = it
        }
    }

    /**
     * 读取系统栏 insets（状态栏/导航栏等），用于边界校正。
     * 使用 WindowInsetsCompat 获取沉浸式下的安全边距。
     */
    private fun getSystemInsets(anchorView: View): Insets {
        // Only system-bar insets are read, so the clamps in showAt avoid the status and navigation
        // bars but not other inset types.
        return WindowInsetsCompat.toWindowInsetsCompat(anchorView.rootView.rootWindowInsets)
            .getInsets(WindowInsetsCompat.Type.systemBars())
    }

    /** PopupWindow 关闭回调透传。 */
    fun setOnDismissListener(onDismissListener: PopupWindow.OnDismissListener) {
        popupWindow.setOnDismissListener(onDismissListener)
    }

    /**
     * 箭头 Outline 绘制器：按位置绘制三角形。
     * Outline 需为凸多边形。
     */
    class PointerOutlineProvider(
        @Location private val location: Int
    ) : ViewOutlineProvider() {

        /**
         * Reused across calls and reset each time to avoid allocating a path on every outline
         * request.
         */
        val path = Path()

        override fun getOutline(view: View, outline: Outline) {
            path.reset()
            // Uses the measured size, so the outline matches the size set during showAt's measure
            // pass.
            val w = view.measuredWidth.toFloat()
            val h = view.measuredHeight.toFloat()

            when (location) {
                // Each case is a three-point triangle whose apex points away from the bubble
                // toward the anchor, for example RIGHT has its apex at the middle of the right
                // edge.
                LOCATION_RIGHT -> {
                    path.moveTo(0f, 0f)
                    path.lineTo(w, h / 2f)
                    path.lineTo(0f, h)
                }
                LOCATION_DOWN -> {
                    path.moveTo(0f, 0f)
                    path.lineTo(w / 2f, h)
                    path.lineTo(w, 0f)
                }
                LOCATION_LEFT -> {
                    path.moveTo(w, 0f)
                    path.lineTo(0f, h / 2f)
                    path.lineTo(w, h)
                }
                LOCATION_UP -> {
                    path.moveTo(0f, h)
                    path.lineTo(w / 2f, 0f)
                    path.lineTo(w, h)
                }
            }
            // A triangle is always convex, which meets setConvexPath's requirement.
            outline.setConvexPath(path)
        }
    }

    companion object {
        private const val TAG = "ZMPrismPopover"

        /** 箭头在右侧（气泡位于锚点左边）。 */
        const val LOCATION_RIGHT = 0

        /** 箭头在下方（气泡位于锚点上方）。 */
        const val LOCATION_DOWN = 1

        /** 箭头在左侧（气泡位于锚点右边）。 */
        const val LOCATION_LEFT = 2

        /** 箭头在上方（气泡位于锚点下方）。 */
        const val LOCATION_UP = 3

        /** 创建默认实例（仅初始化 PopupWindow/容器）。 */
        @JvmStatic
        fun create(context: Context): ZMPrismPopover {
            return ZMPrismPopover(context)
        }

        /** 快捷创建并展示（直接使用 contentView）。 */
        @JvmStatic
        fun createWithContent(anchor: View, contentView: View, @Location location: Int): ZMPrismPopover {
            // Uses the anchor's context, so the window lookup in showAt works from that anchor's
            // activity.
            return ZMPrismPopover(anchor.context).apply {
                setContent(contentView)
                showAt(anchor, location)
            }
        }

        /** 快捷创建并展示（通过布局资源）。 */
        @JvmStatic
        fun createWithLayout(anchor: View, @LayoutRes contentLayoutId: Int, @Location location: Int): ZMPrismPopover {
            return ZMPrismPopover(anchor.context).apply {
                setContentLayout(contentLayoutId)
                showAt(anchor, location)
            }
        }

        /** 快捷创建并展示（通过配置回调）。 */
        @JvmStatic
        fun createWithConfig(
            anchor: View,
            @Location location: Int,
            config: ZMPrismPopover.() -> Unit
        ): ZMPrismPopover {
            return ZMPrismPopover(anchor.context).apply {
                // Runs before showAt so that settings such as maxWidth, maxHeight, content or
                // colour are in place when the popup is measured and shown.
                config()
                showAt(anchor, location)
            }
        }
    }
}
