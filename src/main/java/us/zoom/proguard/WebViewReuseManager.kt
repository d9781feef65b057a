package us.zoom.proguard

/**
 * The unite names under which the online file viewers keep their web views (ReuseUniteSafeWebViewManager): a
 * viewer takes a name while it is attached and gives it back when it leaves, and the next viewer takes a name given
 * back before a new one, so it finds the web view kept under it.
 */
class WebViewReuseManager private constructor() {
    private val inUse = LinkedHashSet<String>()
    private val released = ArrayDeque<String>()
    private var created = 0

    /** A name no attached viewer holds: the oldest one given back, else a new one. */
    @Synchronized
    fun nextUniteName(): String = released.firstOrNull() ?: "${DEFAULT_UNITE_NAME}_${created++}"

    @Synchronized
    fun acquireOneAvailableWebView(uniteName: String) {
        released.remove(uniteName)
        inUse.add(uniteName)
    }

    @Synchronized
    fun releaseWebViewToReuse(uniteName: String) {
        if (inUse.remove(uniteName)) {
            released.addLast(uniteName)
        }
    }

    companion object {
        private const val DEFAULT_UNITE_NAME = "ZmOnlineFileViewer"

        @JvmField
        val INSTANCE = WebViewReuseManager()

        /** The name of a viewer that was given none. */
        @JvmStatic
        fun getDefaultUniteName(): String = DEFAULT_UNITE_NAME
    }
}
