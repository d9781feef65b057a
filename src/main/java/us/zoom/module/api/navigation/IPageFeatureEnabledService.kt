package us.zoom.module.api.navigation

import us.zoom.proguard.IBaseService

/** Whether the feature behind a page path is enabled. */
interface IPageFeatureEnabledService : IBaseService {
    fun checkFeature(path: String): Boolean
}
