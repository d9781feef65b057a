/*
 * Supplies the private sticker fragment with meeting dependencies, each getter returning the
 * provider's current chat option, navigation context or meeting messenger. The class is open, so
 * other fragments may extend it and keep these overrides.
 */
package us.zoom.zmeetingmsg.view.stickerV2

import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionProvider
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NavContextProvider
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.view.mm.sticker.stickerV2.PrivateStickerFragment

open class MeetingPrivateStickerFragment : PrivateStickerFragment() {

    override fun getChatOption(): ChatOption {
        return ChatOptionProvider.getChatOption()
    }

    override fun getMessengerInst(): MessengerInstance {
        return MeetingMessengerHolder.getInstance()
    }

    override fun getNavContext(): NavContext {
        return NavContextProvider.getNavContext()
    }

}
