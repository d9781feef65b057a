/*
 * Implements AanApi on top of the fragment manager of the given context: it shows or closes the
 * AAN layer dialog under the "ZmAanFragment" tag and routes app detail requests either to in-place
 * selection or to the app URL. The page methods do nothing when the context is not a
 * FragmentActivity.
 */
package com.belrozo.videobox.confapp.landavio

import app.landavio.ui.LandaVioLayerDialogFragment
import android.content.Context
import androidx.fragment.app.FragmentActivity
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr
import us.zoom.proguard.AanApi
import us.zoom.proguard.AanAppsMgr
import us.zoom.proguard.DisplayUtils
import us.zoom.proguard.IAanMeetingDataResource
import us.zoom.proguard.IRtmsAppsDataResource

class ZmOldAanApi constructor(
    override val appsDataResource: IRtmsAppsDataResource,
    override val meetingDataResource: IAanMeetingDataResource
) : AanApi {
    /**
     * A dialog that is added but not visible is left in place.
     */
    override fun closeAanPage(context: Context) {
        if (context is FragmentActivity) {
            val fragment = context.supportFragmentManager.findFragmentByTag("ZmAanFragment")
            if (fragment is LandaVioLayerDialogFragment) {
                if (fragment.isAdded && fragment.isVisible) {
                    fragment.dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * If no fragment has this tag, a new dialog is shown synchronously and the listener is not
     * called. If one already exists, even a hidden one, only the listener's onAppsShown runs.
     */
    override fun showAanViewApps(context: Context) {
        if (context is FragmentActivity) {
            if (context.supportFragmentManager.findFragmentByTag("ZmAanFragment") == null) {
                LandaVioLayerDialogFragment().showNow(context.supportFragmentManager, "ZmAanFragment")
                return
            }
            ZmAanUiMgr.listener?.onAppsShown()
        }
    }

    override fun showAppDetailPage(context: Context, appId: String, userSystemBrowser: Boolean): Boolean {
        // The app is selected in place only when the system browser is not requested and the user
        // is in the current conference. Otherwise the app URL is opened if there is one, and false is returned
        // either way.
        if (!userSystemBrowser && ZmMeetingSDKMgr.getNativeBridge().getUserListApi().getMyself(ZmMeetingSDKMgr.config.confContext.currentConfInstInfo) != null) {
            AanAppsMgr.selectApp(appId)
            return true
        }
        AanAppsMgr.getAppUrl(appId)?.also { DisplayUtils.openUrl(context, it) }
        return false
    }
}
