package us.zoom.module.api.navigation;

import us.zoom.proguard.IBaseService;

/** Builds the URI of a UI route, served to the router. */
public interface IUiUriAssembleService extends IBaseService {
}
