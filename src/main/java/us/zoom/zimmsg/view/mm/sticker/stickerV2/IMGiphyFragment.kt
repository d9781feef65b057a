/*
 * Wires the shared Giphy fragment to the IM chat option, messenger instance and navigation
 * context. Each override calls getInstance() on every access, and the class adds no behavior
 * beyond these three lookups.
 */
package us.zoom.zimmsg.view.mm.sticker.stickerV2

import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.NavContext
import us.zoom.proguard.MessengerInstance
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.view.mm.sticker.stickerV2.GiphyFragment

class IMGiphyFragment : GiphyFragment() {

    override fun getChatOption(): ChatOption =
        ChatOptionImpl.getInstance()

    override fun getMessengerInst(): MessengerInstance =
        ZoomMessengerHolder.getInstance()

    override fun getNavContext(): NavContext =
        ChatInputFactory.getInstance()

}
