package us.zoom.proguard

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import us.zoom.meeting.inperson.controller.ZmPersonalMeetingPageController

/**
 * The in-person meeting's floating window: a small overlay, drawn over other apps, that shows the
 * meeting's topic while its page is in the background. A tap returns to the meeting.
 */
class FloatingWindowHelper(
    private val context: Context,
    private val controller: ZmPersonalMeetingPageController
) {
    private var windowView: TextView? = null
    private var layoutParams: WindowManager.LayoutParams? = null
    private var showing = false

    private val windowManager: WindowManager?
        get() = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager

    /** Builds the window's view, sizeDp high; nothing is shown yet. */
    fun prepare(sizeDp: Float) {
        if (windowView != null) {
            return
        }
        val size = (sizeDp * context.resources.displayMetrics.density).toInt()
        windowView = TextView(context).apply {
            gravity = Gravity.CENTER
            minHeight = size
            setOnClickListener { controller.onFloatBarClicked() }
        }
        layoutParams = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            size,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.START
        }
    }

    /** Shows the window at (x, y) with the controller's current floating state. */
    fun show(x: Int, y: Int) {
        val view = windowView ?: return
        val params = layoutParams ?: return
        if (showing) {
            return
        }
        view.text = controller.floatingState.value.topic
        params.x = x
        params.y = y
        try {
            windowManager?.addView(view, params)
            showing = true
        } catch (e: RuntimeException) {
            Logger2.e(TAG, "show: $e")
        }
    }

    fun isShowing(): Boolean = showing

    fun dismiss() {
        val view = windowView ?: return
        if (!showing) {
            return
        }
        try {
            windowManager?.removeView(view)
        } catch (e: RuntimeException) {
            Logger2.e(TAG, "dismiss: $e")
        }
        showing = false
    }

    /** Dismisses the window and drops its view. */
    fun release() {
        dismiss()
        windowView = null
        layoutParams = null
    }

    private companion object {
        const val TAG = "FloatingWindowHelper"
    }
}
