package us.zoom.proguard

import us.zoom.zphone.zpbx.history.PbxCallHistoryManager

/** The block state of the numbers the SMS pages show, and their unblocking, on the phone system's block list. */
object BlockedNumberManager {

    /** The number's block type as the core's block service gives it; above 1 the number is blocked. */
    fun getBlockStatus(number: String?): Int = PbxCallHistoryManager.instance.getNumberBlockState(number)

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
