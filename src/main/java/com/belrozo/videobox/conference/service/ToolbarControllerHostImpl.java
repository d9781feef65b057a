/*
 * Declares the toolbar controller host service, routed at "/meeting/ToolbarController" in the
 * "toolbar" group, for MODULE_TOOLBAR, with no members of its own.
 */
package com.belrozo.videobox.conference.service;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.meeting.IToolbarControllerHost;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/meeting/ToolbarController", name = "IToolbarControllerHost", group = "toolbar")
public class ToolbarControllerHostImpl extends ZmFeatureService implements IToolbarControllerHost {

    public ToolbarControllerHostImpl() {
        super(ZmModules.MODULE_TOOLBAR);
    }
}
