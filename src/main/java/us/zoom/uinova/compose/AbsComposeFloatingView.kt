/*
 * Hosts Compose content in its own overlay window, added straight to WindowManager, that the user
 * can drag. The view has four states. initializeView creates the compose child and the gesture
 * detector (UnInitialized to Initialized). show or showView adds the window (to Showed), dismiss
 * removes it (back to Initialized), and release tears everything down (Released). Calls made in
 * the wrong state are ignored. MyInternalView supplies its own lifecycle, ViewModelStore,
 * saved-state registry and Recomposer, because the window sits outside any activity. Touches go to
 * a gesture listener that turns clicks into onTap and drags into moveTo, clamped to the screen.
 */
package us.zoom.uinova.compose

import android.content.Context
import android.graphics.PixelFormat
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.compositionContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.compose.runtime.Recomposer
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import us.zoom.libtools.helper.ZmGestureDetector
import us.zoom.libtools.utils.ZmOsUtils
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.Logger2

abstract class AbsComposeFloatingView(ctx: Context) : FrameLayout(ctx) {
    /**
     * Called once, inside initializeView, each time that method actually builds the compose child.
     */
    abstract fun getComposableContent(): @Composable () -> Unit

    /**
     * Space in dp kept clear at the bottom of the screen while dragging. It is converted to pixels
     * only when a drag begins.
     */
    private var bottomMargin: Float = 0F
    private val windowManager: WindowManager
    private val layoutParams: WindowManager.LayoutParams
    private var composeView: MyInternalView? = null
    private var gestureDetector : ZmGestureDetector? = null
    private var state: State = State.UnInitialized

    init {
        @Suppress("SpellCheckingInspection")
        windowManager = ctx.getSystemService(Context.WINDOW_SERVICE) as WindowManager

        // The window starts 20dp from the left and 80dp from the top, measured from the top-left
        // corner of the screen, and wraps its content.
        val lp = WindowManager.LayoutParams()
        lp.x = DisplayUtils.systemDip2px(MARGIN_X_DP)
        lp.y = DisplayUtils.systemDip2px(MARGIN_Y_DP)
        lp.gravity = Gravity.START or Gravity.TOP
        lp.format = PixelFormat.RGBA_8888
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        // FLAG_LAYOUT_IN_SCREEN makes x and y count from the whole screen, which is the same frame
        // the drag clamping uses.
        lp.flags = lp.flags or (
                // can touch(click event) window outside
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        // From Android O on, overlay windows must use TYPE_APPLICATION_OVERLAY, which needs the
        // draw-over-other-apps permission. Earlier releases use TYPE_TOAST.
        if (ZmOsUtils.isAtLeastO()) {
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            lp.type = WindowManager.LayoutParams.TYPE_TOAST
        }

        layoutParams = lp
    }

    /**
     * 初始化View，仅在UnInitialized状态下生效
     */
    fun initializeView() {
        // Has no effect after the first call, and after release, since Released never goes back to
        // UnInitialized.
        if (state == State.UnInitialized) {
            gestureDetector = ZmGestureDetector(context).also { gd ->
                gd.setOnGestureListener(GestureListener())
                // With long press disabled, a held touch can only turn into a click or a drag.
                gd.setLongPressEnabled(false)
            }
            MyInternalView(context, getComposableContent()).also {
                composeView = it
                it.initialize()
            }
            // Clears any earlier children so that the new compose view is the only child.
            removeAllViews()
            addView(composeView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            setState(State.Initialized)
        }
    }

    /**
     * Only acts while Showed. It disposes the composition, brings the lifecycle down to CREATED
     * and removes the window at once, leaving the state Initialized so that show can add the
     * window again.
     */
    fun dismiss() {
        Logger2.d(TAG, "dismiss called, state=$state")
        if (state == State.Showed) {
            composeView?.dispose()
            windowManager.removeViewImmediate(this@AbsComposeFloatingView)
            setState(State.Initialized)
        }
    }

    /**
     * Does nothing unless the window is showing, because updateViewLayout needs a view that has
     * been added.
     */
    private fun moveTo(x: Int, y: Int) {
        if (state == State.Showed) {
            Logger2.d(TAG, "moveTo called, x=$x, y=$y")
            layoutParams.x = x
            layoutParams.y = y
            windowManager.updateViewLayout(this, layoutParams)
        }
    }

    /**
     * The coordinates are stored even when the state is not Initialized. While showing, the window
     * does not move now, but the new position is applied by the next moveTo or showView.
     */
    fun show(x: Int, y: Int) {
        Logger2.d(TAG, "show called, state=$state")
        layoutParams.x = x
        layoutParams.y = y
        if (state == State.Initialized) {
            Logger2.d(TAG, "measure called, width=$measuredWidth")
            windowManager.addView(this, layoutParams)
            // Drives the compose lifecycle up to RESUMED after the view is in the window.
            composeView?.onShown()
            setState(State.Showed)
        }
    }

    private fun setState(newState: State) {
        Logger2.d(TAG, "setState called, $state -> $newState")
        state = newState
    }

    fun isShowing(): Boolean {
        return state == State.Showed
    }

    open fun onTap(x: Float, y: Float) {

    }

    /**
     * Calling this also initializes the view. The new margin applies from the next drag, because
     * onDragBegan reads it.
     */
    fun setBottomMargin(margin: Float) {
        initializeView()
        bottomMargin = margin
    }

    /**
     * Takes a snapshot of the window position, the screen size and the bottom margin when a drag
     * starts. Each onDragging call offsets from that snapshot, so the offsets are totals since the
     * drag began, not steps.
     */
    inner class GestureListener: ZmGestureDetector.GestureListener() {
        private var startX = 0
        private var startY = 0
        private var screenHeight = 0
        private var screenWidth = 0
        private var marginBottom = 0

        override fun onClick(x: Float, y: Float) {
            this@AbsComposeFloatingView.onTap(x, y)
        }

        override fun onDragBegan(x: Float, y: Float) {
            startX = layoutParams.x
            startY = layoutParams.y
            marginBottom = DisplayUtils.systemDip2px(bottomMargin)
            DisplayUtils.getDisplayMetrics(this@AbsComposeFloatingView.context).also { displayMatrix ->
                screenWidth = displayMatrix?.widthPixels ?: 0
                screenHeight = displayMatrix?.heightPixels ?: 0
            }
        }

        /**
         * Keeps x within [0, screenWidth - width] and y within [0, screenHeight - height -
         * marginBottom]. For example, with startX 60, width 200 and screenWidth 1080, offsetX 30.6
         * gives x = 91, while offsetX 900 hits the edge and gives x = 880. With screenHeight 2400,
         * height 300 and marginBottom 150, the largest y is 1950.
         */
        override fun onDragging(
            offsetX: Float,
            offsetY: Float,
            xAxisOnceOffset: Float,
            yAxisOnceOffset: Float
        ) {
            val adjustX = startX + offsetX
            val adjustY = startY + offsetY

            val x = if (adjustX + width >= screenWidth) {
                screenWidth - width
            } else if (adjustX <= 0) {
                0
            } else {
                startX + offsetX.roundToInt()
            }
            val y = if (adjustY + height >= (screenHeight - marginBottom)) {
                screenHeight - height - marginBottom
            } else if (adjustY <= 0) {
                0
            } else {
                startY + offsetY.roundToInt()
            }
            this@AbsComposeFloatingView.moveTo(x, y)
        }

        /**
         * These accessors reach the drag snapshot. Any value set here is overwritten at the next
         * onDragBegan.
         */
        fun getScreenHeight(): Int {
            return screenHeight
        }

        fun setScreenHeight(value: Int) {
            screenHeight = value
        }

        fun getMarginBottom(): Int {
            return marginBottom
        }

        fun setMarginBottom(value: Int) {
            marginBottom = value
        }

        fun getStartY(): Int {
            return startY
        }

        fun setStartY(value: Int) {
            startY = value
        }

        fun getScreenWidth(): Int {
            return screenWidth
        }

        fun setScreenWidth(value: Int) {
            screenWidth = value
        }

        fun getStartX(): Int {
            return startX
        }

        fun setStartX(value: Int) {
            startX = value
        }
    }

    /**
     * Has no effect if the view was never initialized or is already released. A showing window is
     * dismissed first. An exception is logged and swallowed, and the state then stays as it was.
     */
    fun release() {
        if (state == State.UnInitialized || state == State.Released) {
            return
        }
        try {
            if (state == State.Showed) {
                dismiss()
            }
            composeView?.release()
            gestureDetector = null
            removeAllViews()
            setState(State.Released)
        } catch (e: Exception) {
            Logger2.e(TAG, "release called, exception catched, e=$e")
        }
    }

    /**
     * Shows the view at the position currently held by the layout params.
     * */
    fun showView() {
        Logger2.d(TAG, "show called, state=$state")
        // Acts only from Initialized. Unlike show, it keeps the position from the initial layout
        // params or the last show or moveTo.
        if (state == State.Initialized) {
            Logger2.d(TAG, "measure called, width=$measuredWidth")
            windowManager.addView(this@AbsComposeFloatingView, layoutParams)
            composeView?.onShown()
            setState(State.Showed)
        }
    }

    /**
     * Moves from UnInitialized to Initialized, then between Initialized and Showed, and ends at
     * Released.
     */
    enum class State {
        UnInitialized,
        Initialized,
        Showed,
        Released,
    }

    /**
     * Holds the [ViewModelStore] used by the compose content.
     */
    internal class ViewModelStoreHolder : ViewModelStoreOwner {
        override val viewModelStore = ViewModelStore()

        /**
         * Called from MyInternalView.release, which clears every ViewModel made for the content.
         */
        fun clearViewModelStore() = viewModelStore.clear()
    }

    /**
     * Gives the window a lifecycle and a saved-state registry. initialize restores the registry
     * while the lifecycle is still INITIALIZED, because SavedStateRegistryController needs the
     * restore to happen before the lifecycle starts.
     */
    internal class SavedStateOwner : SavedStateRegistryOwner {
        private val lifecycleRegistry = LifecycleRegistry(this)
        private val savedStateController = SavedStateRegistryController.create(this)

        override val lifecycle: Lifecycle
            get() = lifecycleRegistry

        override val savedStateRegistry: SavedStateRegistry
            get() = savedStateController.savedStateRegistry

        fun setLifecycleState(state: Lifecycle.State) {
            lifecycleRegistry.currentState = state
        }

        fun handleLifecycleEvent(event: Lifecycle.Event) {
            lifecycleRegistry.handleLifecycleEvent(event)
        }

        fun restoreState(savedState: Bundle?) {
            savedStateController.performRestore(savedState)
        }

        fun saveState(outBundle: Bundle) {
            savedStateController.performSave(outBundle)
        }
    }

    /**
     * Compose view that renders the subclass's content under its own Recomposer and owners, so
     * that composables looking up a lifecycle, ViewModels or saveable state find them even though
     * no activity is present.
     */
    class MyInternalView : AbstractComposeView {
        val composeContent: @Composable () -> Unit

        constructor(
            ctx: Context,
            content: @Composable () -> Unit,
        ) : super(ctx) {
            composeContent = content
        }

        private val viewModelStoreOwner = ViewModelStoreHolder()
        private val savedStateOwner = SavedStateOwner()

        /**
         * The dispatcher is bound to the thread that constructs the view, so the view must be
         * built on a looper thread such as the main thread.
         */
        private val coroutineContext = AndroidUiDispatcher.CurrentThread
        private val scope = CoroutineScope(coroutineContext)
        private val recomposer = Recomposer(coroutineContext)

        @Composable
        override fun Content() {
            composeContent.invoke()
        }

        /**
         * Restores the saved state first, then attaches the three owners to the view tree. It sets
         * this view's Recomposer as the parent composition before the window is added, and starts
         * the recompose loop, which runs until release closes the Recomposer.
         */
        fun initialize() {
            savedStateOwner.restoreState(null)

            setViewTreeLifecycleOwner(savedStateOwner)
            setViewTreeViewModelStoreOwner(viewModelStoreOwner)
            setViewTreeSavedStateRegistryOwner(savedStateOwner)
            compositionContext = recomposer
            scope.launch {
                recomposer.runRecomposeAndApplyChanges()
            }
        }

        fun onShown() {
            advanceLifecycleToResumed()
        }

        /**
         * Sends every event needed to reach RESUMED, one step at a time, from whatever state the
         * lifecycle is in. RESUMED and DESTROYED are left as they are.
         */
        private fun advanceLifecycleToResumed() {
            when (savedStateOwner.lifecycle.currentState) {
                Lifecycle.State.INITIALIZED -> {
                    savedStateOwner.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
                    savedStateOwner.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    savedStateOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
                Lifecycle.State.CREATED -> {
                    savedStateOwner.handleLifecycleEvent(Lifecycle.Event.ON_START)
                    savedStateOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
                Lifecycle.State.STARTED -> {
                    savedStateOwner.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                }
                else -> {
                }
            }
        }

        /**
         * Goes down only as far as CREATED, not DESTROYED, so that a later show can resume the
         * same owner again.
         */
        private fun moveLifecycleToStopped() {
            when (savedStateOwner.lifecycle.currentState) {
                Lifecycle.State.RESUMED -> {
                    savedStateOwner.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                    savedStateOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
                Lifecycle.State.STARTED -> {
                    savedStateOwner.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                }
                else -> {
                }
            }
        }

        fun dispose() {
            disposeComposition()
            moveLifecycleToStopped()
        }

        /**
         * ON_DESTROY is skipped when the lifecycle never left INITIALIZED. Closing the Recomposer
         * ends the loop launched in initialize before the scope is cancelled. Any exception is
         * logged, not rethrown.
         */
        fun release() {
            try {
                if (this.savedStateOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                    this.savedStateOwner.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                }

                this.viewModelStoreOwner.clearViewModelStore()

                this.recomposer.close()
                this.scope.cancel()

                setViewTreeSavedStateRegistryOwner(null)
                setViewTreeViewModelStoreOwner(null)
                setViewTreeLifecycleOwner(null)
            } catch (e: Exception) {
                Logger2.e(TAG, "release called, exception catched, e=$e")
            }
        }
    }

    /**
     * The gesture detector's answer decides whether the touch is consumed. When there is no
     * detector, before initializeView or after release, the FrameLayout handles the touch.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null) {
            val handled = gestureDetector?.onTouchEvent(event)
            if (handled != null) {
                return handled
            }
        }
        return super.onTouchEvent(event)
    }

    companion object {
        private const val TAG = "AbsComposeFloatingView"

        /**
         * onMeasure swaps both sizes for this value and keeps each mode. Under AT_MOST, the
         * content can therefore wrap up to 5000px, whatever the window offers.
         */
        private const val MEASURE_SIZE = 5000
        private const val MARGIN_X_DP = 20F
        private const val MARGIN_Y_DP = 80F
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MEASURE_SIZE, modeWidth),
            MeasureSpec.makeMeasureSpec(MEASURE_SIZE, modeHeight)
        )
    }
}
