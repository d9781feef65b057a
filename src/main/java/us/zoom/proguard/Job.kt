package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.SettingAboutFragment

/** Settings > About (the name the settings screen gives its about entry). */
class Job : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.ABOUT

    override fun onClick(fragment: Fragment) {
        SettingAboutFragment.show(fragment)
    }
}
