/*
 * Holds the fields of one notification action, all nullable; Serializable allows Java object
 * serialization.
 */
package notification

import java.io.Serializable

data class Actions(
    val id: String?,
    val title: String?,
    val link: String?,
    val iconDrawableName: String?,
    val notificationId: String?,
    val notificationActionType: NotificationActionType?
) : Serializable
