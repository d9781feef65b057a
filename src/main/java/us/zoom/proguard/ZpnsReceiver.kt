package us.zoom.proguard

/** Listens to the notification service's pushes about clinical notes (PTZpnsSink). */
interface ZpnsReceiver : IListener {
    fun onPushNotifyClinicalNoteEvent(note_name: String, file_status: Int)
}
