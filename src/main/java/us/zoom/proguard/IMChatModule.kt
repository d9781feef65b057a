package us.zoom.proguard

import us.zoom.core.model.ZmMainboardType

/** The team chat's module, created by its jump service for the main process's mainboard. */
class IMChatModule(mainboardType: ZmMainboardType) : ChatModule(NAME, mainboardType) {
    companion object {
        const val NAME = "IMChatModule"
    }
}
