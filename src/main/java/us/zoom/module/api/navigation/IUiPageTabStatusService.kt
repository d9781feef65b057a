package us.zoom.module.api.navigation

import android.content.Context
import us.zoom.proguard.IBaseService
import us.zoom.proguard.NavParam

/** Where the page of a path lives: as a home tab, or inside a simple activity. */
interface IUiPageTabStatusService : IBaseService {
    fun isExistingAsHomeTab(path: String, param: NavParam, context: Context): Boolean
    fun isExistingInSimpleActivity(path: String, param: NavParam, context: Context): Boolean
}
