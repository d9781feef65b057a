/*
 * Receives URL actions, each carrying an action code and a phone number, on a single lazily
 * created instance. When cloud PBX is enabled, it asks the main service to show a SIP call from
 * the schema, then passes the action to every registered UrlActionListener. HandleUrlAction is the
 * guarded entry point and sends any Throwable to the default uncaught exception handler.
 * nativeUninit frees the handle only once.
 */
package us.zoom.zphone.server

import android.text.TextUtils
import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.module.api.IMainService
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.proguard.ServiceLocator2

@Keep
@StabilityInferred(parameters = 0)
class ISIPUrlActionBaseSinkUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "ISIPUrlActionBaseSinkUI"

        @JvmStatic
        val instance: ISIPUrlActionBaseSinkUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        private fun createInstance(): ISIPUrlActionBaseSinkUI {
            return ISIPUrlActionBaseSinkUI()
        }
    }

    private fun HandleUrlActionImpl(action: Int, phoneNumber: String?) {
        // A null or empty number ends handling before anything is logged, so neither the main
        // service nor the listeners see it.
        if (TextUtils.isEmpty(phoneNumber)) {
            return
        }
        Logger2.log(TAG, "HandleUrlActionImpl begin, %d, %s", action, phoneNumber)
        // Listeners are notified whether or not cloud PBX is enabled; only the call to the main
        // service depends on it.
        if (CmmSIPCallManager.getInstance().isCloudPbxEnabled()) {
            val service =
                ServiceLocator2.getInstance()
                    .getService<IMainService>(IMainService::class.java)
            service?.showSIPCallFromSchema(phoneNumber, action)
        }
        mListenerList.getAll().forEach {
            (it as UrlActionListener).handleUrlAction(action, phoneNumber)
        }
        Logger2.log(TAG, "HandleUrlActionImpl end")
    }

    interface UrlActionListener : EventListener2 {

        fun handleUrlAction(action: Int, phoneNumber: String?)
    }

    @StabilityInferred(parameters = 1)
    open class UrlActionListenerAdapter : UrlActionListener {

        override fun handleUrlAction(action: Int, phoneNumber: String?) {
        }
    }

    fun HandleUrlAction(action: Int, phoneNumber: String?) {
        try {
            HandleUrlActionImpl(action, phoneNumber)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

}
