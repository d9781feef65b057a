package us.zoom.proguard

import us.zoom.core.model.ZmMainboardType

import us.zoom.zoomtasks.bridge.tocpp.ZmPTTasksJniApp

/** The tasks module of a mainboard: holds the native tasks bridge, set up with the module and torn down with it. */
class ZmPTTasksModule(mainboardType: ZmMainboardType) : MainboardModuleBase(NAME, mainboardType) {
    private val jniApp = ZmPTTasksJniApp()

    fun getJniApp(): ZmPTTasksJniApp = jniApp

    override fun initialize() {
        super.initialize()
        jniApp.initialize()
    }

    override fun unInitialize() {
        jniApp.unInitialize()
        super.unInitialize()
    }

    companion object {
        const val NAME = "ZmPTTasksModule"
    }
}
