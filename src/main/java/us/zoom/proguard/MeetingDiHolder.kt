package us.zoom.proguard

/**
 * The meeting's share source manager as the share screens reach it: the states of what the share screens show.
 */
object MeetingDiHolder {

    val states: ShareSourceStates = ShareSourceStates()
}
