package us.zoom.proguard

/** Extra HTTP headers an app page's requests carry (the apps core asks for them by web view). */
interface ExtraHeaderProvider {
    fun getExtraRequestHeaderMap(): Map<String, String>
}
