package us.zoom.proguard

/** Ids of the app's ongoing notifications; meetingId is the meeting service's foreground notification (4). */
object NotificationIds {
    const val meetingId = 4
}
