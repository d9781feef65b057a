/*
 * Converts cellular relay number records between the protobuf message form and an immutable Kotlin
 * value, one item at a time or as a whole list message. Every field defaults to an empty string or
 * zero, so a bean built without arguments is still valid input for toProto.
 */
package us.zoom.zphone.zpbx.ui.cellular

import com.belrozo.videobox.ptapp.PhoneProtos
import java.util.ArrayList

data class CmmCellularRelayNumberBean(
    val id: String = "",
    val number: String = "",
    val countryCode: String = "",
    val category: Int = 0,
    val originalCallerId: String = "",

    ) {

    /**
     * Copies all five fields onto a fresh builder, so the round trip through fromProto gives back
     * an equal bean.
     */
    fun toProto(): PhoneProtos.CmmCellularRelayNumberProto {
        return PhoneProtos.CmmCellularRelayNumberProto.newBuilder().also {
            it.id = id
            it.number = number
            it.countryCode = countryCode
            it.category = category
            it.originalCallerId = originalCallerId
        }.build()

    }

    companion object Factory {
        fun fromProto(proto: PhoneProtos.CmmCellularRelayNumberProto): CmmCellularRelayNumberBean {
            return CmmCellularRelayNumberBean(
                proto.id,
                proto.number,
                proto.countryCode,
                proto.category,
                proto.originalCallerId
            )
        }

        /**
         * Keeps the order of the proto's repeated field. An empty list message yields an empty,
         * mutable list.
         */
        fun fromProtoList(protoList: PhoneProtos.CmmCellularRelayNumberListProto): ArrayList<CmmCellularRelayNumberBean> {
            val dataList = arrayListOf<CmmCellularRelayNumberBean>()
            protoList.relayNumbersList.forEach {
                dataList.add(fromProto(it))
            }
            return dataList
        }
    }

}
