package us.zoom.zmsg.navigation2.base

import us.zoom.proguard.IBaseService

/** A module's part of the chat navigation: it registers the page providers it serves (served to the router). */
interface ZmChatNavRouteService : IBaseService {
    fun registerProviders()
}
