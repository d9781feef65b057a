package us.zoom.proguard

/** Whether the meeting takes frames of this device's share: each new [Available] starts a new capture. */
sealed class ShareOutFeedDataState {

    class Available : ShareOutFeedDataState()

    object Unavailable : ShareOutFeedDataState()
}
