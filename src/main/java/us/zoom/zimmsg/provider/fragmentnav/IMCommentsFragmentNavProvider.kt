package us.zoom.zimmsg.provider.fragmentnav

import us.zoom.annotation.ZmRoute
import us.zoom.uicommon.navigation.whitelist.IFragmentNavServiceInitService

/**
 * The team chat's fragment navigation provider, served to the router under
 * "/zimmsg/service/imFragmentNavRouteService". The service type has no member, so it adds nothing yet.
 */
@ZmRoute(path = "/zimmsg/service/imFragmentNavRouteService")
class IMCommentsFragmentNavProvider : IFragmentNavServiceInitService
