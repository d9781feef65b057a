package us.zoom.proguard

/**
 * Told by the meeting's docs sink when a docs share starts (its URL) and ends; the docs share view
 * model implements it and binds itself to the sink.
 */
interface ZoomDocsNotifyListener {
    fun startShare(url: String)

    fun stopShare(url: String)

    fun updateCurrentUrl(url: String)

    fun stopCurrentShare()
}
