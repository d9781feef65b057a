package us.zoom.zmsg.provider;

import us.zoom.annotation.ZmRoute;
import us.zoom.bridge.core.interfaces.service.IFragmentTrojanNavigationService;

/**
 * The chat module's default navigation of fragment routes, served to the router under
 * "/bridge/service/fragmentDefaultShow". The router shows a fragment route itself (it hands the page back
 * to the caller), so this service adds nothing to it.
 */
@ZmRoute(path = "/bridge/service/fragmentDefaultShow")
public class FragmentDefaultNavigationProvider implements IFragmentTrojanNavigationService {
}
