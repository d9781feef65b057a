/*
 * A CoordinatorLayout base view that drives a subclass-supplied root view group as a Material
 * bottom sheet. One behavior is built at construction; it is hideable, has an 800 px peek height
 * and starts hidden. The init block registers a callback that logs each slide and state change and
 * forwards it to the abstract onBottomSheetSlide and onBottomSheetStateChanged hooks. The behavior
 * is attached to the root only in onFinishInflate, so bottomSheetRootViewGroup must exist by then.
 * The remaining methods open, expand, close or query the sheet by writing or reading the
 * behavior's state, and release unregisters the callback before hiding the sheet.
 */
package us.zoom.meeting.multitasking.controller.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import us.zoom.proguard.Logger2

@StabilityInferred(parameters = 0)
abstract class AbsMultitaskingBottomSheet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : CoordinatorLayout(context, attrs, defStyle) {

    /**
     * Property initializers run in declaration order, so this behavior exists before the init
     * block at the bottom adds the callback to it.
     */
    private val bottomSheetBehavior: BottomSheetBehavior<ViewGroup> =
        ZmMultitaskingBottomSheetBehavior<ViewGroup>().apply {
            // The second argument animates the peek height change if the sheet is already laid
            // out.
            setPeekHeight(PEEK_HEIGHT, true)
            isHideable = true
            setMaxWidth(Int.MAX_VALUE)
            // Starting hidden means nothing shows until openBottomSheet,
            // expandBottomSheetToFullScreen or bottomSheetState moves the sheet.
            state = BottomSheetBehavior.STATE_HIDDEN
        }

    /**
     * Assigned in the init block and kept so that release can remove this same instance.
     */
    private val bottomSheetCallback: BottomSheetCallback

    /**
     * Read only in onFinishInflate, not in the constructor, so a subclass can supply it from
     * inflated children.
     */
    abstract val bottomSheetRootViewGroup: ViewGroup

    abstract fun onBottomSheetSlide(bottomSheet: View, slideOffset: Float)

    abstract fun onBottomSheetStateChanged(bottomSheet: View, newState: Int)

    /**
     * Guards the bottomSheetState setter: any value outside these six constants is logged as an
     * error and not passed to the behavior.
     */
    private fun isSupportedState(state: Int): Boolean {
        return state in arrayOf(
            BottomSheetBehavior.STATE_DRAGGING,
            BottomSheetBehavior.STATE_SETTLING,
            BottomSheetBehavior.STATE_EXPANDED,
            BottomSheetBehavior.STATE_COLLAPSED,
            BottomSheetBehavior.STATE_HIDDEN,
            BottomSheetBehavior.STATE_HALF_EXPANDED
        )
    }

    private fun attachBehaviorToRoot() {
        val rootView = bottomSheetRootViewGroup
        // Throws if the root's params are null or not CoordinatorLayout.LayoutParams.
        val params = rootView.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = bottomSheetBehavior
        // Setting the params back makes the view request a new layout with the behavior applied.
        rootView.layoutParams = params
    }

    private fun handleBottomSheetStateChanged(bottomSheet: View, newState: Int) {
        Logger2.info(
            TAG,
            "handleBottomSheetStateChanged() called, bottomSheet = $bottomSheet, newState = $newState"
        )
        onBottomSheetStateChanged(bottomSheet, newState)
    }

    private fun handleBottomSheetSlide(bottomSheet: View, slideOffset: Float) {
        Logger2.info(
            TAG,
            "handleBottomSheetSlide() called, bottomSheet = $bottomSheet, slideOffset = $slideOffset"
        )
        onBottomSheetSlide(bottomSheet, slideOffset)
    }

    private fun createBottomSheetCallback(): BottomSheetCallback {
        return object : BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                handleBottomSheetSlide(bottomSheet, slideOffset)
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                handleBottomSheetStateChanged(bottomSheet, newState)
            }
        }
    }

    fun closeBottomSheet() {
        Logger2.info(TAG, "closeBottomSheet() called")
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    open fun expandBottomSheetToFullScreen() {
        Logger2.info(TAG, "expandBottomSheetToFullScreen() called")
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Delegates to the open method, so a subclass override of openBottomSheet also changes show.
     */
    fun show() {
        openBottomSheet()
    }

    open fun openBottomSheet() {
        Logger2.info(TAG, "openBottomSheet() called")
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    open fun release() {
        Logger2.info(TAG, "release() called")
        // The callback is removed first, so the hide below never reaches onBottomSheetStateChanged
        // or onBottomSheetSlide.
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
    }

    fun isBottomSheetExpanded(): Boolean {
        val state = bottomSheetBehavior.state
        return BottomSheetBehavior.STATE_EXPANDED == state
    }

    fun isBottomSheetCollapsed(): Boolean {
        val state = bottomSheetBehavior.state
        return BottomSheetBehavior.STATE_COLLAPSED == state
    }

    fun isBottomSheetHidden(): Boolean {
        val state = bottomSheetBehavior.state
        val isHidden = BottomSheetBehavior.STATE_HIDDEN == state
        Logger2.info(TAG, "[isBottomSheetHidden] result:$isHidden, state:$state")
        return isHidden
    }

    /**
     * Only the collapsed and expanded states count; dragging, settling, half-expanded and hidden
     * all return false.
     */
    fun isBottomSheetShowing(): Boolean {
        val showing = isBottomSheetCollapsed() || isBottomSheetExpanded()
        return showing
    }

    var bottomSheetState: Int
        get() = bottomSheetBehavior.state
        set(state) {
            if (!isSupportedState(state)) {
                Logger2.error(TAG, "setBottomSheetState(state: Int) called with invalid state: $state")
                return
            }
            bottomSheetBehavior.state = state
            Logger2.info(TAG, "setBottomSheetState(state: Int) called, state = $state")
        }

    var peekHeight: Int
        get() = bottomSheetBehavior.peekHeight
        set(height) {
            Logger2.info(TAG, "setPeekHeight() called")
            // Unlike the constructor, this path sets the height without the animate flag.
            bottomSheetBehavior.peekHeight = height
        }

    public override fun onFinishInflate() {
        Logger2.info(TAG, "onFinishInflate() called")
        super.onFinishInflate()
        // Runs after super so the inflated children, including the root view group, are in place.
        attachBehaviorToRoot()
    }

    /**
     * With true, the behavior skips the collapsed state when the sheet is hidden after having been
     * expanded.
     */
    fun setSkipCollapsed(skipCollapsed: Boolean) {
        Logger2.info(TAG, "setSkipCollapsed() called")
        bottomSheetBehavior.skipCollapsed = skipCollapsed
    }

    companion object {
        private const val TAG = "AbsMultitaskingBottomSheet"
        /**
         * In pixels, as BottomSheetBehavior's peek height expects.
         */
        private const val PEEK_HEIGHT = 800
    }

    init {
        Logger2.info(TAG, "init called")
        bottomSheetCallback = createBottomSheetCallback()
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
    }
}
