/*
 * A settings menu entry that reports the Notifications menu name and, when tapped, opens the
 * notification settings page from the given fragment.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.SettingNotificationV2Fragment

/** Settings > Notifications. */
class NotificationsSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.NOTIFICATIONS

    override fun onClick(fragment: Fragment) {
        SettingNotificationV2Fragment.show(fragment)
    }
}
