package us.zoom.zphone.zpsi.server

import us.zoom.zphone.server.IModuleBase

/** The native module of a generic third-party SIP integration; its call service is a SIP-integration call service. */
class ISIPIntegrationModule(nativeHandle: Long) : IModuleBase(nativeHandle) {
    override fun getCallService(): ISIPIntegrationCallService? =
        super.getCallService()?.getNativeHandle()?.let { ISIPIntegrationCallService(it) }
}
