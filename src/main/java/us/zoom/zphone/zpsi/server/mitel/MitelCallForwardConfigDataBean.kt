/*
 * Models one forwarding rule, with its cfType and manual tag, split into optional all-caller,
 * internal and external caller entries, and converts it to and from MitelCFConfigDataProto.
 * isEnabledFor needs an entry whose key matches and that is switched on. isEnabled only needs some
 * entry switched on, whatever its key. toProto writes cfType and the entries that are present but
 * not manualTag, which fromProto reads from destinationTypeManualTag.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelCallForwardConfigDataBean(
    val manualTag: String,
    val cfType: Int,
    val allCaller: MitelCallForwardCallerBean?,
    val internalCaller: MitelCallForwardCallerBean?,
    val externalCaller: MitelCallForwardCallerBean?
) {
    /**
     * Checks the all, internal, then external entries. For key "x", an internal entry keyed "x"
     * but disabled fails, and an external entry keyed "x" and enabled then gives true.
     */
    fun isEnabledFor(key: String): Boolean {
        if (allCaller?.isEnabledFor(key) == true) {
            return true
        }
        if (internalCaller?.isEnabledFor(key) == true) {
            return true
        }
        return externalCaller?.isEnabledFor(key) == true
    }

    fun isEnabled(): Boolean {
        // Null entries count as off, so a rule with no caller entries reports false.
        return allCaller?.isEnabled == true || internalCaller?.isEnabled == true || externalCaller?.isEnabled == true
    }

    fun toProto(): PhoneProtos.MitelCFConfigDataProto {
        return PhoneProtos.MitelCFConfigDataProto.newBuilder().apply {
            cfType = this@MitelCallForwardConfigDataBean.cfType
            this@MitelCallForwardConfigDataBean.allCaller?.toProto()?.let { setAllCaller(it) }
            this@MitelCallForwardConfigDataBean.internalCaller?.toProto()?.let { setInternalCaller(it) }
            this@MitelCallForwardConfigDataBean.externalCaller?.toProto()?.let { setExternalCaller(it) }
        }.build()
    }

    companion object {
        fun fromProto(proto: PhoneProtos.MitelCFConfigDataProto): MitelCallForwardConfigDataBean {
            return MitelCallForwardConfigDataBean(
                manualTag = proto.destinationTypeManualTag,
                cfType = proto.cfType,
                allCaller = if (proto.hasAllCaller()) {
                    MitelCallForwardCallerBean.fromProto(proto.allCaller)
                } else null,
                internalCaller = if (proto.hasInternalCaller()) {
                    MitelCallForwardCallerBean.fromProto(proto.internalCaller)
                } else null,
                externalCaller = if (proto.hasExternalCaller()) {
                    MitelCallForwardCallerBean.fromProto(proto.externalCaller)
                } else null
            )
        }
    }
}
