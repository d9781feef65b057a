package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.SettingGeneralFragment

/** Settings > General. */
class GeneralSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.GENERAL

    override fun onClick(fragment: Fragment) {
        SettingGeneralFragment.start(fragment)
    }
}
