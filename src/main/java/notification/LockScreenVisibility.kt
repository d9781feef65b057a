package notification

import androidx.core.app.NotificationCompat

/** How much of a channel's notifications the lock screen shows. */
enum class LockScreenVisibility(val value: Int) {
    SECRET(NotificationCompat.VISIBILITY_SECRET),
    PRIVATE(NotificationCompat.VISIBILITY_PRIVATE),
    PUBLIC(NotificationCompat.VISIBILITY_PUBLIC)
}
