package us.zoom.proguard

/** The core's switches of the mentions page: its own message menu rows and its filter bar. */
object MentionFeatureFlags {
    @JvmStatic
    external fun isCustomMenuEnabled(): Boolean

    @JvmStatic
    external fun isMentionFilterEnabled(): Boolean
}
