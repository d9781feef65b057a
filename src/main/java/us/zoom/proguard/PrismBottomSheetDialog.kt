package us.zoom.proguard

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar

/**
 * Bottom-sheet dialog of the prism design system (the dialog of ZMPrismBottomSheetDialogFragment).
 * On top of [BottomSheetDialog] it sizes the sheet ([setSheetHeight]: px, MATCH_PARENT or
 * WRAP_CONTENT; [setFullHeight]; [setMaxHeight]), keeps it away from the window edges
 * ([setTopOffset], [setBottomOffset]), colours it ([setContainerColor]) and controls dragging and
 * the drag handle. The values are applied when the dialog starts and again by [refreshLayout].
 */
open class PrismBottomSheetDialog @JvmOverloads constructor(
    contextThemeWrapper: Context,
    @StyleRes style: Int = 0,
) : BottomSheetDialog(contextThemeWrapper, style) {

    /** -1: the layout follows configuration changes (the fragment calls [refreshLayout]); other values keep it fixed. */
    private var windowMode: Int = WINDOW_MODE_AUTO
    private var sheetMargin = 0

    private var sheetHeight: Int = ViewGroup.LayoutParams.WRAP_CONTENT
    private var sheetWidth: Int? = null
    private var fullHeight = false
    private var maxHeight = 0
    private var topOffset = 0
    private var bottomOffset = 0

    @ColorInt
    private var containerColor: Int? = null
    private var dragHandleVisibility = View.VISIBLE
    private var roundedCorners: Boolean? = null

    /** Whether the user may drag the sheet. */
    fun setDraggable(draggable: Boolean) {
        behavior.isDraggable = draggable
    }

    /** Whether dragging the sheet down hides it. */
    fun setHideable(hideable: Boolean) {
        behavior.isHideable = hideable
    }

    /** Whether the expanded sheet is as tall as its content (else it expands to the window's full height). */
    fun setFitToContents(fit: Boolean) {
        behavior.isFitToContents = fit
    }

    /** Gap in px between the top of the window and the expanded sheet. */
    fun setTopOffset(offset: Int) {
        topOffset = offset.coerceAtLeast(0)
        refreshIfShowing()
    }

    /** Gap in px between the sheet and the bottom of the window. */
    fun setBottomOffset(offset: Int) {
        bottomOffset = offset.coerceAtLeast(0)
        refreshIfShowing()
    }

    /** Sheet height in px, or ViewGroup.LayoutParams.MATCH_PARENT / WRAP_CONTENT. */
    fun setSheetHeight(height: Int) {
        sheetHeight = height
        refreshIfShowing()
    }

    fun getSheetHeight(): Int = sheetHeight

    /** Sheet width in px, or ViewGroup.LayoutParams.MATCH_PARENT (no width limit) / WRAP_CONTENT. */
    fun setSheetWidth(width: Int) {
        sheetWidth = width
        behavior.maxWidth = if (width > 0) width else -1
        refreshIfShowing()
    }

    /** Largest sheet height in px; 0 or less means no limit. */
    fun setMaxHeight(height: Int) {
        maxHeight = height
        behavior.maxHeight = if (height > 0) height else -1
        refreshIfShowing()
    }

    /** When true the expanded sheet fills the window height (minus the offsets). */
    fun setFullHeight(full: Boolean) {
        fullHeight = full
        refreshIfShowing()
    }

    /** Peek height in px; WRAP_CONTENT picks the automatic peek, MATCH_PARENT peeks the whole window. */
    fun setPeekHeight(height: Int) {
        behavior.peekHeight = when (height) {
            ViewGroup.LayoutParams.WRAP_CONTENT -> BottomSheetBehavior.PEEK_HEIGHT_AUTO
            ViewGroup.LayoutParams.MATCH_PARENT -> context.resources.displayMetrics.heightPixels
            else -> height
        }
    }

    fun setWindowMode(mode: Int) {
        windowMode = mode
    }

    fun getWindowMode(): Int = windowMode

    /** Same as [setTopOffset]. */
    fun setTopInset(inset: Int) {
        setTopOffset(inset)
    }

    /** Gap in px between the sheet and the left/right edges of the window. */
    fun setSheetMargin(margin: Int) {
        sheetMargin = margin.coerceAtLeast(0)
        refreshIfShowing()
    }

    /** When true the sheet fills the window (minus the offsets) and opens expanded. */
    fun setFullScreen(fullScreen: Boolean) {
        setFullHeight(fullScreen)
        if (fullScreen) {
            setExpanded(true)
        }
    }

    /** Opens the sheet expanded (true) or collapsed at its peek height (false). */
    fun setExpanded(expanded: Boolean) {
        behavior.skipCollapsed = expanded
        behavior.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    /** When false the sheet may rest collapsed at its peek height; when true it always opens fully expanded. */
    fun setExpandFully(expandFully: Boolean) {
        behavior.skipCollapsed = expandFully
    }

    /** Colour of the system navigation bar while the sheet is shown. */
    fun setNavigationBarColor(@ColorInt color: Int) {
        window?.navigationBarColor = color
    }

    /** Whether a touch outside the sheet closes the dialog. */
    fun setTouchOutsideCancelable(cancelable: Boolean) {
        setCanceledOnTouchOutside(cancelable)
    }

    /** Background colour of the sheet (same as [setContainerColor]). */
    fun setSheetBackgroundColor(@ColorInt color: Int) {
        setContainerColor(color)
    }

    /** Background colour of the sheet. */
    fun setContainerColor(@ColorInt color: Int) {
        containerColor = color
        refreshIfShowing()
    }

    /** Same as [setContainerColor]. */
    fun setBackgroundColor(@ColorInt color: Int) {
        setContainerColor(color)
    }

    /** Whether the sheet's top corners are rounded. */
    fun setRoundedCorners(rounded: Boolean) {
        roundedCorners = rounded
        refreshIfShowing()
    }

    /** View.VISIBLE / INVISIBLE / GONE for the drag handle(s) inside the sheet. */
    fun setDragHandleVisibility(visibility: Int) {
        dragHandleVisibility = visibility
        refreshIfShowing()
    }

    private var titleBarView: ZMPrismDefaultTopBar? = null

    /**
     * A title bar above the content, made when a caller first asks for it (hidden until shown); its navigation
     * button (back or cancel) cancels the dialog. A dialog whose title bar is never asked for keeps its content as
     * it is.
     */
    val titleBar: ZMPrismDefaultTopBar
        get() = titleBarView ?: ZMPrismDefaultTopBar(context).apply {
            visibility = View.GONE
            setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    cancel()
                }

                override fun onCancel() {
                    cancel()
                }
            })
            titleBarView = this
        }

    /** The title bar's navigation button (ZMPrismDefaultTopBar.ACTION_NONE / ACTION_BACK / ACTION_CANCEL). */
    fun setNavigationAction(action: Int) {
        titleBar.setNavigationAction(action)
    }

    override fun setContentView(view: View) {
        if (titleBarView == null) super.setContentView(view) else super.setContentView(withTitleBar(view, null))
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        if (titleBarView == null) super.setContentView(view, params) else super.setContentView(withTitleBar(view, params))
    }

    private fun withTitleBar(content: View, params: ViewGroup.LayoutParams?): View {
        val bar = titleBar
        (bar.parent as? ViewGroup)?.removeView(bar)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            val height = params?.height ?: content.layoutParams?.height ?: ViewGroup.LayoutParams.MATCH_PARENT
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 1f))
        }
    }

    /** The dialog that holds the content (this dialog). */
    fun getContentDialog(): PrismBottomSheetDialog = this

    override fun onStart() {
        super.onStart()
        refreshLayout()
    }

    /** Applies the size, offsets, colour and drag-handle settings to the sheet view. */
    fun refreshLayout() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val sheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val windowHeight = context.resources.displayMetrics.heightPixels
        val available = (windowHeight - topOffset - bottomOffset).coerceAtLeast(0)
        var height = when {
            fullHeight -> available
            sheetHeight == ViewGroup.LayoutParams.MATCH_PARENT -> available
            else -> sheetHeight
        }
        if (maxHeight > 0 && height > maxHeight) {
            height = maxHeight
        }
        val lp = sheet.layoutParams
        if (lp != null) {
            lp.height = height
            sheetWidth?.let { lp.width = it }
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.topMargin = topOffset
                lp.bottomMargin = bottomOffset
                lp.leftMargin = sheetMargin
                lp.rightMargin = sheetMargin
            }
            sheet.layoutParams = lp
        }
        containerColor?.let { color ->
            val bg = sheet.background
            if (bg is com.google.android.material.shape.MaterialShapeDrawable) {
                bg.fillColor = ColorStateList.valueOf(color)
            } else {
                sheet.setBackgroundColor(color)
            }
        }
        roundedCorners?.let { rounded ->
            val bg = sheet.background
            if (bg is com.google.android.material.shape.MaterialShapeDrawable) {
                val radius = if (rounded) CORNER_RADIUS_DP * context.resources.displayMetrics.density else 0f
                bg.shapeAppearanceModel = bg.shapeAppearanceModel.toBuilder()
                    .setTopLeftCornerSize(radius)
                    .setTopRightCornerSize(radius)
                    .build()
            }
        }
        applyDragHandleVisibility(sheet)
        if (fullHeight || sheetHeight == ViewGroup.LayoutParams.MATCH_PARENT) {
            behavior.skipCollapsed = true
        }
    }

    private fun applyDragHandleVisibility(view: View) {
        if (view is BottomSheetDragHandleView) {
            view.visibility = dragHandleVisibility
            return
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                applyDragHandleVisibility(view.getChildAt(i))
            }
        }
    }

    private fun refreshIfShowing() {
        if (isShowing) {
            refreshLayout()
        }
    }

    companion object {
        const val WINDOW_MODE_AUTO = -1
        private const val CORNER_RADIUS_DP = 16f
    }
}
