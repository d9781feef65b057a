/*
 * Tablet dialog variant of the busy-call settings screen: it reuses PhoneSettingBusyCallFragment's
 * content, creates its window through DialogFactory and adds a small bottom padding to the view.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.DialogFactory
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class PhoneSettingBusyCallDialogFragment : PhoneSettingBusyCallFragment() {

    companion object {
        private const val TAG = "PhoneSettingBusyCallDialogFragment"

        @JvmStatic
        fun showDialog(manager: FragmentManager?) {
            // The dialog is shown only when shouldShow allows it for this tag, and showNow commits
            // the transaction at once.
            if (ZMDialogFragment.shouldShow(manager, TAG, null)) {
                PhoneSettingBusyCallDialogFragment().showNow(manager!!, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small_size))
        val dialog = dialog
        // The view is set on the dialog only when it is an AlertDialog and the fragment is being
        // shown as a dialog.
        if (dialog is AlertDialog && showsDialog) {
            dialog.setView(view)
        }
    }
}
