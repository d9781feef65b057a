/*
 * Settings menu entry for the General page: it names its menu slot and, on click, opens the page
 * in the form the device type calls for, checked against the application instance.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.VideoBoxApplication
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import com.belrozo.videobox.fragment.SettingGeneralFragment
import com.belrozo.videobox.fragment.tablet.settings.SettingGeneralDialogFragment
import us.zoom.libtools.utils.ZmDeviceUtils

/** Settings > General. */
class GeneralSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.GENERAL

    override fun onClick(fragment: Fragment) {
        // Tablets open the page as a dialog over the settings; phones open it full screen.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            // The parent manager is the one the settings fragment itself sits in; the return keeps
            // the full-screen page from opening as well.
            SettingGeneralDialogFragment.show(fragment.parentFragmentManager)
            return
        }
        SettingGeneralFragment.start(fragment)
    }
}
