/*
 * Lets the shared translation action bottom sheet run in meetings by returning the provider's chat
 * option, the MeetingMessengerHolder instance and the provider's navigation context. All other
 * behavior comes from the base bottom sheet.
 */
package us.zoom.zmeetingmsg.fragment

import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionProvider
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.proguard.NavContextProvider
import us.zoom.zmeetingmsg.model.msg.MeetingMessengerHolder
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment

class MeetingTranslationActionBottomSheetFragment : MMTranslationActionBottomSheetFragment() {
    override fun getChatOption(): ChatOption =
        ChatOptionProvider.getChatOption()

    override fun getMessengerInst(): MessengerInstance =
        MeetingMessengerHolder.getInstance()

    override fun getNavContext(): NavContext =
        NavContextProvider.getNavContext()
}
