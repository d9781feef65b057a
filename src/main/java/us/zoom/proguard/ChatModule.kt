package us.zoom.proguard

import us.zoom.core.model.ZmMainboardType

/** The module a chat service creates for one mainboard: it lives with that mainboard. */
abstract class ChatModule(name: String, mainboardType: ZmMainboardType) : MainboardModuleBase(name, mainboardType)
