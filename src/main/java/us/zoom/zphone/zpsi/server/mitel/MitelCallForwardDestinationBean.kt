/*
 * Describes one destination type that a caller entry may forward to, with its description and an
 * input flag. toProto and fromProto copy all three values to and from MitelCFDestinationProto
 * unchanged.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelCallForwardDestinationBean(
    val type: String,
    val description: String,
    val input: Boolean
) {
    fun toProto(): PhoneProtos.MitelCFDestinationProto {
        return PhoneProtos.MitelCFDestinationProto.newBuilder().apply {
            type = this@MitelCallForwardDestinationBean.type
            description = this@MitelCallForwardDestinationBean.description
            input = this@MitelCallForwardDestinationBean.input
        }.build()
    }

    companion object {
        fun fromProto(proto: PhoneProtos.MitelCFDestinationProto): MitelCallForwardDestinationBean {
            // The arguments are positional, so their order must match the constructor: type,
            // description, input.
            return MitelCallForwardDestinationBean(proto.type, proto.description, proto.input)
        }
    }
}
