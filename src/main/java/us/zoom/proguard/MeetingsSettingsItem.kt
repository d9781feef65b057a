/*
 * Adds the Meetings row to the settings menu: the row gives its menu name, and a tap opens the
 * meetings settings page from the given fragment.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.SettingMeetingV2Fragment

/** Settings > Meetings. */
class MeetingsSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.MEETINGS

    override fun onClick(fragment: Fragment) {
        SettingMeetingV2Fragment.show(fragment)
    }
}
