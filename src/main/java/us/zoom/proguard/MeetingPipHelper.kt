package us.zoom.proguard

import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import us.zoom.component.businessline.meeting.ZmMainMeetingActivity
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.videomeetings.R

/** The meeting's floating window while its screen is closed and the meeting goes on (the user minimized it). */
object MeetingPipHelper {
    private val pipController = MeetingPipController()

    fun getPipController(): MeetingPipController = pipController
}

/**
 * Shows a small window over other apps (needs the overlay permission) that reopens the meeting screen when tapped, and
 * removes it once the meeting screen is started again.
 */
class MeetingPipController {
    private var floatingView: View? = null

    fun isShowing(): Boolean = floatingView != null

    fun show() {
        val context: Context = ZmMeetingSDKMgr.appCtx
        if (floatingView != null || !PermissionUtil.canDrawOverlays(context)) {
            return
        }
        val view = TextView(context).apply {
            setText(R.string.zm_btn_return_to_conf)
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0xE0232323.toInt())
            setPadding(32, 24, 32, 24)
            setOnClickListener {
                context.startActivity(
                    Intent(context, ZmMainMeetingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                )
            }
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply {
            gravity = Gravity.TOP or Gravity.END
        }
        context.getSystemService(WindowManager::class.java)?.addView(view, params) ?: return
        floatingView = view
    }

    /** The meeting screen is back: the floating window goes. */
    fun onUiStarted() {
        val view = floatingView ?: return
        floatingView = null
        ZmMeetingSDKMgr.appCtx.getSystemService(WindowManager::class.java)?.removeView(view)
    }
}
