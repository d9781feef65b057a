/*
 * Shows SettingVoicemailTranscriptionFragment as a dialog whose results go through
 * FragmentResultHelper. show stores the caller's request code and result target in the new
 * fragment's arguments, and the override of setTabletFragmentResult sends any non-null bundle to
 * FragmentResultHelper.sendResult.
 */
package us.zoom.zphone.zpbx.fragment.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.DialogFactory
import us.zoom.proguard.FragmentResultHelper
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources

class SettingVoicemailTranscriptionDialogFragment : SettingVoicemailTranscriptionFragment() {

    companion object {
        private const val TAG = "SettingVoicemailTranscriptionDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager, requestCode: Int, resultTargetId: String) {
            showIfNeeded(
                fragmentManager, requestCode, resultTargetId
            )
        }

        private fun showIfNeeded(
            fragmentManager: FragmentManager,
            requestCode: Int,
            resultTargetId: String
        ) {
            // The fragment is only created when ZMDialogFragment.shouldShow allows it for this
            // TAG; otherwise the call does nothing.
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                val fragment = SettingVoicemailTranscriptionDialogFragment()
                val args = Bundle()
                FragmentResultHelper.putResultTarget(args, resultTargetId, requestCode)
                fragment.arguments = args
                // showNow attaches the dialog synchronously rather than scheduling the transaction
                // for later.
                fragment.showNow(fragmentManager, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds a small bottom padding to the inflated content before it is placed in the dialog.
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(AppResources.dimen.zm_padding_small_size))
        val dialog = dialog
        // The view is set into the dialog only for an AlertDialog while the fragment is shown as a
        // dialog.
        if (dialog is AlertDialog && showsDialog) {
            dialog.setView(view)
        }
    }

    override fun setTabletFragmentResult(data: Bundle?) {
        // A null bundle sends nothing.
        if (data == null) return
        FragmentResultHelper.sendResult(this, data)
    }
}
