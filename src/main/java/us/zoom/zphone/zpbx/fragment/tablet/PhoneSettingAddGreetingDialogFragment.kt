/*
 * Hosts the add-greeting page in a DialogFactory dialog and adds a small bottom padding to its
 * view.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View
import us.zoom.proguard.DialogFactory
import us.zoom.videomeetings.R

/**
 * Tablet variant that shows the add-greeting page inside a dialog built by DialogFactory.
 */
class PhoneSettingAddGreetingDialogFragment : PhoneSettingAddGreetingFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small_size))
        val dialog = dialog
        // The view goes into the AlertDialog only when the page is shown as a dialog; embedded as
        // a plain fragment, showsDialog is false and the view stays in its container.
        if (dialog is AlertDialog && showsDialog) {
            dialog.setView(view)
        }
    }
}
