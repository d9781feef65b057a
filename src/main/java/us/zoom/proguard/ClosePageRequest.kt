package us.zoom.proguard

/**
 * What a meeting page hands its host when it asks to be closed: leave the meeting ([exitMeeting]), keep the meeting
 * running in the background ([minimizeMeeting]), close with an animation ([anim]) or go back to the page's first state
 * ([reset]).
 */
data class ClosePageRequest(
    val exitMeeting: Boolean = false,
    val minimizeMeeting: Boolean = false,
    val anim: Boolean = false,
    val reset: Boolean = false,
)
