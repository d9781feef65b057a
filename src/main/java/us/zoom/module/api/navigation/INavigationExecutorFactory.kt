package us.zoom.module.api.navigation

import us.zoom.proguard.IBaseService

/** Gives the page navigation executor of this device type (phone or tablet). */
interface INavigationExecutorFactory : IBaseService {
    fun getExecutor(): IUiPageNavigationService?
}
