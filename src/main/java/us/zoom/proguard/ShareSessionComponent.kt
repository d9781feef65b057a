package us.zoom.proguard

/** The shown share's content size as the present mode reaches it: the share source manager's size notifications. */
object ShareSessionComponent {
    val notifications: ShareSourceNotifications
        get() = MeetingDiHolder.notifications

    val di = Di()

    class Di {
        fun shareSessionModule(): Module = Module

        object Module {
            fun getShareContentSize(): ShareContentSize? = MeetingDiHolder.notifications.latestNotification()
        }
    }
}

/** A share source's content size as the present mode reaches it (FeatureFlags' size provider). */
object ShareDataComponent {
    val di = Di()

    class Di {
        fun shareController(): ShareController = ShareController

        object ShareController {
            fun getNormalShareContentSize(confInstType: Int, shareSourceId: Long): Pair<Long, Long> =
                FeatureFlags.instance.di.sizeProvider().getSize(confInstType, shareSourceId)
        }
    }
}
