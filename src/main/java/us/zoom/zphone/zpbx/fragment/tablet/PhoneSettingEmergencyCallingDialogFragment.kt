/*
 * Hosts the emergency calling settings screen inside a dialog. show() does nothing when
 * ZMDialogFragment.shouldShow refuses the TAG, and otherwise adds the fragment at once with
 * showNow.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.DialogFactory
import us.zoom.uicommon.fragment.ZMDialogFragment

class PhoneSettingEmergencyCallingDialogFragment : PhoneSettingEmergencyCallingFragment() {

    companion object {
        private const val TAG = "PhoneSettingEmergencyCallingDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            if (!ZMDialogFragment.shouldShow(
                    fragmentManager,
                    TAG,
                    null
                )
            ) {
                return
            }
            PhoneSettingEmergencyCallingDialogFragment().showNow(
                fragmentManager,
                TAG
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog comes from DialogFactory with a 0.7f argument rather than from the base
        // fragment.
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(
            0, 0, 0,
            resources.getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size)
        )
        val alertDialog = dialog
        // The view is put into the dialog only when it is an appcompat AlertDialog and the
        // fragment is shown as a dialog, so the bottom padding applies there too.
        if (alertDialog is AlertDialog && showsDialog) {
            alertDialog.setView(view)
        }
    }

}
