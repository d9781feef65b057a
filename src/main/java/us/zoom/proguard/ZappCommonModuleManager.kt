package us.zoom.proguard

import us.zoom.core.model.ZmMainboardType
import us.zoom.zapp.jni.common.CommonZapp
import us.zoom.zapp.jni.common.ICommonZapp

/**
 * The apps (zapp) core module of this process: created once for the process's mainboard type
 * ([initFramework]); until then there is no common zapp.
 */
class ZappCommonModuleManager private constructor() {
    private var commonZapp: ICommonZapp? = null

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

    private external fun createCommonZappImpl(mainboardType: Int): Long

    companion object {
        private const val TAG = "ZappCommonModuleManager"
        private val INSTANCE = ZappCommonModuleManager()

        @JvmStatic
        fun getInstance(): ZappCommonModuleManager = INSTANCE
    }
}
