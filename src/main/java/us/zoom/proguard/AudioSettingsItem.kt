package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.SettingAudioFragment

/** Settings > Audio. */
class AudioSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.AUDIO

    override fun onClick(fragment: Fragment) {
        SettingAudioFragment.show(fragment)
    }
}
