/*
 * Hosts the business hours page in a DialogFactory dialog. show opens it under a fixed tag once
 * ZMDialogFragment.shouldShow allows it, and onViewCreated pads the page's view and moves it into
 * the dialog.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.DialogFactory
import us.zoom.uicommon.fragment.ZMDialogFragment

/**
 * Tablet variant that shows the business hours settings inside a dialog built by DialogFactory.
 */
class PhoneSettingBusinessHoursDialogFragment : PhoneSettingBusinessHoursFragment() {

    companion object {
        private const val TAG = "PhoneSettingBusinessHoursDialogFragment"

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
            // showNow commits synchronously, so the fragment is in the manager under TAG as soon
            // as show returns.
            PhoneSettingBusinessHoursDialogFragment().showNow(
                fragmentManager,
                TAG
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(
            0, 0, 0,
            resources.getDimensionPixelSize(us.zoom.videomeetings.R.dimen.zm_padding_small_size)
        )
        val alertDialog = dialog
        // The view goes into the AlertDialog only when the page is shown as a dialog; as an
        // embedded fragment, showsDialog is false and the view stays in its container.
        if (alertDialog is AlertDialog && showsDialog) {
            alertDialog.setView(view)
        }
    }

}
