package us.zoom.schedule

import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.schedule.IZmScheduleService
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.ZmModule

/**
 * The schedule module's service (router path /business/ZmScheduleServiceImpl). Scheduling works
 * through its own screens: it makes no mainboard module and takes no module messages.
 */
class ZmScheduleServiceImpl : IZmScheduleService {
    override fun getModuleName(): String = MODULE_NAME

    override fun createModule(mainboardType: ZmMainboardType): ZmModule? = null

    override fun <T> onMessageReceived(msg: MessageEvent<T>) {}

    private companion object {
        const val MODULE_NAME = "schedule"
    }
}
