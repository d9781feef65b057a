package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.SettingAudioFragment
import com.belrozo.videobox.fragment.SettingAudioDialogFragment
import us.zoom.libtools.utils.ZmDeviceUtils

/** Settings > Audio. */
class AudioSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.AUDIO

    override fun onClick(fragment: Fragment) {
        // Tablets open the page as a dialog over the settings; phones open it full screen.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingAudioDialogFragment.show(fragment.parentFragmentManager)
            return
        }
        SettingAudioFragment.show(fragment)
    }
}
