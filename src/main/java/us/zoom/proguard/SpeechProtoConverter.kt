/*
 * Converts a push-to-talk channel speech proto into a PttSpeechBean, with no speaker when the
 * proto has no user id.
 */
package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** The core's ISIPPTTChannelSpeechProto as a PttSpeechBean. */
object SpeechProtoConverter {
    @JvmStatic
    fun toSpeechBean(proto: PhoneProtos.ISIPPTTChannelSpeechProto): PttSpeechBean {
        val speaker = if (proto.userId.isNullOrEmpty()) {
            null
        } else {
            // An empty jid falls back to the user id, so the jid passed here is never empty.
            PttSpeakerInfo(proto.userId, proto.userName, proto.jid.ifEmpty { proto.userId })
        }
        return PttSpeechBean(proto.speechId, proto.channelId, speaker)
    }
}
