package com.norroria.flycommons

/**
 * The features the server can switch on or off for a licence; checked before the matching call.
 */
enum class FeaturesList {
    GROUP_CHAT,
    GROUP_CALL,
    ONE_TO_ONE_CALL,
    CHAT_HISTORY,
    BLOCK,
    REPORT,
    DELETE_CHAT
}
