/*
 * Each constant carries its NotificationCompat priority as value; declaration order runs from
 * lowest to highest priority.
 */
package notification

import androidx.core.app.NotificationCompat

/** A notification's priority, as NotificationCompat numbers it. */
enum class Priority(val value: Int) {
    MIN(NotificationCompat.PRIORITY_MIN),
    LOW(NotificationCompat.PRIORITY_LOW),
    DEFAULT(NotificationCompat.PRIORITY_DEFAULT),
    HIGH(NotificationCompat.PRIORITY_HIGH),
    MAX(NotificationCompat.PRIORITY_MAX)
}
