package us.zoom.zphone.zpsi.server.avaya

import us.zoom.zphone.server.IModuleBase

/** The native module of an Avaya PBX; its call service is an Avaya call service. */
class IAvayaModule(nativeHandle: Long) : IModuleBase(nativeHandle) {
    override fun getCallService(): IAvayaCallService? =
        super.getCallService()?.getNativeHandle()?.let { IAvayaCallService(it) }
}
