package us.zoom.proguard

/**
 * What an app page's title bar offers: a close button (a page opened on its own, from the Apps
 * settings entry) or a back button, the more menu, and the meeting's style.
 */
class ZappTitleBarConfig private constructor(
    val showClose: Boolean,
    val showMore: Boolean,
    val isConference: Boolean,
) {
    companion object {
        @JvmStatic
        fun create(isOpenApp: Boolean, showMore: Boolean): ZappTitleBarConfig = ZappTitleBarConfig(isOpenApp, showMore, false)

        /** The meeting's apps panel: closes, has the more menu. */
        @JvmStatic
        fun forConference(): ZappTitleBarConfig = ZappTitleBarConfig(true, true, true)
    }
}
