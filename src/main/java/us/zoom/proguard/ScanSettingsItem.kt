/*
 * A settings menu entry that opens the QR scanner fragment in a SimpleActivity when clicked. It
 * passes empty arguments and starts the activity from the clicked fragment with REQUEST_SCAN as
 * the request code.
 */
package us.zoom.proguard

import androidx.fragment.app.Fragment
import com.belrozo.videobox.fragment.settings.MenuItem2
import com.belrozo.videobox.fragment.settings.ZmSettingEnums
import android.os.Bundle
import app.scanqr.ScanQRCodeFragment
import com.belrozo.videobox.SimpleActivity

/** Settings > Scan QR code: the result (request 1010) goes to QrCodeResultHandler. */
class ScanSettingsItem : MenuItem2 {
    override fun menuName(): ZmSettingEnums.MenuName = ZmSettingEnums.MenuName.SCAN

    override fun onClick(fragment: Fragment) {
        SimpleActivity.show(fragment, ScanQRCodeFragment::class.java.name, Bundle(), REQUEST_SCAN)
    }

    companion object {
        const val REQUEST_SCAN = 1010
    }
}
