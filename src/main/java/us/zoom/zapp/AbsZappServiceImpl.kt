package us.zoom.zapp

import android.app.Activity
import android.os.Bundle
import com.belrozo.videobox.SimpleActivity
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.zapp.IZmZappService
import us.zoom.proguard.Logger2
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.ZappAccountManager
import us.zoom.proguard.ZappCommonModuleManager
import us.zoom.proguard.ZappStartPageInfo
import us.zoom.proguard.ZmModule
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zapp.data.ZappAppInst

/**
 * Login and logout events are forwarded only to the account manager that the subclass supplies.
 * The subclass names its apps instance and its launcher page; the launcher arguments, app
 * invitations and the apps module (which starts the process's apps core) are the same for both.
 */
abstract class AbsZappServiceImpl : IZmZappService {

    abstract fun getAccountManager(): ZappAccountManager

    abstract fun getAppInst(): ZappAppInst

    /** The class of the page that shows the launcher of this instance. */
    abstract fun getLauncherPageClass(): String

    fun onLoginSuccess() {
        getAccountManager().onLoginSuccess()
    }

    fun onLogout() {
        getAccountManager().onLogout()
    }

    override fun getModuleName(): String = MODULE_NAME

    override fun createModule(mainboardType: ZmMainboardType): ZmModule = ZappServiceModule(mainboardType)

    override fun <T> onMessageReceived(msg: MessageEvent<T>) {}

    override fun getZappOpenLauncherArguments(): Bundle = ZappStartPageInfo.launcher(getAppInst()).toArguments()

    /** Opens the launcher with the app the user was invited to (its detail page when the core knows it). */
    override fun showAppInvitation(activity: Activity, fromChat: Boolean, appId: String?, inviterName: String?,
        message: String?, extra: String?) {
        if (appId.isNullOrEmpty()) return
        val zmActivity = activity as? ZMActivity ?: return
        Logger2.info(TAG, "showAppInvitation $appId, fromChat=$fromChat")
        val detailUrl = ZappCommonModuleManager.getInstance().getCommonZapp()?.GetAppInvitationInfoUrl(appId)?.get("detail")
        val arguments = ZappStartPageInfo.invitation(getAppInst(), appId, extra, detailUrl).toArguments()
        SimpleActivity.show(zmActivity, getLauncherPageClass(), arguments, 0, SimpleActivity.BOTTOM_TOP_ANIMA)
    }

    /** The apps module of a mainboard: once the mainboard is up, the process's apps core starts. */
    private class ZappServiceModule(mainboardType: ZmMainboardType) : ZmModule(MODULE_NAME, mainboardType) {
        override fun initialize() {
            ZappCommonModuleManager.getInstance().initFramework(mMainboardType)
        }
    }

    companion object {
        private const val TAG = "AbsZappServiceImpl"
        const val MODULE_NAME = "zapp"
    }
}
