package us.zoom.proguard

import us.zoom.zmsg.fragment.textmenu.TextMenuAction

/**
 * Hears the chat input's text-menu buttons (more menus, format, mention, emoji, send, edit and
 * schedule confirmations).
 */
interface TextMenuActionListener {
    fun onAction(action: TextMenuAction)
}
