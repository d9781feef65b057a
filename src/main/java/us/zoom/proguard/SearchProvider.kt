package us.zoom.proguard

/** The contact-side JNI facades of one messenger session: buddy queries and extended buddy info. */
interface SearchProvider {
    fun getBuddyQuery(): ZoomBuddyQuery

    fun getBuddyExtendInfo(): IBuddyExtendInfo
}
