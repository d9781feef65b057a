/*
 * Registers the participant-list service with the router in the PLIST group and hands the plist
 * module id to the base feature service.
 */
package us.zoom.plist.newplist;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.plist.IZmPListService;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/plist/PListService", name = "IZmPListService", group = "PLIST")
public class ZmNewPListServiceImpl extends ZmFeatureService implements IZmPListService {

    public ZmNewPListServiceImpl() {
        super(ZmModules.MODULE_PLIST);
    }
}
