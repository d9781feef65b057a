/*
 * Presents the greeting chooser inherited from its parent as a dialog built by DialogFactory, with
 * extra bottom padding on the content view. When the dialog is an AlertDialog and the fragment is
 * showing as a dialog, the view is set as that dialog's content. showDialog opens it under a fixed
 * tag, but only when ZMDialogFragment.shouldShow allows it.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager

import us.zoom.proguard.DialogFactory
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class PhoneSettingChooseGreetingDialogFragment : PhoneSettingChooseGreetingFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the bottom padding is set, so any earlier left, top and right padding on the root
        // view is replaced with zero.
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small_size))
        val dialog = dialog
        if (dialog is AlertDialog) {
            val alertDialog = dialog
            if (showsDialog) {
                alertDialog.setView(view)
            }
        }
    }

    companion object {
        private const val TAG = "PhoneSettingChooseGreetingFragment"

        @JvmStatic
        fun showDialog(fragmentManager: FragmentManager?) {
            val tag = TAG
            if (ZMDialogFragment.shouldShow(fragmentManager, tag, null)) {
                val fragment = PhoneSettingChooseGreetingDialogFragment()
                // showNow adds the fragment at once instead of on a later commit. The manager must
                // be non-null here, or the non-null assertion throws.
                fragment.showNow(fragmentManager!!, tag)
            }
        }
    }
}
