package us.zoom.proguard

import us.zoom.core.model.ZmMainboardType

import us.zoom.wfm.bridge.tocpp.ZmPTWFMJniApp

/** The workforce-management module of a mainboard: holds the native WFM bridge, set up and torn down with it. */
class WfmModuleImpl(mainboardType: ZmMainboardType) : MainboardModuleBase(NAME, mainboardType) {
    val jniApp = ZmPTWFMJniApp()

    override fun initialize() {
        super.initialize()
        jniApp.initialize()
    }

    override fun unInitialize() {
        jniApp.unInitialize()
        super.unInitialize()
    }

    companion object {
        const val NAME = "WfmModuleImpl"
    }
}
