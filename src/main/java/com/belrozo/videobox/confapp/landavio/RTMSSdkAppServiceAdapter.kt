/*
 * Adapts IRTMSSdkAppService onto the common Zapp module taken from ZappCommonModuleManager,
 * covering app icons, app heads, detail URLs, install checks and meeting events. Results that
 * arrive later come back through IZappServiceUiSink objects. These are either registered with
 * ZappServiceUiSinkMgr under a function key plus app id, or handed straight to getZappHead. Calls
 * go through getCommonZapp() with safe calls, so with no common Zapp they do nothing and yield
 * false or null.
 */
package com.belrozo.videobox.confapp.landavio

import android.app.Activity
import kotlin.jvm.functions.Function2
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.zapp.IZmZappConfService
import us.zoom.module.api.zapp.IZmZappService
import us.zoom.proguard.ConfActivityHost
import us.zoom.proguard.CallFeatureChecker
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.IRTMSSdkAppService
import us.zoom.proguard.ZappCommonModuleManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zapp.jni.common.IZappServiceUiSink
import us.zoom.zapp.jni.common.UiCheckAppInstallState
import us.zoom.zapp.jni.common.ZappServiceUiSinkMgr
import us.zoom.zapp.protos.ZappProtos

object RTMSSdkAppServiceAdapter : IRTMSSdkAppService {
    private fun downloadZappIcon(appId: String): Boolean {
        // Yields false without starting anything when no common Zapp exists.
        return ZappCommonModuleManager.getInstance().getCommonZapp()?.downloadZappIcon(appId) ?: false
    }

    // Registers a sink for the download result before starting the download.
    override fun downloadZappIcon(appId: String, block: Function2<String?, String?, Unit>): Boolean {
        // The sink is keyed by DOWNLOAD_ICON_PATH and appId; the block gets the app id and a
        // download path that may be null.
        ZappServiceUiSinkMgr.putFuncSinks(ZappServiceUiSinkMgr.FUNC_KEY.DOWNLOAD_ICON_PATH, appId, object: IZappServiceUiSink {
            override fun _OnIconDownloaded(appId: String, iconDownloadPath: String?) {
                block.invoke(appId, iconDownloadPath)
            }
        })
        return downloadZappIcon(appId)
    }

    private fun getZappHead(appId: String, uiSink: IZappServiceUiSink): ZappProtos.ZappHead? {
        return ZappCommonModuleManager.getInstance().getCommonZapp()?.getZappHead(appId, uiSink)
    }

    override fun asyncGetIconDownloadPathAndDisplayNameOfZappHead(
        appId: String,
        block: (String, String, String) -> Unit
    ): ZappProtos.ZappHead? {
        // The head may be returned directly, and the block also runs whenever the sink's
        // _OnGetZappHead fires.
        return getZappHead(appId, object : IZappServiceUiSink {
            override fun _OnGetZappHead(head: ZappProtos.ZappHead) {
                block(head.appId, head.appDisplayName, head.iconDownloadPath)
            }
        })
    }

    override fun checkAppInstallState(appId: String) {
        ZappServiceUiSinkMgr.putFuncSinks(ZappServiceUiSinkMgr.FUNC_KEY.CHECK_APP_INSTALL_STATE, appId, object : UiCheckAppInstallState {
            // The state value is not read: any reported state leads to the invitation, provided a
            // conf service and a front activity both exist.
            override fun _OnCheckAppInstallState(appId: String, state: Int) {
                val service: IZmZappService? = ServiceLocator2.getInstance().getService(IZmZappConfService::class.java)
                val frontActivity = ZMActivity.getFrontActivity()
                if (service != null && frontActivity != null) {
                    service.showAppInvitation(frontActivity, false, appId, null, null, null)
                }
            }
        })

        ZappCommonModuleManager.getInstance().getCommonZapp()?.checkAppInstallState(appId)
    }

    override fun getAppDetailUrl(appId: String): String? {
        // Null when no common Zapp exists, when no map is returned, or when the map has no
        // "detail" entry.
        return ZappCommonModuleManager.getInstance().getCommonZapp()?.GetAppInvitationInfoUrl(appId)?.get("detail")
    }

    override fun initZappFrameworkBeforeRTMS() {
        ZappCommonModuleManager.getInstance().initFramework(ZmMainboardType.zVideoApp)
    }

    override fun leaveMeeting(activity: Activity) {
        (activity as? ConfActivityHost)?.let { host ->
            CallFeatureChecker.leaveMeeting(host)
        }
    }

    override fun onConfReady() {
        ZappCommonModuleManager.getInstance().getCommonZapp()?.onConfReady()
    }
}
