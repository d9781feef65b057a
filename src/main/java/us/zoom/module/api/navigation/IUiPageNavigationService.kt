package us.zoom.module.api.navigation

import us.zoom.proguard.IBaseService
import us.zoom.proguard.NavActivityTarget
import us.zoom.proguard.NavPageRequest
import us.zoom.proguard.NavTabRequest

/** Executes page navigation for one device type: a page in a simple activity, a home tab, or a page pane. */
interface IUiPageNavigationService : IBaseService {
    fun gotoSimpleActivity(param: NavActivityTarget)

    fun gotoTabInHome(param: NavTabRequest)

    /**
     * Shows a page beside the list. Only the tablet executor has such a pane; on a phone every page
     * opens as a simple activity or a home tab, so the default does nothing.
     */
    fun go2(param: NavPageRequest) {}
}
