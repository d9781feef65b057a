package us.zoom.proguard

import androidx.fragment.app.Fragment
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.videomeetings.AppResources

/** Asks the user before an app page sends its app to someone in the meeting. */
object ZappSendAppHelper {

    /** Shows "[appName] - [receiverName]" with Send / Cancel; [onConfirm] runs on Send only. */
    @JvmStatic
    fun confirmSend(fragment: Fragment, appName: String, receiverName: String, onConfirm: () -> Unit) {
        val context = fragment.context ?: return
        ZmAlertDialog.Builder(context)
            .setTitle(appName)
            .setMessage(receiverName)
            .setPositiveButton(AppResources.string.zm_btn_send) { _, _ -> onConfirm() }
            .setNegativeButton(AppResources.string.zm_btn_cancel, null)
            .show()
    }
}
