package us.zoom.zmeetingmsg;

import us.zoom.annotation.ZmRoute;
import us.zoom.module.api.chat.IMeetingChatService;
import us.zoom.proguard.CommonChatServiceBase;

/**
 * The meeting chat module's routed service: its module (registered by the meeting mainboard when meeting
 * chat is on) and the chat app requests of CommonChatServiceBase.
 */
@ZmRoute(name = "IMeetingChatService", path = "/zmsg/IMeetingChatService", group = "videobox")
public class ZmMeetChatServiceImpl extends CommonChatServiceBase implements IMeetingChatService {

    public ZmMeetChatServiceImpl() {
        super("ZmMeetChatServiceImpl", "MODULE_MEETING_CHAT");
    }
}
