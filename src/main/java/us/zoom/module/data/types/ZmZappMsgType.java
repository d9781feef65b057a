package us.zoom.module.data.types;

/**
 * Messages to and from the apps (Zapp) module: open a context (chat app, lobby, events, side car,
 * phone SMS summary), and updates of the side-car call to action, documents, speakers and roles.
 * They travel as ordinals in MessageEvent, so sender and receiver use this enum's order.
 */
public enum ZmZappMsgType {
    OPEN_CHATAPP_CONTEXT,
    OPEN_CHATAPP_SMART_SUMMARY,
    OPEN_CHAT_VIDEO_APP,
    OPEN_LOBBY_CONTEXT,
    OPEN_NEW_LOBBY_WITH_DIFF_CONTEXT,
    OPEN_MINIMIZE_LOBBY_CONTEXT,
    OPEN_EVENTS_ENTRANCE,
    OPEN_PHONE_APP_SMS_SUMMARY,
    OPEN_SIDECAR_CONTEXT,
    REFRESH_SIDECAR_URL,
    EXT_SIDECAR_CTA_URL,
    EXT_SIDECAR_RESOURCE_URL,
    UPDATE_CTA_STATUS_ACTIVATE,
    UPDATE_CTA_STATUS_DEACTIVATE,
    UPDATE_CTA_STATUS_MORE_ACTION,
    UPDATE_HOST_COHOST_CHANGE,
    ON_DOCUMENTS_CHANGE,
    ON_DOCUMENTS_UPDATE,
    ON_DOCUMENTS_DOWNLOADING_STATUS_UPDATE,
    ON_SPEAKER_CHANGE,
    ON_SPEAKER_UPDATE
}
