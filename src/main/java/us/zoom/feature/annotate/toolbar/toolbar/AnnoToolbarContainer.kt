/*
 * Runs a floating annotation toolbar that switches between three states: a hidden state, a small
 * draggable entry point, and a full bar of tool items in a RecyclerView. View-model events arrive
 * through observeViewModel and pass to onAnnoEvent or showBarOrPointFromBiz, then to
 * showBarOrPointWithNotify, then to showBarOrPoint. showBarOrPoint either swaps the views at once
 * or animates through SwitchHelper, and resetToDefaultPos and StickyHelper then place the result.
 * Taps on bar items go through onItemClick to popups or to setCurrentType, which reports the tool
 * to the manager's callback. Most behaviour turns on shared flags (mShowState, pendingPosition,
 * allowUpdates, sideFixed, fixSide, pendingRestore), so changing one path usually affects the
 * others.
 */
package us.zoom.feature.annotate.toolbar.toolbar

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.annotate.protos.AnnotationProtos
import com.belrozo.annotate.enums.AnnotateUIState as AnnoUIState
import com.belrozo.annotate.enums.ToolbarViewName
import com.belrozo.annotate.enums.ToolbarViewType
import com.belrozo.annotate.factory.AnnoToolbarDataFactory
import com.belrozo.annotate.factory.ToolbarBean
import us.zoom.feature.annotate.toolbar.icon.ShapeIconView
import us.zoom.feature.annotate.toolbar.popup.toolbarpopup.DrawPopup
import us.zoom.feature.annotate.toolbar.util.SwitchHelper
import us.zoom.ktx.dp2px
import us.zoom.ktx.dpToPx
import us.zoom.ktx.isViewVisible
import us.zoom.ktx.res2String
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.AnnoBizCallback
import us.zoom.proguard.AnnoConfigSaver
import us.zoom.proguard.AnnoToolbarCallback
import us.zoom.proguard.AnnoToolbarManager
import us.zoom.proguard.ColorPickerPopup
import us.zoom.proguard.DeletePopup
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.PagePopup
import us.zoom.proguard.PopupShowHelper
import us.zoom.proguard.StampPopup
import us.zoom.proguard.StickyHelper
import us.zoom.proguard.ViewUtils
import us.zoom.uicommon.widget.recyclerview.NonScrollableLinearLayoutManager
import us.zoom.uicommon.widget.recyclerview.ZMBaseMultiItemRecyclerViewAdapter
import us.zoom.uicommon.widget.recyclerview.ZMBaseRecyclerViewAdapter
import us.zoom.uicommon.widget.recyclerview.ZMBaseViewHolder
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAnnoToolbarViewUseBinding

/**
 * Acts as the item click listener for its own ToolbarAdapter. The helpers and the binding are all
 * set up in the constructor, so callbacks can use them as soon as the view exists.
 */
class AnnoToolbarContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ZMBaseRecyclerViewAdapter.OnItemClickListener {

    companion object {
        /**
         * Used as the log tag for every Logger2 call in this class.
         */
        private const val TAG = "AnnoToolbar"
        /**
         * Every hide in this class uses GONE, so hidden arrows, the entry button and the list take
         * no layout space.
         */
        private const val HIDE_VISIBILITY = View.GONE
        /**
         * Stamp type that showStampPopup falls back to when the popup reports -1 (no stamp
         * selected yet).
         */
        private const val DEFAULT_STAMP_TYPE = 26
        /**
         * Pen type that showPenPopup falls back to when the draw popup reports -1.
         */
        private const val DEFAULT_PEN_TYPE = 1
        /**
         * Gap kept between the bottom of the limit area and the entry point, converted with dpToPx
         * in resetToDefaultPos.
         */
        private const val POINT_OFFSET_DP = 8f
    }

    /**
     * Selects the arrow drawable and the gravity for the scroll hints. UP/DOWN are used when the
     * bar is vertical and LEFT/RIGHT when it is horizontal.
     */
    enum class ToolbarIconDir {
        UP, DOWN, LEFT, RIGHT,
    }

    /**
     * Shared with mStickyHelper. After each touch it reports whether the drag consumed the event.
     */
    private lateinit var mFloatConfig: StickyHelper.FloatConfig

    /**
     * Assigned in initViews, which runs from init, so it is never read before assignment.
     */
    private lateinit var mStickyHelper: StickyHelper

    /**
     * Drives the animated switch between bar and point. isAnimating() blocks touches, clicks and
     * size updates while it runs.
     */
    private lateinit var mSwitchHelper: SwitchHelper

    private var pagePopup: PagePopup? = null
    /**
     * True until showBarOrPoint first runs with a measured root and a changed state. That first
     * run sets the views directly, with no animation.
     */
    private var isFirstStart = true
    /**
     * Becomes true on the first drag. While false, both collapse and expand dock to the BOTTOM
     * side instead of resolving a side from the position.
     */
    private var sideFixed = false
    /**
     * Set by the entry click and the close click. It blocks applyStickyLayoutWhenLaidOut and makes
     * an expand resolve and cache fixSide. It is cleared when the transition animation ends, which
     * then schedules the default-position check.
     */
    private var pendingPosition = false
    /**
     * Becomes true once resetToDefaultPos has placed the bar. It gates the edge sticking done in
     * onSizeChanged and applyStickyLayoutWhenLaidOut.
     */
    private var pendingRestore = false
    /**
     * When false, onUiStateRequestDispatch does nothing, so a toolbar the user dragged or toggled
     * is not moved back to its default position.
     */
    private var allowUpdates = true
    /**
     * setCurrentType clears this. Once it is false, tool events in onAnnoEvent are no longer
     * passed back to the callback through setToolType.
     */
    private var shouldNotifyTool = true

    /**
     * Holds the window's soft input mode, saved before the bar opens and restored after collapsing
     * or closing. It keeps ADJUST_PAN until the first save.
     */
    private var softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN

    /**
     * Mirrors the RecyclerView layout manager's orientation. Only the StickyHelper orientation
     * callback changes it.
     */
    private var mOrientation: Int = LinearLayoutManager.VERTICAL

    private val isVertical: Boolean
        get() = mOrientation == LinearLayoutManager.VERTICAL

    /**
     * Master list of all bar items in display order. The adapter shows this list minus
     * mUnavailableItems.
     */
    private val mToolbarItems: ArrayList<ToolbarBean> = AnnoToolbarDataFactory.obtainFullData()
    /**
     * Names filtered out of the bar. pickColorBtn entries are managed by updateColorBtnVisible,
     * and refreshUnavailableItems rebuilds all the others.
     */
    private val mUnavailableItems = ArrayList<ToolbarViewName>()

    /**
     * Looked up from the manager singleton on every access and may be null, so every call site
     * uses safe calls.
     */
    private val mBizCallback: AnnoBizCallback?
        get() = AnnoToolbarManager.getInstance().getBizCallback()

    private val mCallback: AnnoToolbarCallback?
        get() = AnnoToolbarManager.getInstance().getCallback()

    /**
     * Inflated with this container as its parent, so binding.root and the child views belong to
     * this FrameLayout.
     */
    private val binding: ZmAnnoToolbarViewUseBinding =
        ZmAnnoToolbarViewUseBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 当前显示状态
     */
    private var mShowState: AnnoUIState = AnnoUIState.SHOW_NONE
    private val isBarState: Boolean
        get() = mShowState.isBar()
    private val isPointState: Boolean
        get() = mShowState.isPoint()

    /**
     * 工具条展开时的尺寸，收起动画以它为起始尺寸
     */
    private val mEntryPointSize = SwitchHelper.ViewSize(0, 0)

    /**
     * The popups are created on first use and then reused, so listeners and span counts are set
     * again each time one is shown.
     */
    private var colorPopup: ColorPickerPopup? = null
    private var drawPopup: DrawPopup? = null
    private var stampPopup: StampPopup? = null

    /**
     * Holds the DeletePopup used for multi-page deletes. Event 4 and the dismissDeletePopup
     * observer dismiss it.
     */
    private var shapePopup: DeletePopup? = null

    /**
     * Only passed to a ColorPickerPopup when that popup is created, so later calls to
     * setConfigSaver do not reach an existing popup.
     */
    private var configSaver: AnnoConfigSaver? = null

    private var adapter: ToolbarAdapter? = null

    /**
     * Accepts only rects of at least 3 by 3 pixels. While it is null, isOutOfLimit returns false
     * and layout uses the root view bounds.
     */
    private var entryPointLimitRect: Rect? = null

    private val mEntryPointLimitRect: Rect?
        get() {
            return entryPointLimitRect
        }

    /**
     * Set only when the bar expands after an entry click with sideFixed true. Every drag clears it
     * so the side is resolved again.
     */
    private var fixSide: SwitchHelper.FixSide? = null // 已确定的停靠边，收起时直接使用

    /**
     * Holds a deferred showBarOrPoint call. Each call resets it, so requests made before the first
     * layout collapse into the last one, and later layout callbacks find it null.
     */
    private var pendingAction: (() -> Unit)? = null

    init {
        // Runs after every property initializer above it, so binding, the lists and the flags
        // exist before the views are wired.
        initViews(context)
    }

    /**
     * Stores 0 when no activity is found. This must run before setSoftInputModeAdjustPan, or the
     * saved value would be the forced ADJUST_PAN.
     */
    private fun saveSoftInputMode() {
        val activity = DisplayUtils.findActivity(this)
        val attrs = activity?.window?.attributes
        softInputMode = attrs?.softInputMode ?: 0
        Logger2.e(TAG, "saveLastSoftInputMode=$softInputMode")
    }

    /**
     * Writes back whatever was last saved, or the initial ADJUST_PAN if nothing has been saved
     * yet.
     */
    private fun restoreSoftInputMode() {
        val activity = DisplayUtils.findActivity(this)
        activity?.window?.setSoftInputMode(softInputMode)
        Logger2.e(TAG, "restoreSoftInputMode=$softInputMode")
    }

    private fun setSoftInputModeAdjustPan() {
        val activity = DisplayUtils.findActivity(this)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    /**
     * Ignores rects narrower or shorter than 3 pixels, for example a 2 by 500 rect. A valid rect
     * replaces the old one, and if the container is visible a default-position check is posted.
     */
    private fun setEntryPointLimitRect(rect: Rect) {
        if (rect.height() >= 3 && rect.width() >= 3) {
            this.entryPointLimitRect = rect
            Logger2.e(TAG, "setEntryPointLimitRect $rect")

            if (isViewVisible()) {
                scheduleDefaultPosition()
            }
        }
    }

    /**
     * Wires the click listeners, the list, the touch forwarding and the drag helper. The callbacks
     * only read mFloatConfig and mStickyHelper when touches arrive, so those fields can be
     * assigned after the callback objects are built.
     */
    private fun initViews(context: Context) {
        visibility = HIDE_VISIBILITY
        binding.btnEntrance.setOnClickListener {
            showBarOrPointAction()
        }

        binding.moreBtn.setOnClickListener {
            showPagePopup(context, binding.moreBtn)
        }

        // Starts with an empty list. refreshToolbarData fills it the first time prepareBarShow
        // runs.
        adapter = ToolbarAdapter(context, ArrayList(), isVertical)
        adapter?.setOnItemClickListener(this)

        binding.mRecyclerView.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // With no item animator, notifyItemChanged from updateToolbarItem rebinds items
            // without a change animation.
            itemAnimator = null
            // Scrolling stays off on both axes until updateScrollFlags enables the axis along
            // which the bar fills the container.
            layoutManager = NonScrollableLinearLayoutManager(context, mOrientation, false)
            adapter = this@AnnoToolbarContainer.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Refreshes the arrow hints each time the scroll state changes, for example when a
                // fling settles at either end.
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    updateScrollArrows()
                }
            })
        }

        binding.flReallyBar.callback = object : AnnoReallyToolbar.Callback2 {
            // Each size change refreshes margins, scroll flags and arrows, then posts a read of
            // the new size into mEntryPointSize.
            override fun onSizeChanged2(newWidth: Int, newHeight: Int) {
                updateLayoutForSize(newWidth, newHeight)
                scheduleBarLayout()
            }

            // Decides whether the bar takes a touch as a drag. When it returns false the event
            // reaches the children normally.
            override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
                //切换动画彻底完成前，不响应事件
                if (this@AnnoToolbarContainer.mSwitchHelper.isAnimating()) return false

                //隐藏状态不响应事件
                if (mShowState.isGone()) return false
                val layoutManager = binding.mRecyclerView.layoutManager
                if (layoutManager !is LinearLayoutManager) return false
                // Scroll ability is only reported in bar state, so in point state the helper
                // treats every move as a drag.
                val canScrollVertically = if (isBarState) layoutManager.canScrollVertically() else false
                val canScrollHorizontally =
                    if (isBarState) layoutManager.canScrollHorizontally() else false
                mStickyHelper.onTouchEvent(binding.flReallyBar, ev, canScrollVertically, canScrollHorizontally)
                return this@AnnoToolbarContainer.mFloatConfig.isTouchConsumed()
            }
        }
        mFloatConfig = StickyHelper.FloatConfig()
        val stickyHelper = StickyHelper(mFloatConfig)
        stickyHelper.setCallback(object : StickyHelper.StickyCallback {
            // Bounds drags to the limit rect. When it is null the helper has no limit.
            override fun getShowLimitRect(): Rect? {
                return mEntryPointLimitRect
            }

            // A drag makes the current position user-chosen. The cached side is cleared, sideFixed
            // is set, and automatic repositioning stops. The business callback hears of moves only
            // in point state.
            override fun onMoved(centerX: Float, centerY: Float) {
                fixSide = null
                sideFixed = true
                allowUpdates = false
                if (isPointState) {
                    mBizCallback?.onToolbarMoved(this@AnnoToolbarContainer)
                }
            }

            // The helper reports x and y relative to flReallyBar. Adding its left and top turns
            // them into container coordinates for updateReallyBarPosition.
            override fun onOritationChange(newOritation: Int?, x: Float, y: Float) {
                onOrientationChangedWithBar(newOritation, x + binding.flReallyBar.left,
                    y + binding.flReallyBar.top, isBarState)
                scheduleBarLayout()
            }
        })
        mStickyHelper = stickyHelper

        mSwitchHelper = SwitchHelper()
    }

    /**
     * Does nothing when the orientation is null or unchanged. The bar is moved first, while its
     * width and height are still the old ones, and only then is the list rotated and its margins
     * recalculated.
     */
    private fun onOrientationChangedWithBar(
        newOritation: Int?, x: Float, y: Float, isBarVisible: Boolean
    ) {
        if (newOritation != null && mOrientation != newOritation) {
            mOrientation = newOritation

            if (isBarVisible) {
                updateReallyBarPosition(newOritation, x, y)
            }

            applyOrientation(newOritation)
            if (isBarVisible) {
                updateLayoutForSize(binding.flReallyBar.width, binding.flReallyBar.height)
            }
        }
    }

    /**
     * Example: a bar 60 wide and 400 tall centred at (300, 500) will become 400 wide and 60 tall.
     * Its new left is 300 - 400/2 = 100 and its new top is 500 - 60/2 = 470.
     */
    private fun updateReallyBarPosition(newOritation: Int?, x: Float, y: Float) {
        if (newOritation != null) {
            val mFlSizeChangeView = binding.flReallyBar
            val layoutParams =
                mFlSizeChangeView.layoutParams as? ViewGroup.MarginLayoutParams
                    ?: return
            //这里因为切换方向后，尺寸会变化，所以重新计算了一下，
            //以便让flReallyBar视图的中心就在（x，y）上
            val newLeft = x - mFlSizeChangeView.height / 2f
            val newTop = y - mFlSizeChangeView.width / 2f
            layoutParams.leftMargin = newLeft.toInt()
            layoutParams.topMargin = newTop.toInt()
            mFlSizeChangeView.layoutParams = layoutParams
        }
    }

    /**
     * Every item's margins and the divider shape depend on isVeritical, so after the layout
     * manager rotates, the whole adapter is rebound rather than single items.
     */
    private fun applyOrientation(newOritation: Int?) {
        if (newOritation != null) {
            (binding.mRecyclerView.layoutManager as? LinearLayoutManager)?.apply {
                orientation = newOritation
                (binding.mRecyclerView.adapter as? ToolbarAdapter)?.let {
                    it.isVeritical = this@AnnoToolbarContainer.isVertical
                    it.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Skipped while animating because the sizes are intermediate. Scroll flags and margins only
     * apply in bar state, while the arrows are refreshed in any state.
     */
    private fun updateLayoutForSize(width: Int, height: Int) {
        if (mSwitchHelper.isAnimating()) {
            return
        }
        if (isBarState) {
            updateScrollFlags(width, height)
            updateEntrySize(width, height)
        }
        updateScrollArrows()
    }

    /**
     * Only the axis along the bar can scroll. It is enabled when the bar reaches within 3 pixels
     * of the root, for example root height 800 and bar height 798 gives 798 >= 797, so scrolling
     * is on.
     */
    private fun updateScrollFlags(w: Int, h: Int) {
        val layoutManager = binding.mRecyclerView.layoutManager
        if (layoutManager !is NonScrollableLinearLayoutManager) return
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            //竖直
            layoutManager.setScrollable(false)
            val canScrollVertically = binding.root.height - 3
            layoutManager.setScrollableY(h >= canScrollVertically)
        } else {
            //水平
            layoutManager.setScrollableY(false)
            val canScrollHorizontally = binding.root.width - 3
            layoutManager.setScrollable(w >= canScrollHorizontally)
        }
    }

    /**
     * Returns early until the root has been measured. Margins across the bar's axis are zeroed,
     * then any axis where the bar fills the root within 3 pixels gets icon margins on both ends,
     * which leaves room for the arrow hints.
     */
    private fun updateEntrySize(w: Int, h: Int) {
        val context = context ?: return
        val iconMargin =
            context.resources.getDimensionPixelSize(R.dimen.zm_anno_menu_bar_icon_margin)
        val parentHeight = binding.root.measuredHeight
        val parentWidth = binding.root.measuredWidth
        if (parentHeight == 0 || parentWidth == 0) {
            return
        }
        val mRecyclerView = binding.mRecyclerView

        val oldMargins = mRecyclerView.layoutParams as? ViewGroup.MarginLayoutParams
        var marginTop = oldMargins?.topMargin ?: 0
        var marginBottom = oldMargins?.bottomMargin ?: 0
        var marginEnd = oldMargins?.rightMargin ?: 0
        var marginStart = oldMargins?.leftMargin ?: 0
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            //竖直
            marginEnd = 0
            marginStart = 0
        } else {
            //水平
            marginTop = 0
            marginBottom = 0
        }
        //需要为上下留出空间
        if (h >= parentHeight - 3) {
            marginTop = iconMargin
            marginBottom = iconMargin
        }
        //需要为左右留出空间
        if (w >= parentWidth - 3) {
            marginEnd = iconMargin
            marginStart = iconMargin
        }
        val layoutParams = mRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = marginStart
        layoutParams.topMargin = marginTop
        layoutParams.rightMargin = marginEnd
        layoutParams.bottomMargin = marginBottom
        mRecyclerView.layoutParams = layoutParams
    }

    private fun updateScrollArrows() {
        // ivUp serves as the up or left arrow and ivDown as the down or right arrow. Direction -1
        // checks the start and 1 checks the end.
        val view = binding.mRecyclerView
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            val canScrollUp = view.canScrollVertically(-1)
            val canScrollDown = view.canScrollVertically(1)
            setExpandIcon(binding.ivUp, ToolbarIconDir.UP, canScrollUp)
            setExpandIcon(binding.ivDown, ToolbarIconDir.DOWN, canScrollDown)
        } else {
            val canScrollLeft = view.canScrollHorizontally(-1)
            val canScrollRight = view.canScrollHorizontally(1)
            setExpandIcon(binding.ivUp, ToolbarIconDir.LEFT, canScrollLeft)
            setExpandIcon(binding.ivDown, ToolbarIconDir.RIGHT, canScrollRight)
        }
    }

    /**
     * Hides both arrows and clears their margins, so the next layoutExpandIcon begins from zero
     * margins. Because setExpandIcon compares against visibility, a later scrollable state lays
     * the arrows out again.
     */
    private fun hideScrollArrows() {
        val ivUp = binding.ivUp
        ivUp.visibility = HIDE_VISIBILITY
        val upParams = ivUp.layoutParams as ViewGroup.MarginLayoutParams
        upParams.leftMargin = 0
        upParams.topMargin = 0
        upParams.rightMargin = 0
        upParams.bottomMargin = 0
        ivUp.layoutParams = upParams
        val ivDown = binding.ivDown
        ivDown.visibility = HIDE_VISIBILITY
        val downParams = ivDown.layoutParams as ViewGroup.MarginLayoutParams
        downParams.leftMargin = 0
        downParams.topMargin = 0
        downParams.rightMargin = 0
        downParams.bottomMargin = 0
        ivDown.layoutParams = downParams
    }

    /**
     * Returns early when the arrow's visibility already matches canScroll, so repeated calls are
     * cheap. Sizing is posted so it runs after the current layout pass.
     */
    private fun setExpandIcon(icon: ImageView, dir: ToolbarIconDir, canScroll: Boolean) {
        val context = context ?: return
        val oldCanScroll = icon.visibility == View.VISIBLE
        if (oldCanScroll == canScroll) return
        val expandIconMargin =
            context.resources.getDimensionPixelSize(R.dimen.zm_anno_menu_bar_icon_margin)
        val expandIconHeight =
            context.resources.getDimensionPixelSize(R.dimen.zm_anno_menu_bar_expand_icon_height)
        val expandIconWidth =
            context.resources.getDimensionPixelSize(R.dimen.zm_anno_menu_bar_expand_icon_width)

        if (!canScroll) {
            icon.visibility = HIDE_VISIBILITY
            return
        }

        val icoRes = when (dir) {
            ToolbarIconDir.UP -> R.drawable.zm_ic_anno_bar_expand_up
            ToolbarIconDir.DOWN -> R.drawable.zm_ic_anno_bar_expand_down
            ToolbarIconDir.LEFT -> R.drawable.zm_ic_anno_bar_expand_left
            ToolbarIconDir.RIGHT -> R.drawable.zm_ic_anno_bar_expand_right
        }
        icon.setImageResource(icoRes)
        val oldLayoutParams = icon.layoutParams as? FrameLayout.LayoutParams
        // Only FrameLayout parameters can be positioned with gravity, so any other parameter type
        // leaves the new image unpositioned.
        if (oldLayoutParams == null) return
        post {
            layoutExpandIcon(icon, dir, expandIconWidth, expandIconHeight, expandIconMargin)
        }
    }

    /**
     * LEFT and RIGHT swap the width and height dimens so the same pair describes a rotated arrow.
     * Each case sets its own edge margin and zeroes one other. The view is made visible before the
     * parameters are assigned, and assigning them requests a layout.
     */
    private fun layoutExpandIcon(
        view: ImageView,
        dir: ToolbarIconDir,
        w: Int,
        h: Int,
        margin: Int
    ) {
        val layoutParams = view.layoutParams as LayoutParams
        when (dir) {
            ToolbarIconDir.UP -> {
                layoutParams.width = w
                layoutParams.height = h
                layoutParams.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                layoutParams.topMargin = margin
                layoutParams.leftMargin = 0
            }

            ToolbarIconDir.DOWN -> {
                layoutParams.width = w
                layoutParams.height = h
                layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                layoutParams.bottomMargin = margin
                layoutParams.rightMargin = 0
            }

            ToolbarIconDir.LEFT -> {
                layoutParams.width = h
                layoutParams.height = w
                layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
                layoutParams.leftMargin = margin
                layoutParams.topMargin = 0
            }

            ToolbarIconDir.RIGHT -> {
                layoutParams.width = h
                layoutParams.height = w
                layoutParams.gravity = Gravity.CENTER_VERTICAL or Gravity.RIGHT
                layoutParams.rightMargin = margin
                layoutParams.bottomMargin = 0
            }
        }
        view.visibility = View.VISIBLE
        view.layoutParams = layoutParams
    }

    /**
     * Only records the size in bar state. Posting lets the pending layout finish before the size
     * is read.
     */
    private fun scheduleBarLayout() {
        if (!isBarState) return
        post { onStickyLayout() }
    }

    // 记录工具条当前尺寸
    private fun onStickyLayout() {
        mEntryPointSize.setSize(binding.flReallyBar.width, binding.flReallyBar.height)
    }

    private fun stickToEdgeAfterLayout() {
        // doOnLayout runs right away when the bar is already laid out and has no pending layout.
        // Otherwise it waits for the next layout.
        binding.flReallyBar.doOnLayout {
            mStickyHelper.stickToEdge(binding.flReallyBar)
        }
    }

    /**
     * 缩略入口点点击事件
     */
    private fun showBarOrPointAction() {
        // The entry point was tapped. Non-presenters expand locally here. Presenters are expanded
        // by event 11 in onAnnoEvent. Both flags stop a default-position reset from undoing the
        // user's placement.
        pendingPosition = true
        allowUpdates = false
        val callback = mCallback
        if (callback != null && !callback.isPresenter()) {
            showBarOrPointWithNotify(AnnoUIState.SHOW_BAR)
        }
        mCallback?.onClickPoint()
        mBizCallback?.onEntryPointClick()
    }

    /**
     * Order matters: the items are filtered before the selected tool is marked, and the soft input
     * mode is saved before ADJUST_PAN is forced.
     */
    private fun prepareBarShow() {
        refreshUnavailableItems()
        restoreCurrentTool()
        saveSoftInputMode()
        setSoftInputModeAdjustPan()
    }

    /**
     * A current tool type of 0 falls back to type 1 through setCurrentType, which also reports the
     * tool to the callback. Nothing happens when there is no callback.
     */
    private fun restoreCurrentTool() {
        val callback = mCallback ?: return
        val toolType = callback.getCurrentToolType()
        if (toolType != 0) {
            updateSelectedTool(toolType)
            return
        }
        setCurrentType(1)
    }

    /**
     * Keeps only pickColorBtn entries, then adds every item the callback reports as hidden. With
     * no callback, only color entries remain and all other items show.
     */
    private fun refreshUnavailableItems() {
        mUnavailableItems.removeAll { isNotColorTool(it) }
        for (item in mToolbarItems) {
            val callback = mCallback
            if (callback != null && !callback.isToolbarItemVisible(item.name)) {
                mUnavailableItems.add(item.name)
            }
        }
        refreshToolbarData()
    }

    /**
     * Rebuilds the adapter's own list in place, keeping the order of mToolbarItems, then passes it
     * to replaceData.
     */
    private fun refreshToolbarData() {
        val adapter = this.adapter
        val data: MutableList<ToolbarBean> = adapter?.data?.apply {
            clear()
            addAll(mToolbarItems.filter { !mUnavailableItems.contains(it.name) })
        } ?: ArrayList()
        this.adapter?.replaceData(data)
    }

    /**
     * toolbar更新状态
     */
    private fun showBarOrPoint(wantShowState: AnnoUIState) {
        // Visibility is set before the early returns, so even a deferred or repeated request
        // leaves the container visible.
        visibility = VISIBLE
        pendingAction = null
        // A zero measured height means no layout yet. Only non-gone requests are deferred, and a
        // deferred request runs this method again after layout.
        if (binding.root.measuredHeight == 0) {
            // 尚未测量，等布局完成后再更新
            if (!wantShowState.isGone()) {
                pendingAction = { showBarOrPoint(wantShowState) }
                doOnLayout { pendingAction?.invoke() }
            }
            return
        }
        val oldShowState = mShowState
        if (oldShowState == wantShowState) {
            return
        }
        mShowState = wantShowState
        val isVertical = this.isVertical
        // Uses the limit rect when one is set, otherwise the full root bounds.
        val layoutRect = buildSwitchConfig(isVertical)
        val btnEntrance = binding.btnEntrance
        val entrySize = SwitchHelper.ViewSize(
            DisplayUtils.getViewWidth(btnEntrance), ViewUtils.getViewHeight(btnEntrance)
        )

        val mFlSizeChangeView = binding.flReallyBar
        val layoutParams = mFlSizeChangeView.layoutParams as? ViewGroup.MarginLayoutParams

        // The bar's current margins are its top-left corner and the starting point for any
        // animation or side resolution.
        val oldLeft = layoutParams?.leftMargin ?: 0
        val oldTop = layoutParams?.topMargin ?: 0
        val oldPosition = arrayOf(oldLeft, oldTop)

        Logger2.e(TAG, "showBarOrPoint isFirstAnnoStart=$isFirstStart"
                + " wantShowState=$wantShowState oldState=$oldShowState")
        // The first start positions through onUiStateRequestDispatch and scheduleDefaultPosition
        // instead of an animation, then clears isFirstStart.
        if (isFirstStart) {
            if (wantShowState.isBar()) {
                prepareBarShow()
            }

            setViewState(wantShowState)
            onUiStateRequestDispatch(wantShowState)

            if (wantShowState.isBar()) {
                scheduleBarLayout()
                updateLayoutForSize(binding.flReallyBar.width, binding.flReallyBar.height)
                updateScrollArrows()
            } else {
                hideScrollArrows()
            }
            scheduleDefaultPosition()

            isFirstStart = false
            return
        }
        // Changes between point and none skip the animation but still end any running one. The
        // position is only reset while allowUpdates is true.
        if (oldShowState.isPoint() && wantShowState.isGone() || oldShowState.isGone() && wantShowState.isPoint()) {
            if (mSwitchHelper.isAnimating()) {
                mSwitchHelper.getAnimator()?.end()
            }
            setViewState(wantShowState)
            if (allowUpdates) {
                onUiStateRequestDispatch(wantShowState)
            }
            Logger2.e(TAG, "showBarOrPoint: shouldWithoutAnimator return")
            return
        }
        if (mSwitchHelper.isAnimating()) {
            mSwitchHelper.getAnimator()?.end()
        }
        // 停靠边由中心点及限制区域的右下边界计算
        when (wantShowState) {
            // Collapsing: the side is BOTTOM before any drag, otherwise the cached side, otherwise
            // resolved from the bar's centre against the right and bottom of the layout rect.
            // Example: margins (100, 200) and a 60 by 400 bar give centre (130, 400).
            AnnoUIState.SHOW_POINT, AnnoUIState.SHOW_NONE -> {
                hideScrollArrows()
                val recyclerView = binding.mRecyclerView
                val entrance = binding.btnEntrance
                val barSize = mEntryPointSize
                val side = if (!sideFixed) {
                    SwitchHelper.FixSide.BOTTOM
                } else {
                    fixSide ?: SwitchHelper.resolve(
                        isVertical,
                        oldPosition[0] + barSize.getWidth() / 2f,
                        barSize.getHeight() / 2f + oldPosition[1],
                        layoutRect.getWidth() + layoutRect.getLeft(),
                        layoutRect.getHeight() + layoutRect.getTop()
                    )
                }
                mSwitchHelper.animateTransition(
                    oldShowState, wantShowState, binding.flReallyBar, recyclerView, entrance,
                    barSize, entrySize, layoutRect, isVertical, side, oldPosition
                ) { _, aniToState -> onPointAnimationEnd(aniToState) }
            }

            // Expanding: after an entry tap, the side is resolved from the entry point's centre
            // and cached in fixSide, so the next collapse returns to the same side. Otherwise it
            // uses the current list size.
            AnnoUIState.SHOW_BAR -> {
                prepareBarShow()
                val recyclerView = binding.mRecyclerView
                val barSize = SwitchHelper.ViewSize(
                    DisplayUtils.getViewWidth(recyclerView), ViewUtils.getViewHeight(recyclerView)
                )
                val entrance = binding.btnEntrance
                val side = if (!sideFixed) {
                    SwitchHelper.FixSide.BOTTOM
                } else if (pendingPosition) {
                    SwitchHelper.resolve(
                        isVertical,
                        oldPosition[0] + entrySize.getWidth() / 2f,
                        entrySize.getHeight() / 2f + oldPosition[1],
                        layoutRect.getWidth() + layoutRect.getLeft(),
                        layoutRect.getHeight() + layoutRect.getTop()
                    ).also { fixSide = it }
                } else {
                    SwitchHelper.resolve(
                        isVertical,
                        barSize.getWidth() / 2f + oldPosition[0],
                        barSize.getHeight() / 2f + oldPosition[1],
                        layoutRect.getWidth() + layoutRect.getLeft(),
                        layoutRect.getHeight() + layoutRect.getTop()
                    )
                }
                mSwitchHelper.animateTransition(
                    oldShowState, wantShowState, binding.flReallyBar, entrance, recyclerView,
                    entrySize, barSize, layoutRect, isVertical, side, oldPosition
                ) { _, aniToState -> onAnimationStateEnd(aniToState) }
            }
        }
    }

    /**
     * Posted on the bar so the reset reads the measured size of the new state. It is skipped
     * entirely once allowUpdates is false.
     */
    private fun onUiStateRequestDispatch(wantShowState: AnnoUIState) {
        if (!allowUpdates) return
        binding.flReallyBar.post { resetToDefaultPos(wantShowState) }
    }

    /**
     * Sets both visibility and alpha for each view, so the final state is exact whatever values an
     * ended animation left.
     */
    private fun setViewState(wantShowState: AnnoUIState) {
        when (wantShowState) {
            AnnoUIState.SHOW_POINT -> {
                binding.mRecyclerView.visibility = HIDE_VISIBILITY
                binding.mRecyclerView.alpha = 0f
                binding.btnEntrance.visibility = VISIBLE
                binding.btnEntrance.alpha = 1f
            }

            AnnoUIState.SHOW_BAR -> {
                binding.mRecyclerView.visibility = VISIBLE
                binding.mRecyclerView.alpha = 1f
                binding.btnEntrance.visibility = HIDE_VISIBILITY
                binding.btnEntrance.alpha = 0f
            }

            AnnoUIState.SHOW_NONE -> {
                binding.mRecyclerView.visibility = HIDE_VISIBILITY
                binding.mRecyclerView.alpha = 0f
                binding.btnEntrance.visibility = HIDE_VISIBILITY
                binding.btnEntrance.alpha = 0f
            }
        }
    }

    /**
     * 重置工具条到默认位置
     */
    private fun resetToDefaultPos(wantShowState: AnnoUIState) {
        val view = binding.flReallyBar
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        val viewHeight = binding.flReallyBar.measuredHeight
        val parentHeight = binding.root.measuredHeight
        if (parentHeight == 0) return
        if (wantShowState.isBar()) {
            params.topMargin = if (viewHeight < parentHeight) {
                (parentHeight - viewHeight) / 2
            } else {
                0
            }
            params.leftMargin = 0
        } else if (wantShowState.isPoint()) {
            val rect = mEntryPointLimitRect
            val limitBottom = rect?.bottom ?: parentHeight
            val limitLeft = rect?.left ?: 0
            params.topMargin =
                (limitBottom - viewHeight - POINT_OFFSET_DP.dpToPx())
            params.leftMargin = limitLeft
        }
        Logger2.e(
            TAG,
            "resetToDefaultPosWhenStart topMargin=${params.topMargin}"
                    + " leftMargin=${params.leftMargin}"
                    + " uiState=$wantShowState"
                    + " viewHeight=$viewHeight"
                    + " measuredHeight=$measuredHeight"
                    + " parentHeight=$parentHeight"
                    + " mEntryPointShowLimitRect=$mEntryPointLimitRect"
        )
        view.layoutParams = params
        pendingRestore = true
    }

    /**
     * Posted so the check runs after the bar's pending layout.
     */
    private fun scheduleDefaultPosition() {
        val toolbar = binding.flReallyBar
        toolbar.post { applyStickyLayoutWhenLaidOut(toolbar) }
    }

    /**
     * Skipped while a user-triggered transition is pending. Otherwise the bar is pushed to the
     * edge only once a default position exists and the bar lies outside the limit rect.
     */
    private fun applyStickyLayoutWhenLaidOut(toolbar: AnnoReallyToolbar) {
        if (pendingPosition) return
        if (isOutOfLimit(toolbar) && pendingRestore) {
            mStickyHelper.stickToEdge(binding.flReallyBar)
        }
    }

    /**
     * The business callback hears about the new state before the views change.
     */
    private fun showBarOrPointWithNotify(wantShowState: AnnoUIState) {
        val oldShowState = mShowState
        Logger2.e(
            TAG,
            "showBarOrPointWithNotify: wantShowState=$wantShowState currentShowState=$oldShowState"
        )
        when (wantShowState) {
            AnnoUIState.SHOW_POINT -> {
                mBizCallback?.onShowPoint()
            }

            AnnoUIState.SHOW_BAR -> {
                mBizCallback?.onShowBar()
            }

            AnnoUIState.SHOW_NONE -> {
                mBizCallback?.onShowNone()
            }
        }
        showBarOrPoint(wantShowState)
    }

    /**
     * Resets the shared manager singleton on detach, on the resetToolbar event and on the
     * closeAnno event.
     */
    private fun releaseToolbarState() {
        AnnoToolbarManager.getInstance().reset()
    }

    /**
     * containsPickColor is true for every name except pickColorBtn. For those items the match
     * becomes selected and every other selected item is cleared, so at most one tool stays
     * highlighted. The color button only updates its icon and description.
     */
    private fun updateToolbarItem(
        name: ToolbarViewName,
        @DrawableRes iconBgId: Int? = null,
        tips: String? = null,
    ) {
        val containsPickColor = name != ToolbarViewName.pickColorBtn
        val adapter = this.adapter ?: return
        val data = adapter.data ?: return
        data.forEachIndexed { index, iTem ->
            if (name == iTem.name) {
                iconBgId?.let { iTem.iconRes = it }
                tips?.let { iTem.axStr = it }
                if (containsPickColor) {
                    iTem.isSelected = true
                }
                this.adapter?.notifyItemChanged(index)
            } else if (iTem.isSelected && containsPickColor) {
                iTem.isSelected = false
                this.adapter?.notifyItemChanged(index)
            }
        }
    }

    /**
     * 根据工具类型刷新工具条上对应按钮的图标与无障碍描述
     */
    private fun updateSelectedTool(toolType: Int) {
        val drawTypes = (DrawPopup.SHAPE_TOOLS + DrawPopup.PEN_TOOLS).map { it[0] }
        if (drawTypes.contains(toolType)) {
            val iconRes = DrawPopup.getToolIconRes(toolType)
            val descRes = DrawPopup.getToolStringRes(toolType)
            val description = if (descRes != -1) {
                String.format(
                    "%s, %s",
                    R.string.zm_whiteboard_accessibility_draw_289013.res2String(),
                    descRes.res2String()
                )
            } else {
                R.string.zm_whiteboard_accessibility_draw_289013.res2String()
            }
            updateToolbarItem(ToolbarViewName.penBtn, iconRes, description)
            drawPopup?.setSelectedTool(toolType)
            return
        }
        val stampTypes = StampPopup.sStampList.map { it[0] }
        if (stampTypes.contains(toolType)) {
            val iconRes = StampPopup.getIconRes(toolType)
            val descRes = StampPopup.getDescRes(toolType)
            val description = if (descRes != -1) {
                String.format(
                    "%s, %s",
                    R.string.zm_anno_accessibility_stamp_toolbar_484713.res2String(),
                    descRes.res2String()
                )
            } else {
                R.string.zm_anno_accessibility_stamp_toolbar_484713.res2String()
            }
            updateToolbarItem(ToolbarViewName.stampBtn, iconRes, description)
            stampPopup?.setSelectedType(toolType)
            return
        }
        when (toolType) {
            3 -> updateToolbarItem(ToolbarViewName.spotLightBtn)
            7 -> updateToolbarItem(ToolbarViewName.eraserBtn)
            5 -> {
                updateToolbarItem(ToolbarViewName.textBtn)
                // Choosing the text tool also clears the current text-edit event value.
                AnnoToolbarManager.getInstance().getTextEditor()?.getTextEditEvent()?.setValue(null)
            }
            9 -> updateToolbarItem(ToolbarViewName.selectBtn)
        }
    }

    /**
     * Announces the tool name followed by the selected suffix, for example a name plus a comma and
     * the localised selected text.
     */
    private fun setToolAccessibility(view: View, name: String) {
        AccessibilityUtils.announce(
            view, "${name},${R.string.zm_accessibility_icon_item_selected_19247.res2String()}"
        )
    }

    private fun dispatchStampSelected(view: View, type: Int, descRes: Int) {
        stampAction(type, view, descRes)
    }

    /**
     * Selects the stamp, announces it, and closes the stamp popup.
     */
    private fun stampAction(type: Int, view: View, descRes: Int) {
        setCurrentType(type)
        setToolAccessibility(view, descRes.res2String())
        stampPopup?.dismiss()
    }

    /**
     * 设置当前工具, 记录为当前使用工具
     *
     * @param type
     */
    private fun setCurrentType(type: Int) {
        shouldNotifyTool = false
        mCallback?.setToolType(type, true)
        updateSelectedTool(type)
    }

    private fun onDeleteClick(type: Int) {
        mCallback?.onDelete(type)
    }

    /**
     * Showing removes pickColorBtn from the unavailable list and hiding adds it, followed by a
     * full refresh. The color description is set only when the button is shown.
     */
    private fun updateColorBtnVisible(visible: Boolean, color: Int) {
        if (visible) {
            mUnavailableItems.removeAll { isPickColorTool(it) }
        } else {
            mUnavailableItems.add(ToolbarViewName.pickColorBtn)
        }
        refreshToolbarData()
        if (visible) {
            updateColorAccessibility(color)
        }
    }

    /**
     * Returns false when there is no limit rect. Example: rect (0, 0, 1000, 800), margins (950,
     * 100) and width 80 gives 950 + 80 > 1000, so the bar is out of the limit.
     */
    private fun isOutOfLimit(view: View): Boolean {
        val rect = mEntryPointLimitRect ?: return false
        val oldLayoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams
        val oldLeft = oldLayoutParams?.leftMargin ?: 0
        val oldTop = oldLayoutParams?.topMargin ?: 0

        val vWidth = view.measuredWidth
        val vHeight = view.measuredHeight
        return oldLeft < rect.left || oldTop < rect.top
                || oldLeft + vWidth > rect.right || oldTop + vHeight > rect.bottom
    }

    /**
     * Sets the list back to WRAP_CONTENT so it sizes to its items, then records the size and
     * refreshes margins. A pending user-triggered move gets its default-position check here.
     */
    private fun onAnimationStateEnd(aniShowState: AnnoUIState) {
        if (allowUpdates) onUiStateRequestDispatch(aniShowState)
        binding.mRecyclerView.run {
            val layoutParams = layoutParams as ViewGroup.LayoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            this.layoutParams = layoutParams
        }

        scheduleBarLayout()
        updateLayoutForSize(binding.flReallyBar.width, binding.flReallyBar.height)

        if (pendingPosition) {
            pendingPosition = false
            scheduleDefaultPosition()
        }
    }

    /**
     * Repositions only when the collapse ended in point state, not in none. It restores the soft
     * input mode that was saved when the bar opened.
     */
    private fun onPointAnimationEnd(aniShowState: AnnoUIState) {
        if (allowUpdates && aniShowState.isPoint()) {
            onUiStateRequestDispatch(aniShowState)
        }
        if (pendingPosition) {
            pendingPosition = false
            scheduleDefaultPosition()
        }
        restoreSoftInputMode()
    }

    /**
     * Gives SwitchHelper the area to animate within: the limit rect when set, otherwise the whole
     * root.
     */
    private fun buildSwitchConfig(isVertical: Boolean): SwitchHelper.LayoutRect {
        val rect = mEntryPointLimitRect
        if (rect != null) {
            return SwitchHelper.LayoutRect(
                isVertical, rect.left, rect.top, rect.width(), rect.height()
            )
        }
        return SwitchHelper.LayoutRect(
            isVertical, 0, 0, binding.root.width, binding.root.height
        )
    }

    private fun isPickColorTool(item: ToolbarViewName) = item == ToolbarViewName.pickColorBtn

    private fun isNotColorTool(item: ToolbarViewName) = item != ToolbarViewName.pickColorBtn

    fun getConfigSaver(): AnnoConfigSaver? {
        return configSaver
    }

    fun setConfigSaver(configSaver: AnnoConfigSaver?) {
        this.configSaver = configSaver
    }

    private fun updateMoreButtonVisibility(visible: Boolean) {
        binding.moreBtn.visibility = if (visible) VISIBLE else HIDE_VISIBILITY
    }

    /**
     * Resets the manager singleton whenever the view leaves the window.
     */
    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseToolbarState()
    }

    /**
     * Connects the view-model streams to the lifecycle owner. It returns without observing
     * anything when the manager has no view model.
     */
    fun observeViewModel(activity: LifecycleOwner) {
        val observableObject = AnnoToolbarManager.getInstance().getViewModel() ?: return
        observableObject.bindLifecycle(activity)
        observableObject.annoEventInfo.observeEvent(activity) { onAnnoEvent(it) }
        observableObject.entryPointLimitRect.observeEvent(activity) { setEntryPointLimitRect(it!!) }
        observableObject.toolbarVisibleChanged.observeEvent(activity) { showBarOrPointFromBiz(it) }
        observableObject.moreBtnVisible.observeEvent(activity) { updateMoreButtonVisibility(it!!) }
        observableObject.dismissDeletePopup.observeEvent(activity) { shapePopup?.dismiss() }
        observableObject.resetToolbar.observeEvent(activity) { releaseToolbarState() }
        observableObject.closeAnno.observeEvent(activity) {
            releaseToolbarState()
            restoreSoftInputMode()
        }
    }

    /**
     * Event 0 marks the new tool, and unless the tool is 0 it echoes the tool, updates the color
     * button and records the size. Event 4 closes the delete popup. Event 11 applies
     * presenter-only visibility, where showBar takes priority over showPoint.
     */
    private fun onAnnoEvent(info: AnnotationProtos.AnnoEventInfo) {
        when (info.eventType) {
            0 -> {
                updateSelectedTool(info.toolType)
                if (info.toolType != 0) {
                    if (shouldNotifyTool) {
                        mCallback?.setToolType(info.toolType, false)
                    }
                    updateColorBtnVisible(info.colorValid, info.color)
                    scheduleBarLayout()
                }
            }

            4 -> {
                shapePopup?.dismiss()
            }

            11 -> {
                val callback = mCallback
                if (callback != null && callback.isPresenter()) {
                    if (info.showBar) {
                        showBarOrPointWithNotify(AnnoUIState.SHOW_BAR)
                        mCallback?.onToolbarShown()
                    } else if (info.showPoint) {
                        showBarOrPointWithNotify(AnnoUIState.SHOW_POINT)
                    } else {
                        showBarOrPointWithNotify(AnnoUIState.SHOW_NONE)
                    }
                }
            }
        }
    }

    /**
     * If the toolbar may show: true moves to point state, even from the bar; false keeps an open
     * bar and otherwise moves to point. If it may not show, or there is no callback, the state
     * becomes none.
     */
    private fun showBarOrPointFromBiz(newValue: Boolean) {
        val biz = mBizCallback
        if (biz != null && biz.canShowToolbar()) {
            if (newValue || mShowState != AnnoUIState.SHOW_BAR) {
                // 切换为入口状态（除非菜单已经显示）
                showBarOrPointWithNotify(AnnoUIState.SHOW_POINT)
            }
        } else {
            // 点和菜单全部隐藏
            showBarOrPointWithNotify(AnnoUIState.SHOW_NONE)
        }
    }

    /**
     * Binds three view types keyed by the ToolbarViewType ordinals. isVeritical is switched by
     * applyOrientation before a full rebind.
     */
    inner class ToolbarAdapter(
        context: Context,
        data: MutableList<ToolbarBean>,
        var isVeritical: Boolean
    ) : ZMBaseMultiItemRecyclerViewAdapter<ToolbarBean, ZMBaseViewHolder>(data) {

        /**
         * Together with dp1, this sizes dividers as a 1dp line that spans one icon across the bar.
         */
        val icon_dimen = context.resources.getDimensionPixelSize(R.dimen.zm_anno_menu_bar_icon_size)
        val dp1 = context.dp2px(1f)

        init {
            addItemType(ToolbarViewType.SHAPE_ICON.ordinal, R.layout.zm_anno_toolbar_view_item_shapeicon)
            addItemType(ToolbarViewType.DIVIDER.ordinal, R.layout.zm_anno_toolbar_view_item_divider)
            addItemType(ToolbarViewType.IMAGEVIEW.ordinal, R.layout.zm_anno_toolbar_view_item_imageview)
        }

        /**
         * The first item gets a leading margin and every item a trailing one, so gaps are never
         * doubled. Example with interval 8, vertical: item 0 has top 8 and bottom 8, item 1 has
         * top 0 and bottom 8.
         */
        override fun convert(helper: ZMBaseViewHolder, item: ToolbarBean?) {
            item ?: return
            val index = helper.bindingAdapterPosition

            helper.itemView.apply {
                val isFirstItem = (index == 0)
                val isSelected = item.isSelected
                this.isSelected = isSelected
                val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
                val interval = context.resources
                    .getDimensionPixelSize(R.dimen.zm_anno_menu_bar_icon_margin)
                if (isVeritical) {
                    layoutParams.topMargin = if (isFirstItem) interval else 0
                    layoutParams.bottomMargin = interval
                    layoutParams.leftMargin = interval
                    layoutParams.rightMargin = interval
                } else {
                    layoutParams.leftMargin = if (isFirstItem) interval else 0
                    layoutParams.rightMargin = interval
                    layoutParams.topMargin = interval
                    layoutParams.bottomMargin = interval
                }
                this.layoutParams = layoutParams
            }
            when (item.itemType) {
                ToolbarViewType.SHAPE_ICON.ordinal -> {
                    val shapeIconView = helper.itemView as? ShapeIconView ?: return
                    // For the color button iconRes holds a color value, which
                    // updateColorAccessibility writes; for other items it is a drawable.
                    if (item.name == ToolbarViewName.pickColorBtn) {
                        shapeIconView.setShowColor(item.iconRes)
                    } else {
                        shapeIconView.setTintedBaseDrawableRes(item.iconRes)
                    }
                    // 设置无障碍描述
                    val contentDesc = item.axStr ?: shapeIconView.context.getString(item.axRes)
                    shapeIconView.contentDescription = contentDesc
                }

                ToolbarViewType.IMAGEVIEW.ordinal -> {
                    val imgIconView = helper.itemView as? AppCompatImageView ?: return
                    imgIconView.setBackgroundResource(item.iconRes)
                    // 设置无障碍描述
                    val contentDesc = item.axStr ?: imgIconView.context.getString(item.axRes)
                    imgIconView.contentDescription = contentDesc
                }

                ToolbarViewType.DIVIDER.ordinal -> {
                    helper.itemView.layoutParams = helper.itemView.layoutParams.apply {
                        width = if (isVeritical) icon_dimen else dp1
                        height = if (isVeritical) dp1 else icon_dimen
                    }
                }
            }
        }
    }

    /**
     * Ignores clicks while a transition animates. The type codes set here (9, 5, 3, 7) are the
     * ones updateSelectedTool maps back to these buttons.
     */
    override fun onItemClick(adapter: ZMBaseRecyclerViewAdapter<*, *>?, v: View?, position: Int) {
        val adapter = adapter as? ToolbarAdapter ?: return
        val item = adapter.getItem(position) ?: return
        val context = context ?: return
        if (v == null) return

        //切换动画彻底完成回调前， 不响应点击事件
        if (mSwitchHelper.isAnimating()) return
        when (item.name) {
            ToolbarViewName.selectBtn -> {
                setCurrentType(9)
                setToolAccessibility(
                    v, R.string.zm_whiteboard_accessibility_select_289013.res2String()
                )
            }

            ToolbarViewName.stampBtn -> {
                showStampPopup(context, v)
            }

            ToolbarViewName.penBtn -> {
                showPenPopup(context, v)
            }

            ToolbarViewName.textBtn -> {
                setCurrentType(5)
                setToolAccessibility(v, R.string.zm_whiteboard_accessibility_text_289013.res2String())
            }

            ToolbarViewName.spotLightBtn -> {
                setCurrentType(3)
                setToolAccessibility(v, R.string.zm_btn_spotlight.res2String())
            }

            ToolbarViewName.eraserBtn -> {
                setCurrentType(7)
                setToolAccessibility(v, R.string.zm_whiteboard_accessibility_erase_289013.res2String())
            }

            ToolbarViewName.pickColorBtn -> {
                showColorPopup(context, v)
            }

            ToolbarViewName.redoBtn -> {
                mCallback?.redo()
            }

            ToolbarViewName.undoBtn -> {
                mCallback?.undo()
            }

            ToolbarViewName.deleBtn -> {
                // With multiple pages a delete popup offers choices; with a single page, onDelete
                // is called with 1 directly.
                val enableMultiPage = mCallback?.isMultiPage() == true
                if (enableMultiPage) {
                    showDeletePopup(context, v)
                } else {
                    onDeleteClick(1)
                }
            }

            ToolbarViewName.saveBtn -> {
                mCallback?.saveAnnotation(context)
            }

            ToolbarViewName.closeBtn -> {
                onCloseClicked()
            }

            else -> {}
        }
    }

    /**
     * A vertical bar gets a single column; a horizontal one fits every stamp in one row.
     */
    private fun getStampPopupSpanCount(): Int {
        return if (isVertical) {
            1
        } else {
            StampPopup.sStampList.size
        }
    }

    /**
     * The listener is set again on each show so it announces against the current anchor. Opening
     * the popup also selects the last stamp, or the default, and announces it.
     */
    private fun showStampPopup(context: Context, anchorView: View) {
        val spanCount = getStampPopupSpanCount()
        if (stampPopup == null) {
            stampPopup = StampPopup(context, spanCount)
        } else {
            stampPopup!!.setSpanCount2(spanCount)
        }
        stampPopup!!.setListener { type, _, descRes ->
            dispatchStampSelected(anchorView, type, descRes)
        }
        PopupShowHelper.show(stampPopup!!, anchorView, isVertical)

        var stampType = stampPopup!!.getSelectedType()
        if (stampType == -1) {
            stampType = DEFAULT_STAMP_TYPE
        }
        //点击时候 设置原有数据默认type
        setCurrentType(stampType)
        setToolAccessibility(
            anchorView, StampPopup.getDescRes(stampType).res2String()
        )
    }

    /**
     * Opening the pen popup also selects the last pen type, or the default, and announces the type
     * together with the current line width when a width label exists.
     */
    private fun showPenPopup(context: Context, anchorView: View) {
        if (drawPopup == null) {
            drawPopup = DrawPopup(context, mCallback)
        }
        drawPopup!!.setListener(object : DrawPopup.DrawListener {
            override fun onDrawThinnessChange(newThinness: Int, resDesc: Int) {
                mCallback?.setLineWidth(newThinness)
                setToolAccessibility(anchorView, resDesc.res2String())
                drawPopup?.dismiss()
            }

            override fun onDrawToolChange(type: Int, resDesc: Int) {
                setCurrentType(type) //切换线条
                setToolAccessibility(anchorView, resDesc.res2String())
                drawPopup?.dismiss()
            }
        })
        PopupShowHelper.show(drawPopup!!, anchorView, isVertical)
        var penType = drawPopup!!.getSelectedTool()
        // 默认曲线
        if (penType == -1) {
            penType = DEFAULT_PEN_TYPE
        }
        //点击时候 设置原有数据默认type
        setCurrentType(penType)
        mCallback?.let {
            val thinness = it.getLineWidth()
            drawPopup?.setSelectedThickness(thinness)
            //画笔类型+粗细描述
            val stringBuilder = StringBuilder(DrawPopup.getToolStringRes(penType).res2String())
            if (DrawPopup.getWidthStringRes(thinness) != -1) {
                stringBuilder.append(" ")
                stringBuilder.append(DrawPopup.getWidthStringRes(thinness).res2String())
            }
            setToolAccessibility(anchorView, stringBuilder.toString())
        }
    }

    /**
     * Uses 5 columns in landscape or when the bar is horizontal, otherwise 1.
     */
    private fun getColorPopupSpanCount(): Int {
        val isLandscape = (mCallback?.isLandscape() == true)
        return if (isLandscape || !isVertical) {
            5
        } else 1
    }

    /**
     * A new popup is kept in colorPopup only when a callback exists to supply the current color.
     */
    private fun showColorPopup(context: Context, anchorView: View) {
        val spanCount = getColorPopupSpanCount()
        val popup = colorPopup?.also { it.setSpanCount2(spanCount) } ?: ColorPickerPopup(
            context, spanCount, configSaver, mCallback
        )
        popup.setListener { color, _, descRes ->
            onColorSelected(color)
            popup.dismiss()
            setToolAccessibility(anchorView, descRes.res2String())
        }
        PopupShowHelper.show(popup, anchorView, isVertical)

        mCallback?.let { callbacks ->
            val showValue = callbacks.getColor()
            popup.setSelectedColor(showValue)
            colorPopup = popup
        }
    }

    /**
     * Updates the button and description first, then sends the color to the callback.
     */
    private fun onColorSelected(onColor: Int) {
        updateColorAccessibility(onColor)
        mCallback?.setColor(onColor)
    }

    /**
     * The button's icon value is the color itself. A description resource of -1 leaves only the
     * generic color label.
     */
    private fun updateColorAccessibility(onColor: Int) {
        val stringDesc = ColorPickerPopup.getColorDescRes(onColor)
        val description = if (stringDesc != -1) {
            val res1 = R.string.zm_whiteboard_accessibility_color_289013.res2String()
            val res2 = stringDesc.res2String()
            String.format("%s, %s", res1, res2)
        } else {
            val res1 = R.string.zm_whiteboard_accessibility_color_289013.res2String()
            res1
        }
        updateToolbarItem(ToolbarViewName.pickColorBtn, onColor, description)
        mCallback?.onColorChanged(onColor)
    }

    /**
     * The delete listener is set on each show. Each choice is passed through onDeleteClick to the
     * callback.
     */
    private fun showDeletePopup(context: Context, anchorView: View) {
        if (shapePopup == null) {
            shapePopup = DeletePopup(context, mCallback)
        }
        shapePopup?.setOnDeleteListener { onDeleteClick(it) }
        PopupShowHelper.show(shapePopup!!, anchorView, isVertical)
    }

    /**
     * Does nothing when there is no view model. The page popup is refreshed before every show and
     * kept for reuse.
     */
    private fun showPagePopup(context: Context, anchorView: View) {
        val observable = AnnoToolbarManager.getInstance().getViewModel() ?: return
        val adapter =
            pagePopup ?: PagePopup(
                context, observable.updateWBPageNum, mCallback
            )
        adapter.refresh()

        PopupShowHelper.showPopup(adapter, anchorView)
        pagePopup = adapter
    }

    /**
     * Mirrors showBarOrPointAction: non-presenters collapse locally, and the flags stop the
     * default-position reset from moving the point afterwards.
     */
    private fun onCloseClicked() {
        pendingPosition = true
        allowUpdates = false
        val callback = mCallback
        if (callback != null && !callback.isPresenter()) {
            showBarOrPointWithNotify(AnnoUIState.SHOW_POINT)
        }
        mCallback?.onClickClose()
    }

    /**
     * Only acts after a default position exists. Posting and then waiting for the bar's layout
     * lets the edge stick use the new sizes.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        if (!pendingRestore) return
        post { stickToEdgeAfterLayout() }
    }
}
