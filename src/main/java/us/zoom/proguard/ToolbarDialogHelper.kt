package us.zoom.proguard

import com.belrozo.videobox.ZmPollingActivity
import com.belrozo.videobox.conference.ui.bottomsheet.ZmNewShareActionSheet
import us.zoom.component.clientbase.uicore.activity.ZmBaseActivity
import us.zoom.proguard.Logger2 as AppLogger

/**
 * Shows the sheet a toolbar button names over the meeting activity: the share button's tag opens the share sources
 * sheet, the polling button's the meeting's polls. A tag without a sheet here is logged and dropped.
 */
object ToolbarDialogHelper {
    private const val TAG = "ToolbarDialogHelper"
    const val SHARE = "btn_share"
    const val POLLING = "btn_polling"

    fun show(name: String, activity: ZmBaseActivity, fromToolbar: Boolean) {
        AppLogger.info(TAG, "show called, name=$name, fromToolbar=$fromToolbar")
        when (name) {
            SHARE -> ZmNewShareActionSheet.show2(activity.supportFragmentManager)
            POLLING -> ZmPollingActivity.show(activity)
            else -> AppLogger.info(TAG, "no sheet for $name")
        }
    }
}
