/*
 * Holds a nullable title, a summary and two image URLs for a big-picture notification.
 */
package notification

data class BigPicture(
    val bigContentTitle: String?,
    val summaryText: String?,
    val bigPictureUrl: String?,
    val largeIconUrl: String?
)
