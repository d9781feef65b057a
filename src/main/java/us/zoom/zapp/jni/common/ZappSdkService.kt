package us.zoom.zapp.jni.common

import android.os.Handler
import android.os.Looper
import androidx.annotation.Keep
import com.google.protobuf.InvalidProtocolBufferException
import us.zoom.proguard.Logger2
import us.zoom.proguard.ZappCommonModuleManager
import us.zoom.proguard.ZappCommonViewModel
import us.zoom.proguard.ZappOpenAppResult
import us.zoom.proguard.ZappVerifyUrlResult
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.viewmodel.ZappCallBackViewModel

/**
 * The apps core service of one apps instance: the pages' requests go to the process's apps core
 * (ZappCommonModuleManager), and the core's answers (static callbacks, by instance) go on the main
 * thread to the instance's default common callback UI - the common view model of the page on top -
 * and to the instance's callback view model.
 */
@Keep
class ZappSdkService private constructor(private val inst: ZappAppInst) {

    @Volatile
    private var defaultCommonCallbackUI: ZappCommonViewModel? = null

    /** The page on top sets its common view model; null when it goes. */
    fun setDefaultCommonCallbackUI(ui: ZappCommonViewModel?) {
        defaultCommonCallbackUI = ui
    }

    fun getDefaultCommonCallbackUI(): ZappCommonViewModel? = defaultCommonCallbackUI

    /** Asks for the launcher; false when the apps core is not up. */
    fun openLauncher(purpose: String, invitedAppId: String?): Boolean {
        val extra = ZappProtos.OpenLauncherExtraPara.newBuilder()
        invitedAppId?.let { extra.setAppId(it) }
        val param = ZappProtos.ZappOpenLauncherParam.newBuilder()
            .setPurpose(purpose)
            .setNeedNavigate(false)
            .setExtraParas(extra.build())
            .build()
        return core()?.openZappLauncher(param) ?: false
    }

    /** Asks to open an app; false when the apps core is not up. */
    fun openApp(appId: String): Boolean {
        val param = ZappProtos.ZappOpenAppParam.newBuilder()
            .setAppId(appId)
            .setRunningEnv(inst.ordinal)
            .build()
        return core()?.openZapp(param) ?: false
    }

    fun core(): ICommonZapp? = ZappCommonModuleManager.getInstance().getCommonZapp()

    private fun post(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
    }

    companion object {
        private const val TAG = "ZappSdkService"
        private val mainHandler = Handler(Looper.getMainLooper())
        private val services = ZappAppInst.values().associateWith { ZappSdkService(it) }

        @JvmStatic
        fun get(inst: ZappAppInst): ZappSdkService = services.getValue(inst)

        private fun of(inst: Int): ZappSdkService? = ZappAppInst.values().getOrNull(inst)?.let { get(it) }

        private inline fun <T> parse(what: String, parser: () -> T): T? = try {
            parser()
        } catch (e: InvalidProtocolBufferException) {
            Logger2.error(TAG, "cannot read $what: $e")
            null
        }

        /** Native: the launcher's context (home url, headers) for the open launcher request. */
        @JvmStatic
        fun OnOpenLauncher(inst: Int, contextBytes: ByteArray) {
            val service = of(inst) ?: return
            val context = parse("launcher context") { ZappProtos.ZappContext.parseFrom(contextBytes) } ?: return
            service.post { service.defaultCommonCallbackUI?.onOpenLauncher(context) }
        }

        /** Native: the context of an app asked for (or null when it cannot be opened). */
        @JvmStatic
        fun OnZappContextChanged(inst: Int, contextBytes: ByteArray?) {
            val service = of(inst) ?: return
            val context = contextBytes?.let { parse("app context") { ZappProtos.ZappContext.parseFrom(it) } }
            service.post { service.defaultCommonCallbackUI?.onZappContextChanged(context) }
        }

        /** Native: an app needs the user's consent first; the install page comes with it. */
        @JvmStatic
        fun OnAuthInfo(inst: Int, infoBytes: ByteArray) {
            val service = of(inst) ?: return
            val info = parse("auth info") { ZappProtos.ZappAuthInfo.parseFrom(infoBytes) } ?: return
            service.post { service.defaultCommonCallbackUI?.onAuthInfo(info) }
        }

        /** Native: the result of an authorize request. */
        @JvmStatic
        fun OnAuthorizeResult(inst: Int, resultBytes: ByteArray) {
            val service = of(inst) ?: return
            val result = parse("authorize result") { ZappProtos.ZappAuthorizeResult.parseFrom(resultBytes) } ?: return
            ZappCallBackViewModel.getInstance(service.inst).emitAuthorizeResult(result)
        }

        /** Native: an app asks the launcher to show its page (a link in chat, a notification). */
        @JvmStatic
        fun OnShowZappContext(inst: Int, contextBytes: ByteArray, isDetail: Boolean) {
            val service = of(inst) ?: return
            val context = parse("app context") { ZappProtos.ZappContext.parseFrom(contextBytes) } ?: return
            ZappCallBackViewModel.getInstance(service.inst).emitZappContext(context, isDetail)
        }

        /** Native: an app page's request about an app (1 opened, 2 close, 3 closed by its script). */
        @JvmStatic
        fun OnOpenAppResult(inst: Int, appId: String, action: Int) {
            val service = of(inst) ?: return
            ZappCallBackViewModel.getInstance(service.inst).emitOpenAppResult(ZappOpenAppResult(appId, action))
        }

        /** Native: a detail of the shown app its page tells. */
        @JvmStatic
        fun OnStringPair(inst: Int, key: String, value: String) {
            val service = of(inst) ?: return
            ZappCallBackViewModel.getInstance(service.inst).emitStringPair(key, value)
        }

        @JvmStatic
        fun OnCloseAppRequest(inst: Int, appId: String) {
            val service = of(inst) ?: return
            ZappCallBackViewModel.getInstance(service.inst).emitCloseAppRequest(appId)
        }

        @JvmStatic
        fun OnInviteApp(inst: Int, appId: String) {
            val service = of(inst) ?: return
            ZappCallBackViewModel.getInstance(service.inst).emitInviteApp(appId)
        }

        /** Native: an app page asks to turn the meeting video on or off. */
        @JvmStatic
        fun OnVideoPermissionRequest(inst: Int, open: Boolean) {
            val service = of(inst) ?: return
            ZappCallBackViewModel.getInstance(service.inst).emitVideoPermissionRequest(open)
        }

        /** Native: the check of a url an app asked to open. */
        @JvmStatic
        fun OnVerifyUrlResult(inst: Int, appId: String?, url: String?, verifyOk: Boolean) {
            val service = of(inst) ?: return
            service.post { service.defaultCommonCallbackUI?.onVerifyUrlResult(ZappVerifyUrlResult(appId, url, verifyOk)) }
        }

        @JvmStatic
        fun OnAppClosed(inst: Int, appId: String) {
            val service = of(inst) ?: return
            service.post { service.defaultCommonCallbackUI?.onAppClosed(appId) }
        }

        @JvmStatic
        fun OnLauncherClosed(inst: Int) {
            val service = of(inst) ?: return
            service.post { service.defaultCommonCallbackUI?.onLauncherClosed() }
        }

        @JvmStatic
        fun OnRefreshRequested(inst: Int) {
            val service = of(inst) ?: return
            service.post { service.defaultCommonCallbackUI?.onRefreshRequested() }
        }

        @JvmStatic
        fun OnRestoreWindow(inst: Int) {
            val service = of(inst) ?: return
            service.post { service.defaultCommonCallbackUI?.onRestoreWindow() }
        }
    }
}
