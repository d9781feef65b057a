/*
 * Declares the meeting share controller host service: a ZmFeatureService routed at
 * "/meeting/MeetingShareControllerHost" that adds no members of its own.
 */
package com.belrozo.videobox.conference.service;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.meeting.IMeetingShareControllerHost;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/meeting/MeetingShareControllerHost", name = "IMeetingShareControllerHost", group = "videobox")
public class MeetingShareControllerHostImpl extends ZmFeatureService implements IMeetingShareControllerHost {

    public MeetingShareControllerHostImpl() {
        // Binds the service to the share controller module.
        super(ZmModules.MODULE_SHARE_CONTROLLER);
    }
}
