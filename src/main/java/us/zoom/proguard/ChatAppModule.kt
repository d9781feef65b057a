package us.zoom.proguard

import us.zoom.core.model.ZmMainboardType

/** The module of a web app that runs in the chat (main) process, e.g. clinical notes: it lives with that mainboard. */
class ChatAppModule(mainboardType: ZmMainboardType) : MainboardModuleBase(NAME, mainboardType) {
    companion object {
        const val NAME = "ChatAppModule"
    }
}
