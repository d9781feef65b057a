package us.zoom.zmsg.provider;

import us.zoom.annotation.ZmRoute;
import us.zoom.zmsg.model.msgbody.MsgBodyCodingService;

/**
 * The chat module's message body coding, served to the router under "/zmsg/service/messageBodyCoding".
 * The service type has no member, so it adds nothing yet.
 */
@ZmRoute(path = "/zmsg/service/messageBodyCoding")
public class MsgBodyCodingProvider implements MsgBodyCodingService {
}
