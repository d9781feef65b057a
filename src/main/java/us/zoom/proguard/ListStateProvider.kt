package us.zoom.proguard

/** A chat list page's state that its parts read when they need it. */
interface ListStateProvider {
    /** Whether the team chat page has loaded this list's tab. */
    val isTeamChatTabLoaded: () -> Boolean
}
