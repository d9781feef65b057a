/*
 * Shows a FrameLayout as a system overlay window that the user can drag, and gives it its own
 * Lifecycle for observers. initialize() must run first: it builds the gesture detector and the
 * drag helper that share windowParams and windowManager, and until then all touch and drag calls
 * do nothing. Drags come back through onDragPositionChanged into updateWindowLayoutParams, which
 * writes the position into windowParams and pushes it to the WindowManager while showing. Window
 * visibility moves the lifecycle between CREATED and RESUMED, and release() destroys it.
 */
package us.zoom.uicommon.widget.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.PixelFormat
import android.graphics.Point
import android.util.AttributeSet
import android.util.Size
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import us.zoom.libtools.helper.ZmGestureDetector
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.FloatingDragHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionUtil

/**
 * Abstract base class for a floating window View.
 */
abstract class AbsFloatingWindow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner, FloatingDragHelper.FloatingWindowCallback {

    /**
     * Null until the lifecycle getter first builds it; release() sets it back to null so the next
     * access starts a fresh registry at INITIALIZED.
     */
    private var mLifecycle: LifecycleRegistry? = null

    val windowManager: WindowManager  by lazy {
        windowManagerOf(context)
    }
    /**
     * Shared by this class and the drag helper, so a position the helper writes here is the one
     * later used by addView and updateViewLayout.
     */
    val windowParams: WindowManager.LayoutParams by lazy {
        createWindowParams(context)
    }
    private var gestureDetector: ZmGestureDetector? = null
    private var dragHelper: FloatingDragHelper? = null

    /**
     * True only between a successful addView and removeViewImmediate; it gates every
     * updateViewLayout call.
     */
    private var isShowing = false
    /**
     * Display size at the last adjustment; configuration changes that keep this size are ignored.
     */
    private var lastDisplaySize: Size? = null

    /**
     * Initializes the floating window and its components.
     * Sets up the lifecycle, gesture detector, and drag helper.
     */
    open fun initialize() {
        Logger2.d(TAG, "initialize() called")
        // The helper receives this view both as the dragged view and as its callback, so drags
        // flow back through onDragPositionChanged.
        isShowing = false
        gestureDetector = ZmGestureDetector(context)
        val helper = FloatingDragHelper(context, this, windowParams, windowManager).apply {
            setFloatingWindowCallbackEvent(this@AbsFloatingWindow)
        }
        gestureDetector?.setOnGestureListener(helper)
        dragHelper = helper
        // Resets an existing registry only; if none exists yet, the lifecycle getter creates one
        // at INITIALIZED later.
        mLifecycle?.currentState = Lifecycle.State.INITIALIZED
        // Recording the size now means the first configuration change only moves the window if the
        // display size actually differs.
        lastDisplaySize = currentDisplaySize
    }

    /**
     * Releases all resources used by the floating window.
     * Should be called when the floating window is no longer needed.
     */
    open fun release() {
        Logger2.d(TAG, "release() called")
        // Walks the lifecycle down to DESTROYED before the registry is dropped, so observers get
        // their stop and destroy events.
        stopDxLifecycle()
        mLifecycle = null
        dragHelper?.stopDragging()
        isShowing = false
        gestureDetector = null
    }

    /**
     * Displays the floating window on the screen.
     */
    open fun showWindow(paramsUpdate: ((WindowManager.LayoutParams) -> Unit)? = null) {
        Logger2.d(TAG, "showWindow() called, isShowing=$isShowing")
        if (isShowing) {
            return
        }
        // The update is applied before the permission check, so it stays in windowParams even if
        // the window is not added.
        paramsUpdate?.invoke(windowParams)
        // Without overlay permission nothing is added, isShowing stays false, and no error is
        // raised.
        if (PermissionUtil.canDrawOverlays(context)) {
            windowManager.addView(this, windowParams)
            isShowing = true
        }
    }

    /**
     * Hides the floating window from the screen.
     */
    open fun hideWindow() {
        Logger2.d(TAG, "hideWindow() called, isShowing=$isShowing")
        if (!isShowing) {
            return
        }
        // If overlay permission is gone, the view is not removed and isShowing stays true.
        if (PermissionUtil.canDrawOverlays(context)) {
            dragHelper?.stopDragging()
            windowManager.removeViewImmediate(this)
            isShowing = false
        }
    }

    fun isWindowShowing(): Boolean {
        Logger2.d(TAG, "isWindowShowing() called, isShowing=$isShowing")
        return isShowing
    }

    /**
     * Updates the window layout parameters.
     * @param paramsUpdate A lambda to modify the window layout parameters.
     */
    fun updateWindowLayoutParams(
        paramsUpdate: ((WindowParamUpdate) -> Unit)? = null,
    ) {
        // The caller edits a copy, and only fields that differ are written back, so hasChanged is
        // true only for a real change.
        val newParams = WindowParamUpdate(
            x = windowParams.x, y = windowParams.y, flags = windowParams.flags
        )
        paramsUpdate?.invoke(newParams)
        var hasChanged = false
        if (windowParams.flags != newParams.flags) {
            windowParams.flags = newParams.flags
            hasChanged = true
        }
        if (windowParams.x != newParams.x) {
            windowParams.x = newParams.x
            hasChanged = true
        }
        if (windowParams.y != newParams.y) {
            windowParams.y = newParams.y
            hasChanged = true
        }
        // Changes made while hidden are kept in windowParams and take effect at the next
        // showWindow.
        if (!isShowing || !hasChanged) {
            return
        }
        windowManager.updateViewLayout(this, windowParams)

        // Subclasses hear about a move only when the window is showing and a field actually
        // changed.
        onWindowLocationChanged(windowParams.x, windowParams.y)
    }

    fun getWindowLoc(): Point {
        return Point(windowParams.x, windowParams.y)
    }

    /**
     * Clamps the window's top-left corner so the whole measured view stays on the new display.
     * Example: display 1080 wide, view 300 wide, x 900 is clamped to coerceIn(0, 780), giving 780.
     * An axis is left alone when the display is not wider or taller than the view.
     */
    private fun adjustWindowToDisplay() {
        val displaySize = currentDisplaySize ?: return
        val displayWidth = displaySize.width
        val displayHeight = displaySize.height

        val oldDisplaySize = lastDisplaySize
        // Stops early when the size is unchanged; on first use lastDisplaySize is null, so any
        // size goes on.
        if (oldDisplaySize?.width == displayWidth && oldDisplaySize?.height == displayHeight) {
            return
        }

        // 调整窗口到新的显示区域
        if (displayWidth > 0 && displayWidth > measuredWidth) {
            windowParams.x = windowParams.x.coerceIn(0, displayWidth - measuredWidth)
        }
        if (displayHeight > 0 && displayHeight > measuredHeight) {
            windowParams.y = windowParams.y.coerceIn(0, displayHeight - measuredHeight)
        }
        lastDisplaySize = displaySize
        if (isShowing) {
            windowManager.updateViewLayout(this, windowParams)
        }

        Logger2.e(TAG, "adjustWindowParam windowParams.x=${windowParams.x} windowParams.y=${windowParams.y} viewWidth=${measuredWidth} viewHeigth=${measuredHeight}")
    }

    /**
     * Called when the view is attached to its window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Reading lifecycle here creates the registry if needed, so attaching moves it to CREATED.
        if (lifecycle.currentState == Lifecycle.State.INITIALIZED) {
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        }
        Logger2.d(TAG, "onAttachedToWindow() called, lifecycle currentState=${mLifecycle?.currentState}")
    }

    /**
     * Called when the view is detached from its window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger2.d(TAG, "onDetachedFromWindow() called, lifecycle currentState=${mLifecycle?.currentState}")
    }

    /**
     * Called when the configuration changes; keeps the window inside the display.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustWindowToDisplay()
    }

    /**
     * Called when the window's visibility changes; moves the lifecycle along with it.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // VISIBLE brings the lifecycle up to RESUMED; INVISIBLE and GONE bring it down to CREATED,
        // so the window can be resumed again without being destroyed.
        when (visibility) {
            VISIBLE -> {
                startDxLifecycle()
                Logger2.d(TAG, "onWindowVisibilityChanged() called, visibility=$visibility, lifecycle currentState=${mLifecycle?.currentState}")
            }

            INVISIBLE, GONE -> {
                pauseDxLifecycle()
                Logger2.d(TAG, "onWindowVisibilityChanged() called, visibility=$visibility, lifecycle currentState=${mLifecycle?.currentState}")
            }
        }

    }

    /**
     * Returns this window's lifecycle, creating it on first use.
     */
    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    /**
     * Called when the window's drag position changes.
     * @param xPercent The x-axis position of the drag in pixel.
     * @param yPercent The y-axis position of the drag in pixel.
     */
    override fun onDragPositionChanged(xPercent: Int, yPercent: Int) {
        // Drag positions are pixel coordinates written straight into x and y of the window params.
        updateWindowLayoutParams(mParamUpdate@ {
            it.x = xPercent
            it.y = yPercent
        })
    }

    /**
     * Called when the window's location changes.
     * @param x The x-axis position of the window in pixel.
     * @param y The y-axis position of the window in pixel.
     */
    open fun onWindowLocationChanged(x: Int, y: Int) {

    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    fun updateDragPosition() {
        // Passes the current windowParams position to the drag helper, for use after the position
        // was set from outside a drag.
        dragHelper?.moveTo(windowParams.x, windowParams.y, true)
    }

    fun stopDragging() {
        dragHelper?.stopDragging()
    }

    fun setDragEnabled(isDragEnabled: Boolean) {
        dragHelper?.setDragEnabled(isDragEnabled)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Gesture handling takes priority; the normal View handling only sees events the detector
        // does not consume.
        if (gestureDetector?.onTouchEvent(event) == true) {
            return true
        }
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        // Every event, including those headed for children, is fed to the detector; children lose
        // the stream only once the helper reports a drag.
        gestureDetector?.onTouchEvent(event)
        return dragHelper?.isDragging() == true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val maxWidth = 5000
        val maxHeight = 5000
        // Keeps the parent's measure modes but replaces the sizes with 5000, so children are
        // measured against that bound and not against the size the window was given.
        val newWidthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode)
        val newHeightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, heightMode)
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec)
    }

    private fun pauseDxLifecycle() {
        // From RESUMED or STARTED this ends in CREATED; in any other state, or with no registry,
        // nothing happens.
        if (mLifecycle?.currentState == Lifecycle.State.RESUMED) {
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        } else if (mLifecycle?.currentState == Lifecycle.State.STARTED) {
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    private fun startDxLifecycle() {
        // Brings the lifecycle up to RESUMED from INITIALIZED, CREATED or STARTED; RESUMED and
        // DESTROYED are left unchanged.
        if (mLifecycle?.currentState == Lifecycle.State.INITIALIZED) {
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_START)
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else if (mLifecycle?.currentState == Lifecycle.State.CREATED) {
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_START)
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else if (mLifecycle?.currentState == Lifecycle.State.STARTED) {
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        }
    }

    private fun stopDxLifecycle() {
        // Ends in DESTROYED from any state from CREATED to RESUMED; an INITIALIZED registry gets
        // no events.
        if (mLifecycle?.currentState == Lifecycle.State.RESUMED) {
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        } else if (mLifecycle?.currentState == Lifecycle.State.STARTED) {
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        } else if (mLifecycle?.currentState == Lifecycle.State.CREATED) {
            mLifecycle?.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        }
    }

    /**
     * Null when DisplayUtils gives no metrics, which makes adjustWindowToDisplay skip the
     * adjustment.
     */
    private val currentDisplaySize: Size?
        get() = DisplayUtils.getDisplayMetrics(context)?.let { Size(it.widthPixels, it.heightPixels) }

    private val lifecycleRegistry: LifecycleRegistry
        get() = mLifecycle ?: LifecycleRegistry(this).also { mLifecycle = it }

    companion object {
        private const val TAG = "AbsFloatingWindow"

        private fun windowManagerOf(context: Context): WindowManager {
            // Uses the application context, so the WindowManager does not depend on the context
            // the view was created with.
            return context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }

        private fun createWindowParams(context: Context): WindowManager.LayoutParams {
            return WindowManager.LayoutParams().apply {
                // With TOP|START gravity, x and y are the top-left corner, so the window starts
                // with that corner at the display's center, for example (540, 1200) on a 1080x2400
                // display.
                x = DisplayUtils.getDisplayWidth(context) / 2
                y = DisplayUtils.getDisplayHeight(context) / 2
                gravity = Gravity.TOP or Gravity.START
                format = PixelFormat.RGBA_8888
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
                // Not focusable, so keys and focus stay with the app underneath; NO_LIMITS lets
                // the window be placed partly outside the screen.
                flags = flags or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            }
        }
    }

    /**
     * Mutable copy of the three window fields that updateWindowLayoutParams lets callers change.
     */
    data class WindowParamUpdate(
        var x: Int, var y: Int, var flags: Int
    )
}
