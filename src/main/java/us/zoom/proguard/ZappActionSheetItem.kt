package us.zoom.proguard

/** An entry of an apps page's action sheet (ActionSheetItemStyle gives its title). */
sealed class ZappActionSheetItem

/** Passing the shown app on: invite people, copy its link, share it to another app. */
sealed class ZappShareAction(private val appItem: ZappActionAppInfo) : ZappActionSheetItem() {
    fun getAppItem(): ZappActionAppInfo = appItem

    class Invite(appItem: ZappActionAppInfo) : ZappShareAction(appItem)
    class CopyLink(appItem: ZappActionAppInfo) : ZappShareAction(appItem)
    class Share(appItem: ZappActionAppInfo) : ZappShareAction(appItem)
}

/** The shown app's more menu. */
sealed class ZappMoreMenuAction(private val appInfo: ZappActionAppInfo) : ZappActionSheetItem() {
    fun getAppInfo(): ZappActionAppInfo = appInfo

    class StartMeeting(appInfo: ZappActionAppInfo) : ZappMoreMenuAction(appInfo)
    class Refresh(appInfo: ZappActionAppInfo) : ZappMoreMenuAction(appInfo)
    class NotifyCallback(appInfo: ZappActionAppInfo) : ZappMoreMenuAction(appInfo)
    class OpenOnZoomRooms(appInfo: ZappActionAppInfo) : ZappMoreMenuAction(appInfo)
}

/** An app of the opened (or invited) apps list: choosing it shows it. */
class ZappOpenAppAction(private val appItem: ZappActionAppInfo) : ZappActionSheetItem() {
    fun getAppItem(): ZappActionAppInfo = appItem
}
