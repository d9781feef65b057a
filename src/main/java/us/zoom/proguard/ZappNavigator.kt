package us.zoom.proguard

import android.app.Activity
import com.belrozo.videobox.SimpleActivity
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.fragment.ZappAppActivity
import us.zoom.zapp.fragment.ZappAppFragment

/** Opens app pages from the apps screens. */
object ZappNavigator {
    private const val TAG = "ZappNavigator"

    /** The page that shows one app. */
    private val APP_PAGE: String = ZappAppFragment::class.java.name

    /**
     * Opens the app's page (at [homeUrl] when given) over [activity], in the app page's own activity: an app opened
     * while that page is on top goes to the same page (ZappAppActivity.onNewIntent).
     */
    @JvmStatic
    @JvmOverloads
    fun openApp(activity: Activity, appId: String, homeUrl: String? = null) {
        val inst = if (AccountManagerProvider.getInstance().isConfProcess()) ZappAppInst.CONF_INST else ZappAppInst.PT_INST
        Logger2.info(TAG, "openApp $appId")
        ZappAppActivity.start(activity, APP_PAGE, ZappStartPageInfo.app(inst, appId, homeUrl).toArguments(), 0,
            SimpleActivity.BOTTOM_TOP_ANIMA)
    }

    /** The meeting's apps float over the meeting while it shares the screen with another app. */
    @JvmStatic
    fun isFloatingMode(appInst: ZappAppInst): Boolean =
        appInst == ZappAppInst.CONF_INST && ZMActivity.getFrontActivity()?.isInMultiWindowMode == true
}
