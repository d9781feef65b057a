package us.zoom.module.api.navigation

import us.zoom.proguard.IBaseService
import us.zoom.proguard.NavParam

/** Opens the page of a path, wherever it lives (home tab, simple activity, page). */
interface IUiNavigationService : IBaseService {
    fun navigate(path: String, param: NavParam)
}
