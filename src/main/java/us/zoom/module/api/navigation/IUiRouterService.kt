package us.zoom.module.api.navigation

import us.zoom.bridge.core.interfaces.service.navigation.NavigationUri
import us.zoom.proguard.IBaseService
import us.zoom.proguard.NavParam

/** Opens a page by its path alias or navigation URI. */
interface IUiRouterService : IBaseService {
    fun go(pathAlias: String, param: NavParam)
    fun go(navigationUri: NavigationUri, param: NavParam)
}
