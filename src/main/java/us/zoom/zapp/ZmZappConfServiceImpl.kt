package us.zoom.zapp

import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import us.zoom.annotation.ZmRoute
import us.zoom.module.api.zapp.IZmZappConfService
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZappAccountManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.fragment.ZappFragment

/**
 * The apps module of the meeting process: the meeting's apps page (ZappFragment) over the meeting,
 * and its reset when the meeting reloads (failover).
 */
@ZmRoute(path = "/zapp/ZappService")
class ZmZappConfServiceImpl : AbsZappServiceImpl(), IZmZappConfService {

    private val accountManager = ZappAccountManager(ZappAppInst.CONF_INST)

    override fun getAccountManager(): ZappAccountManager = accountManager

    override fun getAppInst(): ZappAppInst = ZappAppInst.CONF_INST

    override fun getLauncherPageClass(): String = ZappFragment::class.java.name

    /** Opens the meeting's apps page over the meeting with [arguments] (the launcher without them). */
    override fun showZappInConf(arguments: Bundle?) {
        val activity = ZMActivity.getFrontActivity()
        if (activity == null) {
            Logger2.warn(TAG, "showZappInConf: no meeting screen")
            return
        }
        SimpleActivity.show(activity, getLauncherPageClass(), arguments ?: getZappOpenLauncherArguments(), 0,
            SimpleActivity.BOTTOM_TOP_ANIMA)
    }

    /** The meeting reloads: the apps core no longer answers to the apps page on screen. */
    override fun unBindZappUIFromZapp() {
        getAppInst().sdkService().setDefaultCommonCallbackUI(null)
    }

    /** The meeting reloads: the meeting's launcher and waiting app are forgotten. */
    override fun resetZAppConfUI() {
        accountManager.reset()
    }

    companion object {
        private const val TAG = "ZmZappConfServiceImpl"
    }
}
