/*
 * Hosts a multitasking panel inside a bottom sheet and converts between BottomSheetBehavior states
 * (expanded, collapsed, hidden) and ZmMultitaskingContainerStateEnum values (full screen, half
 * screen, hidden). Content is plugged in through setIMultitaskingBottomSheet, which gives it
 * containerCallback so it can request states, close the sheet or report readiness, and asks it for
 * a top bar view that is placed in titleContainer. Each state change is passed to both the content
 * and the ContainerStateListener; full, half and hidden states also resize the container and
 * content area and refresh accessibility labels and actions. Slides below the collapsed position
 * push a recomputed size to MultitaskingManager so the meeting layout follows the sheet. A
 * configuration change resets heights and flags one layout push for the next settled state, and
 * release() detaches from the manager and drops the callbacks.
 */
package us.zoom.meeting.multitasking.controller.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.isVisible

import com.google.android.material.bottomsheet.BottomSheetBehavior

import us.zoom.prism.button.ZMPrismButton
import us.zoom.proguard.AccessibilityUtils
import us.zoom.proguard.ContainerStateListener
import us.zoom.proguard.ContentContainerCallback
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.MultitaskTopbarView
import us.zoom.proguard.MultitaskingContent
import us.zoom.proguard.MultitaskingManager
import us.zoom.proguard.ScreenUtils
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TopbarCallback
import us.zoom.uicommon.model.ZmMultitaskingContainerStateEnum
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmBottomSheetContainerBinding

/**
 * Attaches itself to MultitaskingManager while it is being constructed; release() is the matching
 * call that detaches it and clears the listeners.
 */
class ZmMultitaskingViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbsMultitaskingBottomSheet(context, attrs, defStyleAttr) {

    /**
     * 默认的底部高度
     */
    private var defaultHeight = 100

    /**
     * 多任务容器
     */
    private var multitaskingContainer: MultitaskingContent? = null

    /**
     * Created once in initContainerCallback and handed to each content passed to
     * setIMultitaskingBottomSheet; set to null in release.
     */
    private var containerCallback: ContentContainerCallback? = null

    private lateinit var binding: ZmBottomSheetContainerBinding

    /**
     * Obtained from the current content in refreshTopBar; it only gets topBarListener and start()
     * when its title matches neither hidden title.
     */
    private var topBar: MultitaskTopbarView? = null

    private var topBarListener: TopbarCallback? = null

    private lateinit var rootLayout: RelativeLayout

    /**
     * 拖拽条+关闭角标
     */
    private lateinit var pullBarContainer: LinearLayoutCompat

    /**
     * 内容容器
     */
    private lateinit var contentContainer: RelativeLayout

    /**
     * 标题内容容器
     */
    private lateinit var titleContainer: FrameLayout
    /**
     * 底部菜单的脚布局
     */
    private lateinit var containerRoot: FrameLayout

    /**
     * External listener set through setIContainerState; it gets every state notification and
     * onContainerReady, after the content itself has been notified.
     */
    private var containerStateListener: ContainerStateListener? = null

    /**
     * 一次性的引导弹窗
     */
    private lateinit var newCohostTip: FrameLayout
    /**
     * 知道一次性弹窗
     */
    private lateinit var gotItButton: ZMPrismButton
    //Loading

    private lateinit var loadingHintText: AppCompatTextView
    /**
     * Set to true on every state change and cleared by the first slide that follows, so the
     * half-screen resize and the loading hint run once per drag and not on every slide frame.
     */
    private var isDragging: Boolean = true
    /**
     * One-shot guard for the loading hint: showLoadingHint clears it, and only
     * resetContainerHeight and release set it again.
     */
    private var isShowLoadingHint: Boolean = true

    /**
     * Current top bar title, used as the format argument for the accessibility strings; null when
     * there is no top bar and after recycleContainerResource.
     */
    private var moduleName: String? = null

    /**
     * Ids returned by ViewCompat.addAccessibilityAction for the two custom actions on
     * pullBarContainer; setAccessibility replaces the actions under these same ids to change their
     * label and target state.
     */
    private var expandActionId: Int = 0
    private var hideActionId: Int = 0
    /**
     * Set by handleConfigurationChanged; the next state change that is not NONE runs
     * handleMeetingUI once and clears it, so intermediate NONE states leave it pending.
     */
    private var pendingStateRefresh: Boolean = false
    /**
     * Previous clamped slide offset seen by calculateDynamicLayoutSize; it starts at -1, and no
     * clamped offset is below -1, so the first call always takes the plain-top branch.
     */
    private var lastRatio: Float = -1F

    /**
     * All lateinit views must be assigned before initLayoutState, because it hides loadingHintText
     * through setLoadingHintVisibility.
     */
    init {
        binding =
            ZmBottomSheetContainerBinding.inflate(LayoutInflater.from(context))

        rootLayout = binding.root
        addView(rootLayout)

        pullBarContainer = binding.pullBarContainer
        titleContainer = binding.multitaskingTitleContainer
        contentContainer = binding.bottomSheetContentContainer
        containerRoot = binding.containerRoot
        newCohostTip = rootLayout.requireViewById(R.id.new_cohost_tip)
        gotItButton = newCohostTip.requireViewById(R.id.btn_got_it)
        gotItButton.setOnClickListener {
            // The co-host tip is shown and hidden through setNewCohostTipVisibility; "got it" hides it.
            setNewCohostTipVisibility(false)
        }
        loadingHintText = binding.fragmentLoadingText
        // Registration is reversed in release(); without that call the manager keeps a reference
        // to this view.
        MultitaskingManager.getInstance().attach(this)
        initLayoutState()
        initContainerCallback()
        initTopBarListener()
        initAccessibilityActions()
    }

    override fun onBottomSheetStateChanged(bottomSheet: View, newState: Int) {
        // Re-arms the one-time slide handling in onBottomSheetSlide for the next drag.
        isDragging = true
        // 将 BottomSheetBehavior 的状态映射到 ZmMultitaskingContainerStateEnum
        val stateEnum = convertToStateEnum(newState)
        // Identity hash is used only for log correlation; -1 means no content is attached.
        val containerId = multitaskingContainer?.let { System.identityHashCode(it) } ?: -1
        Logger2.d(
            TAG,
            "[onBottomSheetStateChanged] newState=$newState, convertToStateEnum=$stateEnum, container@$containerId"
        )
        //局部更新底部弹出的弹窗的高度。不通知会议室更新High范围
        when (stateEnum) {
            ZmMultitaskingContainerStateEnum.FULL_SCREEN -> {
                //如果是展开就需要更新容器的局部高度/和内容区域的高度
                changeContainerSize(stateEnum)
                changeContentContainerSize(stateEnum)
            }

            ZmMultitaskingContainerStateEnum.HALF_SCREEN -> {
                changeContainerSize(stateEnum)
                changeContentContainerSize(stateEnum)
            }

            // The hidden notification is sent here, before recycleContainerResource clears the
            // title and module name; the check on HIDDEN at the end keeps it from being sent a
            // second time.
            ZmMultitaskingContainerStateEnum.HIDDEN -> {
                // 收起状态：通知关闭弹窗
                resetContainerHeight()
                stopTopBar()
                notifyContainerStateChanged(stateEnum)

                recycleContainerResource()
                setLoadingHintVisibility(false)
            }

            else -> {
                // NONE 或其他状态，不做操作
            }

        }

        // NONE covers the transient behavior states, so accessibility updates and the pending
        // meeting layout push wait until the sheet settles at expanded, collapsed or hidden.
        if (stateEnum != ZmMultitaskingContainerStateEnum.NONE) {
            setAccessibility(newState)
            if (pendingStateRefresh) {
                handleMeetingUI(bottomSheet, stateEnum)
                pendingStateRefresh = false
            }
        }
        // Every non-hidden state, including NONE, reaches the content and the listener from here.
        if (stateEnum != ZmMultitaskingContainerStateEnum.HIDDEN) {
            notifyContainerStateChanged(stateEnum)
        }
    }

    /**
     * Runs on each slide frame; only the first frame after a state change resets the container to
     * half-screen height and may show the loading hint.
     */
    override fun onBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        if (isDragging) {
            isDragging = false
            val containerId = multitaskingContainer?.let { System.identityHashCode(it) } ?: -1
            Logger2.d(
                TAG,
                "[onBottomSheetSlide] isDragging=true, showing loading hint, container@$containerId"
            )
            setContainerSize(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
            //如果是高度切换的话，展示loading动画
            showLoadingHint()
        }
        // Dynamic meeting resizing only happens on devices where DisplayUtils reports half-screen
        // support; on the others the sheet has no collapsed stop.
        if (DisplayUtils.supportsHalfScreen(context)) {
            adjustDynamicLayoutSize(bottomSheet, clampSlideOffset(slideOffset))
        }
    }

    /**
     * 约束范围
     */
    private fun clampSlideOffset(slideOffset: Float): Float {
        // BottomSheetBehavior offsets run from -1 (hidden) through 0 (collapsed) to 1 (expanded);
        // an offset of 1.3 becomes 1.0 and -1.2 becomes -1.0.
        return when {
            slideOffset < -1.0f -> -1.0f // 不能小于 -1
            slideOffset > 1.0f -> 1.0f // 不能大于 1
            else -> slideOffset
        }
    }

    /**
     * 更新当前会议室的高度
     */
    private fun adjustLayoutSize(bottomSheet: View, ratio: Float) {
        // Size depends only on the sheet's current top; the ratio argument only appears in the
        // log.
        val calculateLayoutSize = calculateLayoutSize(bottomSheet, ratio)
        Logger2.d(TAG, "adjustLayoutSize() called, calculateLayoutSize = ${calculateLayoutSize}")
        MultitaskingManager.getInstance().updateLayoutSize(calculateLayoutSize)
    }

    private fun adjustDynamicLayoutSize(bottomSheet: View, ratio: Float) {
        //向上滑动的不需要变化
        if(ratio <= 0){
            val calculateDynamicLayoutSize = calculateDynamicLayoutSize(bottomSheet, ratio)
            Logger2.d(TAG, "adjustDynamicLayoutSize() called, calculateLayoutSize = ${calculateDynamicLayoutSize}")
            MultitaskingManager.getInstance().updateLayoutSize(calculateDynamicLayoutSize)
        }
    }

    /**
     * 显示【加载弹窗】的占位动画效果
     */
    private fun showLoadingHint() {
        val containerId = multitaskingContainer?.let { System.identityHashCode(it) } ?: -1
        Logger2.d(
            TAG,
            "[showLoadingHint] isShowLoadingHint=$isShowLoadingHint, container@$containerId"
        )
        val layoutParams = loadingHintText.layoutParams
        // Hint height is half the screen height: with a 2000 px screen it is set to 1000 px, even
        // when the hint stays hidden.
        layoutParams.height = (getScreenHeight() * LOADING_HINT_RATIO).toInt()
        loadingHintText.layoutParams = layoutParams

        // The hint is shown at most once until the flag is re-armed, so repeated drags do not show
        // it again.
        if (isShowLoadingHint) {
            setLoadingHintVisibility(true)
            isShowLoadingHint = false
        }
    }

    /**
     * 通知ai容器回调当前的状态
     * @param state 当前容器状态
     */
    private fun notifyContainerStateChanged(state: ZmMultitaskingContainerStateEnum) {
        val containerId = multitaskingContainer?.let { System.identityHashCode(it) } ?: -1
        val callbackId = containerStateListener?.let { System.identityHashCode(it) } ?: -1
        Logger2.d(
            TAG,
            "[notifyContainerStateChanged] state=$state, container@$containerId, callback@$callbackId"
        )
        // Content is notified before the external listener, and either one is skipped when null.
        multitaskingContainer?.notifyContainerStateChanged(state)
        containerStateListener?.notifyContainerStateChanged(state)
    }


    /**
     * 动态调整当前展示的高度
     */
    private fun changeContentContainerSizeWhenSoftInput(softInputHeight: Int) {
        Logger2.d("TAG", "changeContentContainerSizeWhenSoftInput() called, height = $softInputHeight")
        //修改内容区域的高度 与软键盘高度保持一致
        contentContainer.apply {
            val layoutParams = layoutParams
            // The keyboard height is taken off the full content height for the current sheet top:
            // a 1300 px content area with a 600 px keyboard becomes 700 px, and 0 restores 1300
            // px.
            if (softInputHeight == 0) {
                layoutParams.height = getContentContainerHeight()
            } else {
                layoutParams.height = getContentContainerHeight() - softInputHeight
            }
            setLayoutParams(layoutParams)
        }
    }

    /**
     * 计算半屏时的布局尺寸
     */
    fun calculateHalfScreenLayoutSize(): Size {
        Logger2.d(TAG, "calculateHalfScreenLayoutSize() called")
        // rootLayout.top is the root layout's offset inside this view, used as the height of the
        // area above the panel.
        return Size(width, rootLayout.top)
    }


    private fun createAccessibilityCommand(state: Int): AccessibilityViewCommand {
        // Returning true reports the accessibility action as handled after the sheet has been
        // moved to the given behavior state.
        return AccessibilityViewCommand { _, _ ->
            bottomSheetState = state
            true
        }
    }

    /**
     * 初始化相关的布局属性
     */
    private fun initLayoutState() {
        // Peek height has to be set before the sheet is first shown so that the collapsed position
        // matches the half-screen layout.
        updatePeekHeight()
        updateSkipCollapsed()
        setLoadingHintVisibility(false)
    }

    companion object {

        private const val TAG = "ZmMultitaskingViewContainer"

        /**
         * With a 2000 px screen the collapsed (half-screen) peek height is 1440 px.
         */
        private const val PEEK_HEIGHT_RATIO = 0.72f
        private const val LOADING_HINT_RATIO = 0.5f
        /**
         * Delay passed to AccessibilityUtils.requestAccessibilityFocus when the sheet settles.
         */
        private const val FOCUS_DELAY_MS = 500L

    }

    /**
     * 获取当前的高度 根据 state 得到对应的高度
     */
    private fun getHeightForState(state: ZmMultitaskingContainerStateEnum): Int {
        val screenHeight = getScreenHeight()
        // Both full and half screen give the container the full screen height, because the
        // half-screen look comes from the peek height; any other state gives 0.
        return when (state) {
            ZmMultitaskingContainerStateEnum.FULL_SCREEN,
            ZmMultitaskingContainerStateEnum.HALF_SCREEN,
                -> screenHeight  // Full screen maintains the original size

            else -> 0
        }
    }

    private fun getScreenHeight(): Int {
        // Half-screen-capable devices take the height from MultitaskingManager, and other devices
        // take it from ScreenUtils.
        return if (DisplayUtils.supportsHalfScreen(context)) {
            MultitaskingManager.getInstance().getScreenHeight()
        } else {
            ScreenUtils.getScreenHeight(context)
        }
    }

    private fun initContainerCallback() {
        containerCallback = object : ContentContainerCallback {

            override fun setContainerState(
                state: ZmMultitaskingContainerStateEnum,
            ): Boolean {
                // 将状态转换为BottomSheet状态
                val bottomSheetState = toBottomSheetState(state).onFailure {
                    Logger2.d(TAG, "Failed to convert state: ${it.message}")
                }.getOrElse { return false }

                // 设置状态并返回结果
                this@ZmMultitaskingViewContainer.bottomSheetState = bottomSheetState
                return true
            }

            override fun onFragmentInteractionReady() {
                val containerId = multitaskingContainer?.let { System.identityHashCode(it) } ?: -1
                Logger2.d(TAG, "[onFragmentInteractionReady] called, container@$containerId")
                // The content area is sized from the sheet's current top rather than from the
                // passed state, then the loading hint is hidden and the listener is told the
                // container is ready.
                changeContentContainerSize(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
                setLoadingHintVisibility(false)
                containerStateListener?.onContainerReady()
            }

            override fun closeContainer() {
                closeBottomSheet()
            }

            override fun getBottomSheetHeight(state: ZmMultitaskingContainerStateEnum): Int {
                // Returns the content container's current layout height whatever state is passed
                // in.
                return contentContainer.layoutParams.height
            }

            override fun getMultitaskingState(): ZmMultitaskingContainerStateEnum {
                return getMultitaskingContainerState()
            }

            override fun getPeekHeight(): Int {
                // Peek height comes from MultitaskingManager, not from this sheet's peekHeight
                // property.
                return MultitaskingManager.getInstance().getPeekHeight()
            }
        }
    }

    private fun initTopBarListener() {
        topBarListener = TopbarCallback { action ->
            if (action == 0) {
                closeBottomSheet()
            }
        }
    }

    private fun initAccessibilityActions() {
        // The initial action labels use the participants string as their argument;
        // setAccessibility later relabels them with moduleName.
        val participants = context.getString(R.string.zm_lbl_participants)
        expandActionId = ViewCompat.addAccessibilityAction(
            pullBarContainer,
            context.getString(
                R.string.zm_ax_multitasking_container_make_fullscreen_553564,
                participants
            ),
            createAccessibilityCommand(BottomSheetBehavior.STATE_EXPANDED)
        )
        hideActionId = ViewCompat.addAccessibilityAction(
            pullBarContainer,
            context.getString(
                R.string.zm_ax_multitasking_container_hide_553564,
                participants
            ),
            createAccessibilityCommand(BottomSheetBehavior.STATE_HIDDEN)
        )
    }

    /**
     * Replaces the action registered under the given id with a new label and a command that moves
     * the sheet to commandAction.
     */
    private fun View.replaceAccessibilityAction(
        action: Int,
        actionResId: String,
        commandAction: Int
    ) {
        ViewCompat.replaceAccessibilityAction(
            this,
            AccessibilityNodeInfoCompat.AccessibilityActionCompat(action, null),
            actionResId,
            createAccessibilityCommand(commandAction)
        )
    }

    private fun setAccessibility(state: Int) {
        // With touch exploration off, descriptions, focus and custom actions are left as they
        // were.
        if (!AccessibilityUtils.isTouchExplorationEnabled(context)) {
            return
        }

        when (state) {
            // When expanded, the slot that made the sheet full screen is retargeted to collapse it
            // to half screen, so the pull bar always offers the opposite size plus hide.
            BottomSheetBehavior.STATE_EXPANDED -> {
                rootLayout.contentDescription = context.getString(
                    R.string.zm_ax_multitasking_container_expanded_fullscreen_state_553564
                ) + ", " + context.getString(
                    R.string.zm_ax_multitasking_container_multitasking_mode_553564,
                    moduleName ?: ""
                )

                requestFocusForAccessibility()
                pullBarContainer.replaceAccessibilityAction(
                    expandActionId,
                    context.getString(
                        R.string.zm_ax_multitasking_container_make_halfscreen_553564,
                        moduleName ?: ""
                    ), BottomSheetBehavior.STATE_COLLAPSED
                )

                pullBarContainer.replaceAccessibilityAction(
                    hideActionId,
                    context.getString(
                        R.string.zm_ax_multitasking_container_hide_553564,
                        moduleName ?: ""
                    ), BottomSheetBehavior.STATE_HIDDEN
                )
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                rootLayout.contentDescription = context.getString(
                    R.string.zm_ax_multitasking_container_expanded_halfscreen_state_553564
                ) + ", " + context.getString(
                    R.string.zm_ax_multitasking_container_multitasking_mode_553564,
                    moduleName ?: ""
                )

                requestFocusForAccessibility()
                pullBarContainer.replaceAccessibilityAction(
                    expandActionId,
                    context.getString(
                        R.string.zm_ax_multitasking_container_make_fullscreen_553564,
                        moduleName ?: ""
                    ),
                    BottomSheetBehavior.STATE_EXPANDED
                )

                pullBarContainer.replaceAccessibilityAction(
                    hideActionId,
                    context.getString(
                        R.string.zm_ax_multitasking_container_hide_553564,
                        moduleName ?: ""
                    ),
                    BottomSheetBehavior.STATE_HIDDEN
                )

            }

            // Hidden clears the description and announces the hidden state instead of moving
            // focus.
            BottomSheetBehavior.STATE_HIDDEN -> {
                // Clear content description
                rootLayout.contentDescription = ""
                AccessibilityUtils.announceForAccessibility(
                    rootLayout,
                    R.string.zm_ax_multitasking_container_hidden_state_504642
                )
            }
        }
    }

    /**
     * 辅助功能开启时，让根布局获取焦点
     */
    private fun requestFocusForAccessibility() {
        if (!AccessibilityUtils.isTouchExplorationEnabled(context)) {
            return
        }
        // A view must be focusable in touch mode to take focus while the device is in touch mode,
        // so requestFocus would fail without this.
        rootLayout.isFocusableInTouchMode = true
        rootLayout.requestFocus()
        AccessibilityUtils.requestAccessibilityFocus(rootLayout, FOCUS_DELAY_MS)
    }

    private fun stopTopBar() {
        topBar?.stop()
    }

// =====================================================================================================================
// 弹窗的状态管理
// =====================================================================================================================

    private fun setContainerSize(state: ZmMultitaskingContainerStateEnum) {
        changeContainerSize(state)
    }

    /**
     * change container size, 只需要在expanded和collapsed的改变大小,
     */
    private fun changeContentContainerSize(state: ZmMultitaskingContainerStateEnum) {
        Logger2.d(TAG, "changeContentContainerSize(state: ZmMultitaskingContainerStateEnum) called")
        val containerHeight = getContentContainerHeight()
        contentContainer.apply {
            val layoutParams = layoutParams
            layoutParams.height = containerHeight
            setLayoutParams(layoutParams)
        }

    }

    private fun changeContainerSize(state: ZmMultitaskingContainerStateEnum) {
        Logger2.d(TAG, "changeContainerSize(state: ZmMultitaskingContainerStateEnum) called")
        var containerHeight = getHeightForState(state)
        // Reassigning layoutParams is what triggers a new layout; changing the height field alone
        // has no effect on screen.
        layoutParams.height = containerHeight
        // Set updated layout parameters
        layoutParams = layoutParams
    }

    /**
     * 获取到内容容器的高度
     */
    private fun getContentContainerHeight(): Int {
        // Content height is the sheet top minus the pull bar and visible title: 1440 px peek
        // height, 40 px bar and 100 px title give 1300 px.
        val pullBarHeight = pullBarContainer.height
        //高度 = 容器总高度 - 标题栏高度 - 拖动条高度
        //如果当前标题已经隐藏的话，就不需要再减去了
        val titleHeight = if (titleContainer.isVisible) titleContainer.height else 0
        return getBottomSheetTop() - pullBarHeight - titleHeight
    }

    /**
     * 获取bottomSheet的top值
     */
    private fun getBottomSheetTop(): Int {
        // Expanded uses this view's full height, collapsed uses peekHeight, and any other state
        // gives 0.
        return when {
            isBottomSheetExpanded() -> {
                height
            }

            isBottomSheetCollapsed() -> {
                peekHeight
            }

            else -> {
                0
            }
        }
    }

    /**
     * Same mapping as convertToStateEnum, but applied to the sheet's current state instead of a
     * callback value.
     */
    fun getMultitaskingContainerState(): ZmMultitaskingContainerStateEnum {
        val bottomSheetState = bottomSheetState
        Logger2.d(TAG, "getMultitaskingContainerState() called, bottomSheetState = $bottomSheetState")
        return when(bottomSheetState){
            BottomSheetBehavior.STATE_EXPANDED -> {
                ZmMultitaskingContainerStateEnum.FULL_SCREEN
            }

            BottomSheetBehavior.STATE_COLLAPSED -> {
                ZmMultitaskingContainerStateEnum.HALF_SCREEN
            }

            BottomSheetBehavior.STATE_HIDDEN -> {
                ZmMultitaskingContainerStateEnum.HIDDEN
            }

            else -> {
                ZmMultitaskingContainerStateEnum.NONE
            }

        }
    }


    /**
     * 将bottomsheet状态转换为内部状态
     * @param newState
     */
    private fun convertToStateEnum(newState: Int): ZmMultitaskingContainerStateEnum {
        return when (newState) {
            // 如果是展开状态
            BottomSheetBehavior.STATE_EXPANDED -> {
                ZmMultitaskingContainerStateEnum.FULL_SCREEN
            }

            // 如果是半展开或折叠状态
            BottomSheetBehavior.STATE_COLLAPSED -> {
                ZmMultitaskingContainerStateEnum.HALF_SCREEN
            }

            // 如果是隐藏状态（滑动隐藏）
            BottomSheetBehavior.STATE_HIDDEN -> {
                ZmMultitaskingContainerStateEnum.HIDDEN
            }

            else -> {
                ZmMultitaskingContainerStateEnum.NONE
            }
        }
    }


    /**
     * 将当前的我们约定的 [ZmMultitaskingContainerStateEnum] 的状态转换为 BottomSheet 的状态
     * @param newState 容器状态
     */
    private fun toBottomSheetState(newState: ZmMultitaskingContainerStateEnum): Result<Int> {
        // The result is wrapped in Result so that NONE, which has no behavior state, can be
        // refused by the caller without an exception.
        return when (newState) {
            // 如果是展开状态
            ZmMultitaskingContainerStateEnum.FULL_SCREEN -> {
                Result.success(BottomSheetBehavior.STATE_EXPANDED)
            }

            // 如果是半展开或折叠状态
            ZmMultitaskingContainerStateEnum.HALF_SCREEN -> {
                Result.success(BottomSheetBehavior.STATE_COLLAPSED)
            }

            // 如果是隐藏状态（滑动隐藏）
            ZmMultitaskingContainerStateEnum.HIDDEN -> {
                Result.success(BottomSheetBehavior.STATE_HIDDEN)
            }

            ZmMultitaskingContainerStateEnum.NONE -> {
                Result.failure(IllegalArgumentException("state: $newState"))
            }
        }
    }

// =====================================================================================================================
// 标题部分
// =====================================================================================================================

    /**
     * 重新获取并展示标题栏
     */
    private fun refreshTopBar() {
        // The old bar is detached from topBarListener and cleared before the new one is requested,
        // so a single bar never holds the listener twice.
        titleContainer.removeAllViews()
        //清理Topbar相关的回调数据
        topBar?.removeTopbarCallback(topBarListener)
        topBar = null
        //重新获取Topbar
        topBar = if (context != null) {
            multitaskingContainer?.onGetTopbarView(context)
        } else {
            Logger2.w(TAG, "[initBottomSheetTopBar] context=null")
            null
        }
        // Only a top bar that is a View can be added to titleContainer; any other bar still gets
        // its title checked below.
        if (topBar is View) {
            titleContainer.addView(topBar as View)
        } else {
            Logger2.d(TAG, "[initBottomSheetTopBar] topBar is not View")
        }

        // A bar whose title matches either of the two string resources keeps the title area hidden
        // and is never started or given the listener; a missing bar also hides it.
        topBar?.let {
            val titleToHide = context.resources.getString(R.string.zm_ai_companion_576027)
            val titleToHideAIMemo = context.resources.getString(R.string.zm_title_setting_security_725380)
            if (StringUtils.isSameString(it.getTopBarTitle(), titleToHide)
                ||StringUtils.isSameString(it.getTopBarTitle(), titleToHideAIMemo)) {
                titleContainer.isVisible = false
                Logger2.d(TAG, "[initBottomSheetTopBar] AIC topBar, visibility=GONE")
            } else {
                titleContainer.isVisible = true
                it.addTopbarCallback(topBarListener)
                it.start()
            }
        } ?: kotlin.run {
            titleContainer.isVisible = false
            Logger2.d(TAG, "[initBottomSheetTopBar] topBar=null, visibility=GONE")
        }
    }

    /**
     * 设置新联席主持人提示的可见性
     */
    fun setNewCohostTipVisibility(isVisibility: Boolean) {
        // Also hidden by recycleContainerResource whenever the content changes or the sheet hides.
        newCohostTip.isVisible = isVisibility
    }

// =====================================================================================================================
// 会议室的Activity的回调通知
// =====================================================================================================================

    /**
     * 更新会议室 - 计算当前展示的高度
     */
    private fun calculateLayoutSize(bottomSheet: View, ratio: Float): Size {
        Logger2.d(TAG, "calculateLayoutSize() called, ratio = ${ratio}")
        val width = this.width
        val top = getBottomSheetTop()
        // The meeting keeps the screen area above the sheet: a 2000 px screen with a 1440 px
        // collapsed top gives 560 px, and a top of 0 gives the full screen height.
        val height = getScreenHeight() - top
        return Size(width, height)
    }

    private fun calculateDynamicLayoutSize(bottomSheet: View, ratio: Float): Size {
        Logger2.d(TAG, "calculateDynamicLayoutSize() called, ratio = ${ratio}")
        val width = this.width
        var height: Int = height
        // Moving down (offset smaller than the previous one) adds calculateIncrementalHeight to
        // the sheet's top; otherwise the top alone is used, and lastRatio is updated for the next
        // frame.
        if (ratio <= 0) {
            val top = bottomSheet.top
            val h = calculateIncrementalHeight()
            height = if (lastRatio > ratio) {
                top + h
            } else {
                top
            }
            lastRatio = ratio
        }
        return Size(width, height)
    }


    /**
     * 更新会议室 - 根据状态进行动态的处理工作
     */
    private fun handleMeetingUI(bottomSheet: View, state: ZmMultitaskingContainerStateEnum) {
        Logger2.d(TAG, "handleMeetingUI() called, state = ${state}")
        // Full screen needs no meeting layout push, so only half screen and hidden report a size.
        when (state) {
            //计算展示面板高度
            ZmMultitaskingContainerStateEnum.HALF_SCREEN -> {
                adjustLayoutSize(bottomSheet, 0F)
            }
            ZmMultitaskingContainerStateEnum.FULL_SCREEN -> {
            }
            ZmMultitaskingContainerStateEnum.HIDDEN -> {
                adjustLayoutSize(bottomSheet, -1F)
                recycleContainerResource()
            }
            else -> {
                // NONE 或其他状态，不需要处理
            }
        }
    }

    /**
     * 根据高度动态计算当前的缩放率
     */
    private fun calculateIncrementalHeight(): Int {
        // Algebra: screenHeight - top - (screenHeight - peekHeight) equals peekHeight - top,
        // divided as integers by peekHeight.
        Logger2.d(TAG, "calculateLayoutIncrementalHeight() called")
        //屏幕高度
        val screenHeight = getScreenHeight()
        // 从折叠状态变化到展开状态
        val collapsedDistance: Int = screenHeight - peekHeight
        //这个表示向上移动的距离
        val incrementalHeight = (screenHeight - getBottomSheetTop() - collapsedDistance)
        val maxTotalCollapsed = screenHeight - collapsedDistance
        // Integer division example with a 2000 px screen and 1440 px peek height: a top of 0 gives
        // 1, and a top of 1440 gives 0.
        val currentRatio = incrementalHeight / maxTotalCollapsed
        return currentRatio

    }

    /**
     * 解除容器和标题栏的回调
     */
    private fun clearContainerCallbacks() {
        // Unhooks the content from containerCallback so it can no longer drive this sheet once
        // released.
        multitaskingContainer?.let {
            it.setCallback(null)
            multitaskingContainer = null
        }
        topBar?.let {
            it.removeTopbarCallback(topBarListener)
            topBar = null
        }
    }

    /**
     * Only one listener is kept; a second call replaces the first.
     */
    fun setIContainerState(iContainerState: ContainerStateListener) {
        containerStateListener = iContainerState
    }

    /**
     * 获取当前多任务UI的显示模块 -- 来自于通知
     * @param newCallback 当前的通知对象
     */
    fun setIMultitaskingBottomSheet(
        newCallback: MultitaskingContent?
    ) {
        val oldCallback = multitaskingContainer
        val oldId = oldCallback?.let { System.identityHashCode(it) } ?: -1
        val newId = newCallback?.let { System.identityHashCode(it) } ?: -1
        //如果当前的回调对象是一致的，直接跳过即可，避免同步操作过多的无效请求.
        if (multitaskingContainer == newCallback) {
            Logger2.d(TAG, "[setIMultitaskingBottomSheet] same container@$newId, skipping")
            return
        }
        Logger2.d(
            TAG,
            "[setIMultitaskingBottomSheet] oldContainer@$oldId, newContainer@$newId, " +
                    "oldModuleName=$moduleName"
        )
        // Clears the old title views and module name before the new content is attached.
        recycleContainerResource()

        //重新获取当前的容器对象
        multitaskingContainer = newCallback
        if (newCallback != null) {
            // With null content no callback is installed, and refreshTopBar then hides the title
            // area.
            newCallback.setCallback(containerCallback)
        } else {
            Logger2.w(TAG, "[setIMultitaskingBottomSheet] container=null")
        }

        // The top bar must be refreshed after multitaskingContainer is assigned, because it is
        // requested from that content, and before moduleName is read from it.
        refreshTopBar()

        moduleName = topBar?.getTopBarTitle()
        Logger2.d(TAG, "[setIMultitaskingBottomSheet] newModuleName=$moduleName")

        //获取状态更新辅助功能UI
        val bottomSheetState = bottomSheetState
        // Hidden sheets are skipped because setAccessibility would announce the hidden state
        // again.
        if (bottomSheetState != BottomSheetBehavior.STATE_HIDDEN) {
            setAccessibility(bottomSheetState)
        }
    }

    /**
     * 回收容器资源：包括当前的状态资源
     */
    private fun recycleContainerResource() {
        // Only view state and the module name are reset here; the content callback and the top bar
        // listener stay in place until clearContainerCallbacks.
        val oldContainer = multitaskingContainer
        val oldId = oldContainer?.let { System.identityHashCode(it) } ?: -1
        Logger2.d(
            TAG,
            "[recycleContainerResource] oldContainer@$oldId, oldModuleName=$moduleName"
        )
        //移除标题栏
        titleContainer.removeAllViews()
        titleContainer.isVisible = false
        newCohostTip.isVisible = false
        moduleName = null
    }

// =====================================================================================================================
// 父类的公共方法
// =====================================================================================================================

    /**
     * 调起底部弹窗，默认是半屏
     */
    override fun openBottomSheet() {
        // The container is set to full screen height before the parent opens the sheet, so the
        // half-screen look comes from the peek height.
        setContainerSize(ZmMultitaskingContainerStateEnum.HALF_SCREEN)
        super.openBottomSheet()
    }

    /**
     * The container is set to full screen height before the parent expands the sheet.
     */
    override fun expandBottomSheetToFullScreen() {
        setContainerSize(ZmMultitaskingContainerStateEnum.FULL_SCREEN)
        super.expandBottomSheetToFullScreen()
    }


    /**
     * Gives the parent class rootLayout as the sheet's root view group.
     */
    override val bottomSheetRootViewGroup: ViewGroup get() = rootLayout

    /**
     * @param isVisibility 是否展示加载动画
     */
    private fun setLoadingHintVisibility(isVisibility: Boolean) {
        val containerId = multitaskingContainer?.let { System.identityHashCode(it) } ?: -1
        Logger2.d(
            TAG,
            "[setLoadingHintVisibility] isVisibility=$isVisibility, container@$containerId"
        )
        // GONE rather than INVISIBLE, so the hidden hint takes no space in the layout.
        loadingHintText.visibility = if (isVisibility) View.VISIBLE else View.GONE
    }

    /**
     * The parent is released and the view detached from the manager before the content and
     * listeners are cleared; isShowLoadingHint is re-armed for a later reuse.
     */
    override fun release() {
        val containerId = multitaskingContainer?.let { System.identityHashCode(it) } ?: -1
        Logger2.d(TAG, "[release] moduleName=$moduleName, container@$containerId")
        super.release()
        MultitaskingManager.getInstance().detach(this)
        recycleContainerResource()
        clearContainerCallbacks()
        containerCallback = null
        topBarListener = null
        containerStateListener = null
        isShowLoadingHint = true
    }

    /**
     * 恢复容器高度为屏幕高度
     */
    private fun resetContainerHeight() {
        // Restores full screen height after hiding or a configuration change and re-arms the
        // loading hint for the next drag.
        val screenHeight = getScreenHeight()
        val layoutParams = layoutParams
        layoutParams.height = screenHeight
        this.layoutParams = layoutParams
        isShowLoadingHint = true
    }

    /**
     * A height of 0 counts as keyboard closed; any other value resizes the content area and tells
     * the content the keyboard is open.
     */
    fun onSoftKeyboardChanged(softKeyboardHeight: Int) {
        //调整底部弹窗的显示区域
        changeContentContainerSizeWhenSoftInput(softKeyboardHeight)
        //调整当前的底部弹窗的UI占位
        if (softKeyboardHeight != 0) {
            multitaskingContainer?.onSofKeyboardOpen()
        } else {
            multitaskingContainer?.onSoftKeyboardClosed()
        }
    }

    /**
     * 横竖屏UI切换的适配方案
     */
    fun handleConfigurationChanged(config: Configuration) {
        //调整底部弹窗的状态
        pendingStateRefresh = true

        // 分别调用各个初始化方法
        setLoadingHintVisibility(false)
        // The collapse rule and peek height depend on the screen height for the new configuration,
        // so both are recomputed before the container height is reset.
        updateSkipCollapsed()
        updatePeekHeight()
        //修改高度相关的都需要重置。
        resetContainerHeight()
    }

    private fun updatePeekHeight() {
        // Devices without half-screen support keep their existing peek height.
        if (DisplayUtils.supportsHalfScreen(context)) {
            // 计算折叠状态的高度
            peekHeight = (getScreenHeight() * PEEK_HEIGHT_RATIO).toInt()
        }
    }

    private fun updateSkipCollapsed() {
        // 配置跳过半折叠状态，直接展开
        if (DisplayUtils.supportsHalfScreen(context)) {
            // false keeps the collapsed (half-screen) stop; devices without half-screen support
            // pass true to the behavior's skip-collapsed setting.
            setSkipCollapsed(false)
        } else {
            setSkipCollapsed(true)
        }
    }

    fun isNotCollapsed(): Boolean {
        // Returns true whenever the sheet is not hidden, collapsed included.
        return !isBottomSheetHidden()
    }

}
