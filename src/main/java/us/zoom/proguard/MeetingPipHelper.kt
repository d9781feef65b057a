package us.zoom.proguard

import android.content.Context
import pip.PipFloatingWindow
import pip2.PipController
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr

/** The meeting's floating window while its screen is closed and the meeting goes on (the user minimized it). */
object MeetingPipHelper {
    private val pipController = MeetingPipController()

    fun getPipController(): MeetingPipController = pipController
}

/**
 * Shows the picture-in-picture window over other apps (needs the overlay permission): my audio and video, their
 * buttons and the way back to the meeting screen; removes it once the meeting screen is started again.
 */
class MeetingPipController {
    private var window: PipFloatingWindow? = null

    fun isShowing(): Boolean = window != null

    fun show() {
        val context: Context = ZmMeetingSDKMgr.appCtx
        if (window != null || !PermissionUtil.canDrawOverlays(context)) {
            return
        }
        val pipUtils = PipUtils(context)
        val dataSource = vj1(context)
        val controller = PipController(ka7(), dataSource, pipUtils)
        val pipWindow = PipFloatingWindow(context, pipUtils, controller)
        pipWindow.initialize()
        pipWindow.showWindow()
        dataSource.setListener(controller)
        window = pipWindow
    }

    /** The meeting screen is back: the floating window goes. */
    fun onUiStarted() {
        val pipWindow = window ?: return
        window = null
        pipWindow.pipController.pipDataSource.setListener(null)
        pipWindow.hideWindow()
        pipWindow.release()
    }
}
