/*
 * Registers the Q&A feature service under the /QA/QAService route; it adds nothing beyond giving
 * the base feature service the Q&A module.
 */
package us.zoom.feature.qa;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.qa.IZmQAService;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/QA/QAService", name = "IZmQAService", group = "QA")
public class ZmQAServiceImpl extends ZmFeatureService implements IZmQAService {

    public ZmQAServiceImpl() {
        super(ZmModules.MODULE_QA);
    }
}
