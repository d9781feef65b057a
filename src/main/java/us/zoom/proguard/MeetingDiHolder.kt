package us.zoom.proguard

/**
 * The meeting's share source manager as the share screens reach it: the states of what the share screens show and its
 * notifications.
 */
object MeetingDiHolder {

    val states: ShareSourceStates = ShareSourceStates()

    val notifications: ShareSourceNotifications = ShareSourceNotifications()
}
