package us.zoom.zmsg.provider;

import com.belrozo.videobox.service.ISimpleActivityNavService;

import us.zoom.annotation.ZmRoute;

/**
 * The chat module's navigation to simple-activity pages, served to the router under
 * "/ui_common/service/simpleActivityNavigation". The service type has no member, so it adds nothing yet.
 */
@ZmRoute(path = "/ui_common/service/simpleActivityNavigation")
public class SimpleActivityNavProvider implements ISimpleActivityNavService {
}
