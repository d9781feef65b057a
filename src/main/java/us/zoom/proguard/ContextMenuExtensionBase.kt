package us.zoom.proguard

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import us.zoom.component.features.chat.UI.fragment.MMCommonMsgFragment
import us.zoom.component.features.chat.UI.message.action.MessageItemAction
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView
import us.zoom.uicommon.adapter.ZMMenuAdapter
import us.zoom.uicommon.dialog.ZmAlertDialog

/**
 * A message list page's context menu component: a long press on a row opens the message's menu (the page's entries
 * after its menu rules), and a picked entry's action runs through the page's action controller.
 */
abstract class ContextMenuExtensionBase(
    private val fragment: MMCommonMsgFragment,
    private val controller: MessageActionController?,
    private val menuConfig: MessageMenuConfig
) : ContextMenuExtension {

    /** The message menu showing now (null when none shows). */
    private var menuDialog: Dialog? = null

    override fun actions(): Set<MessageItemAction> = setOf(MessageItemAction.MessageItemShowContextMenu)

    override fun handleAction(
        fragment: MMCommonMsgFragment,
        listener: AbsMessageView.OnMessageActionListener,
        action: MessageItemAction,
        event: MessageEvent3
    ): Boolean {
        val data = (event as? MessageItemClickEvent)?.getMessage() ?: return false
        val activity = fragment.activity ?: return false
        val message = fragment.findMessageItem(data.sessionId, data.messageId) ?: return false
        showMenu(activity, message)
        return true
    }

    private fun showMenu(activity: FragmentActivity, message: ChatMessageItem) {
        val items = menuConfig.apply(getMenuItems(activity, message), message)
        if (items.isEmpty()) {
            return
        }
        val adapter = ZMMenuAdapter<ContextMenuItem>(activity, false)
        adapter.addAll(items)
        val dialog = ZmAlertDialog.AlertDialogBuilder(activity)
            .setAdapter(adapter) { _, which ->
                val item = adapter.getItem(which) ?: return@setAdapter
                controller?.onAction(fragment, item.action, message)
            }
            .create()
        menuDialog = dialog
        dialog.show()
    }

    /** Closes the message menu if it shows. */
    fun dismissMenu() {
        menuDialog?.dismiss()
        menuDialog = null
    }
}
