package us.zoom.proguard

import com.belrozo.videobox.notification.model.MsgEmojiReactionIQ

/** Outcomes of reactions sent from notifications through the offline API. */
class MessageReactionTelemetryManager : TelemetryBase<MsgEmojiReactionIQ, Boolean, String>("offline_reaction") {
    fun trackReactionResult(data: MsgEmojiReactionIQ, success: Boolean, resultCode: String, reason: String) {
        record(data, success, resultCode, reason)
    }

    override fun describe(data: MsgEmojiReactionIQ): String = "msg=${data.messageId}"
}
