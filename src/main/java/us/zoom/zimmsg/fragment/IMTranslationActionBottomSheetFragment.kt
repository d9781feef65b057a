/*
 * Binds the shared translation action bottom sheet to this module by supplying chat options,
 * navigation context and messenger instance from the same singletons the forward list fragment
 * uses.
 */
package us.zoom.zimmsg.fragment

import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ChatOptionImpl
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext
import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zmsg.translation.MMTranslationActionBottomSheetFragment

class IMTranslationActionBottomSheetFragment: MMTranslationActionBottomSheetFragment() {
    override fun getChatOption(): ChatOption =
        ChatOptionImpl.getInstance()

    override fun getNavContext(): NavContext =
        ChatInputFactory.getInstance()

    override fun getMessengerInst(): MessengerInstance =
        ZoomMessengerHolder.getInstance()

}
