package us.zoom.module.api.navigation;

import us.zoom.proguard.IBaseService;

/** Gives the arguments of a UI route, served to the router. */
public interface IGetUiRouterParamService extends IBaseService {
}
