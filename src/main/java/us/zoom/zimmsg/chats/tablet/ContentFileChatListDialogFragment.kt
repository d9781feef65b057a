/*
 * Shows the content-file chat list as a tablet dialog by reusing ContentFileChatListFragment
 * inside a dialog. The static show method packs the file id, the share actions and the operator
 * session ids into the arguments, then shows the fragment synchronously under one tag.
 * onCreateDialog supplies the tablet dialog, and onViewCreated places the fragment's view into it
 * and keeps the dialog sized to that view.
 */
package us.zoom.zimmsg.chats.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.DialogUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.view.mm.contentfile.ContentFileChatListFragment
import us.zoom.zmsg.model.MMZoomShareAction

class ContentFileChatListDialogFragment : ContentFileChatListFragment() {

    companion object {
        private const val TAG = "ContentFileChatListDialogFragment"

        @JvmStatic
        fun show(
            fragmentManager: FragmentManager?,
            fileId: String,
            fileShareSessionIds: ArrayList<MMZoomShareAction>,
            fileShareOperatorSessionIds: ArrayList<String>
        ) {
            if (ZMDialogFragment.shouldShow(fragmentManager, TAG, null)) {
                val chatListFragment = ContentFileChatListDialogFragment()
                val bundle = Bundle()
                bundle.putString("file_id", fileId)
                val size = fileShareSessionIds.size
                bundle.putInt("file_share_session_size", size)
                // Each share action is stored under its own indexed key, from
                // file_share_session_id_0 to size minus one, and the count is saved first so the
                // list can be rebuilt in order; three actions give keys _0, _1 and _2 with a size
                // of 3.
                for (i in 0 until size) {
                    val action = fileShareSessionIds.get(i)
                    bundle.putSerializable("file_share_session_id_$i", action)
                }
                bundle.putStringArrayList("file_share_operator_session_id_list", fileShareOperatorSessionIds)
                chatListFragment.arguments = bundle
                chatListFragment.showNow(fragmentManager!!, TAG)
            }
        }
    }

    /**
     * Dismissal goes through finishFragment rather than the base dialog dismiss.
     */
    override fun dismiss() {
        finishFragment(true)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialogForTablet(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an application context, the padding, the view wiring and the resize listener are
        // all skipped.
        val context = ZmBaseApplication.getAppContext() ?: return
        view.setPadding(0, 0, 0, context.getResources().getDimensionPixelSize(AppResources.dimen.zm_padding_small_size))
        val dialog = getDialog()
        if (dialog is AlertDialog && getShowsDialog()) {
            dialog.setView(view)
            // re-fit the dialog whenever its content is laid out again
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                adjustDialogSize(dialog)
            }
        }
    }
}
