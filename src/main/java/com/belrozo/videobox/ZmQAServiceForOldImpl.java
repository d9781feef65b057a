/*
 * Exposes the older Q&A feature service through the router's QA group; its only code binds
 * ZmFeatureService to the old Q&A module.
 */
package com.belrozo.videobox;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.qa.IZmQAServiceForOld;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/QA/QAServiceForOld", name = "IZmQAServiceForOld", group = "QA")
public class ZmQAServiceForOldImpl extends ZmFeatureService implements IZmQAServiceForOld {

    public ZmQAServiceForOldImpl() {
        super(ZmModules.MODULE_OLD_QA);
    }
}
