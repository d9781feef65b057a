package us.zoom.proguard

/** The data of a message the meeting sends the main app (ZmConfPolicyManager.sendMessage): one int value. */
class MessagePayload private constructor(val value: Int) {
    companion object {
        @JvmStatic
        fun of(value: Int): MessagePayload = MessagePayload(value)
    }

    override fun toString(): String = "MessagePayload($value)"
}
