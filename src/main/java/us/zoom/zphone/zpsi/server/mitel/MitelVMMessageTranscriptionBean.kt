/*
 * Holds a voicemail transcription's status code, text and language; fromProto builds it from a
 * protobuf message and the getters only read the values back.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelVMMessageTranscriptionBean(
    private val status: Int,
    private val text: String?,
    private val language: String?,
) {

    fun getStatusAlias(): Int {
        return status
    }

    fun getTextAlias(): String? {
        return text
    }

    fun getLanguageAlias(): String? {
        return language
    }

    companion object {

        fun fromProto(proto: PhoneProtos.MitelVMMessageTranscriptionProto): MitelVMMessageTranscriptionBean {
            // A missing status falls back to 0 because the property is a non-null Int, while
            // missing text and language become null.
            val status = if (proto.hasStatus() ) proto.status else 0
            val text = if (proto.hasText()) proto.text else null
            val language = if (proto.hasLanguage()) proto.language else null
            return MitelVMMessageTranscriptionBean(
                status,
                text,
                language
            )
        }
    }
}
