/*
 * Reports whether a page is enabled by running the enabledCheck registered for its path in
 * PageRegistry. An unknown path, or a page without a check, gives false.
 */
package com.belrozo.videobox.provider.deeplink2

import us.zoom.annotation.ZmRoute
import us.zoom.module.api.navigation.IPageFeatureEnabledService
import us.zoom.proguard.PageRegistry

@ZmRoute(path = "/zmsg/service/pageFeatureEnabled")
class PageFeatureEnabledProvider : IPageFeatureEnabledService {
    override fun checkFeature(path: String): Boolean {
        return PageRegistry.pages[path]?.enabledCheck?.invoke() ?: false
    }
}
