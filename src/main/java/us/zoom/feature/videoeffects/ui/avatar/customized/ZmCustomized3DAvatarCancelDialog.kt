/*
 * Asks whether to stop creating the customized 3D avatar and exit. The Launcher companion shows
 * one instance under a fixed tag once shouldShow allows it, and finds it by that tag to dismiss
 * it. The exit button dismisses the dialog and then closes the host activity, but only when that
 * activity is ZmCreateCustomized3DAvatarActivity. In this class the keep-editing button only
 * writes a log line.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.Logger2
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources

/**
 * A dialog asking the user whether to cancel the creation of the customized 3d avatar and exit.
 */
class ZmCustomized3DAvatarCancelDialog : ZMDialogFragment() {

    companion object Launcher{
        private const val TAG = "ZmCustomized3DAvatarCancelDialog"

        fun showIfNeeded(fragmentMgr: FragmentManager) {
            if (shouldShow(fragmentMgr, TAG, null)) {
                val dialog = ZmCustomized3DAvatarCancelDialog()
                // showNow commits synchronously, so dismissIfShown can find the tag right after
                // this call.
                dialog.showNow(fragmentMgr, TAG)
            }
        }

        fun dismissIfShown(fragmentMgr: FragmentManager) {
            val f = fragmentMgr.findFragmentByTag(TAG)
            if (f is ZmCustomized3DAvatarCancelDialog) {
                f.dismiss()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the fallback from createEmptyDialog is returned instead of the exit
        // prompt.
        val ctx = context ?: return createEmptyDialog()

        val builder = ZmAlertDialog.AlertDialogBuilder(ctx)
            .setTitle(
                AppResources.string.zm_alert_create_avatar_cancel_creation_title_371962
            )
            .setMessage(
                AppResources.string.zm_alert_create_avatar_cancel_creation_message_371962
            )
            .setPositiveButton(
                AppResources.string.zm_alert_create_avatar_cancel_creation_btn_exit_371962
            ) { _, _ -> onClickYes() }
            .setNegativeButton(
                AppResources.string.zm_alert_create_avatar_cancel_creation_btn_keep_editing_371962
            ) { _, _ -> onClickNo() }
            .setVerticalOptionStyle(true)

        return builder.create()
    }

    private fun onClickYes() {
        Logger2.d(TAG, "onClickYes() called")
        dismiss()
        // The activity is read after dismiss, while the fragment may still report its host.
        val activity = activity
        // In any other host activity, exit only dismisses the dialog and nothing is closed.
        if (activity is ZmCreateCustomized3DAvatarActivity) {
            activity.close()
        }
    }

    private fun onClickNo() {
        // Nothing is closed here, so the creation screen stays open.
        Logger2.d(TAG, "onClickNo() called")
    }
}
