package app.landavio.model

/** The kind of AAN notice sheet: the user's app asks to start (send request), or a request reached the host. */
enum class NoticeType {
    NOTICE_SEND_REQUEST,
    NOTICE_RECEIVE_RESP
}
