/*
 * Shows an alert whose title, message, buttons and button actions all come from a ShareOutJobs
 * state held in the activity-scoped ShareOutAlertViewModel. show stores the state in that view
 * model before adding the fragment, and onCreateDialog reads it back through the viewModel
 * property. As a result, a recreated fragment rebuilds the same alert for as long as the
 * activity's view model lives. dismissIfTagMatches compares the stored state's tag, so callers can
 * close the dialog only when it carries a given alert.
 */
package com.belrozo.videobox.conference.ui.share.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import us.zoom.proguard.ShareOutJobs
import us.zoom.proguard.ShareOutAlertViewModel
import us.zoom.uicommon.dialog.ZmAlertDialog
import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * A dialog to show alert mainly for share out.
 * Different alert states lead to different title, content and buttons.
 */
class ShareOutPermissionDialog : ZMDialogFragment() {

    companion object {
        private const val TAG = "ShareOutPermissionDialog"

        fun show(activity: FragmentActivity, alertState: ShareOutJobs) {
            // The state is stored even when shouldShow then refuses, so the view model holds the
            // most recently requested state.
            ViewModelProvider(activity)[ShareOutAlertViewModel::class.java].apply {
                setAlertState(alertState)
            }

            val fragmentManager = activity.supportFragmentManager
            if (!shouldShow(fragmentManager, TAG, null)) {
                dismiss(fragmentManager, TAG)
                return
            }

            ShareOutPermissionDialog().showNow(fragmentManager, TAG)
        }

        fun dismiss(activity: FragmentActivity) {
            val fragmentManager: FragmentManager = activity.supportFragmentManager
            dismiss(fragmentManager, TAG)
        }

        fun dismissIfTagMatches(activity: FragmentActivity, shareOutBlockedAlertStateTag: String) {
            val alertState: ShareOutJobs? = ViewModelProvider(activity)[ShareOutAlertViewModel::class.java].getAlertState()
            // A null stored state never matches, because null compared with a non-null String is
            // false.
            if (alertState?.tag() == shareOutBlockedAlertStateTag) {
                dismiss(activity)
            }
        }

        private fun onPositiveClick(state: ShareOutJobs, dialog: DialogInterface, which: Int) {
            // Actions are nullable, and a button whose state gives no action runs nothing here.
            state.positiveAction()?.invoke()
        }

        private fun onNegativeClick(state: ShareOutJobs, dialog: DialogInterface, which: Int) {
            state.negativeAction()?.invoke()
        }
    }

    private fun createAlertDialog(state: ShareOutJobs): Dialog? {
        activity?.let {
            // create/assign dialog
            val shareOutBlockedAlertDialog = ZmAlertDialog.AlertDialogBuilder(it).run {
                setCancelable(state.cancelable())
                setTitle(state.titleRes())
                // messageRes is converted with toInt before use, and when it is null no message is
                // set.
                state.messageRes()?.let { messageRes ->
                    setMessage(messageRes.toInt())
                }
                setPositiveButton(state.positiveButtonText()) { dialog, which ->
                    onPositiveClick(state, dialog, which)
                }
                // The positive button is always added; the negative button is added only when the
                // state asks for it.
                if (state.showNegativeButton()) {
                    setNegativeButton(state.negativeButtonText()) { dialog, which ->
                        onNegativeClick(state, dialog, which)
                    }
                }
                create()
            }

            return shareOutBlockedAlertDialog
        }

        return null
    }

    /**
     * Looked up from the current activity on each access, so it returns null once the fragment has
     * no activity and the same instance that show filled while it has one.
     */
    private val viewModel: ShareOutAlertViewModel?
        get() {
            val activity = activity ?: return null
            return ViewModelProvider(activity)[ShareOutAlertViewModel::class.java]
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog: Dialog? = null

        viewModel?.getAlertState()?.let {
            dialog = createAlertDialog(it)
        }

        // Falls back to createEmptyDialog when there is no activity or no stored state.
        return dialog ?: createEmptyDialog()
    }
}
