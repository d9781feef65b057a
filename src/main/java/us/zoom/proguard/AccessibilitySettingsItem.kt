package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.SettingAccessibilityFragment
import com.belrozo.videobox.fragment.tablet.settings.SettingAccessibilityDialogFragment
import us.zoom.libtools.utils.ZmDeviceUtils

/** Settings > Accessibility. */
class AccessibilitySettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.ACCESSIBILITY

    override fun onClick(fragment: Fragment) {
        // Tablets open the page as a dialog over the settings; phones open it full screen.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            SettingAccessibilityDialogFragment.show(fragment.parentFragmentManager)
            return
        }
        SettingAccessibilityFragment.start(fragment)
    }
}
