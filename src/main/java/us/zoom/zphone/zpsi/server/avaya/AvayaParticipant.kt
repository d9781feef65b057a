/*
 * Holds one participant's role number, display name, SIP user and csrc as an immutable value, with
 * a factory and a role check.
 */
package us.zoom.zphone.zpsi.server.avaya

data class AvayaParticipant(
    val role: Int = 1,
    val displayName: String = "",
    val sipUser: String = "",
    val csrc: String = ""
) {
    companion object {
        fun create(
            role: Int,
            displayName: String,
            sipUser: String,
            csrc: String,
        ): AvayaParticipant {
            return AvayaParticipant(
                role = role,
                displayName = displayName,
                sipUser = sipUser,
                csrc = csrc,
            )
        }
    }

    fun isSecondaryRole(): Boolean {
        // Only role 2 counts; the default role 1 and any other value return false.
        return role == 2
    }
}
