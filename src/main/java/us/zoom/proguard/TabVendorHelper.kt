package us.zoom.proguard

import us.zoom.zimmsg.module.ZoomMessengerHolder
import us.zoom.zimmsg.teamchat.tab.def.MMCLTabItemDef

/** Which of the team chat's tabs the account offers, by tab key (MMCLTabItemDef's keys). */
object TabVendorHelper {

    /** Shared spaces and meeting chats follow the account's features; the other tabs are always offered. */
    fun isEnabled(tabKey: String): Boolean {
        val messenger = ZoomMessengerHolder.getInstance().getZoomMessenger() ?: return false
        return when (tabKey) {
            MMCLTabItemDef.SHARED_SPACES.tabKey() -> ShareSpaceHelper.isFeatureEnabled(messenger)
            MMCLTabItemDef.MEETING_CHATS.tabKey() -> messenger.isEnablePersistentMeetingChat()
            else -> true
        }
    }
}
