/*
 * Groups the always, no-answer and when-busy forwarding rules, each optional, and converts them to
 * and from MitelCFConfigProto. isEnabledFor asks each rule in that order and stops at the first
 * one that reports the key enabled. hasEnabledCaller is read from the proto, but toProto does not
 * write it.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelCallForwardConfigBean(
    val hasEnabledCaller: Boolean,
    val always: MitelCallForwardConfigDataBean?,
    val noAnswer: MitelCallForwardConfigDataBean?,
    val whenBusy: MitelCallForwardConfigDataBean?
) {
    fun isEnabledFor(key: String): Boolean {
        // Comparing with true makes a null rule count as not enabled rather than failing.
        if (always?.isEnabledFor(key) == true) {
            return true
        }
        if (noAnswer?.isEnabledFor(key) == true) {
            return true
        }
        return whenBusy?.isEnabledFor(key) == true
    }

    fun toProto(): PhoneProtos.MitelCFConfigProto {
        return PhoneProtos.MitelCFConfigProto.newBuilder().apply {
            // A null rule leaves that proto field unset, so hasAlways() and the others stay false
            // on the result, and fromProto turns that back into null.
            this@MitelCallForwardConfigBean.always?.toProto()?.let { setAlways(it) }
            this@MitelCallForwardConfigBean.noAnswer?.toProto()?.let { setNoAnswer(it) }
            this@MitelCallForwardConfigBean.whenBusy?.toProto()?.let { setWhenBusy(it) }
        }.build()
    }

    companion object {
        fun fromProto(proto: PhoneProtos.MitelCFConfigProto): MitelCallForwardConfigBean {
            return MitelCallForwardConfigBean(
                hasEnabledCaller = proto.hasEnabledCaller,
                always = if (proto.hasAlways()) {
                    MitelCallForwardConfigDataBean.fromProto(proto.always)
                } else null,
                noAnswer = if (proto.hasNoAnswer()) {
                    MitelCallForwardConfigDataBean.fromProto(proto.noAnswer)
                } else null,
                whenBusy = if (proto.hasWhenBusy()) {
                    MitelCallForwardConfigDataBean.fromProto(proto.whenBusy)
                } else null
            )
        }
    }
}
