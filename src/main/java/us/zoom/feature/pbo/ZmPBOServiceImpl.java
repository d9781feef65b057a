/*
 * Declares the service behind the IZmPBOService route, bound to MODULE_PBO by the base
 * constructor; it adds no behavior of its own.
 */
package us.zoom.feature.pbo;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.pbo.IZmPBOService;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/pbo/PboService", name = "IZmPBOService", group = "pbo")
public class ZmPBOServiceImpl extends ZmFeatureService implements IZmPBOService {

    public ZmPBOServiceImpl() {
        super(ZmModules.MODULE_PBO);
    }
}
