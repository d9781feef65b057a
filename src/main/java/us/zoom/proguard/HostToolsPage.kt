package us.zoom.proguard

/** The pages of the host tools panel, as the routes its model navigates to. */
object HostToolsPage {
    const val SECURITY = "host_tools_security"
    const val GENERAL = "host_tools_general"
    const val CAPTIONS = "host_tools_captions"
    const val PARTICIPANTS = "host_tools_participants"

    fun securityPage(): String = SECURITY

    fun generalPage(): String = GENERAL

    fun captionPage(): String = CAPTIONS

    fun participantsPage(): String = PARTICIPANTS
}
