package us.zoom.component.features.joinflow

/**
 * Which path the user takes to join; three entries carry short labels.
 */
enum class JOIN_FLOW_TYPE {
    VIDEO_PREVIEW,
    WAITING_ROOM, //等候室
    CALL_IN, //接入
    CALL_OUT, //呼出
}
