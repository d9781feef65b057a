/*
 * Receives SIP call service lifecycle events (started, stopped, unloaded) on a single lazily
 * created instance and passes each one first to CmmSIPCallManager, then to every registered
 * ModuleBaseListener. The public upper-case entry points wrap the private Impl methods, so any
 * Throwable goes to the thread's default uncaught exception handler instead of propagating.
 * handleOnSIPCallServiceStoped calls its Impl without that guard. Listeners live in the inherited
 * mListenerList, and nativeUninit releases the native handle held in mNativeHandler.
 */
package us.zoom.zphone.server

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2

@Keep
@StabilityInferred(parameters = 0)
class IModuleBaseListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IModuleBaseListenerUI"

        @JvmStatic
        val instance: IModuleBaseListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        private fun createInstance(): IModuleBaseListenerUI {
            return IModuleBaseListenerUI()
        }
    }

    private fun OnSIPCallServiceStartedImpl() {
        Logger2.log(TAG, "OnSIPCallServiceStartedImpl begin")
        CmmSIPCallManager.getInstance().onSipCallServiceStarted()
        // Every stored listener is cast to ModuleBaseListener, so a listener of another type added
        // through addListener throws here and stops delivery to the listeners after it.
        mListenerList.getAll().forEach {
            (it as ModuleBaseListener).onSIPCallServiceStarted()
        }
        Logger2.log(TAG, "OnSIPCallServiceStartedImpl end")
    }

    private fun OnSIPCallServiceStopedImpl(willRestartLater: Boolean) {
        Logger2.log(TAG, "OnSIPCallServiceStopedImpl begin , %b", willRestartLater)
        CmmSIPCallManager.getInstance().onServiceStopped(willRestartLater)
        mListenerList.getAll().forEach {
            (it as ModuleBaseListener).onSIPCallServiceStopped(willRestartLater)
        }
        Logger2.log(TAG, "OnSIPCallServiceStopedImpl end")
    }

    private fun OnUnloadSIPServiceImpl(result: Int) {
        Logger2.log(TAG, "OnUnloadSIPServiceImpl begin, %d", result)
        CmmSIPCallManager.getInstance().stopAudio(result)
        mListenerList.getAll().forEach {
            (it as ModuleBaseListener).onUnloadSIPService(result)
        }
        Logger2.log(TAG, "OnUnloadSIPServiceImpl end")
    }

    interface ModuleBaseListener : EventListener2 {

        fun onSIPCallServiceStarted()

        fun onSIPCallServiceStopped(willRestartLater: Boolean)

        fun onUnloadSIPService(result: Int)
    }

    /**
     * The empty implementations let a listener override only the callbacks it needs.
     */
    @StabilityInferred(parameters = 1)
    open class ModuleBaseListenerAdapter : ModuleBaseListener {

        override fun onSIPCallServiceStarted() {
        }

        override fun onSIPCallServiceStopped(willRestartLater: Boolean) {
        }

        override fun onUnloadSIPService(result: Int) {
        }
    }

    /**
     * Unlike OnSIPCallServiceStoped, this method lets an exception from the handlers reach the
     * caller.
     */
    fun handleOnSIPCallServiceStoped(willRestartLater: Boolean) {
        OnSIPCallServiceStopedImpl(willRestartLater)
    }

    private external fun nativeInitImpl(): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    override fun nativeInit(): Long {
        return nativeInitImpl()
    }

    override fun nativeUninit() {
        // Checking initialized() first and zeroing the handle afterwards makes repeated calls do
        // nothing.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }

    fun OnSIPCallServiceStarted() {
        try {
            OnSIPCallServiceStartedImpl()
        } catch (e: Throwable) {
            // If no default handler is set, the throwable is dropped; either way, the "end" log
            // line is never written.
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnSIPCallServiceStoped(willRestartLater: Boolean) {
        try {
            OnSIPCallServiceStopedImpl(willRestartLater)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }

    fun OnUnloadSIPService(result: Int) {
        try {
            OnUnloadSIPServiceImpl(result)
        } catch (e: Throwable) {
            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
            defaultUncaughtExceptionHandler?.uncaughtException(Thread.currentThread(), e)
        }
    }
}
