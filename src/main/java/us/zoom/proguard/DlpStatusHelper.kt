package us.zoom.proguard

import us.zoom.module.api.IMainService

/** Whether the account's data-loss-prevention policy watches the user's chats or meetings (the profile shows a mark). */
class DlpStatusHelper {
    fun isDlpEnabled(): Boolean {
        val mainService = ServiceLocator2.getInstance().getService(IMainService::class.java) ?: return false
        return mainService.isDlpAppChatEnabled || mainService.isDlpAppMeetEnabled
    }
}
