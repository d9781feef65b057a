package us.zoom.proguard

/**
 * The page shown in a phone tab of the main navigation, as the tab's configuration reports to it:
 * the tab was selected, and what the page answers about its phone system.
 */
interface TabContentListener {
    /** The tab with this id was selected. */
    fun onSelected(tabId: String)

    /** The page runs a third-party phone system's calls (SIP integration) rather than the app's phone system's. */
    fun isSipPhoneMode(): Boolean

    fun isAicPlusEnabled(): Boolean
}
