package us.zoom.zphone.zpbx.ui.chatmail

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.DialogFactory
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources

/**
 * PBXChatMailGroupMemberDialogFragment - Dialog version of PBXChatMailGroupMemberFragment for tablets.
 *
 * Usage:
 *   [PBXChatMailGroupMemberDialogFragment.show] to show it as a dialog
 */
class PBXChatMailGroupMemberDialogFragment : PBXChatMailGroupMemberFragment() {

    companion object {
        private const val logTag = "PBXChatMailGroupMemberDialogFragment"

        /**
         * Shows this dialog for the given group.
         */
        fun show(fragmentManager: FragmentManager, groupId: String?) {
            // Skips showing when shouldShow rejects this tag, such as when the same dialog is
            // already present.
            if (ZMDialogFragment.shouldShow(fragmentManager, logTag, null)) {
                PBXChatMailGroupMemberDialogFragment().let {
                    it.arguments = Bundle().apply {
                        // groupId may be null and is stored as-is.
                        putString("group_id", groupId)
                    }
                    // showNow commits synchronously, so the dialog is attached when show returns.
                    it.showNow(fragmentManager, logTag)
                }
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The tablet dialog replaces the default fragment dialog. onViewCreated then places the
        // content inside it.
        return DialogFactory.createDialog(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Small bottom padding inside the dialog
        view.setPadding(
            0,
            0,
            0,
            resources.getDimensionPixelSize(AppResources.dimen.zm_padding_small_size),
        )

        // Host the content in the dialog and keep the dialog size adjusted on layout changes
        (dialog as? AlertDialog)?.let { dialog ->
            if (showsDialog) {
                // The content is hosted only when running as a dialog and the dialog is an
                // AlertDialog. Otherwise the view stays where the fragment placed it.
                dialog.setView(view)
                // Resizes on every layout change, so content that grows or shrinks keeps the
                // dialog fitted.
                view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                    adjustDialogSize(dialog)
                }
            }
        }
    }
}
