package notification

import android.app.NotificationManager

/** A notification channel's importance, as NotificationManager numbers it. */
enum class ChannelImportance(val value: Int) {
    NONE(NotificationManager.IMPORTANCE_NONE),
    MIN(NotificationManager.IMPORTANCE_MIN),
    LOW(NotificationManager.IMPORTANCE_LOW),
    DEFAULT(NotificationManager.IMPORTANCE_DEFAULT),
    HIGH(NotificationManager.IMPORTANCE_HIGH)
}
