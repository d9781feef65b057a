package us.zoom.zphone.zpsi.server.mitel

import us.zoom.zphone.server.IModuleBase

/** The native module of a Mitel PBX: its call service and its configuration, forwarding, location and voicemail services. */
class IMitelModule(nativeHandle: Long) : IModuleBase(nativeHandle) {
    private external fun getConfigurationServiceImpl(nativeHandle: Long): Long
    private external fun getCallForwardServiceImpl(nativeHandle: Long): Long
    private external fun getLocationServiceImpl(nativeHandle: Long): Long
    private external fun getVoicemailServiceImpl(nativeHandle: Long): Long

    override fun getCallService(): IMitelCallService? =
        super.getCallService()?.getNativeHandle()?.let { IMitelCallService(it) }

    fun getConfigurationService(): IMitelConfigurationService? =
        service(::getConfigurationServiceImpl)?.let { IMitelConfigurationService(it) }

    fun getCallForwardService(): IMitelCallForwardService? =
        service(::getCallForwardServiceImpl)?.let { IMitelCallForwardService(it) }

    fun getLocationService(): IMitelLocationService? =
        service(::getLocationServiceImpl)?.let { IMitelLocationService(it) }

    fun getVoicemailService(): IMitelVoicemailService? =
        service(::getVoicemailServiceImpl)?.let { IMitelVoicemailService(it) }

    /** The native service handle, or null without a module or service. */
    private fun service(lookup: (Long) -> Long): Long? {
        if (nativeHandle == 0L) return null
        val handle = lookup(nativeHandle)
        return if (handle == 0L) null else handle
    }
}
