package us.zoom.zmsg.model.msgbody;

import us.zoom.proguard.IBaseService;

/**
 * The chat's coding of message bodies, served by the router under "/zmsg/service/messageBodyCoding".
 */
public interface MsgBodyCodingService extends IBaseService {
}
