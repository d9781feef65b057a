/*
 * Plugs the messenger singletons into the shared compose-shortcuts fragment. The three overrides
 * hand the base class the messenger instance, chat option and navigation context it asks for.
 * createAdapter wraps the base class's menu items in a list adapter whose row text comes from
 * AvatarUtils.getMenuText.
 */
package us.zoom.zimmsg.chats

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import us.zoom.proguard.AvatarUtils
import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.fragment.MMCustomizeComposeShortcutsFragment

@StabilityInferred(parameters = 0)
class IMCustomizeComposeShortcutsFragment : MMCustomizeComposeShortcutsFragment() {

    override fun getMessengerInst(): MessengerInstance =
        ZoomMessengerHolder.getInstance()

    override fun getChatOption(): ChatOption =
        ChatOptionImpl.getInstance()

    override fun getNavContext(): NavContext =
        ChatInputFactory.getInstance()

    /**
     * Uses requireContext, so this must only run while the fragment is attached. The items are
     * added to the new adapter in the order given.
     */
    override fun createAdapter(data: List<BaseMenuItem>): BaseListAdapter2<BaseMenuItem> {
        val chatAppInfoAdapter = ChatAppInfoAdapter(requireContext()).apply {
            addAll(data)
        }
        return chatAppInfoAdapter
    }

    private class ChatAppInfoAdapter(context: Context) :
        BaseListAdapter2<BaseMenuItem>(context) {

        override fun getItemText(chatAppInfo: Any?): String {
            return AvatarUtils.getMenuText(ZoomMessengerHolder.getInstance(), chatAppInfo)
        }
    }
}
