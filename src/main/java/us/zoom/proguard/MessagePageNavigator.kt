package us.zoom.proguard

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import us.zoom.zmsg.fragment.DeleteMessageConfirmDialog
import us.zoom.zmsg.view.ZMSuspiciousLinkAlertDialog

/**
 * The pages and sheets a message list page of one product line (team chat, meeting chat) opens from its messages:
 * the suspicious-link warning, the delete confirmation, the share of a link.
 */
abstract class MessagePageNavigator {
    /** The product line's suspicious-link warning, not yet shown. */
    protected abstract fun newSuspiciousLinkDialog(): ZMSuspiciousLinkAlertDialog

    abstract fun createDeleteMessageConfirmDialog(messageId: String?, sessionId: String?): DeleteMessageConfirmDialog

    /** Warns before opening a link whose text shows another address than it opens (realLink). */
    fun showSuspiciousLinkDialog(fragmentManager: FragmentManager, text: String?, realLink: String?) {
        val dialog = newSuspiciousLinkDialog()
        dialog.arguments = ZMSuspiciousLinkAlertDialog.newArguments(text, realLink)
        // Shown under the base class's name, the tag its dismiss looks for.
        dialog.show(fragmentManager, ZMSuspiciousLinkAlertDialog::class.java.name)
    }

    /** Shares a link of a message of the session through the apps that take text. */
    fun openShareLink(fragment: Fragment, sessionId: String?, link: String?) {
        val context = fragment.context ?: return
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, link)
        intent.type = "text/plain"
        ActivityLauncher.startActivity(context, intent)
    }
}
