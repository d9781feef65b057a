package us.zoom.proguard

/** What the host tools page is asked to do by its controller. */
sealed class HostToolsEvent {
    object RemoveParticipants : HostToolsEvent()

    object SuspendParticipant : HostToolsEvent()

    /** The page is done: its controller is cleared. */
    object Clear : HostToolsEvent()

    /** The page is hidden: its controller stops its work until shown again. */
    object Deactivate : HostToolsEvent()
}
