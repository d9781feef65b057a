/*
 * Shows a four-item voicemail selection menu and passes the chosen item's action number to a
 * listener supplied by the caller. create builds the menu through showMenu, shows the dialog and
 * then stores the listener. A tap runs handleItemAction, which reads the tapped item and calls the
 * listener. The dialog itself does nothing to any voicemail.
 */
package us.zoom.zphone.zpsi.ui.mitel

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.ContextMenuItem
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.BaseContextMenuDialog

/**
 * Context menu for selecting voicemails.
 * Shows four options: select all, none, read, and unread.
 */
class MitelSelectVoicemailContextMenuDialog : BaseContextMenuDialog() {

    interface VoicemailActionListener {

        /**
         * Receives the tapped view and the item's action value, which is 0, 1, 3 or 4 as set in
         * showMenu.
         */
        fun onActionSelected(view: View, action: Int)
    }

    companion object {

        /**
         * Returns null and shows nothing if the context or fragment manager is missing; a null
         * listener is allowed, and then taps do nothing.
         */
        fun create(context: Context?, fragmentManager: FragmentManager?, listener: VoicemailActionListener?): MitelSelectVoicemailContextMenuDialog? {
            if (context == null || fragmentManager == null) {
                return null
            }
            return MitelSelectVoicemailContextMenuDialog().apply {
                context.showMenu()
                showDialog(fragmentManager)
                actionListener = listener
            }
        }
    }

    private var actionListener: VoicemailActionListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false)
    }

    private fun Context.showMenu() {
        setContext(this)
        val adapter = BaseListAdapter2<ContextMenuItem>(this)
        // The action values skip 2, so they differ from list positions: position 2 (read) carries
        // action 3, and position 3 (unread) carries action 4. Listeners must match the action
        // values, not the positions.
        val menuItems = arrayListOf(
            ContextMenuItem(
                0,
                getString(R.string.zm_pbx_mitel_voicemail_select_all_957189),
            ),
            ContextMenuItem(
                1,
                getString(R.string.zm_pbx_mitel_voicemail_select_none_957189)
            ),
            ContextMenuItem(
                3,
                getString(R.string.zm_pbx_mitel_voicemail_select_read_957189)
            ),
            ContextMenuItem(
                4,
                getString(R.string.zm_pbx_mitel_voicemail_select_unread_957189)
            )
        )
        adapter.addAll(menuItems)
        setAdapter(adapter)
        setItemClickListener { clickView, pos ->
            handleItemAction(clickView, pos)
        }
    }

    private fun handleItemAction(clickView: View?, pos: Int) {
        val menuItem = adapter?.getItem(pos) as BaseMenuItem?
        if (menuItem == null) {
            return
        }
        actionListener?.onActionSelected(clickView!!, menuItem.action)
    }
}
