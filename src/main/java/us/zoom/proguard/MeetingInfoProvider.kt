package us.zoom.proguard

/** What the native core says about the meeting in progress. */
object MeetingInfoProvider {

    /**
     * Watch-only meetings: participants watch the meeting and take no part in it (no audio, video or chat of
     * their own).
     */
    object WatchOnlyMode {
        /** The meeting in progress runs in watch-only mode. */
        @JvmStatic
        fun isEnabled(): Boolean = MainboardGate.isLoaded() && isEnabledImpl()

        /** The user of this device only watches the meeting. */
        @JvmStatic
        fun isWatchOnly(): Boolean = MainboardGate.isLoaded() && isWatchOnlyImpl()

        private external fun isEnabledImpl(): Boolean

        private external fun isWatchOnlyImpl(): Boolean
    }
}
