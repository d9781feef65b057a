/*
 * Shows the menu options settings screen in a dialog built by DialogFactory. It gives the view
 * bottom padding and, when hosted as a dialog, places it in the AlertDialog.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import us.zoom.proguard.DialogFactory

class PhoneSettingMenuOptionsDialogFragment : PhoneSettingMenuOptionsFragment() {

    companion object {
        private const val TAG = "PhoneSettingMenuOptionsDialogFragment"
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
        // The check is against the platform android.app.AlertDialog, so another dialog type keeps
        // its own content.
        if (alertDialog is AlertDialog && showsDialog) {
            alertDialog.setView(view)
        }
    }

}
