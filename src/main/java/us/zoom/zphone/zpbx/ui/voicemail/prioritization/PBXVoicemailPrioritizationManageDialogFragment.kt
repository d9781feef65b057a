/*
 * Shows the shared manage screen as a dialog instead of a full page. showIfNeeded creates and
 * commits it right away, but only when ZMDialogFragment.shouldShow approves for this TAG. The
 * dialog comes from DialogFactory, and after the parent sets up its view, this class adds bottom
 * padding and places the view inside the AlertDialog.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.DialogFactory
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class PBXVoicemailPrioritizationManageDialogFragment : PBXVoicemailPrioritizationManageFragment() {

    companion object {
        private const val TAG = "PBXVoicemailPrioritizationManageDialogFragment"

        @JvmStatic
        fun showIfNeeded(fragmentManager: FragmentManager) {
            if (ZMDialogFragment.shouldShow(
                    fragmentManager, TAG, null
                )
            ) {
                PBXVoicemailPrioritizationManageDialogFragment()
                    .showNow(fragmentManager, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The 0.7f value is passed to DialogFactory as given.
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.setPadding(
            0, 0, 0, resources.getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )
        dialog?.let {
            // Only an AlertDialog shown as a dialog receives the view; otherwise the view is left
            // where the parent placed it.
            if (it is AlertDialog && showsDialog) {
                it.setView(view)
            }
        }
    }
}
