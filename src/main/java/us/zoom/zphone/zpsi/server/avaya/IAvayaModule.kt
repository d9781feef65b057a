package us.zoom.zphone.zpsi.server.avaya

import us.zoom.zphone.server.IModuleBase

/** The native module of an Avaya PBX; its call service is an Avaya call service. */
class IAvayaModule(nativeHandle: Long) : IModuleBase(nativeHandle) {
    private external fun getConferenceControllerImpl(nativeHandle: Long): Long

    override fun getCallService(): IAvayaCallService? =
        super.getCallService()?.getNativeHandle()?.let { IAvayaCallService(it) }

    fun getConferenceController(): IAvayaConferenceController? {
        if (nativeHandle == 0L) return null
        val handle = getConferenceControllerImpl(nativeHandle)
        return if (handle == 0L) null else IAvayaConferenceController(handle)
    }
}
