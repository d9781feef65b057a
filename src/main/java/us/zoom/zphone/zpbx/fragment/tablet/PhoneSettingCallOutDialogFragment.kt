/*
 * A dialog-styled variant of PhoneSettingCallOutFragment: showDialog opens it under its tag, and
 * onViewCreated pads the content and places it into the AlertDialog that DialogFactory builds.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.DialogFactory
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

@StabilityInferred(parameters = 0)
class PhoneSettingCallOutDialogFragment : PhoneSettingCallOutFragment() {

    companion object {
        private const val TAG = "PhoneSettingCallOutDialogFragment"

        @JvmStatic
        fun showDialog(fm: FragmentManager) {
            // shouldShow keeps a second copy from being added under the same tag, and showNow adds
            // the dialog synchronously.
            if (ZMDialogFragment.shouldShow(fm, TAG, null)) {
                PhoneSettingCallOutDialogFragment().showNow(fm, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        DialogFactory.createDialog(requireContext(), 0.7f)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(
            0, 0, 0,
            resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )
        // A dialog that is not an AlertDialog leaves the view where it is. When it is an
        // AlertDialog, the view is placed into it only if the fragment is shown as a dialog.
        val dlg = getDialog() as? AlertDialog ?: return
        if (showsDialog) {
            dlg.setView(view)
        }
    }
}
