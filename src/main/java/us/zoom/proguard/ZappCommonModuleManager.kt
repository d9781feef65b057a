package us.zoom.proguard

import us.zoom.core.model.ZmMainboardType
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.jni.common.CommonZapp
import us.zoom.zapp.jni.common.ICommonZapp

/**
 * The apps (zapp) core module of this process: created once for the process's mainboard type
 * ([initFramework]); until then there is no common zapp. It also keeps the callback UIs (the common
 * view model of the page that asked) of the core's requests still open, by request id.
 */
class ZappCommonModuleManager private constructor() {
    private var commonZapp: ICommonZapp? = null
    private val pendingCallbackUIs = HashMap<String, ZappCommonViewModel>()

    /** Creates the process's apps core for [type] once. */
    @Synchronized
    fun initFramework(type: ZmMainboardType) {
        if (commonZapp != null || !MainboardGate.isLoaded()) {
            return
        }
        val handle = createCommonZappImpl(type.ordinal)
        if (handle != 0L) {
            commonZapp = CommonZapp(handle)
        }
        Logger2.info(TAG, "initFramework $type: ${commonZapp != null}")
    }

    @Synchronized
    fun getCommonZapp(): ICommonZapp? = commonZapp

    /**
     * Keeps [callbackUI] as the UI of the core's request [reqId] (a later one for the same id replaces it) until its
     * page goes (the view model is cleared).
     */
    @Synchronized
    fun addPendingCallbackUI(reqId: String, callbackUI: ZappCommonViewModel) {
        pendingCallbackUIs[reqId] = callbackUI
        callbackUI.addCloseable { synchronized(this) { pendingCallbackUIs.remove(reqId, callbackUI) } }
    }

    private external fun createCommonZappImpl(mainboardType: Int): Long

    companion object {
        private const val TAG = "ZappCommonModuleManager"
        private val INSTANCE = ZappCommonModuleManager()

        @JvmStatic
        fun getInstance(): ZappCommonModuleManager = INSTANCE

        /** Every apps instance of the process shares the one apps core. */
        @JvmStatic
        fun getInstance(appInst: ZappAppInst): ZappCommonModuleManager = INSTANCE
    }
}
