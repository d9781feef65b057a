package us.zoom.uicommon.navigation.whitelist;

import us.zoom.proguard.IBaseService;

/**
 * A feature's provider of fragment navigation (the chat's IM comments page registers one under
 * "/zimmsg/service/imFragmentNavRouteService"); the router serves it by this type.
 */
public interface IFragmentNavServiceInitService extends IBaseService {
}
