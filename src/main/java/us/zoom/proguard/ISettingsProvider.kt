package us.zoom.proguard

/** The user's settings of the team chat pages, by page name (e.g. "Mentions"). */
interface ISettingsProvider {
    /** The page's settings; null when the page has none. */
    fun getSetting(name: String): PageSetting?

    /** A page's settings: whether it opens on its unread items. */
    interface PageSetting {
        fun isUnreadByDefault(): Boolean
    }
}
