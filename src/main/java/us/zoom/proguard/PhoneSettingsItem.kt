package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import android.content.Intent
import android.net.Uri
import us.zoom.module.api.IMainService

/** Settings > Phone: the account's phone settings page on the web; shown with a phone licence. */
class PhoneSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.PHONE

    override fun isVisible(fragment: Fragment): Boolean =
        !ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java)?.phoneSettingUrl.isNullOrEmpty()

    override fun onClick(fragment: Fragment) {
        val url = ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java)?.phoneSettingUrl
        if (!url.isNullOrEmpty()) {
            ActivityLauncher.startActivity(fragment.context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }
}
