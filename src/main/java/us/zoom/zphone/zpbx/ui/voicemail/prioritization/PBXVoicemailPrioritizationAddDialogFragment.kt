/*
 * Shows the prioritization add screen as a dialog. It reuses the content of
 * PBXVoicemailPrioritizationAddFragment, takes its dialog from DialogFactory and adds bottom
 * padding to the view. show() is the entry point, and it creates nothing when
 * ZMDialogFragment.shouldShow returns false for TAG.
 */
package us.zoom.zphone.zpbx.ui.voicemail.prioritization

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
class PBXVoicemailPrioritizationAddDialogFragment : PBXVoicemailPrioritizationAddFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(
            0, 0, 0, resources
                .getDimensionPixelSize(R.dimen.zm_padding_small_size)
        )

        val dialog = dialog
        // setView runs only when the dialog is an AlertDialog and the fragment is shown as a
        // dialog. Otherwise the view stays where the superclass put it.
        if (dialog is AlertDialog && showsDialog) {
            // only make sense for AlertDialog
            dialog.setView(view)
        }

    }

    companion object {
        private const val TAG: String = "PBXVoicemailPrioritizationAddDialogFragment"

        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                // showNow commits the transaction at once, so the fragment is added under TAG
                // before show returns.
                PBXVoicemailPrioritizationAddDialogFragment().showNow(fragmentManager, TAG)
            }
        }
    }
}
