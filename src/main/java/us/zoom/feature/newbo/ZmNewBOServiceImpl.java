/*
 * Declares the service behind the IZmNewBOService route, bound to the new breakout-room module by
 * the base constructor; it adds no behavior of its own.
 */
package us.zoom.feature.newbo;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.bo.IZmNewBOService;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/NewBo/NewBOService", name = "IZmNewBOService", group = "BO")
public class ZmNewBOServiceImpl extends ZmFeatureService implements IZmNewBOService {

    public ZmNewBOServiceImpl() {
        super(ZmModules.MODULE_NEW_BO);
    }
}
