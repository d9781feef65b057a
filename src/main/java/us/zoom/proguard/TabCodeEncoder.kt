package us.zoom.proguard

/** The tab id of the main screen (IMActivity) that shows a page; other codes pass unchanged. */
object TabCodeEncoder {

    @JvmStatic
    fun encode(tabCode: String): String = PageRegistry.pages[tabCode]?.tabCode ?: tabCode
}
