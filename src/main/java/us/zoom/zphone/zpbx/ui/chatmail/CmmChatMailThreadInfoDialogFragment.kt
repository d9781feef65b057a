/*
 * Hosts the content of CmmChatMailThreadInfoFragment in a dialog built by DialogFactory rather
 * than a full screen. Its show method sets the group id argument and shows the fragment
 * synchronously with showNow, but skips this when shouldShow rejects the tag. After the parent
 * builds its view, onViewCreated adds bottom padding. If the dialog is an AlertDialog that is
 * really shown as a dialog, it then puts the view into it and resizes on each layout.
 */
package us.zoom.zphone.zpbx.ui.chatmail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.DialogFactory
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R

class CmmChatMailThreadInfoDialogFragment : CmmChatMailThreadInfoFragment() {

    companion object {
        private const val TAG = "CmmChatMailThreadInfoDialogFragment"

        fun show(fragmentManager: FragmentManager, groupId: String?) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                val cmmChatMailThreadInfoDialogFragment = CmmChatMailThreadInfoDialogFragment()
                val bundle = Bundle()
                bundle.putString("ARG_GROUP_ID", groupId)
                cmmChatMailThreadInfoDialogFragment.arguments = bundle
                cmmChatMailThreadInfoDialogFragment.showNow(fragmentManager, TAG)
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
        // When the fragment is embedded as a plain view, showsDialog is false, so the view is not
        // moved into a dialog.
        if (dialog is AlertDialog && showsDialog) {
            dialog.setView(view)
            // Resize the dialog whenever its content is laid out again.
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                adjustDialogSize(dialog)
            }
        }
    }
}
