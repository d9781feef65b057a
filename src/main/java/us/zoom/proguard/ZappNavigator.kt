package us.zoom.proguard

import android.app.Activity
import com.belrozo.videobox.SimpleActivity
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zapp.data.ZappAppInst

/** Opens app pages from the apps screens. */
object ZappNavigator {
    private const val TAG = "ZappNavigator"

    /** The page that shows one app (us.zoom.zapp.fragment.ZappAppFragment). */
    private const val APP_PAGE = "us.zoom.zapp.fragment.ZappAppFragment"

    /** Opens the app's page (at [homeUrl] when given) over [activity]. */
    @JvmStatic
    @JvmOverloads
    fun openApp(activity: Activity, appId: String, homeUrl: String? = null) {
        val zmActivity = activity as? ZMActivity
        if (zmActivity == null) {
            Logger2.warn(TAG, "openApp $appId: not an app screen")
            return
        }
        val inst = if (AccountManagerProvider.getInstance().isConfProcess()) ZappAppInst.CONF_INST else ZappAppInst.PT_INST
        SimpleActivity.show(zmActivity, APP_PAGE, ZappStartPageInfo.app(inst, appId, homeUrl).toArguments(), 0,
            SimpleActivity.BOTTOM_TOP_ANIMA)
    }

    /** The meeting's apps float over the meeting while it shares the screen with another app. */
    @JvmStatic
    fun isFloatingMode(appInst: ZappAppInst): Boolean =
        appInst == ZappAppInst.CONF_INST && ZMActivity.getFrontActivity()?.isInMultiWindowMode == true
}
