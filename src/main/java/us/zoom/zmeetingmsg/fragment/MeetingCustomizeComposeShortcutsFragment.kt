/*
 * Meeting variant of the compose-shortcuts customizer. It supplies the meeting chat option,
 * messenger and navigation instances to the base fragment and uses a meeting-specific adapter.
 */
package us.zoom.zmeetingmsg.fragment

import us.zoom.proguard.BaseListAdapter2
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionProvider
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NavContextProvider
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.fragment.MMCustomizeComposeShortcutsFragment

class MeetingCustomizeComposeShortcutsFragment : MMCustomizeComposeShortcutsFragment() {

    override fun getChatOption(): ChatOption =
        ChatOptionProvider.getChatOption()

    override fun getMessengerInst(): MessengerInstance =
        MeetingMessengerHolder.getInstance()

    override fun getNavContext(): NavContext =
        NavContextProvider.getNavContext()

    /**
     * The data argument is not passed on; the adapter is built only from requireContext(), which
     * throws if the fragment has no context.
     */
    override fun createAdapter(data: List<BaseMenuItem>): BaseListAdapter2<BaseMenuItem> =
        MeetingCustomizeComposeShortcutsAdapter(requireContext())
}
