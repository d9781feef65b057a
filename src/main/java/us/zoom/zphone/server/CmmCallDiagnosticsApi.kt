/*
 * Gives Kotlin access to the native phone SDK manager and, through it, the base service that runs
 * media network diagnostics. The manager handle is fetched in init and cached. Every other call
 * checks that handle and returns false or 0 when it is missing. The diagnostic methods resolve the
 * base service from the manager on each call. If the SDK is not ready at construction,
 * acquirePhoneSdkManager can be called again later. releasePhoneSdkManager only forgets the handle
 * locally and makes no native call.
 */
package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.Logger2

/**
 * 通话诊断服务
 *
 */
@StabilityInferred(parameters = 0)
class CmmCallDiagnosticsApi {
    companion object {
        private const val TAG = "CmmCallDiagnosticsApi"
    }

    /**
     * Zero means not obtained. isPhoneSdkManagerObtained and every guard below read this.
     */
    private var phoneSdkManagerHandle: Long = 0L

    init {
        acquirePhoneSdkManager()
    }

    /**
     * 获取 PhoneSdkManager 的 native 句柄
     *
     * @return 成功返回 true, 失败返回 false
     */
    fun acquirePhoneSdkManager(): Boolean {
        if (phoneSdkManagerHandle != 0L) {
            Logger2.debug(TAG, "PhoneSdkManager already obtained")
            return true
        }

        // A zero result leaves the field at 0, so the next call tries again instead of taking the
        // early return.
        phoneSdkManagerHandle = getPhoneSdkManagerImpl()
        if (phoneSdkManagerHandle == 0L) {
            Logger2.error(TAG, "Failed to get PhoneSdkManager - SDK may not be initialized yet")
            return false
        }

        Logger2.debug(TAG, "Successfully obtained PhoneSdkManager")
        return true
    }

    /**
     * 释放 PhoneSdkManager 引用
     */
    fun releasePhoneSdkManager() {
        // After this, every callback and diagnostic call fails until acquirePhoneSdkManager
        // succeeds again.
        phoneSdkManagerHandle = 0L
        Logger2.debug(TAG, "Released PhoneSdkManager reference")
    }

    /**
     * 添加回调
     *
     * @param callbackNative 回调的native句柄
     * @return 成功返回 true, 失败返回 false
     */
    fun addPhoneSdkCallback(callbackNative: Long): Boolean {
        val handler = phoneSdkManagerHandle
        if (handler == 0L) {
            Logger2.error(TAG, "PhoneSdkManager not initialized, call getPhoneSdkManager() first")
            return false
        }
        if (callbackNative == 0L) {
            Logger2.error(TAG, "Callback pointer is null")
            return false
        }
        // The native add returns nothing, so true only means both handles were nonzero.
        addPhoneSdkCallbackImpl(handler, callbackNative)
        return true
    }

    /**
     * 移除回调
     *
     * @param callbackNative 回调的native句柄
     * @return 成功返回 true, 失败返回 false
     */
    fun removePhoneSdkCallback(callbackNative: Long): Boolean {
        val handler = phoneSdkManagerHandle
        if (handler == 0L) {
            Logger2.error(TAG, "PhoneSdkManager not initialized")
            return false
        }

        if (callbackNative == 0L) {
            Logger2.error(TAG, "Callback pointer is null")
            return false
        }

        removePhoneSdkCallbackImpl(handler, callbackNative)
        return true
    }

    /**
     * 开启诊断工具
     *
     * @param paramProto 序列化后的请求参数
     * @return 开启成功返回true，失败返回false
     */
    fun startMediaNetworkDiagnosticTool(paramProto: ByteArray): Boolean {
        // A 0 here covers both a missing manager and a native lookup that returned 0.
        val service = getPhoneBaseService()
        if (service == 0L) {
            Logger2.error(TAG, "Phone Base Service not available, call getPhoneSdkManager() first")
            return false
        }
        // This check runs after the service lookup, so a missing service is reported even when the
        // proto is also empty.
        if (paramProto.isEmpty()) {
            Logger2.error(TAG, "Parameter proto is empty")
            return false
        }

        return startMediaNetworkDiagnosticToolImpl(service, paramProto)
    }

    /**
     * 关闭诊断工具
     */
    fun stopMediaNetworkDiagnosticTool(): Boolean {
        val service = getPhoneBaseService()
        if (service == 0L) {
            Logger2.error(TAG, "Phone Base Service not available, call getPhoneSdkManager() first")
            return false
        }
        // As with the callback methods, true only means a service handle was found.
        stopMediaNetworkDiagnosticToolImpl(service)
        return true
    }

    /**
     * 当前版本是否支持诊断工具
     *
     * @return 支持，返回true；不支持，返回false
     */
    fun isMediaNetworkDiagnosticToolSupported(): Boolean {
        val service = getPhoneBaseService()
        if (service == 0L) {
            Logger2.error(TAG, "Phone Base Service not available, call getPhoneSdkManager() first")
            return false
        }
        return isMediaNetworkDiagnosticToolSupportedImpl(service)
    }

    val isPhoneSdkManagerObtained: Boolean
        /**
         * 检查是否已获取PhoneSdkManager
         *
         * @return 已获取返回true，否则返回false
         */
        get() = phoneSdkManagerHandle != 0L

    /**
     * 获取 Phone Base Service 对象 Id
     *
     * @return 成功返回 Service 对象 Id, 失败返回 0
     */
    fun getPhoneBaseService(): Long {
        val managerHandle = phoneSdkManagerHandle
        if (managerHandle == 0L) {
            Logger2.error(TAG, "PhoneSdkManager not initialized, call getPhoneSdkManager() first")
            return 0L
        }
        // Not cached: each diagnostic call repeats this native lookup.
        return getPhoneBaseServiceImpl(managerHandle)
    }

    private external fun getPhoneSdkManagerImpl(): Long
    private external fun addPhoneSdkCallbackImpl(phoneSdkMgrNative: Long, callbackNative: Long)
    private external fun removePhoneSdkCallbackImpl(phoneSdkMgrNative: Long, callbackNative: Long)
    private external fun getPhoneBaseServiceImpl(phoneSdkMgrNative: Long): Long
    private external fun startMediaNetworkDiagnosticToolImpl(service: Long, paramProto: ByteArray): Boolean
    private external fun stopMediaNetworkDiagnosticToolImpl(service: Long)
    private external fun isMediaNetworkDiagnosticToolSupportedImpl(service: Long): Boolean
}
