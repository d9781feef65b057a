/*
 * Fans out a small set of phone-module events. Each public On… method runs its Impl counterpart
 * inside a catch-all. The Impl logs the event, informs the CmmSIPCallManager singleton for three
 * of the four events, and then hands the event to every entry in the inherited mListenerList as a
 * ModuleListener. One shared instance exists, created on the first getInstance call. nativeInit
 * binds it to the IModuleBaseListenerUI singleton's native handle, initializing that singleton
 * first if needed, and nativeUninit releases the binding.
 */
package us.zoom.zphone.zpbx.server

import androidx.annotation.Keep
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.IModuleBaseListenerUI
import us.zoom.zphone.server.ISIPBaseListenerUI

@Keep
class IPBXModuleListenerUI : ISIPBaseListenerUI() {

    companion object {
        const val TAG = "IPBXModuleListenerUI"

        /**
         * Synchronized lazy init means concurrent first calls to getInstance still create exactly
         * one instance.
         */
        private val lazyInstance: IPBXModuleListenerUI by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            IPBXModuleListenerUI()
        }

        @JvmStatic
        fun getInstance(): IPBXModuleListenerUI {
            return lazyInstance
        }
    }

    /**
     * handleCallStatusChange runs before any listener is told, so listener code runs only after
     * the call manager has handled the new status.
     */
    @Suppress("unused")
    private fun OnPBXUserStatusChangeImpl(status: Int) {
        Logger2.log(TAG, "OnPBXUserStatusChangeImpl begin, %d", status)
        CmmSIPCallManager.getInstance()
            .handleCallStatusChange(status)
        // Every registered listener must implement ModuleListener. A listener of another
        // EventListener2 type makes the cast throw ClassCastException, which ends the loop, so
        // later listeners miss the event, and the error lands in the public wrapper's catch.
        mListenerList.getAll().forEach {
            (it as ModuleListener).onPBXUserStatusChange(status)
        }
        Logger2.log(TAG, "OnPBXUserStatusChangeImpl end")
    }

    @Suppress("unused")
    private fun OnSipServiceNeedUnregisterForGracePeriodImpl() {
        Logger2.log(TAG, "OnSipServiceNeedUnregisterForGracePeriodImpl begin")
        CmmSIPCallManager.getInstance().onSipIdle()
        mListenerList.getAll().forEach {
            (it as ModuleListener).onSipServiceNeedUnregisterForGracePeriod()
        }
        Logger2.log(TAG, "OnSipServiceNeedUnregisterForGracePeriodImpl end")
    }

    @Suppress("unused")
    private fun OnZPNSLoginStatusImpl(previous_status: Int, now_status: Int) {
        Logger2.log(TAG, "OnZPNSLoginStatusImpl begin, %d, %d", previous_status, now_status)
        CmmSIPCallManager.getInstance().onCallModeChanged(previous_status, now_status)
        mListenerList.getAll().forEach {
            (it as ModuleListener).onZPNSLoginStatus(previous_status, now_status)
        }
        Logger2.log(TAG, "OnZPNSLoginStatusImpl end")
    }

    /**
     * Unlike the other three events, this one goes only to the listeners, with no call manager
     * step.
     */
    @Suppress("unused")
    private fun OnFeedBackReportImpl(errorCode: Long) {
        Logger2.log(TAG, "OnFeedBackReportImpl begin %d", errorCode)
        mListenerList.getAll().forEach {
            (it as ModuleListener).onFeedBackReport(errorCode)
        }
        Logger2.log(TAG, "OnFeedBackReportImpl end")
    }

    /**
     * Any Throwable from the Impl, including listener errors, goes to the default
     * uncaught-exception handler instead of propagating to the caller. If no default handler is
     * set, the ?. call does nothing and the error is dropped. The other three public methods
     * follow the same pattern.
     */
    @Suppress("unused")
    fun OnPBXUserStatusChange(status: Int) {
        try {
            OnPBXUserStatusChangeImpl(status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    @Suppress("unused")
    fun OnSipServiceNeedUnregisterForGracePeriod() {
        try {
            OnSipServiceNeedUnregisterForGracePeriodImpl()
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    @Suppress("unused")
    fun OnZPNSLoginStatus(previous_status: Int, now_status: Int) {
        try {
            OnZPNSLoginStatusImpl(previous_status, now_status)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    @Suppress("unused")
    fun OnFeedBackReport(errorCode: Long) {
        try {
            OnFeedBackReportImpl(errorCode)
        } catch (e: Throwable) {
            Thread.getDefaultUncaughtExceptionHandler()
                ?.uncaughtException(Thread.currentThread(), e)
        }
    }

    /**
     * Callbacks delivered by this class, each receiving the same arguments as the matching On…
     * entry point.
     */
    interface ModuleListener: EventListener2 {

        /**
         * 回调PBX用户状态变化
         */
        fun onPBXUserStatusChange(status:Int)

        /**
         * 回调需要断开sip
         */
        fun onSipServiceNeedUnregisterForGracePeriod()

        fun onZPNSLoginStatus(previous_status: Int, now_status: Int)

        fun onFeedBackReport(media_error_type: Long)
    }

    private external fun nativeInitImpl(moduleBaseListenerUI: Long): Long

    private external fun nativeUninitImpl(nativeHandle: Long)

    /**
     * Gives empty bodies for every ModuleListener callback, so a subclass overrides only the
     * events it needs.
     */
    open class ModuleListenerAdapter : ModuleListener {


        /**
         * 回调PBX用户状态变化
         */
        override fun onPBXUserStatusChange(status: Int) {
        }

        /**
         * 回调需要断开sip
         */
        override fun onSipServiceNeedUnregisterForGracePeriod() {
        }

        override fun onZPNSLoginStatus(previous_status: Int, now_status: Int) {
        }

        override fun onFeedBackReport(media_error_type: Long) {
        }

    }

    /**
     * Returns 0 when the base listener is not yet initialized and its init also returns 0.
     * Otherwise the base listener's mNativeHandler is passed to nativeInitImpl, and that call's
     * result is returned.
     */
    override fun nativeInit(): Long {
        val callListenerUI = IModuleBaseListenerUI.instance
        if (!callListenerUI.initialized() && callListenerUI.init() == 0L) {
            return 0L
        }
        return nativeInitImpl(callListenerUI.mNativeHandler)
    }

    override fun nativeUninit() {
        // Guarded by initialized() so that native code is not reached for this instance unless it
        // passes that check. Zeroing mNativeHandler afterwards drops the released handle.
        if (initialized()) {
            nativeUninitImpl(mNativeHandler)
            mNativeHandler = 0L
        }
    }
}
