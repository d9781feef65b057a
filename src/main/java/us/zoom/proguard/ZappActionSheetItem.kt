package us.zoom.proguard

import androidx.annotation.StringRes
import us.zoom.videomeetings.AppResources

/** An entry of an apps page's action sheet; [getTitle] is what the sheet shows. */
sealed class ZappActionSheetItem {
    abstract fun getTitle(): String
}

/** Passing the shown app on: invite people, copy its link, share it to another app. */
sealed class ZappShareAction(private val appItem: ZappActionAppInfo, @StringRes private val titleRes: Int) : ZappActionSheetItem() {
    fun getAppItem(): ZappActionAppInfo = appItem
    override fun getTitle(): String = AppContextHolder.getContext()?.getString(titleRes) ?: ""

    class Invite(appItem: ZappActionAppInfo) : ZappShareAction(appItem, AppResources.string.zm_btn_invite)
    class CopyLink(appItem: ZappActionAppInfo) : ZappShareAction(appItem, AppResources.string.zm_mm_copy_link_68764)
    class Share(appItem: ZappActionAppInfo) : ZappShareAction(appItem, AppResources.string.zm_btn_share)
}

/** The shown app's more menu. */
sealed class ZappMoreMenuAction(private val appInfo: ZappActionAppInfo, @StringRes private val titleRes: Int) : ZappActionSheetItem() {
    fun getAppInfo(): ZappActionAppInfo = appInfo
    override fun getTitle(): String = AppContextHolder.getContext()?.getString(titleRes) ?: ""

    class StartMeeting(appInfo: ZappActionAppInfo) : ZappMoreMenuAction(appInfo, AppResources.string.zm_zapp_more_start_meeting)
    class Refresh(appInfo: ZappActionAppInfo) : ZappMoreMenuAction(appInfo, AppResources.string.zm_btn_refresh)
    class NotifyCallback(appInfo: ZappActionAppInfo) : ZappMoreMenuAction(appInfo, AppResources.string.zm_zapp_more_notify_app)
    class OpenOnZoomRooms(appInfo: ZappActionAppInfo) : ZappMoreMenuAction(appInfo, AppResources.string.zm_zapp_more_open_on_zoom_rooms)
}

/** An app of the opened (or invited) apps list: choosing it shows it. */
class ZappOpenAppAction(private val appItem: ZappActionAppInfo) : ZappActionSheetItem() {
    fun getAppItem(): ZappActionAppInfo = appItem
    override fun getTitle(): String = appItem.appName
}
