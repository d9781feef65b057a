/*
 * Pairs an apps action sheet entry with its optional icon and text colour resources, and resolves
 * the entry's visible title. getTitle picks the text by the action's kind: an open-app action
 * shows that app's name, and each share or more-menu action shows its own localized string. A null
 * resource means the entry sets none.
 */
package us.zoom.proguard

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import us.zoom.videomeetings.AppResources

/** How an apps action sheet shows one entry: its action's title, an optional icon and text color. */
class ActionSheetItemStyle @JvmOverloads constructor(
    private val action: ZappActionSheetItem,
    @DrawableRes private val iconRes: Int? = null,
    @ColorRes private val textColorRes: Int? = null,
) {
    fun getAction(): ZappActionSheetItem = action

    /**
     * With no else branch, this expression has to cover every kind of action, so a new kind of
     * action also needs its title added here.
     */
    fun getTitle(context: Context): String = when (action) {
        is ZappOpenAppAction -> action.getAppItem().appName
        is ZappShareAction.Invite -> context.getString(AppResources.string.zm_btn_invite)
        is ZappShareAction.CopyLink -> context.getString(AppResources.string.zm_mm_copy_link_68764)
        is ZappShareAction.Share -> context.getString(AppResources.string.zm_btn_share)
        is ZappMoreMenuAction.Refresh -> context.getString(AppResources.string.zm_btn_refresh)
        is ZappMoreMenuAction.StartMeeting -> context.getString(AppResources.string.zm_lbl_start_a_meeting_403153)
        is ZappMoreMenuAction.NotifyCallback -> context.getString(AppResources.string.zm_zapp_more_notify_app)
        is ZappMoreMenuAction.OpenOnZoomRooms -> context.getString(AppResources.string.zm_zapp_more_open_on_zoom_rooms)
    }

    fun getIconRes(): Int? = iconRes

    fun getTextColorRes(): Int? = textColorRes
}
