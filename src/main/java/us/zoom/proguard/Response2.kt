package us.zoom.proguard

/**
 * How one [SendMessage] ended: its send state ([STATE_SENT] or [STATE_FAILED]), the id the core gave
 * the message and, on failure, the core's error code.
 */
class Response2(val state: Int, val messageId: String?, val errorCode: Int) {
    companion object {
        /** The message could not be sent (refused here or by the core). */
        const val STATE_FAILED = 8

        /** The core took the message and gave it an id. */
        const val STATE_SENT = 9
    }
}
