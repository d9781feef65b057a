package notification

/** What a notification action does when tapped: open a link, open the app, or only dismiss. */
enum class NotificationActionType {
    LINK,
    OPEN_APP,
    DISMISS
}
