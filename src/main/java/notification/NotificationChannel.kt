/*
 * Describes a notification channel; only the sound may be null, and every other setting is
 * required.
 */
package notification

data class NotificationChannel(
    val id: String,
    val name: String,
    val description: String,
    val showBadge: Boolean,
    val channelLockScreenVisibility: LockScreenVisibility,
    val channelImportance: ChannelImportance,
    val cSound: String?
)
