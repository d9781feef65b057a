package us.zoom.proguard

/**
 * The text an offline reply carries: the typed reply; a reply to a message of someone else's
 * thread is prefixed with the replied text it answers ("> replied\nreply"), as chat shows quotes.
 */
class MessageTextFormatter private constructor(private val message: OfflineMsgIQ) {

    fun format(): String {
        val reply = message.body.trim()
        val quoted = message.mPlainBody?.trim()
        if (quoted.isNullOrEmpty() || message.msgContentType == QUOTE_DISABLED_TYPE) {
            return reply
        }
        return "> " + quoted.replace("\n", "\n> ") + "\n" + reply
    }

    companion object {
        /** Replies to this content type (a file) never quote it. */
        private const val QUOTE_DISABLED_TYPE = 17

        @JvmStatic
        fun from(message: OfflineMsgIQ): MessageTextFormatter = MessageTextFormatter(message)
    }
}
