/*
 * Holds one call-forward caller entry and converts it to and from MitelCFCallerProto. fromProto
 * fills every field, including the nested destination list. toProto writes back only the editable
 * dest, destType and isEnabled values. Those three are var so they can change after construction,
 * and pending stays outside data-class equality.
 */
package us.zoom.zphone.zpsi.server.mitel

import com.belrozo.videobox.ptapp.PhoneProtos

data class MitelCallForwardCallerBean(
    val callerType: Int,
    val isReadOnly: Boolean,
    val key: String,
    val destJsonPath: String,
    val destTypeJsonPath: String,
    val validDestinations: List<MitelCallForwardDestinationBean>,
    val enabledOverrideTargets: List<String>,
    var dest: String?,
    var destType: String,
    var isEnabled: Boolean
) {
    // Declared outside the constructor, so not part of equals/hashCode/toString.
    @Transient
    var pending: Boolean = false

    /**
     * True only when the key matches this entry's key and the entry is switched on; a matching but
     * disabled entry gives false.
     */
    fun isEnabledFor(key: String): Boolean {
        return this.key == key && isEnabled
    }

    fun toProto(): PhoneProtos.MitelCFCallerProto {
        return PhoneProtos.MitelCFCallerProto.newBuilder().apply {
            // A null dest is sent as an empty string, because the builder takes no null.
            dest = this@MitelCallForwardCallerBean.dest.orEmpty()
            destType = this@MitelCallForwardCallerBean.destType
            isEnabled = this@MitelCallForwardCallerBean.isEnabled
        }.build()
    }

    companion object {
        fun fromProto(proto: PhoneProtos.MitelCFCallerProto): MitelCallForwardCallerBean {
            return MitelCallForwardCallerBean(
                callerType = proto.callerType,
                isReadOnly = proto.isReadyOnly,
                key = proto.key,
                destJsonPath = proto.destJsonPath,
                destTypeJsonPath = proto.destTypeJsonPath,
                validDestinations = proto.validDestinationsList.map { c ->
                    MitelCallForwardDestinationBean.fromProto(c)
                },
                enabledOverrideTargets = proto.enabledOverrideTargetsList,
                dest = proto.dest,
                destType = proto.destType,
                isEnabled = proto.isEnabled
            )
        }
    }
}
