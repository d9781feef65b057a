/*
 * Holds the sender of a voicemail message: fromProto copies the name, extension and external
 * number out of a protobuf message, and the getters only read them back.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelVMMessageSenderBean(
    private val name: String?,
    private val extension: String?,
    private val externalNumber: String?,
) {

    fun getNameAlias(): String? {
        return name
    }

    fun getExtensionAlias(): String? {
        return extension
    }

    fun getExternalNumberAlias(): String? {
        return externalNumber
    }

    companion object {

        fun fromProto(proto: PhoneProtos.MitelVMMessageSenderProto): MitelVMMessageSenderBean {
            // A field whose has-check fails becomes null instead of the proto's default value, so
            // every sender property may be null.
            val name = if (proto.hasName()) proto.name else null
            val extension = if (proto.hasExtension()) proto.extension else null
            val externalNumber = if (proto.hasExternalNumber()) proto.externalNumber else null
            return MitelVMMessageSenderBean(
                name,
                extension,
                externalNumber
            )
        }
    }
}
