/*
 * Provides the nav bar router service; the result may be null.
 */
package us.zoom.module.api.navigation;

import androidx.annotation.Nullable;

import us.zoom.proguard.IBaseService;

public interface INavBarRouterFactoryService extends IBaseService {

    @Nullable
    INavBarRouterService getNavBarService();

}
