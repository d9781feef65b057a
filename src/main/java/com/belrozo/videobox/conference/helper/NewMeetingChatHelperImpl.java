package com.belrozo.videobox.conference.helper;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.api.chat.INewMeetingChatHelper;

/** The new meeting chat's helper as the router serves it. */
@ZmRoute(path = "/meeting/NewMeetingChatHelper", name = "INewMeetingChatHelper", group = "videobox")
public class NewMeetingChatHelperImpl implements INewMeetingChatHelper {
}
