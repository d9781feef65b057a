package us.zoom.proguard

import com.belrozo.videobox.ptapp.PhoneProtos

/** A page of a department's common-area accounts, as rows of the account switch list. */
object AccountListConverter {
    @JvmStatic
    fun convert(proto: PhoneProtos.CmmCAPUserInfoListProto): List<SwitchAccountItem> =
        proto.capUserInfosList.map {
            SwitchAccountItem(it.userId, it.jid, it.displayName, it.isInUse)
        }
}
