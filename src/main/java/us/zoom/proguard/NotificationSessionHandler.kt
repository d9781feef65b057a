package us.zoom.proguard

/** A page opened from a notification: once its list is loaded it scrolls to the notified message. */
interface NotificationSessionHandler {
    fun loadNotificationSession()
}
