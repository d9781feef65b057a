/*
 * Wraps a native voicemail-integration object reached through the PBX module, exposing voicemail
 * queries and attaching the UI callback's native sink to it. getInstance binds the single shared
 * instance to the current module on every call, switching to and re-initializing against any
 * different nonzero handle the module reports. initialize and unInitialize add or remove the sink
 * of PbxChatVMIntegrationUICallback, so events are only wired when both handles are nonzero. Query
 * methods return false while no handle is bound.
 */
package us.zoom.zphone.zpbx.voicemail.external.chat.integration

import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.BaseZoomUiCallback
import us.zoom.proguard.StringUtils
import us.zoom.zphone.zpbx.server.IPBXModule

@StabilityInferred(parameters = 0)
class PBXChatVMIntegration : BaseZoomUiCallback() {

    private var nativeHandle = 0L

    private fun applyModule(pbxModule: IPBXModule) {
        val integrationNativeHandle = pbxModule.getPBXChatVMIntegrationNativeHandle()
        // A zero handle from the module leaves the current binding and initialized state
        // untouched.
        if (integrationNativeHandle != 0L) {
            if (nativeHandle != integrationNativeHandle) {
                // Calls the base unInitialize directly rather than the override, so no removeSink
                // is issued against the old handle before it is replaced.
                super.unInitialize()
                nativeHandle = integrationNativeHandle
            }
            if (!isInitialized) {
                initialize()
            }
        }
    }

    @Override
    override fun getTag(): String {
        return TAG
    }

    @Override
    override fun initialize() {
        if(isInitialized()) return
        // The sink is attached before the base marks this initialized; if either handle is zero
        // nothing is attached, but the object still counts as initialized.
        addSink(PbxChatVMIntegrationUICallback.nativeHandle)
        super.initialize()
    }

    private fun addSink(nativeSinkHandle: Long) {
        if(nativeHandle != 0L && nativeSinkHandle != 0L){
            addSinkImpl(nativeHandle, nativeSinkHandle)
        }
    }

    @Override
    override fun unInitialize() {
        if(!isInitialized()) return
        removeSink(PbxChatVMIntegrationUICallback.nativeHandle)
        super.unInitialize()
    }

    private fun removeSink(nativeSinkHandle: Long) {
        if(nativeHandle != 0L && nativeSinkHandle != 0L){
            removeSinkImpl(nativeHandle, nativeSinkHandle)
        }
    }

    private external fun addSinkImpl(nativeHandle: Long, nativeSinkHandle: Long)
    private external fun removeSinkImpl(nativeHandle: Long, nativeSinkHandle: Long)
    private external fun queryVoiceMailItemImpl(nativeHandle: Long, callId: String): Boolean

    fun hasVoicemailItem(callId: String?): Boolean {
        // A null or empty callId returns false here, so the !! below never receives null.
        return if (nativeHandle == 0L || StringUtils.isEmpty(callId)) {
            false
        } else queryVoiceMailItemImpl(nativeHandle, callId!!)
    }

    fun isVoicemailEnabled(): Boolean {
        return if (nativeHandle == 0L) {
            false
        } else isVoicemailEnabledImpl(nativeHandle)
    }

    private external fun isVoicemailEnabledImpl(nativeHandle: Long): Boolean

    companion object {
        private const val TAG = "PBXChatVMIntegration"
        private val INSTANCE = PBXChatVMIntegration()
        /**
         * Returns null while no PBX module exists; otherwise it returns the same instance every
         * time, after rebinding it to the current module.
         */
        fun getInstance(): PBXChatVMIntegration? {
            val module = AppModuleHolder.instance.pbxModule
            if (module != null) {
                INSTANCE.applyModule(module)
                return INSTANCE
            }
            return null
        }
    }

}
