package us.zoom.zimmsg.model

/** The team chat pages whose timing is tracked (their track config's page name). */
enum class IMPage {
    CHATLIST,
    BOOKMARK,
    MENTION,
}
