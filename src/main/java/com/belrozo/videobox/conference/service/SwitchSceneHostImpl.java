/*
 * Declares the switch scene host service: a ZmFeatureService for MODULE_SWITCH_SCENE, routed at
 * "/meeting/SwitchSceneHost", with no members of its own.
 */
package com.belrozo.videobox.conference.service;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.ZmModules;
import us.zoom.module.api.meeting.ISwitchSceneHost;
import us.zoom.proguard.ZmFeatureService;

@ZmRoute(path = "/meeting/SwitchSceneHost", name = "ISwitchSceneHost", group = "videobox")
public class SwitchSceneHostImpl extends ZmFeatureService implements ISwitchSceneHost {

    public SwitchSceneHostImpl() {
        super(ZmModules.MODULE_SWITCH_SCENE);
    }
}
