/*
 * Declares a service that takes a page string and returns a replacement page string.
 */
package us.zoom.module.api.navigation

import us.zoom.annotation.ZmServiceProxy
import us.zoom.proguard.IBaseService

@ZmServiceProxy(proxyLevel = 2)
interface IUiRouterPageReplaceService : IBaseService {

    fun replacePage(page: String): String
}
