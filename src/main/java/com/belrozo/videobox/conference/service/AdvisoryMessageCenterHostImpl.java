/*
 * Declares the advisory message center host service: a ZmFeatureService routed at
 * "/meeting/AdvisoryMessageCenterHost" that adds no members of its own.
 */
package com.belrozo.videobox.conference.service;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.meeting.IAdvisoryMessageCenterHost;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/meeting/AdvisoryMessageCenterHost", name = "IAdvisoryMessageCenterHost", group = "videobox")
public class AdvisoryMessageCenterHostImpl extends ZmFeatureService implements IAdvisoryMessageCenterHost {

    public AdvisoryMessageCenterHostImpl() {
        // Binds the service to the advisory message module.
        super(ZmModules.MODULE_ADVISORY_MESSAGE);
    }
}
