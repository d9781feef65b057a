package us.zoom.proguard

import android.content.Context
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager

/** The block state of the numbers the SMS pages show, and their unblocking, on the phone system's block list. */
object BlockedNumberManager {

    /** The number's block type as the core's block service gives it; above 1 the number is blocked. */
    fun getBlockStatus(number: String?): Int = PbxCallHistoryManager.instance.getNumberBlockState(number)

    /** The reason a blocked number (block type above 1) is shown with: a threat (type 3), else spam. */
    fun getBlockStatusText(blockType: Int, context: Context?): String = context?.getString(
        if (blockType == 3) R.string.zm_sip_block_number_reason_threat_359118 else R.string.zm_sip_block_number_reason_spam_125232
    ) ?: ""

    /** Unblocks the number without asking; the block listeners then refresh the pages. */
    fun unblockNumber(number: String?) {
        PbxCallHistoryManager.instance.unblockPhoneNumber(BlockNumberParams(number, null))
    }

    /** Unblocks the contact of a one-contact session, as the session's block entry blocked it. */
    fun unblockSession(session: SessionModel2) {
        val contacts = session.getMemberContacts()
        if (contacts == null || contacts.size != 1) {
            return
        }
        PbxCallHistoryManager.instance.unblockPhoneNumber(
            BlockNumberParams(contacts[0].phoneNumber, session.getDisplayName())
        )
    }
}
