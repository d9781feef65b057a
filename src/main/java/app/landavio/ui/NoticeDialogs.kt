/*
 * Shows and dismisses the notice bottom sheet, using the tag ZmAanNoticeBottomDialog to find it
 * again.
 */
package app.landavio.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.ConfirmInfoArgs
import us.zoom.proguard.PushResultArgs
import us.zoom.proguard.PushResultCallback
import us.zoom.proguard.ReqToastArgs

object NoticeDialogs {

    fun showNoticeDialog(context: Context, type: PushResultCallback) {
        // Anything other than a FragmentActivity is ignored silently, in both methods.
        val activity = context as? FragmentActivity ?: return
        val dialog = AanNoticeDialogFragment()
        val bundle = Bundle()
        PushResultArgs.put(bundle, type)
        // Writes the payload under the key AanNoticeDialogFragment reads for that type.
        when(type) {
            is PushResultCallback.SendRequest -> ConfirmInfoArgs.put(bundle, "notice-dialog-data", type.info)
            is PushResultCallback.ReceiveResp -> ReqToastArgs.put(bundle, "notice-dialog-data", type.info)
        }
        dialog.arguments = bundle
        // showNow commits the transaction at once, so the dialog can be found by its tag right
        // after.
        dialog.showNow(activity.supportFragmentManager, "ZmAanNoticeBottomDialog")
    }

    fun dismissNoticeDialog(context: Context) {
        val activity = context as? FragmentActivity ?: return
        val fg = activity.supportFragmentManager.findFragmentByTag("ZmAanNoticeBottomDialog")
        if(fg is AanNoticeDialogFragment && fg.isAdded && fg.isVisible){
            fg.dismissAllowingStateLoss()
        }
    }
}
