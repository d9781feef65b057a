/*
 * Declares the remote control host service, routed at "/meeting/remotecontrol" in the
 * "remotecontrol" group rather than "videobox", with no members of its own.
 */
package com.belrozo.videobox.conference.service;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.meeting.IRemoteControlHost;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/meeting/remotecontrol", name = "IRemoteControlHost", group = "remotecontrol")
public class RemoteControlHostImpl extends ZmFeatureService implements IRemoteControlHost {

    public RemoteControlHostImpl() {
        super(ZmModules.MODULE_REMOTE_CONTROL);
    }
}
