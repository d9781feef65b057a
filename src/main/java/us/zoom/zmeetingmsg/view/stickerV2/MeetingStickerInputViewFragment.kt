/*
 * Gives the sticker input fragment its meeting dependencies as overridden properties. Each has
 * only a getter, so every read calls the provider or MeetingMessengerHolder again instead of
 * storing a value.
 */
package us.zoom.zmeetingmsg.view.stickerV2

import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionProvider
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NavContextProvider
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.view.mm.sticker.stickerV2.StickerInputViewFragment

class MeetingStickerInputViewFragment : StickerInputViewFragment() {

    override val chatOption: ChatOption
        get() = ChatOptionProvider.getChatOption()

    override val messengerInst: MessengerInstance
        get() = MeetingMessengerHolder.getInstance()

    override val navContext: NavContext
        get() = NavContextProvider.getNavContext()
}
