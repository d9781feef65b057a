package us.zoom.module.api.navigation;

import us.zoom.proguard.IBaseService;

/** The second UI router, served to the router. */
public interface UiRouterV2Service extends IBaseService {
}
