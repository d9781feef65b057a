package us.zoom.proguard

/**
 * Receives the callbacks that ZmWebAgentSink relays from the native core; each method has an empty default, so an
 * observer overrides only the events it cares about.
 */
interface WebAgentSinkObserver {
    fun onGalleryPlusWallpaperDownloadStatus(wallpagerID: String, status: Int) {}
    fun onGalleryPlusWallpaperThumbDownloadStatus(wallpagerID: String, status: Int) {}
    fun onPresenterLayoutWallpaperDownloadStatus(wallpagerID: String, type: Int, status: Int) {}
}
