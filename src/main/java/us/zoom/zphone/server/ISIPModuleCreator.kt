/*
 * Wraps a native module factory handle and builds phone modules through it. Each create method
 * asks the native side to make a module bound to the SIP IPC channel handle of IMainService. Each
 * get method wraps the returned native handle in the matching Kotlin type. The shared instance
 * comes from the main service found through ServiceLocator2. A zero factory handle, a missing
 * service or a zero returned handle yields false or null, and the create methods return the native
 * Boolean unchanged. destroyModuleInstance passes the same channel handle to the native destroy
 * call.
 */
package us.zoom.zphone.server

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.module.api.IMainService
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.ServiceLocator2
import us.zoom.zphone.zpbx.server.IPBXModule
import us.zoom.zphone.zpsi.server.ISIPIntegrationModule
import us.zoom.zphone.zpsi.server.avaya.IAvayaModule
import us.zoom.zphone.zpsi.server.mitel.IMitelModule

@StabilityInferred(parameters = 1)
class ISIPModuleCreator(handle: Long) {

    companion object {

        /**
         * Returns null when the main service is absent or its sipModuleCreator is not an
         * ISIPModuleCreator.
         */
        fun getInstance(): ISIPModuleCreator? {
            val service =
                ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java)
            val creator = service?.sipModuleCreator
            return if (creator is ISIPModuleCreator) creator else null
        }
    }

    private val _nativeHandle = handle

    @JvmName("getNativeHandle")
    fun getNativeHandle(): Long = _nativeHandle

    private external fun getAudioControllerImpl(nativeHandle: Long): Long

    private external fun createPbxModuleInstanceImpl(nativeHandle: Long, serverHandle: Long): Boolean

    private external fun getPbxModuleInstanceImpl(nativeHandle: Long): Long

    private external fun createAvayaModuleInstanceImpl(nativeHandle: Long, serverHandle: Long): Boolean

    private external fun getAvayaModuleInstanceImpl(nativeHandle: Long): Long

    private external fun createMitelModuleInstanceImpl(nativeHandle: Long, serverHandle: Long): Boolean

    private external fun getMitelModuleInstanceImpl(nativeHandle: Long): Long

    private external fun createSipIntegrationModuleInstanceImpl(nativeHandle: Long, serverHandle: Long): Boolean

    private external fun getSipIntegrationModuleInstanceImpl(nativeHandle: Long): Long

    private external fun destroyModuleInstanceImpl(nativeHandle: Long, serverHandle: Long)

    /**
     * Each call wraps the returned handle in a new IAudioController, so two calls give two
     * distinct wrapper objects.
     */
    fun getAudioController(): IAudioController? {
        return if (_nativeHandle == 0L) {
            null
        } else {
            val retHandle: Long = getAudioControllerImpl(_nativeHandle)
            if (retHandle != 0L) {
                IAudioController(retHandle)
            } else null
        }
    }

    fun createPbxModule(): Boolean {
        if (_nativeHandle == 0L) {
            return false
        }
        // When the SIP module is not available, native code is never called and the method returns
        // false.
        if (!AppUtils2.isSipModuleAvailable()) {
            return false
        }
        val service =
            ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java)
        if (service != null) {
            // The native module is created against the SIP IPC channel handle of the main service,
            // which is passed as the server handle.
            val handle: Long = service.sipIpcChannelServiceHandler
            return createPbxModuleInstanceImpl(_nativeHandle, handle)
        }
        return false
    }

    /**
     * A zero native result gives null; any other value is wrapped in a new IPBXModule on every
     * call.
     */
    fun getPbxModuleInstance(): IPBXModule? {
        return if (_nativeHandle == 0L) {
            null
        } else {
            val retHandle: Long = getPbxModuleInstanceImpl(_nativeHandle)
            if (retHandle != 0L) {
                IPBXModule(retHandle)
            } else null
        }
    }

    /**
     * Uses the same checks and channel handle as createPbxModule, but asks the native side for the
     * IAvayaModule variant.
     */
    fun createAvayaModule(): Boolean {
        if (_nativeHandle == 0L) {
            return false
        }
        if (!AppUtils2.isSipModuleAvailable()) {
            return false
        }
        val service =
            ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java)
        if (service != null) {
            val handle: Long = service.sipIpcChannelServiceHandler
            return createAvayaModuleInstanceImpl(_nativeHandle, handle)
        }
        return false
    }

    fun getAvayaModuleInstance(): IAvayaModule? {
        return if (_nativeHandle == 0L) {
            null
        } else {
            val retHandle: Long = getAvayaModuleInstanceImpl(_nativeHandle)
            if (retHandle != 0L) {
                IAvayaModule(retHandle)
            } else null
        }
    }

    /**
     * Needs only a nonzero handle and a reachable main service before it asks native code for the
     * IMitelModule variant.
     */
    fun createMitelModule(): Boolean {
        if (_nativeHandle == 0L) {
            return false
        }
        val service =
            ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java)
        if (service != null) {
            val handle: Long = service.sipIpcChannelServiceHandler
            return createMitelModuleInstanceImpl(_nativeHandle, handle)
        }
        return false
    }

    fun getMitelModuleInstance(): IMitelModule? {
        return if (_nativeHandle == 0L) {
            null
        } else {
            val retHandle: Long = getMitelModuleInstanceImpl(_nativeHandle)
            if (retHandle != 0L) {
                IMitelModule(retHandle)
            } else null
        }
    }

    /**
     * Uses the same guards as createPbxModule; the result is read back through
     * getSipIntegrationModuleInstance.
     */
    fun createSipIntegrationModule(): Boolean {
        if (_nativeHandle == 0L) {
            return false
        }
        if (!AppUtils2.isSipModuleAvailable()) {
            return false
        }
        val service =
            ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java)
        if (service != null) {
            val handle: Long = service.sipIpcChannelServiceHandler
            return createSipIntegrationModuleInstanceImpl(_nativeHandle, handle)
        }
        return false
    }

    fun getSipIntegrationModuleInstance(): ISIPIntegrationModule? {
        return if (_nativeHandle == 0L) {
            null
        } else {
            val retHandle: Long = getSipIntegrationModuleInstanceImpl(_nativeHandle)
            if (retHandle != 0L) {
                ISIPIntegrationModule(retHandle)
            } else null
        }
    }


    /**
     * Returns with no effect when the handle is zero, the SIP module is unavailable or the main
     * service is missing, and it does not report which case occurred.
     */
    fun destroyModuleInstance() {
        if (_nativeHandle == 0L) {
            return
        }
        if (!AppUtils2.isSipModuleAvailable()) {
            return
        }
        val service =
            ServiceLocator2.getInstance().getService<IMainService>(IMainService::class.java)
        if (service != null) {
            val handle: Long = service.sipIpcChannelServiceHandler
            destroyModuleInstanceImpl(_nativeHandle, handle)
        }
    }

}
