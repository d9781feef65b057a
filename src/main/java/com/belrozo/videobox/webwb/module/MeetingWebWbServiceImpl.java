/*
 * Answers, for the module registered under MODULE_WEBWB, whether the current user presents a web
 * whiteboard. It does this by asking the native bridge's whiteboard interface about the conference
 * instance the meeting shows now.
 */
package com.belrozo.videobox.webwb.module;

import us.zoom.annotation.ZmRoute;
import us.zoom.component.sdk.meetingsdk.ZmMeetingSDKMgr;
import us.zoom.module.ZmModules;
import us.zoom.module.api.webwb.IMeetingWebWbService;
import us.zoom.proguard.ZmFeatureService;

/** The meeting's web whiteboard module: whether the user presents a whiteboard in the meeting shown now. */
@ZmRoute(path = "/whiteboard/MeeintWebWbService", name = "IMeetingWebWbService", group = "whiteboard")
public class MeetingWebWbServiceImpl extends ZmFeatureService implements IMeetingWebWbService {

    public MeetingWebWbServiceImpl() {
        super(ZmModules.MODULE_WEBWB);
    }

    @Override
    public boolean isPresentingWhiteboard() {
        // The current conference instance is read on every call, so the answer follows any switch
        // between instances.
        return ZmMeetingSDKMgr.INSTANCE.getNativeBridge().getWebWhiteboardInterface().isPresentingWhiteboard(
                ZmMeetingSDKMgr.INSTANCE.getConfig().getConfContext().getCurrentConfInstInfo());
    }
}
