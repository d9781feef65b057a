package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** A participant of a barged (monitored) call as the core reports it; the number names it when it has no id. */
class BargeEntityItem(proto: PhoneProtos.CmmPbxCBargeEntityProto) :
    CallAicSummaryItem(proto.id.ifEmpty { proto.number }, proto.name, proto.number) {
    private val barging: Boolean = proto.barging
    private val self: Boolean = proto.isSelf

    override fun isSelf(): Boolean = self

    /** Whether this participant is the one barging in. */
    fun isBarging(): Boolean = barging
}
