package us.zoom.zclips.data

import us.zoom.annotation.ZmRoute
import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.zclips.IZClipsService
import us.zoom.proguard.MainboardModuleBase
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.ZmModule

/**
 * Routed clips service: creates the clips module once per process (later calls return it and ignore
 * their mainboard type).
 */
@ZmRoute(path = "/zclips/ZClipsService", group = "zclips", name = "IZClipsService")
class ZClipsServiceImpl : IZClipsService {

    private var module: ZmModule? = null

    override fun getModuleName(): String = MODULE_NAME

    override fun createModule(mainboardType: ZmMainboardType): ZmModule? {
        return module ?: MainboardModuleBase(MODULE_NAME, mainboardType).also { module = it }
    }

    override fun <T> onMessageReceived(msg: MessageEvent<T>) {
    }

    companion object {
        const val MODULE_NAME = "MODULE_ZCLIPS"
    }
}
