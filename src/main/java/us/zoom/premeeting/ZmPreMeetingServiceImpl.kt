package us.zoom.premeeting

import us.zoom.core.model.ZmMainboardType
import us.zoom.module.api.premeeting.IZmPreMeetingService
import us.zoom.proguard.MessageEvent
import us.zoom.proguard.ZmModule

/**
 * The pre-meeting module's service (router path /business/ZmPreMeetingServiceImpl). Its screens
 * (meeting list, in-person meeting) work through their own pages and controllers: it makes no
 * mainboard module and takes no module messages.
 */
class ZmPreMeetingServiceImpl : IZmPreMeetingService {
    override fun getModuleName(): String = MODULE_NAME

    override fun createModule(mainboardType: ZmMainboardType): ZmModule? = null

    override fun <T> onMessageReceived(msg: MessageEvent<T>) {}

    private companion object {
        const val MODULE_NAME = "premeeting"
    }
}
