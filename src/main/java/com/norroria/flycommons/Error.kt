package com.norroria.flycommons

/**
 * Failures of joining or placing a call that are reported to the app's listeners. The codes of
 * MAX_USERS_REACHED and CALL_ENDED_ALREADY are the ones the signalling server sends as errorCode.
 */
enum class Error(val code: Int, val description: String) {
    MAX_USERS_REACHED(100, "Maximum number of users already in the call"),
    CALL_ENDED_ALREADY(101, "The call has already ended"),
    INVALID_CALL_LINK(102, "Invalid call link"),
    INTERNAL_SERVER_ERROR(500, "Internal server error"),
    SIGNAL_SERVER_CONNECTION_NOT_AVAILABLE(501, "Signal server connection not available"),
    JANUS_CONNECTION_ERROR_CODE(502, "Media server connection error")
}
