/*
 * Adds the video and effects entry to the settings menu: it reports the VIDEO_EFFECTS menu name,
 * and a click opens SettingMeetingVideoAndEffectFragment from the clicked fragment.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.SettingMeetingVideoAndEffectFragment

/** Settings > Video and effects. */
class VideoEffectsSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.VIDEO_EFFECTS

    override fun onClick(fragment: Fragment) {
        SettingMeetingVideoAndEffectFragment.show(fragment)
    }
}
