package us.zoom.module.data.types;

/** Messages of the breakout-rooms module to the rest of the app (sent as ordinals in MessageEvent). */
public enum ZmBOExternalMsgType {
    EXT_MSG_BO_PENDING_START_REQUEST
}
