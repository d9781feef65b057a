/*
 * Bundles a required id, channel and basic content with an optional big-text part, big-picture
 * part, action list and string extras.
 */
package notification

data class NotificationModel(
        val id: String,
        val notificationChannel: NotificationChannel,
        val BasicNotification: BasicNotification,
        val bigText: BigText?,
        val bigPicture: BigPicture?,
        val actions: List<Actions>?,
        val callback: String?,
        val template: String?,
        val additional_data: String?
)
