/*
 * Wraps MMBookmarkFragment in a tablet dialog keyed by a session ID passed through the arguments.
 * show refuses an empty session ID and shows the fragment synchronously under a fixed tag.
 * onCreateDialog and onViewCreated build the dialog and keep it sized to the fragment's view as
 * layout changes. Jumping to a message runs the base jump first, then closes this dialog, then
 * dismisses the first chat-info dialog found; an event handler also closes it on tablets when an
 * event asks to.
 */
package us.zoom.zimmsg.chats.tablet

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import org.greenrobot.eventbus.Subscribe
import us.zoom.libtools.ZmBaseApplication
import us.zoom.libtools.utils.ZmDeviceUtils
import us.zoom.proguard.DialogUtils
import us.zoom.proguard.MessageEvent2
import us.zoom.proguard.ChatMessageItem
import us.zoom.proguard.StringUtils
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.chats.MMBookmarkFragment

/**
 * for bookmark, that can be opened on top of a chat-info dialog, or on its own.
 * when jumping to a message, an open chat-info dialog is dismissed as well.
 *
 *
 * to open it, please call MMBookmarkDialogFragment.show.
 */
class MMBookmarkDialogFragment : MMBookmarkFragment() {

    companion object {
        private const val TAG = "MMBookmarkDialogFragment"

        fun show(fragmentManager: FragmentManager?, sessionID: String?) {
            if (!StringUtils.isEmpty(sessionID)
                && ZMDialogFragment.shouldShow(fragmentManager, TAG, null)
            ) {
                val arguments = Bundle().apply {
                    putString("sessionID", sessionID)
                }
                MMBookmarkDialogFragment().apply {
                    this.arguments = arguments
                }.showNow(fragmentManager!!, TAG)
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogUtils.createDialogForTablet(requireContext(), 0.7f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setPadding(0, 0, 0, resources.getDimensionPixelSize(AppResources.dimen.zm_padding_small_size))
        val dialog = getDialog()
        if (dialog is AlertDialog && getShowsDialog()) {
            dialog.setView(view)
            // re-fit the dialog whenever its content is laid out again
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                adjustDialogSize(dialog)
            }
        }
    }

    private fun dismissChatInfoDialog() {
        val manager: FragmentManager? = getFragmentManagerByType(1)
        // With no manager or no fragment list there is no chat-info dialog to close, and the jump
        // still completes without it.
        if (manager == null || manager.getFragments() == null) {
            return
        }
        val fragments: List<Fragment> = manager.getFragments()
        for (fragment in fragments) {
            if ((fragment.run {this is MMChatInfoDialogFragment} == true)) {
                (fragment as MMChatInfoDialogFragment).dismiss()
                // Only the first matching chat-info dialog is dismissed; any later ones stay open.
                break
            }
        }
    }

    override fun closeFragment() {
        finishFragment(true)
    }

    override fun jumpToMessage(msg: ChatMessageItem) {
        super.jumpToMessage(msg)
        // The message jump is handed to the base class before either dialog is closed.
        closeFragment()
        dismissChatInfoDialog()
    }

    @Subscribe
    fun onMessageEvent(event: MessageEvent2) {
        // Phones ignore the event; on a tablet, only events whose shouldClose returns true dismiss
        // the dialog.
        if (ZmDeviceUtils.isTabletNew(ZmBaseApplication.getAppContext()) && event.shouldClose()) {
            dismiss()
        }
    }
}
